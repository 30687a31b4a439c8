/*
 * Implements the value updater listener interface without adding any members.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.slider;

class WearFullscreenSlider$1
        implements ValueUpdater$Listener
{
}
