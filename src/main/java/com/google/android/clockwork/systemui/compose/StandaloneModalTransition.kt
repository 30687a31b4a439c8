package com.google.android.clockwork.systemui.compose

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.SwipeToDismissBox
import com.google.android.clockwork.systemui.compose.utils.faster

/**
 * A transition Composable used to display [content] as a modal on the current window.
 */
@Composable
fun StandaloneModalTransition(
    /** Represents whether content should be displayed or not. */
    show: Boolean,
    /** Whether the swipe-to-dismiss gesture is available */
    swipeToDismissEnabled: Boolean = true,
    /** Callback to dismiss StandaloneModal due to Swipe-To-Dismiss gesture */
    onDismissRequest: () -> Unit = {},
    /** Callback to let clients know [show] is false and the modal is no longer visible. */
    onHideTransitionFinished: () -> Unit,
    /** Representation of the modal that is to be displayed. */
    content: @Composable () -> Unit,
) {
    val currentShow by rememberUpdatedState(show)

    // Transition state driving the show and hide animation.
    val isDisplaying by remember {
        // Starts at Hide, so the first show animates in from the Hide alpha and scale rather than
        // appearing at full size.
        mutableStateOf(MutableTransitionState(ContentVisibility.Hide))
    }

    // Content stays composed while show is true or while the transition still displays it.
    val makeContentVisible by remember {
        derivedStateOf { currentShow || isDisplaying.currentState == ContentVisibility.Display }
    }

    val transition = rememberTransition(isDisplaying)

    if (makeContentVisible) {
        // Hiding uses a stiff critically damped spring, displaying the faster effects spec.
        val alpha: Float by
            transition.animateFloat(
                transitionSpec = {
                    when (targetState) {
                        ContentVisibility.Hide ->
                            spring(dampingRatio = 1.0f, stiffness = 1400f)

                        ContentVisibility.Display ->
                            MaterialTheme.motionScheme.fastEffectsSpec<Float>().faster()
                    }
                },
                targetValueByState = { it.alpha() },
            )
        // Scale uses the same spec in both directions, unlike alpha.
        val scale: Float by
            transition.animateFloat(
                transitionSpec = { MaterialTheme.motionScheme.defaultEffectsSpec<Float>().faster() },
                targetValueByState = { it.scale() },
            )

        // The background slot draws nothing, so a swipe reveals whatever is beneath the modal on
        // the window.
        SwipeToDismissBox(
            onDismissRequest,
            modifier = Modifier.fillMaxSize().background(Color.Transparent, RectangleShape),
            userSwipeEnabled = swipeToDismissEnabled,
        ) { isBackground ->
            if (!isBackground) {
                Box(
                    modifier =
                        Modifier.fillMaxSize().graphicsLayer {
                            // Reading the animated values inside the layer block lets each frame
                            // update the layer without recomposing the content.
                            this.alpha = alpha
                            this.scaleX = scale
                            this.scaleY = scale
                        },
                    contentAlignment = Alignment.TopStart,
                ) {
                    Box(
                        modifier =
                            Modifier.matchParentSize()
                                .background(MaterialTheme.colorScheme.background, RectangleShape)
                                .graphicsLayer {
                                    // The background and content are drawn into one offscreen
                                    // layer before the outer alpha and scale apply.
                                    compositingStrategy = CompositingStrategy.Offscreen
                                },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        content()
                    }
                }
            }
        }

        // Runs before the idle check below. On first show the state starts idle at Hide, and
        // moving the target to Display first keeps that check from reporting a finished hide.
        LaunchedEffect(currentShow) {
            isDisplaying.targetState =
                if (currentShow) ContentVisibility.Display else ContentVisibility.Hide
        }

        LaunchedEffect(isDisplaying.isIdle) {
            // Idle alone also happens after a show completes, so the settled state must be Hide
            // before clients are told.
            if (isDisplaying.isIdle && isDisplaying.currentState == ContentVisibility.Hide) {
                onHideTransitionFinished()
            }
        }
    }
}
