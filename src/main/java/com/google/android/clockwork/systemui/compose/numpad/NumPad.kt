/*
 * Draws a watch number pad from a grid of button models. NumPad stacks one row per inner array,
 * each row lays its models out in a ButtonGroup, and NumPadButton sends each model to an icon
 * button or a text button. Each model's interaction source drives both the row's width animation
 * and the button's pressed-state animations, so one press reaches both. A click runs the model's
 * callback first and then plays a keyboard-tap haptic on the hosting view. A hidden model keeps
 * its slot as an empty Spacer, so the grid keeps its shape.
 */
package com.google.android.clockwork.systemui.compose.numpad

import android.view.HapticFeedbackConstants
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.wear.compose.material3.ButtonGroup
import androidx.wear.compose.material3.Icon
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.Text
import androidx.wear.compose.material3.TextButton
import androidx.wear.compose.material3.TextButtonDefaults
import com.google.android.clockwork.systemui.compose.utils.withFlexFont

@Composable
fun NumPad(modifier: Modifier = Modifier, models: Array<Array<NumPadButtonModel>>) = Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
     // Every row gets weight 1f, so the rows split the column height equally; with four rows, each
     // takes a quarter. Only the final index (size - 1) is marked as the last row, and an empty
     // array draws nothing.
     models.forEachIndexed<Array<NumPadButtonModel>> { index, it ->
        NumPadButtonRow(
            modifier = Modifier.weight(1f),
            models = it,
            isLastRow = index == models.size - 1
        )
     }
}

@Composable
fun NumPadButtonRow(
    modifier: Modifier,
    models: Array<NumPadButtonModel>,
    isLastRow: Boolean
) = ButtonGroup(modifier = modifier.fillMaxWidth().padding(1.dp), expansionWidth = 10.dp) {
    models.forEach {
        val isVisible = it.isVisible
        val interactionSource = it.interactionSource

        // Reading isVisible.value during composition means a change to it recomposes the row and
        // swaps button and Spacer in the same slot.
        if (isVisible.value) {
            NumPadButton(
                modifier = if (!isLastRow) {
                    Modifier.animateWidth(interactionSource)
                } else {
                    Modifier
                },
                model = it,
                interactionSource = interactionSource
            )
        } else {
            Spacer(modifier = Modifier.fillMaxSize())
        }
    }
}

@Composable
fun NumPadButton(modifier: Modifier, model: NumPadButtonModel, interactionSource: MutableInteractionSource) {
    val view = LocalView.current
    when (model) {
        is NumPadButtonModel.IconButton -> {
            val iconResId = model.iconResId
            val pressedIconResId = model.pressedIconResId
            val contentDescription = model.contentDescription
            // The lambda is keyed on model and view, so it is rebuilt only when one of them
            // changes. Recompositions caused by the pressed-state animations reuse it.
            val onClick : () -> Unit = remember(model, view) {
                {
                    model.onClick()
                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                }
            }
            NumPadIconButton(
                modifier = modifier,
                interactionSource = interactionSource,
                iconResId = iconResId,
                pressedIconResId = pressedIconResId,
                contentDescription = contentDescription,
                onClick = onClick
            )
        }
        is NumPadButtonModel.TextButton -> {
            val text = model.text
            // Same click order as the icon branch: the model's callback runs before the haptic.
            val onClick : () -> Unit = remember(model, view) {
                {
                    model.onClick()
                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                }
            }
            NumPadTextButton(
                modifier = modifier,
                interactionSource = interactionSource,
                text = text,
                onClick = onClick
            )
        }
    }
}

@Composable
fun NumPadIconButton(
    modifier: Modifier,
    iconResId: Int,
    pressedIconResId: Int,
    contentDescription: String,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit
) {
    // The pressed state drives three things. The drawable swaps at once, the tint animates from
    // tertiaryDim to errorDim, and the scale animates from 1 to 1.16.
    val isPressed by interactionSource.collectIsPressedAsState()
    val icon: Int = if (isPressed) {
        pressedIconResId
    } else {
        iconResId
    }

    val iconColor by animateColorAsState(
        if (isPressed) {
            MaterialTheme.colorScheme.errorDim
        } else {
            MaterialTheme.colorScheme.tertiaryDim
        },
        label = "iconColor"
    )

    val scale by animateFloatAsState(
        if (isPressed) {
            1.16f
        } else {
            1f
        },
        label = "scale"
    )

    // The ripple is suppressed here, so the press shows only through the icon swap, tint and
    // scale.
    NoRippleButton(modifier = modifier, interactionSource = interactionSource, onClick = onClick, content = {
        val iconScaleModifier = if (scale != 1f || scale != 1f) {
            // The graphicsLayer scales about the centre by default, so the icon grows in place
            // without changing the measured size of the button.
            Modifier.graphicsLayer(scaleX = scale, scaleY = scale)
        } else {
            Modifier
        }
        Icon(
            painter = painterResource(id = icon),
            contentDescription = contentDescription,
            tint = iconColor,
            modifier = iconScaleModifier
        )
    })

}

@Composable
fun NumPadTextButton(modifier: Modifier, text: String, interactionSource: MutableInteractionSource, onClick: () -> Unit) {
    // One pressed state drives the container colour, the content colour and the font weight, so
    // all three move together.
    val isPressed by interactionSource.collectIsPressedAsState()

    val animatedContainerColor by animateColorAsState(
        if (isPressed) { MaterialTheme.colorScheme.tertiaryDim }
        else { MaterialTheme.colorScheme.primaryDim },
        label = "containerColor"
    )
    val animatedContentColor by animateColorAsState(
        if (isPressed) { MaterialTheme.colorScheme.onTertiary }
        else { MaterialTheme.colorScheme.onPrimary },
        label = "contentColor"
    )

    val fontWeightValue: Int = if (isPressed) 700 else 500
    // The weight animates as an integer between 500 and 700, and each in-between value goes to
    // withFlexFont, so the text thickens smoothly over the press.
    val animatedFontWeightValue: State<Int> = animateIntAsState(
        targetValue = fontWeightValue,
        label = "weightAnimation"
    )
    TextButton(
        modifier = modifier.semantics {
            this[SemanticsProperties.TextEntryKey] = Unit
            testTagsAsResourceId = true
        }
            .testTag("com.google.android.apps.wearable.systemui:id/key_$text"),
        onClick = onClick,
        colors = TextButtonDefaults.filledTextButtonColors(
            containerColor = animatedContainerColor,
            contentColor = animatedContentColor,
            disabledContainerColor = Color.Unspecified,
            disabledContentColor = Color.Unspecified
        ),
        shapes = TextButtonDefaults.animatedShapes(
            pressedShape = RoundedCornerShape(12.dp)
        ),
        interactionSource = interactionSource,
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.displayMedium.withFlexFont(weight = animatedFontWeightValue.value),
        )
    }
}

@Composable
fun NoRippleButton(
    onClick: () -> Unit,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit
) {
    // With indication set to null no ripple is drawn, but the shared interactionSource still
    // records press interactions, which the pressed-state collectors in the calling buttons read.
    val noRippleOnClick = Modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )

    Box(
        modifier = modifier
            .semantics(mergeDescendants = false, properties = {
                this[SemanticsProperties.TextEntryKey] = Unit
            })
            .then(noRippleOnClick),
        contentAlignment = Alignment.Center,
    ) {
        // The content is drawn centred in the Box, so any scaling applied to it grows from the
        // middle of the button.
        content.invoke()
    }
}
