/*
 * Declares a public listener interface with no methods.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.slider;

public interface WearFullscreenSlider$Listener 
{
}
