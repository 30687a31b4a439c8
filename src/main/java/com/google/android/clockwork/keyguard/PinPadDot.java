/*
 * Draws one PIN dot as a tinted image and prebuilds the three animations a controller starts on
 * it. The constructor reads disabled, enabled and error colors from the style, tints the dot with
 * the disabled color, sets it to its resting scale, and then builds an enabled set (grow and turn
 * to the enabled color), a reset set (shrink back and turn to the disabled color) and a
 * wrong-password set (flash to the error color and settle back to the resting state). Colors
 * animate through a color filter in SRC_IN mode, so the drawable keeps its shape and its pixels
 * take the animated color. The Material 3 flag, read once into static fields, chooses the enabled
 * scale, the enable duration and which wrong-password animation is built.
 */
package com.google.android.clockwork.keyguard;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

public class PinPadDot extends ImageView {
    public static final boolean M3_PIPS_ENABLED = KeyguardUtils.useMaterial3();
    /**
     * Material 3 dots enable over 416 ms and grow to 1.25 times; others take 250 ms and end at
     * scale 1.0.
     */
    public static final int ENABLE_ANIMATION_DURATION_MS = M3_PIPS_ENABLED ? 416 : 250;
    public static final float PIP_ENABLED_SCALE = M3_PIPS_ENABLED ? 1.25f : 1.0f;
    public AnimatorSet mDotEnabledAnimatorSet;
    public AnimatorSet mDotResetAnimatorSet;
    public AnimatorSet mDotResetDueToWrongPasswordAnimatorSet;

    public PinPadDot(Context context) {
        this(context, null);
    }

    public PinPadDot(Context context, AttributeSet attribute) {
        super(context, attribute, 0, 0);

        TypedArray ta =
                context.obtainStyledAttributes(
                        attribute,
                        R.styleable.PinPadDot,
                        com.google.android.apps.wearable.settings.R.attr.lockPinDotStyle,
                        0);
        final int disabledColor = ta.getColor(1, 0);
        // Enabled and error colors fall back to the disabled color when the style leaves them out,
        // so a style can set just one color.
        final int enabledColor = ta.getColor(0, disabledColor);
        final int errorColor = ta.getColor(2, disabledColor);
        // Every dot starts in the disabled color; the animations then move it between the three
        // colors.
        setColorFilter(disabledColor, PorterDuff.Mode.SRC_IN);

        Resources res = context.getResources();
        float targetScale;
        if (M3_PIPS_ENABLED) {
            targetScale = 1f;
        } else {
            // Outside Material 3 the resting scale is the initial size over the full size, e.g. 4
            // over 8 gives 0.5, so an enabled dot at scale 1.0 shows at full size.
            float dotInitScale =
                    res.getDimension(
                            com.google.android.apps.wearable.settings.R.dimen.pin_dot_initial_size);
            float dotScale =
                    res.getDimension(com.google.android.apps.wearable.settings.R.dimen.pin_dot_size);
            targetScale = dotInitScale / dotScale;
        }
        // Set before any animation runs so an idle dot already sits at its resting scale.
        setScaleX(targetScale);
        setScaleY(targetScale);

        // The fast-slow curve eases the color changes and the classic shrink; the overshooting
        // curve, whose second control point rises above 1, eases the scale of the enable and reset
        // sets.
        PathInterpolator tenKFastSlowOut =
                new PathInterpolator(0.08f, 1.0f, 0.33f, 1.0f);
        PathInterpolator tenKFastOut =
                new PathInterpolator(0.33f, 1.33f, 0.33f, 1.0f);

        if (KeyguardUtils.useMaterial3()) {
            PathInterpolator expEmphasizedDecelerateTokens =
                    new PathInterpolator(0.31f, 0.94f, 0.34f, 1.00f);
            PathInterpolator expEmphasizedAccelerateTokens =
                    new PathInterpolator(0.31f, 0.94f, 0.34f, 1.00f);

            PathInterpolator springEmphasizedDecelerateTokens =
                    new PathInterpolator(0.27f, 1.06f, 0.18f, 1.00f);
            PathInterpolator springEmphasizedAccelerateTokens =
                    new PathInterpolator(0.27f, 1.06f, 0.18f, 1.00f);

            // Grow and change from the enabled to the error color
            Animator bounceUpTransformationSet =
                    getScaleAnimator(
                            1f,
                            1.25f,
                            250,
                            expEmphasizedDecelerateTokens // apply on ScaleX & ScaleY
                            );

            // Color half of the bounce up; it runs together with the 250 ms scale from 1 to 1.25.
            ValueAnimator dotColorTransitionUp =
                    ValueAnimator.ofArgb(enabledColor, errorColor);
            dotColorTransitionUp.addUpdateListener(
                    animation ->
                            setColorFilter(
                                    (int) animation.getAnimatedValue(),
                                    PorterDuff.Mode.SRC_IN));
            dotColorTransitionUp.setDuration(250);
            dotColorTransitionUp.setInterpolator(expEmphasizedAccelerateTokens);

            AnimatorSet bounceUp = new AnimatorSet();
            bounceUp.playTogether(dotColorTransitionUp, bounceUpTransformationSet);

            // Shrink and change from the error back to the disabled color
            Animator bounceDownTransformationSet =
                    getScaleAnimator(
                            1.25f,
                            targetScale,
                            750,
                            springEmphasizedAccelerateTokens // apply on ScaleX & ScaleY
                            );

            // Color returns in 150 ms while the scale takes 750 ms, so the dot is back in the
            // disabled color well before it finishes shrinking.
            ValueAnimator dotColorTransitionDown =
                    ValueAnimator.ofArgb(errorColor, disabledColor);
            dotColorTransitionDown.addUpdateListener(
                    animation ->
                            setColorFilter(
                                    (int) animation.getAnimatedValue(),
                                    PorterDuff.Mode.SRC_IN));
            dotColorTransitionDown.setDuration(150);
            dotColorTransitionDown.setInterpolator(springEmphasizedDecelerateTokens);

            AnimatorSet bounceDown = new AnimatorSet();
            bounceDown.playTogether(dotColorTransitionDown, bounceDownTransformationSet);

            // State transition for password wrong (squeeze)
            AnimatorSet playSequentially = new AnimatorSet();
            // Sequential, so the shrink starts only after the 250 ms bounce up ends; the whole
            // squeeze lasts about one second.
            playSequentially.playSequentially(bounceUp, bounceDown);
            mDotResetDueToWrongPasswordAnimatorSet = playSequentially;
        } else {
            // Not m3
            AnimatorSet resetPasswordWithErrorSet = new AnimatorSet();

            {
                // Grows from the enabled scale, 1.0 here, to 1.125 over 300 ms while the color
                // moves to the error color.
                ObjectAnimator enabledToBigEnabledTransformationSet =
                        ObjectAnimator.ofPropertyValuesHolder(
                                this,
                                PropertyValuesHolder.ofFloat(
                                        View.SCALE_X, PIP_ENABLED_SCALE, 1.125f),
                                PropertyValuesHolder.ofFloat(
                                        View.SCALE_Y, PIP_ENABLED_SCALE, 1.125f));

                ValueAnimator dotColorTransitionUp =
                        ValueAnimator.ofArgb(enabledColor, errorColor);
                dotColorTransitionUp.addUpdateListener(
                        animation ->
                                setColorFilter(
                                        (int) animation.getAnimatedValue(),
                                        PorterDuff.Mode.SRC_IN));

                enabledToBigEnabledTransformationSet.setDuration(300);
                dotColorTransitionUp.setDuration(300);
                dotColorTransitionUp.setInterpolator(
                        AnimationUtils.loadInterpolator(
                                context, android.R.interpolator.linear_out_slow_in));
                enabledToBigEnabledTransformationSet.setInterpolator(
                        AnimationUtils.loadInterpolator(
                                context, android.R.interpolator.linear_out_slow_in));

                ObjectAnimator bigToSmallTransformationSet =
                        ObjectAnimator.ofPropertyValuesHolder(
                                this,
                                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.125f, targetScale),
                                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.125f, targetScale));

                ValueAnimator dotColorTransitionDown =
                        ValueAnimator.ofArgb(errorColor, disabledColor);
                dotColorTransitionDown.addUpdateListener(
                        animation ->
                                setColorFilter(
                                        (int) animation.getAnimatedValue(),
                                        PorterDuff.Mode.SRC_IN));

                bigToSmallTransformationSet.setDuration(300);
                dotColorTransitionDown.setDuration(300);
                // The 300 ms start delay lets all four animators share one playTogether set while
                // the shrink and return to the disabled color still begin as the grow ends, 600 ms
                // in all.
                bigToSmallTransformationSet.setStartDelay(300);
                dotColorTransitionDown.setStartDelay(300);
                bigToSmallTransformationSet.setInterpolator(tenKFastSlowOut);
                dotColorTransitionDown.setInterpolator(tenKFastSlowOut);

                resetPasswordWithErrorSet.playTogether(
                        enabledToBigEnabledTransformationSet,
                        dotColorTransitionUp,
                        bigToSmallTransformationSet,
                        dotColorTransitionDown);
            }
            mDotResetDueToWrongPasswordAnimatorSet = resetPasswordWithErrorSet;
        }
        // The enabled set animates from the resting scale to PIP_ENABLED_SCALE while the color
        // moves from disabled to enabled.
        AnimatorSet dotTransformationSet = new AnimatorSet();
        ValueAnimator dotColorTransitionDown = ValueAnimator.ofArgb(disabledColor, enabledColor);
        dotColorTransitionDown.setInterpolator(tenKFastSlowOut);
        dotColorTransitionDown.addUpdateListener(
                animation ->
                        setColorFilter((int) animation.getAnimatedValue(), PorterDuff.Mode.SRC_IN));
        ObjectAnimator smallToBigTransformationSet =
                ObjectAnimator.ofPropertyValuesHolder(
                        this,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, targetScale, PIP_ENABLED_SCALE),
                        PropertyValuesHolder.ofFloat(
                                View.SCALE_Y, targetScale, PIP_ENABLED_SCALE));
        smallToBigTransformationSet.setInterpolator(tenKFastOut);
        dotTransformationSet.playTogether(dotColorTransitionDown, smallToBigTransformationSet);
        // A duration set on the AnimatorSet overrides both children, so
        // ENABLE_ANIMATION_DURATION_MS governs color and scale alike.
        dotTransformationSet.setDuration(ENABLE_ANIMATION_DURATION_MS);
        mDotEnabledAnimatorSet = dotTransformationSet;
        // The reset set reverses the enabled set: enabled to disabled color and back to the
        // resting scale, both over 250 ms.
        AnimatorSet resetPasswordSet = new AnimatorSet();
        ValueAnimator dotColorTransitionUp = ValueAnimator.ofArgb(enabledColor, disabledColor);
        dotColorTransitionUp.setInterpolator(tenKFastSlowOut);
        dotColorTransitionUp.addUpdateListener(
                animation ->
                        setColorFilter((int) animation.getAnimatedValue(), PorterDuff.Mode.SRC_IN));
        ObjectAnimator bigToSmallColorTransItionSet =
                ObjectAnimator.ofPropertyValuesHolder(
                        this,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, PIP_ENABLED_SCALE, targetScale),
                        PropertyValuesHolder.ofFloat(
                                View.SCALE_Y, PIP_ENABLED_SCALE, targetScale));
        bigToSmallColorTransItionSet.setInterpolator(tenKFastOut);
        resetPasswordSet.playTogether(dotColorTransitionUp, bigToSmallColorTransItionSet);
        resetPasswordSet.setDuration(250);
        mDotResetAnimatorSet = resetPasswordSet;
        // Recycled only after every color has been read, since a TypedArray must not be used once
        // returned.
        ta.recycle();
    }

    /**
     * Builds one animator that moves both scale axes through the same values, so the dot grows
     * evenly; duration and interpolator are applied before it is returned.
     */
    public final Animator getScaleAnimator(
            float start, float end, int duration, PathInterpolator expEmphasizedTokens) {
        ObjectAnimator scaleAnimator =
                ObjectAnimator.ofPropertyValuesHolder(
                        this,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, start, end),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, start, end));
        scaleAnimator.setDuration(duration);
        scaleAnimator.setInterpolator(expEmphasizedTokens);
        return scaleAnimator;
    }

    /**
     * The setters replace a prebuilt set; PinPadController reads these fields at each call, so a
     * replacement is used from the next key press or error reset.
     */
    public void setDotEnabledAnimatorSet(AnimatorSet mDotEnabledAnimatorSet) {
        this.mDotEnabledAnimatorSet = mDotEnabledAnimatorSet;
    }

    public void setDotResetAnimatorSet(AnimatorSet mDotResetAnimatorSet) {
        this.mDotResetAnimatorSet = mDotResetAnimatorSet;
    }

    public void setDotResetDueToWrongPasswordAnimatorSet(
            AnimatorSet mDotResetDueToWrongPasswordAnimatorSet) {
        this.mDotResetDueToWrongPasswordAnimatorSet = mDotResetDueToWrongPasswordAnimatorSet;
    }
}
