package com.google.android.clockwork.systemui.compose

/** The two ends of a modal's show/hide transition. */
enum class ContentVisibility {
    Hide,
    Display,
}

/** Alpha of the modal at this end of the transition: hidden is transparent. */
fun ContentVisibility.alpha(): Float = if (this == ContentVisibility.Display) 1f else 0f

/** Scale of the modal at this end of the transition: hidden is drawn slightly smaller. */
fun ContentVisibility.scale(): Float = if (this == ContentVisibility.Display) 1f else 0.85f
