/*
 * Draws a slider settings row from the state that a SliderItemAdapter exposes, with an optional
 * section header above it. SliderItem collects the adapter's uiState with lifecycle awareness. It
 * passes the value, range, enabled flag and segmentation straight to a Wear Material3 Slider, and
 * it sends every value change back to the adapter's onValueChange. The button type decides whether
 * the two end controls show plain letters or the standard decrease and increase icons.
 */
package com.google.android.clockwork.settings.v2.ui.composable.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.material3.ListSubHeader
import androidx.wear.compose.material3.LocalTextStyle
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.Slider
import androidx.wear.compose.material3.SliderDefaults
import androidx.wear.compose.material3.Text
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.composable.rememberPaddingDefaults
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderUiStateButtonType as ButtonType

/**
 * The section header above a slider.
 */
@Composable
fun SliderHeader(headerLabel: StringResourceProvider) {
    // The same subtitle horizontal padding goes on both sides; it is a plain number that becomes
    // Dp through .dp.
    val defaultPaddingValues = rememberPaddingDefaults()
    // With a 52dp minimum height, 12dp top padding and 8dp bottom padding, at least 32dp is left
    // for the text.
    ListSubHeader(
        modifier = Modifier.requiredHeightIn(min = 52.dp),
        contentPadding =
            PaddingValues(
                start = defaultPaddingValues.subtitleHorizontalPadding.dp,
                top = 12.dp,
                end = defaultPaddingValues.subtitleHorizontalPadding.dp,
                bottom = 8.dp,
            ),
    ) {
        // Only the color is changed on the inherited LocalTextStyle, so the other text attributes
        // still come from ListSubHeader.
        Text(
            text = headerLabel.get(),
            style =
                LocalTextStyle.current.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                ),
        )
    }
}

/**
 * A common [SliderItem] composable. A slider is an approximate way to pick a value between a given
 * min and max.
 */
@Composable
fun SliderItem(sliderItemAdapter: SliderItemAdapter) {
    // The by delegate reads the collected State, so every new uiState emission recomposes this
    // item, and collection pauses while the lifecycle is below STARTED.
    val sliderUiState by sliderItemAdapter.uiState.collectAsStateWithLifecycle()

    // The column fills the full width and stacks the optional header above the slider.
    Column(
        modifier = Modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null label leaves out the header entirely, so only the slider is drawn.
        sliderUiState.label?.let { headerLabel -> SliderHeader(headerLabel = headerLabel) }
        // The slider shows only sliderUiState.sliderValue, so a change appears once the adapter's
        // state carries the new value. valueProgression runs from minValue to maxValue, and
        // segmented marks each increment when showMinimumIncrement is true.
        Slider(
            value = sliderUiState.sliderValue,
            onValueChange = sliderItemAdapter::onValueChange,
            valueProgression = sliderUiState.minValue..sliderUiState.maxValue,
            modifier = Modifier.fillMaxWidth(),
            decreaseIcon = {
                when (sliderUiState.buttonType) {
                    // The default button type shows plain letters instead of icons.
                    ButtonType.DEFAULT ->
                        Text(
                            text = "L",
                            style =
                                MaterialTheme.typography.bodyLarge.copy(
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                ),
                        )
                    else ->
                        SliderDefaults.DecreaseIcon(
                            contentDescription =
                                sliderUiState.decrementDescription?.get()
                                    ?: stringResource(R.string.wear_m3c_slider_decrease_content_description),
                        )
                }
            },
            increaseIcon = {
                when (sliderUiState.buttonType) {
                    // This mirrors the decrease control: non-DEFAULT types use the adapter's
                    // incrementDescription, or the library's default increase description when
                    // that is null.
                    ButtonType.DEFAULT ->
                        Text(
                            text = "R",
                            style =
                                MaterialTheme.typography.bodyLarge.copy(
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                ),
                        )
                    else ->
                        SliderDefaults.IncreaseIcon(
                            contentDescription =
                                sliderUiState.incrementDescription?.get()
                                    ?: stringResource(R.string.wear_m3c_slider_increase_content_description),
                        )
                }
            },
            enabled = sliderUiState.isEnabled,
            segmented = sliderUiState.showMinimumIncrement,
        )
    }
}
