/*
 * Accessibility delegate that reports a view as not clickable. After the default node setup, it
 * removes the click action and clears the clickable flag, so accessibility services offer no tap
 * on the view.
 */
package com.google.android.clockwork.settings.common;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

class SettingsDataPreference$1 extends View.AccessibilityDelegate {
    public SettingsDataPreference$1() {
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        accessibilityNodeInfo.removeAction(AccessibilityNodeInfo.ACTION_CLICK);
        accessibilityNodeInfo.setClickable(false);
    }
}
