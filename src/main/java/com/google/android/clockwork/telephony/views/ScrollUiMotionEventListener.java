/*
 * Carries the ScrollUi through which ListenableScrollView reaches the scroll presenter.
 */
package com.google.android.clockwork.telephony.views;

public final class ScrollUiMotionEventListener implements ListenableScrollView.OnGenericMotionEventListener {
    public ScrollUi ui;
}
