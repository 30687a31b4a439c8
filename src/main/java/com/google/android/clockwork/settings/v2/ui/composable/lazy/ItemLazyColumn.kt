/*
 * Builds a scrollable settings screen from a list of item adapters and can bring one target item
 * into view. ItemLazyColumn chooses the starting centre index and auto-scroll target from a
 * preference key, then hands its list state to both ScreenScaffold and ScreenContent.
 * ScreenContent draws a title header as list item 0, then one row per adapter, so every adapter
 * sits one position later in the list. Each row passes through ItemHighlightWrapper, which pulses
 * a rounded overlay on the row whose key matches the target, and RenderItemContent picks the
 * composable for each adapter's type.
 */
package com.google.android.clockwork.settings.v2.ui.composable.lazy

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.ScalingLazyListState
import androidx.wear.compose.foundation.lazy.rememberScalingLazyListState
import androidx.wear.compose.material3.ListHeader
import androidx.wear.compose.material3.LocalTextStyle
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.ScreenScaffold
import androidx.wear.compose.material3.Text

import com.google.android.clockwork.settings.v2.ui.composable.rememberPaddingDefaults
import com.google.android.clockwork.settings.v2.ui.composable.item.BatteryStatusItem
import com.google.android.clockwork.settings.v2.ui.composable.item.ButtonItem
import com.google.android.clockwork.settings.v2.ui.composable.item.CaptionItem
import com.google.android.clockwork.settings.v2.ui.composable.item.CategoryHeaderItem
import com.google.android.clockwork.settings.v2.ui.composable.item.DataItem
import com.google.android.clockwork.settings.v2.ui.composable.item.InfoChipItem
import com.google.android.clockwork.settings.v2.ui.composable.item.InfoListItem
import com.google.android.clockwork.settings.v2.ui.composable.item.RadioButtonItem
import com.google.android.clockwork.settings.v2.ui.composable.item.SliderItem
import com.google.android.clockwork.settings.v2.ui.composable.item.SwitchButtonItem
import com.google.android.clockwork.settings.v2.ui.composable.item.TextItem
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.BatteryStatusItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.DataItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.InfoChipItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.InfoListItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.TextItemAdapter

import kotlinx.coroutines.delay

/**
 * Wraps [ItemAdapter] content and plays a highlight animation
 * when [isHighlighted] is true.
 */
@Composable
fun ItemHighlightWrapper(isHighlighted: Boolean, content: @Composable () -> Unit) {
  // Rows that are not highlighted compose their content directly, with no Box, animation or extra
  // drawing.
  if (!isHighlighted) {
    content()
    return
  }

  // Track animation progress. 0.0 is invisible, 1.0 is full color.
  val pulseProgress = remember { Animatable(0f) }

  // Past the early return isHighlighted is always true here, so the effect runs once when a row
  // becomes highlighted. The sequence takes 250 + 350 + 200 + 250 + 600 = 1650 ms, peaks at alpha
  // 0.4 and ends fully transparent.
  LaunchedEffect(isHighlighted) {
    // Short delay before the pulse starts.
    delay(250)

    // Phase 1: Intense pop in
    pulseProgress.animateTo(0.4f, animationSpec = tween(350, easing = FastOutSlowInEasing))

    // Phase 2: Intense pop out / Dip
    pulseProgress.animateTo(0.15f, animationSpec = tween(200, easing = FastOutSlowInEasing))

    // Phase 3: Pop in again
    pulseProgress.animateTo(0.35f, animationSpec = tween(250, easing = FastOutSlowInEasing))

    // Phase 4: Smooth out
    pulseProgress.animateTo(0f, animationSpec = tween(600, easing = FastOutSlowInEasing))
  }

  // The theme colour is read during composition because the draw lambda below runs outside
  // composition and cannot read composition locals.
  val primaryColor = MaterialTheme.colorScheme.primary

  Box(
    modifier = Modifier.fillMaxWidth().drawWithContent {
      // The content is drawn first so that the tinted rectangle lies on top of the row.
      drawContent()
      // Reading the animated value inside the draw lambda means only this drawing repeats on each
      // frame. A value of zero skips the overlay entirely.
      if (pulseProgress.value > 0f) {
        drawRoundRect(
          color = primaryColor.copy(alpha = pulseProgress.value),
          cornerRadius = CornerRadius(26.dp.toPx(), 26.dp.toPx())
        )
      }
    }
  ) {
    content()
  }
}

/**
 * Logs the adapter keys, works out the initial and animated scroll positions for
 * targetPreferenceKey, and hosts the list inside a ScreenScaffold that shares its scroll state.
 */
@Composable
fun ItemLazyColumn(title: String, itemAdapters: List<ItemAdapter>, targetPreferenceKey: String?) {
  // Log adapter keys
  LaunchedEffect(itemAdapters) { Log.d("ItemLazyColumn", "Adapters: ${itemAdapters.map { it.key }}") }

  // For keys [a, b, c] and target "b", indexOfFirst gives 1 and the +1 gives 2, which centres b
  // after the header. A key that is missing gives -1 + 1 = 0, and a null or empty key also gives
  // 0; both centre the header.
  val initialScrollIndex = remember(itemAdapters, targetPreferenceKey) {
    if (targetPreferenceKey.isNullOrEmpty()) {
      0
    } else {
      itemAdapters.indexOfFirst { it.key == targetPreferenceKey } + 1
    }
  }
  val listState =
    rememberScalingLazyListState(
      initialCenterItemIndex = initialScrollIndex,
      initialCenterItemScrollOffset = 0,
    )

  // Whether the list has already auto-scrolled to the target item
  var hasScrolledToTarget by rememberSaveable(targetPreferenceKey) { mutableStateOf(false) }
  // The flag is saveable and keyed on the target, so it survives state restoration and resets when
  // the target changes. Because of this, later changes to itemAdapters do not scroll the list
  // again.
  LaunchedEffect(targetPreferenceKey, itemAdapters) {
    // An empty list is skipped without setting the flag. The effect runs again once itemAdapters
    // changes, so a list that fills in later can still scroll to the target.
    if (!targetPreferenceKey.isNullOrEmpty() && !hasScrolledToTarget && itemAdapters.isNotEmpty()) {
      val index = itemAdapters.indexOfFirst { it.key == targetPreferenceKey }
      if (index >= 0) {
        // The flag is set before the animation starts. If a new itemAdapters list cancels the
        // effect partway through, the scroll is not retried.
        hasScrolledToTarget = true
        // Offset by one for the list header item
        listState.animateScrollToItem(index + 1, 0)
      } else {
        // This warning repeats on every change to itemAdapters while the key is still absent.
        Log.w("ItemLazyColumn", "Target preference key '$targetPreferenceKey' not found in itemAdapters.")
      }
    }
  }

  // The same listState drives both the scaffold and the column, so both follow the same scroll
  // position.
  ScreenScaffold(scrollState = listState) { ScreenContent(listState, title, itemAdapters, targetPreferenceKey) }
}

/**
 * Picks the composable for an adapter's runtime type, passing isFirst only to category headers.
 */
@Composable
fun RenderItemContent(adapter: ItemAdapter, isFirst: Boolean) {
  // The first matching branch wins, and an adapter of a type not listed renders nothing.
  when (adapter) {
    is ItemGroupAdapter -> CategoryHeaderItem(adapter, isFirst)
    is RadioButtonItemAdapter -> RadioButtonItem(adapter)
    is SwitchButtonItemAdapter -> SwitchButtonItem(adapter)
    is ButtonItemAdapter -> ButtonItem(adapter)
    is CaptionItemAdapter -> CaptionItem(adapter)
    is SliderItemAdapter -> SliderItem(adapter)
    is BatteryStatusItemAdapter -> BatteryStatusItem(adapter)
    is InfoChipItemAdapter -> InfoChipItem(adapter)
    is InfoListItemAdapter -> InfoListItem(adapter)
    is TextItemAdapter -> TextItem(adapter)
    is DataItemAdapter -> DataItem(adapter)
  }
}

/**
 * Lays out the header and the adapter rows inside a ScalingLazyColumn that uses the shared
 * listState.
 */
@Composable
fun ScreenContent(
  listState: ScalingLazyListState,
  title: String,
  itemAdapters: List<ItemAdapter>,
  targetPreferenceKey: String?
) {
  val paddingDefaults = rememberPaddingDefaults()
  val backgroundColor = MaterialTheme.colorScheme.background
  ScalingLazyColumn(
    modifier = Modifier.background(backgroundColor, shape = RectangleShape),
    state = listState,
    contentPadding = paddingDefaults.scrollContentPadding,
  ) {
    // This header is list index 0, which is why ItemLazyColumn adds one to every adapter index.
    item {
      rememberPaddingDefaults().let { paddingDefaults ->
        ListHeader(
          modifier = Modifier.requiredHeightIn(),
          backgroundColor = Color.Transparent,
          contentPadding = paddingDefaults.titlePaddingValues,
        ) {
          // A line height of 1.1em keeps wrapped title lines close together relative to the font
          // size.
          Text(
            text = title,
            style = LocalTextStyle.current.copy(lineHeight = 1.1.em),
          )
        }
      }
    }

    // Keying rows by adapter key keeps each row's remembered state, including its highlight
    // animation, attached to the same adapter when the list changes. Keys therefore need to be
    // distinct.
    items(
      count = itemAdapters.size,
      key = { index -> itemAdapters[index].key }
    ) { index ->
      val adapter = itemAdapters[index]
      // A null or empty target highlights no row.
      val isTarget = !targetPreferenceKey.isNullOrEmpty() && adapter.key == targetPreferenceKey
      ItemHighlightWrapper(isHighlighted = isTarget) {
        // isFirst refers to the first adapter, index 0, even though that adapter appears at list
        // position 1 after the header.
        RenderItemContent(adapter, index == 0)
      }
    }
  }
}
