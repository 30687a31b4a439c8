/*
 * Builds the accessibility volume slider preference from a PreferenceContext. It first checks that
 * the context, its coroutine scope and its application are non-null. It then fills the
 * preference's key, initial UI state, restriction config and volume controller factory. The title
 * and summary are string resources with no format arguments. The initial state reads the
 * accessibility manager when create runs, so the starting value can differ from one call to the
 * next.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound;

import android.app.Application;
import android.media.AudioManager;
import android.view.accessibility.AccessibilityManager;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderUiStateButtonType;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction;

import java.lang.invoke.VarHandle;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AccessibilityVolumeSliderPreference$Companion implements PreferenceFactory {
    private AccessibilityVolumeSliderPreference$Companion() {
    }

    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        // Throws, naming "context", before any field of a null context is read; the scope and
        // application pulled out next are checked the same way.
        Intrinsics.checkNotNullParameter(preferenceContext, "context");
        CoroutineScope coroutineScope = preferenceContext.coroutineScope;
        Application application = preferenceContext.application;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(application, "application");
        AccessibilityVolumeSliderPreference accessibilityVolumeSliderPreference = new AccessibilityVolumeSliderPreference();
        accessibilityVolumeSliderPreference.key = PrefKeys.ACCESSIBILITY_VOLUME_SLIDER.key;
        // Starts at false so that a missing AccessibilityManager gives an inactive starting value
        // instead of an exception.
        boolean volumeStreamActive = false;
        // getSystemService can return null when the service is not available, which is why the
        // result is tested before it is used below.
        AccessibilityManager accessibilityManager = application.getSystemService(AccessibilityManager.class);
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        // The empty argument list means the title resource is used without format arguments; the
        // summary below is built the same way.
        List titleArgs = ArraysKt.toList(formatArgs);
        StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.pref_accessibilityVolume, titleArgs);
        List summaryArgs = ArraysKt.toList(new Object[0]);
        StringResourceProvider.FromResource summary = new StringResourceProvider.FromResource(R.string.pref_accessibilityVolume_description, summaryArgs);
        if (accessibilityManager != null) {
            // Example: if the manager reports the accessibility volume stream as active,
            // volumeStreamActive becomes true; otherwise it stays false.
            volumeStreamActive = accessibilityManager.isAccessibilityVolumeStreamActive();
        }
        // Unlike the alarm and call sliders, the second argument here comes from live accessibility
        // state instead of a constant true.
        accessibilityVolumeSliderPreference.initialState = new SliderItemAdapter.SliderUiState(true, volumeStreamActive, null, true, title, 0, 0, summary, 0, false, null, null, null, SliderUiStateButtonType.ICON);
        // Attaches three restrictions, school mode, downtime mode and volume adjustment, in the
        // same order the alarm and call sliders use.
        accessibilityVolumeSliderPreference.restrictionConfig = new RestrictionConfig(application, CollectionsKt.listOf(Restriction.NO_SCHOOL_MODE, Restriction.NO_DOWNTIME_MODE, Restriction.NO_ADJUST_VOLUME));
        // Chooses AudioManager.STREAM_ACCESSIBILITY as the stream this slider's controller works
        // on, and passes the context's coroutine scope and application along with it.
        accessibilityVolumeSliderPreference.controllerFactory = new SliderItemAdapter.ControllerFactory.Volume(coroutineScope, application, AudioManager.STREAM_ACCESSIBILITY);
        // Orders all the field stores above before any later store, so a thread that reads the
        // returned object through a later published reference also sees the filled fields.
        VarHandle.storeStoreFence();
        return accessibilityVolumeSliderPreference;
    }

    /**
     * Used to create the static Companion instance; the int argument is ignored and the call goes
     * straight to the private constructor.
     */
    public AccessibilityVolumeSliderPreference$Companion(int i) {
        this();
    }
}
