/*
 * Repeats an inflated pulse animator without end. Each time a pulse finishes without being
 * cancelled, the listener calls startAgain, which reinitializes the target and starts the pulse
 * again. A separate one-second ValueAnimator set to repeat forever runs beside it, and its pause
 * and resume events are passed on to this whole animator. startCount drives isRunning and, through
 * the Animator base, isStarted, so start, cancel and end all act on it.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;

import com.google.android.clockwork.common.wearable.wearmaterial.placeholder.WearPlaceholderPulseDrawable;

/**
* Animator that pulses Forever. If a provided target is non-null, it will be reinitialized prior
* to each pulse.
*/
public final class RepeatableAnimator extends Animator
{
    public final Animator animator;
    public final ValueAnimator infiniteAnimator;
    public final RepeatableAnimatorTarget target;
    /**
     * Counts starts since the last cancel or end. Only whether it is above zero is ever read.
     */
    public int startCount;
    /**
     * True only inside end(), so the completion listener does not restart the pulse that end() has
     * just finished.
     */
    public boolean isEnding;
    
    public RepeatableAnimator(final Context context, final WearPlaceholderPulseDrawable target) {
        this.startCount = 0;
        this.isEnding = false;
        this.target = target;
        (this.animator = AnimatorInflater.loadAnimator(context, com.google.android.apps.wearable.settings.R.animator.wear_placeholder_pulse)).setTarget((Object)target);
        this.animator.addListener(new SimpleAnimatorListener() {
            @Override
            public final void onAnimationComplete() {
                // end() fires onAnimationEnd, and skipping the restart here is what lets end()
                // stop the loop. Cancels are already filtered out by SimpleAnimatorListener.
                if (!RepeatableAnimator.this.isEnding) {
                    RepeatableAnimator.this.startAgain();
                }
            }
        });
        this.infiniteAnimator = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f });
        this.infiniteAnimator.setDuration(1000L);
        // A repeat count of -1 is ValueAnimator.INFINITE, so this animator runs until it is
        // cancelled or ended.
        this.infiniteAnimator.setRepeatCount(-1);
        this.infiniteAnimator.addPauseListener(new Animator.AnimatorPauseListener() {
            @Override
            public final void onAnimationPause(final Animator animator) {
                RepeatableAnimator.this.pause();
            }
            
            @Override
            public final void onAnimationResume(final Animator animator) {
                RepeatableAnimator.this.resume();
            }
        });
    }
    
    public final void startAgain() {
        ++this.startCount;
        if (this.target != null) {
            this.target.initialize();
        }
        this.animator.start();
        // The infinite animator is started once and keeps running across pulses. Later pulses only
        // restart the pulse animator.
        if (!this.infiniteAnimator.isStarted()) {
            this.infiniteAnimator.start();
        }
    }
    
    public final void cancel() {
        // The Animator base makes isStarted return isRunning, so this does nothing once startCount
        // is 0.
        if (this.isStarted()) {
            this.startCount = 0;
            this.animator.cancel();
            this.infiniteAnimator.cancel();
        }
    }
    
    public final void end() {
        if (this.isStarted()) {
            this.isEnding = true;
            this.startCount = 0;
            // Ending the pulse animator calls the completion listener while isEnding is still
            // true.
            this.animator.end();
            this.infiniteAnimator.end();
            this.isEnding = false;
        }
    }
    
    public Animator getAnimator() {
        return this.animator;
    }
    
    /**
     * -1 matches Animator.DURATION_INFINITE. setDuration and setInterpolator below leave it
     * unchanged.
     */
    public final long getDuration() {
        return -1L;
    }
    
    public ValueAnimator getInfiniteAnimator() {
        return this.infiniteAnimator;
    }
    
    public final long getStartDelay() {
        return this.animator.getStartDelay();
    }
    
    /**
     * A single start makes this true until cancel or end resets the count.
     */
    public final boolean isRunning() {
        return this.startCount > 0;
    }
    
    @Override
    public final void pause() {
        super.pause();
        this.animator.pause();
        this.infiniteAnimator.pause();
    }
    
    @Override
    public final void resume() {
        this.animator.resume();
        this.infiniteAnimator.resume();
        super.resume();
    }
    
    /**
     * Returns this without storing n. The pulse timing comes from the inflated animator resource.
     */
    public final Animator setDuration(final long n) {
        return (Animator)this;
    }
    
    public final void setInterpolator(final TimeInterpolator timeInterpolator) {
    }
    
    /**
     * Only the pulse animator gets the delay. Because startAgain reuses that animator, the delay
     * applies before every pulse.
     */
    public final void setStartDelay(final long manyMillis) {
        this.animator.setStartDelay(manyMillis);
    }
    
    /**
     * Does nothing while startCount is above zero.
     */
    public final void start() {
        if (!this.isStarted()) {
            this.startAgain();
        }
    }
}
