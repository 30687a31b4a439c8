package com.google.android.clockwork.common.wearable.wearmaterial.slider;

public final class R$styleable
{
    /**
     * Obtained attribute values are indexed by position in this array, so reordering it shifts
     * every index.
     */
    public static final int[] WearInlineSlider = {
            16842788, 
            16843078, 
            16843486, 
            16843487, 
            16843883, 
            2130968636, 
            2130968722, 
            2130969186, 
            2130969187, 
            2130969409, 
            2130969595, 
            2130969596, 
            2130970199, 
            2130970282, 
            2130970320, 
            2130970322
        };
}
