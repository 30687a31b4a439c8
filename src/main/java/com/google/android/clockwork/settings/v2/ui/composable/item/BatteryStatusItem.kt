/*
 * Shows one battery status row in a settings list. It collects the adapter's UI state and turns
 * its battery level into three parts: a locale-formatted percentage with the digits styled
 * differently, an animated linear progress bar, and a fixed caption from a string resource. Screen
 * readers hear one combined description. The column merges its children's semantics, and each
 * child clears its own.
 */
package com.google.android.clockwork.settings.v2.ui.composable.item

import androidx.wear.compose.material3.MaterialTheme

import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.material3.Text

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.composable.rememberPaddingDefaults
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.BatteryStatusItemAdapter

import java.text.NumberFormat

@Composable
fun BatteryStatusItem(adapter: BatteryStatusItemAdapter) {
    // Collection follows the composition's lifecycle, so state updates stop arriving while the
    // lifecycle is below the started state.
    val uiState = adapter.uiState.collectAsStateWithLifecycle()
    val paddingDefaults = rememberPaddingDefaults()
    // Only the vertical parts of the control padding are kept here. They space the caption, while
    // the column already applies the full padding on all sides.
    val contentPadding =
        PaddingValues(
            top = paddingDefaults.uiControlContentPadding.calculateTopPadding(),
            bottom = paddingDefaults.uiControlContentPadding.calculateBottomPadding(),
        )
    // The level is read as a percentage. For example, 42 becomes a bar progress of 0.42 and a
    // formatted value of 0.42.
    val level = uiState.value.batteryLevel
    val animatedProgress by
        animateFloatAsState(
            targetValue = level / 100f,
            animationSpec =
                if (level == 100) SnapSpec() else ProgressIndicatorDefaults.ProgressAnimationSpec,
            label = "BatteryProgressAnimation",
        )
    val boldPercentageText = MaterialTheme.typography.numeralSmall.copy(
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
    val boldedLabelText = MaterialTheme.typography.titleLarge.copy(
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
    val labelSpanStyle = boldedLabelText.toSpanStyle()
    val annotatedString =
        remember(level, boldPercentageText, boldedLabelText) {
            // The percent format follows the default locale, so the sign may come before or after
            // the digits. For example, 0.42 is "42%" in US English and "%42" in Turkish.
            NumberFormat.getPercentInstance().format(level / 100.0).let { percent ->
                buildAnnotatedString {
                    // Digits get the numeral style, any surrounding percent sign the label style
                    val match = "[\\p{Nd}]+".toRegex().find(percent)
                    // Only the first run of digits is found. For "42%" the range is 0..1, so there
                    // is no prefix and "%" becomes the suffix.
                    if (match != null) {
                        val range = match.range
                        if (range.first > 0) {
                            withStyle(style = labelSpanStyle) {
                                append(percent.substring(0, range.first))
                            }
                        }
                        withStyle(style = boldPercentageText.toSpanStyle()) { append(match.value) }
                        if (range.last < percent.length - 1) {
                            withStyle(style = labelSpanStyle) {
                                append(percent.substring(range.last + 1))
                            }
                        }
                    } else {
                        // If the formatted text has no decimal digits, the whole string gets the
                        // label style.
                        withStyle(style = labelSpanStyle) { append(percent) }
                    }
                }
            }
        }
    val res = LocalResources.current
    // The spoken description comes from its own accessibility string with the level passed as the
    // format argument. It is separate from the visible text.
    val description =
        res.getString(
            /* id = */ R.string.battery_chargingRemaining_a11y,
            /* ...formatArgs = */ level,
        )
    // Merging descendants with a single content description, and clearing each child's semantics,
    // makes accessibility services read only that description for the whole row.
    Column(
        modifier =
            Modifier.wrapContentHeight()
                .fillMaxWidth()
                .wrapContentWidth(Alignment.Start)
                .padding(paddingDefaults.uiControlContentPadding)
                .semantics(mergeDescendants = true) { contentDescription = description },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = annotatedString,
            textAlign = TextAlign.Start,
            modifier = Modifier.align(Alignment.Start).clearAndSetSemantics {},
        )
        // The progress lambda reads the animated value at draw time. The stop indicator is drawn
        // as nothing and the gap is zero, so the bar shows as one continuous track.
        LinearProgressIndicator(
            progress = { animatedProgress },
            modifier = Modifier.clearAndSetSemantics {},
            color = MaterialTheme.colorScheme.tertiary,
            trackColor = MaterialTheme.colorScheme.surfaceContainer,
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
            drawStopIndicator = {},
        )
        // The caption resource takes no format arguments and is resolved through the provider's
        // get().
        StringResourceProvider.FromResource(R.string.battery_chargingRemaining, listOf()).let {
            Text(
                modifier = Modifier.padding(contentPadding).clearAndSetSemantics {},
                text = it.get(),
                style = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                ),
            )
        }
    }
}
