package com.google.android.clockwork.common.wearable.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.wear.ambient.AmbientModeSupport;

import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.clockwork.settings.common.InternalSettingsPreferenceActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Ambient mode on a settings host (a WearableFragmentActivity): AmbientModeSupport takes the host's
 * proxy callback, which takes enter and exit while the screen stays shown. (The proxy's bodies only
 * check that it still has its activity; the first commit gives them nothing else to do.)
 */
@RunWith(RobolectricTestRunner.class)
public final class WearableFragmentActivityTest {
    @Test
    public void ambientSupport_usesHostProxy_enterAndExitKeepScreen() {
        FragmentActivity host = SettingsScreens.open(InternalSettingsPreferenceActivityTest.Screen.class, null);
        AmbientModeSupport.AmbientController controller = AmbientModeSupport.attach(host);
        ShadowLooper.idleMainLooper();
        assertFalse(controller.isAmbient());

        AmbientModeSupport.AmbientCallback callback = ((WearableFragmentActivity) host).getAmbientCallback();
        assertSame(callback, ((WearableFragmentActivity) host).getAmbientCallback());
        callback.onEnterAmbient(new Bundle());
        callback.onUpdateAmbient();
        callback.onExitAmbient();
        assertNotNull(SettingsScreens.shown(host, InternalSettingsPreferenceActivityTest.Screen.class).getListView());
    }
}
