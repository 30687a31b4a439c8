/*
 * Draws a full-screen status view with three parts: the curved current time at the top, a message
 * that fades in at the centre, and a large arc progress indicator near the bottom. The lateinit
 * fields must be assigned before ShuttingScreen is first composed. On each recomposition where the
 * visibility transition has settled on hidden, the pending message is copied into messageState and
 * the transition is told to show. The message style is chosen by measuring the text against the
 * box's constraints, largest style first.
 */
package com.google.android.clockwork.systemui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.fragment.app.FragmentActivity
import androidx.wear.compose.material3.ArcProgressIndicator
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.ProgressIndicatorDefaults
import androidx.wear.compose.material3.Text
import androidx.wear.compose.material3.TimeText
import androidx.wear.compose.material3.timeTextCurvedText
import com.google.android.clockwork.systemui.compose.utils.withFlexFont

class ShuttingDialogProvider {
  lateinit var context: FragmentActivity
  lateinit var messageState: MutableState<String>
  /**
   * Pending text that is copied into messageState whenever the message is idle and hidden; while
   * it is null, the current text is left as is.
   */
  var message: String? = null
  lateinit var isMessageVisibleState: MutableTransitionState<Boolean>

  @Composable
  fun ShuttingScreen() {
    val messageVisibleState = isMessageVisibleState
    val messageText = messageState
    val isSmallScreen = LocalConfiguration.current.screenWidthDp < SMALL_SCREEN_WIDTH_DP

    // remember has no keys here, so these keep the objects read at first composition. A later
    // replacement of messageState or isMessageVisibleState is not seen by this composition.
    val rememberedMessageText = remember { messageText }
    val rememberedMessageVisibleState = remember { messageVisibleState }
    // Show the message once the visibility transition has settled on hidden
    if (rememberedMessageVisibleState.isIdle && !rememberedMessageVisibleState.currentState) {
      // The text is written before targetState flips, so the fade-in shows the new message.
      message?.let { messageText.value = it }
      messageVisibleState.targetState = true
    }

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
      val (timeText, growthSuggestion, blockInfo, foreground) = createRefs()

      // Create guidelines
      val timeTextGuide: HorizontalAnchor = createGuidelineFromBottom(0.0938f)
      val textTopGuide: HorizontalAnchor = createGuidelineFromBottom(0.5500f)

      val timeTextStyle = MaterialTheme.typography.arcMedium.withFlexFont(92f, 100f, null)
      TimeText(
        modifier =
          Modifier.constrainAs(timeText) {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
          },
      ) { time ->
        timeTextCurvedText(time, timeTextStyle)
      }

      // Visibility follows the remembered transition state. Entering waits 100 ms and then fades
      // over 300 ms, reaching full opacity at 400 ms. Exiting fades out over 150 ms.
      AnimatedVisibility(
        modifier =
          Modifier.constrainAs(growthSuggestion) {
            centerHorizontallyTo(parent)
            // A bias of 0.5 places the message halfway between the parent's top and bottom.
            linkTo(top = parent.top, bottom = parent.bottom, bias = 0.5f)
          },
        visibleState = rememberedMessageVisibleState,
        enter = fadeIn(animationSpec = tween(durationMillis = 300, delayMillis = 100, easing = LinearEasing)),
        exit = fadeOut(animationSpec = tween(durationMillis = 150, easing = LinearEasing)),
        content = {
          BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(0.8960f).wrapContentSize(),
            content = {
              val textStyles =
                listOf(
                    MaterialTheme.typography.titleLarge,
                    MaterialTheme.typography.titleMedium,
                  )
                  .map { it.withFlexFont(null) }
              val textMeasurer = rememberTextMeasurer(cacheSize = textStyles.size)
              val style =
                textStyles.firstNotNullOfOrNull { style ->
                  val layoutResult =
                    textMeasurer.measure(
                      text = rememberedMessageText.value,
                      style = style,
                      maxLines = 2,
                      constraints = constraints,
                    )
                  // Each style is measured with up to two lines, within the constraints of the box
                  // (80.96% of the width).
                  val paragraph = layoutResult.multiParagraph
                  val maxMessageWidth = layoutResult.size.width.toFloat()
                  val allotedWidth = paragraph.width
                  val exceedsMaxLines = paragraph.didExceedMaxLines
                  val messageHeight = layoutResult.size.height
                  val boxHeight = paragraph.height

                  // A style is rejected when the laid-out size is smaller than the paragraph,
                  // meaning the constraints clipped it, or when the text needs more than two
                  // lines. titleLarge is tried before titleMedium. If neither fits, titleMedium,
                  // the last style, is used anyway.
                  if (maxMessageWidth < allotedWidth || exceedsMaxLines || messageHeight < boxHeight)
                    null
                  else style
                } ?: textStyles.last()
              Text(
                text = rememberedMessageText.value,
                style = style,
                color = MaterialTheme.colorScheme.primaryDim,
                maxLines = 2,
                textAlign = TextAlign.Center,
              )
            },
          )
        },
      )

      ArcProgressIndicator(
        modifier =
          Modifier.constrainAs(foreground) {
            // The arc's bottom sits on a guideline 9.38% of the height above the bottom edge. Its
            // size is 81.24% of the screen height; for example, a 225 dp tall screen gives about
            // 182.8 dp.
            bottom.linkTo(timeTextGuide)
            centerHorizontallyTo(parent)
          }
            .size((LocalConfiguration.current.screenHeightDp * 0.8124f).dp),
        colors = ProgressIndicatorDefaults.colors(indicatorColor = MaterialTheme.colorScheme.primaryDim),
      )
    }
  }

  internal companion object {
    /**
     * Screens narrower than this many dp are treated as small.
     */
    internal const val SMALL_SCREEN_WIDTH_DP = 225
  }
}
