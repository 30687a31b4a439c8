/*
 * Builds the raise-to-talk screen's view model. It attaches the context, sets a title from one
 * string resource, and lists five preference factories that are always present. An education
 * category factory is appended last, only when the package manager resolves an activity for the
 * category's tutorial intent. Because that lookup happens on each invocation, installing or
 * removing a handler for the intent changes the list only for view models created afterwards.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk.EducationCategory
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk.GestureSensitivitySliderPreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk.IndicatorPreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk.RaiseToTalkOobePreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk.RaiseToTalkSwitchPreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk.RaiseToTalkViewModel
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk.VoiceSensitivitySliderPreference

/** Creates the raise-to-talk screen view model for a [ViewModelContext]. */
public object PixelWatchNavRouteCollectorInitRaiseToTalk : (ViewModelContext) -> RaiseToTalkViewModel {
  override fun invoke(context: ViewModelContext): RaiseToTalkViewModel =
    RaiseToTalkViewModel().also {
      it.viewModelContext = context
      it.screenTitle =
        StringResourceProvider.FromResource(
          R.string.pref_pixelwatch_gesturesRaiseToTalk,
          emptyArray<Any>().toList(),
        )
      // The add order below is the order of the factories in the resulting list.
      it.preferenceFactories =
        buildList {
          add(RaiseToTalkOobePreference)
          add(RaiseToTalkSwitchPreference)
          add(GestureSensitivitySliderPreference)
          add(VoiceSensitivitySliderPreference)
          add(IndicatorPreference)
          // resolveActivity returns null when no activity matches the intent. A flags value of 0
          // requests no extra matching options.
          val tutorialIntentActivityFound =
            context.application.packageManager
              .resolveActivity(
                EducationCategory.RAISE_TO_TALK_EDUCATION_TUTORIAL_INTENT,
                0,
              ) !=
              null
          // When no handler exists, the list stops at the five fixed factories.
          if (tutorialIntentActivityFound) {
            add(EducationCategory)
          }
        }
    }
}
