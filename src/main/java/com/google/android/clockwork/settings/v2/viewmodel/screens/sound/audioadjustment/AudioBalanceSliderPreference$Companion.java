/*
 * Builds the audio balance slider preference from a PreferenceContext. create fills in the
 * slider's key, an initial UI state whose enabled flag comes from a system property, and an
 * audio-balance controller factory that holds the context's application and coroutine scope. A
 * store fence comes before the factory is attached and another before the slider is returned.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound.audioadjustment;

import android.app.Application;
import android.os.SystemProperties;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderUiStateButtonType;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.lang.invoke.VarHandle;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class AudioBalanceSliderPreference$Companion implements PreferenceFactory {
  private AudioBalanceSliderPreference$Companion() {
  }

  public AudioBalanceSliderPreference$Companion(int unused) {
    this();
  }

  @Override
  public final ItemPreference create(PreferenceContext ctx) {
    // These getClass calls throw NullPointerException if the context, its application or its scope
    // is null, before anything is built.
    ctx.getClass();
    Application application = ctx.application;
    CoroutineScope scope = ctx.coroutineScope;
    application.getClass();
    scope.getClass();

    AudioBalanceSliderPreference slider = new AudioBalanceSliderPreference();

    slider.key = PrefKeys.AUDIO_BALANCE_SLIDER.key;

    StringResourceProvider.Companion companion = StringResourceProvider.Companion;
    Object[] formatArgs = new Object[0];
    companion.getClass();
    List formatArgList = ArraysKt.toList(formatArgs);
    StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.pref_audio_balance_title, formatArgList);
    // The property is read once per create call; when it is absent the false default applies, so
    // the flag passed to the state is false.
    boolean enabled = SystemProperties.getBoolean("persist.wear_audio_balance_feature_enabled", false);
    SliderUiStateButtonType buttonType = SliderUiStateButtonType.DEFAULT;
    slider.initialState = new SliderItemAdapter.SliderUiState(true, enabled, null, true, title, 0, 0, null, 0, false, null, null, null, buttonType);

    SliderItemAdapter.ControllerFactory.AudioBalance controllerFactory = new SliderItemAdapter.ControllerFactory.AudioBalance();
    controllerFactory.application = application;
    controllerFactory.scope = scope;
    // Keeps the application and scope writes ordered before the factory is stored on the slider;
    // the later fence does the same for all slider writes before the return.
    VarHandle.storeStoreFence();
    slider.controllerFactory = controllerFactory;
    VarHandle.storeStoreFence();
    return slider;
  }
}
