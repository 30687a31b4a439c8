/*
 * Builds a layered drawable whose content layers are drawn only through a blend with a moving
 * reveal gradient, and wires it onto a view as a loading placeholder. The constructor makes layer
 * 0 a BlendContentDrawable that combines wearRevealDrawable with a provider drawing every later
 * layer. attachPlaceholder appends the placeholder, the view's current foreground and a pulse
 * drawable as layers 1 to 3. It stores the drawable and two animators in view tags. When the
 * reveal animation ends, it restores the saved foreground and cancels the pulse.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.placeholder;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButtonPlaceholderDrawable;
import com.google.android.clockwork.common.wearable.wearmaterial.util.BlendContentDrawable;
import com.google.android.clockwork.common.wearable.wearmaterial.util.RepeatableAnimator;
import com.google.android.clockwork.common.wearable.wearmaterial.util.SimpleAnimatorListener;

/** A wrapper that provides the ability to reveal the content of a drawable using an animation. */
public final class WearRevealContentDrawable extends LayerDrawable {

  public static final Drawable EMPTY_DRAWABLE = new ColorDrawable(Color.TRANSPARENT);

  public final WearRevealDrawable wearRevealDrawable = new WearRevealDrawable();

  public WearRevealContentDrawable() {
    super(new Drawable[0]);

    BlendContentDrawable wearRevealBlendContentDrawable = BlendContentDrawable.create(
        wearRevealDrawable, BlendContentDrawable.BlendMode.ALPHA);
    // Layer 0 holds the blend drawable itself; the content layers start at index 1.
    wearRevealBlendContentDrawable.setContentProvider(
        canvas -> {
          Drawable drawable = EMPTY_DRAWABLE;
          // Starts at 1 to skip layer 0, the blend drawable that calls this provider, so content
          // layers are drawn in index order with later layers on top.
          for (int i = 1; i < getNumberOfLayers(); i++) {
            drawable = getDrawable(i);
            // A layer slot can hold no drawable, so null entries are skipped.
            if (drawable != null) {
              drawable.draw(canvas);
            }
          }
        });

    // The layer array starts empty, so this appends layer 0 and the next line fills it with the
    // blend drawable.
    addLayer(EMPTY_DRAWABLE);
    setDrawable(getNumberOfLayers() - 1, wearRevealBlendContentDrawable);
  }

  public static void attachPlaceholder(
      final View view, WearChipButtonPlaceholderDrawable wearChipButtonPlaceholderDrawable) {
    // The reveal_content tag is set further down, so a second call on the same view does nothing.
    if (view.getTag(R.id.reveal_content) != null) {
      return;
    }

    Context context = view.getContext();

    WearPlaceholderPulseDrawable wearPlaceholderPulseDrawable =
        new WearPlaceholderPulseDrawable();
    // The pulse is sized to the display width in pixels, not to the view.
    wearPlaceholderPulseDrawable.setRequestedPulseSize(
        context.getResources().getDisplayMetrics().widthPixels);

    // Saved before any changes so the end listener can put this same foreground back on the view.
    final Drawable foreground = view.getForeground();
    Drawable[] drawables = {
        wearChipButtonPlaceholderDrawable,
        foreground,
        wearPlaceholderPulseDrawable
    };

    WearRevealContentDrawable contentDrawable = new WearRevealContentDrawable();
    // Each drawable is appended and then set into the new last slot, giving placeholder index 1,
    // foreground 2 and pulse 3.
    for (Drawable drawable : drawables) {
      contentDrawable.addLayer(EMPTY_DRAWABLE);
      contentDrawable.setDrawable(contentDrawable.getNumberOfLayers() - 1, drawable);
    }
    view.setTag(R.id.reveal_content, contentDrawable);

    final RepeatableAnimator pulseAnimator =
        new RepeatableAnimator(context, wearPlaceholderPulseDrawable);
    view.setTag(R.id.pulse_animator, pulseAnimator);
    final Animator revealAnimator =
        AnimatorInflater.loadAnimator(
            context, com.google.android.apps.wearable.settings.R.animator.wear_content_reveal);
    // Property values from the inflated animator are applied to this content drawable.
    revealAnimator.setTarget(contentDrawable);
    view.setTag(R.id.reveal_animator, revealAnimator);
    revealAnimator.addListener(
        new SimpleAnimatorListener() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            view.setForeground(foreground);
            pulseAnimator.cancel();
          }
        });
  }

  /**
   * Only layer 0 is drawn. The content layers reach the canvas solely through the blend's
   * provider, never directly as LayerDrawable would draw them.
   */
  @Override
  public void draw(Canvas canvas) {
    ((BlendContentDrawable) getDrawable(0)).draw(canvas);
  }

}
