package com.google.android.clockwork.common.wearable.wearmaterial.slider;

public final class R$id
{
    /**
     * Static but not final, so these ids are read at run time, not inlined into callers.
     */
    public static int inline_slider_decrement = 2131362280;
    public static int inline_slider_increment = 2131362281;
    public static int inline_slider_progress = 2131362282;
    public static int wear_fullscreen_slider_decrement = 2131362999;
    /**
     * The four guideline ids name the top, bottom, start and end edges.
     */
    public static int wear_fullscreen_slider_guideline_bottom = 2131363000;
    public static int wear_fullscreen_slider_guideline_end = 2131363001;
    public static int wear_fullscreen_slider_guideline_start = 2131363002;
    public static int wear_fullscreen_slider_guideline_top = 2131363003;
    public static int wear_fullscreen_slider_increment = 2131363004;
    public static int wear_fullscreen_slider_text = 2131363005;
}
