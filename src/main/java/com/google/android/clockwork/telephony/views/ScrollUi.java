/*
 * Connects a ListenableScrollView to a ScrollPresenter so the scroll position settles at either
 * the top or the bottom of the container view. Touches go through a GestureDetector first: a fling
 * or a finger release smooth-scrolls to one end, and any scroll up is skipped when the presenter
 * says it must be prevented. Each scroll change is written into the ScrollModel, and the resulting
 * fraction is pushed to every fraction listener. The constructor registers the presenter with the
 * scroll and number models and starts at the bottom once the first layout completes.
 */
package com.google.android.clockwork.telephony.views;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.clockwork.telephony.R;
import com.google.android.clockwork.telephony.models.NumberModel;
import com.google.android.clockwork.telephony.models.ScrollModel;
import com.google.android.clockwork.telephony.models.ScrollModel$OnFractionScrolledDownChangedListener;
import com.google.android.clockwork.telephony.presenters.ScrollPresenter;

import java.util.Iterator;

public class ScrollUi implements View.OnScrollChangeListener, View.OnTouchListener {
    public final GestureDetector mGestureDetector;
    public final ScrollPresenter mPresenter;
    public final View mContainer;
    public final ListenableScrollView mScrollView;

    public ScrollUi(Context context, ListenableScrollView scrollView, ScrollModel scrollModel, NumberModel numberModel) {
        GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
            public final boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float vX, float vY) {
                ScrollPresenter scrollPresenter = ScrollUi.this.mPresenter;
                ScrollUi ui = scrollPresenter.mUi;
                // A negative vertical velocity means an upward swipe, which moves the content
                // down, so it snaps to the bottom; a downward fling goes to the top unless that is
                // blocked.
                if (vY < 0.0f) {
                    ui.snapToBottom();
                    return true;
                }
                if (scrollPresenter.shouldPreventScrollUp()) {
                    return true;
                }
                ui.mScrollView.smoothScrollTo(0, ui.mContainer.getTop());
                return true;
            }
        };
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public final void onGlobalLayout() {
                // The listener removes itself so that only the first layout snaps to the bottom,
                // at the point when the container's bounds are first known.
                ScrollUi.this.mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ScrollUi.this.mPresenter.mUi.snapToBottom();
            }
        };
        ScrollPresenter scrollPresenter = new ScrollPresenter();
        scrollPresenter.mUi = this;
        scrollPresenter.mScrollModel = scrollModel;
        scrollPresenter.mNumberModel = numberModel;
        scrollModel.mScrollRequestListeners.add(scrollPresenter);
        numberModel.mListeners.add(scrollPresenter);
        this.mPresenter = scrollPresenter;
        this.mScrollView = scrollView;
        this.mGestureDetector = new GestureDetector(context, simpleOnGestureListener);
        this.mContainer = this.mScrollView.findViewById(R.id.container);
        this.mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        this.mScrollView.setOnScrollChangeListener(this);
        this.mScrollView.setOnTouchListener(this);
        ScrollUiMotionEventListener motionEventListener = new ScrollUiMotionEventListener();
        motionEventListener.ui = this;
        // Giving the scroll view this listener makes generic motion events obey the same scroll-up
        // rule as touches.
        this.mScrollView.mMotionEventListener = motionEventListener;
    }

    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ScrollPresenter scrollPresenter = this.mPresenter;
        int height = scrollPresenter.mUi.mContainer.getHeight();
        ScrollModel scrollModel = scrollPresenter.mScrollModel;
        // The model keeps the latest offset and container height, and getFractionScrolledDown
        // derives from them the fraction sent to listeners.
        scrollModel.mCurrentY = scrollY;
        scrollModel.mContentHeight = height;
        float fraction = scrollModel.getFractionScrolledDown();

        Iterator<ScrollModel$OnFractionScrolledDownChangedListener> it = scrollModel.mScrollFractionListeners.iterator();
        while (true) {
            if (it.hasNext()) {
                it.next().onFractionScrolledDownChanged(fraction);
            } else {
                return;
            }
        }
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        int actionMasked = event.getActionMasked();
        // Action 1 is ACTION_UP and 3 is ACTION_CANCEL; during any other action the event is
        // consumed only when scrolling up is prevented, and otherwise ScrollView scrolls normally.
        if (!((actionMasked == 1) | (actionMasked == 3))) {
            boolean shouldPreventScrollUp = mPresenter.shouldPreventScrollUp();
            if (!shouldPreventScrollUp) {
                return false;
            }
            return shouldPreventScrollUp;
        }
        // On release, snap to whichever end is closer.
        ScrollPresenter scrollPresenter = mPresenter;
        ScrollModel scrollModel = scrollPresenter.mScrollModel;
        ScrollUi ui = scrollPresenter.mUi;
        // A fraction of exactly 0.5 goes to the top; for example, 0.7 snaps to the bottom and 0.3
        // to the top.
        if (scrollModel.getFractionScrolledDown() > 0.5) {
            ui.snapToBottom();
        } else {
            if (scrollPresenter.shouldPreventScrollUp()) {
                return true;
            }
            ui.mScrollView.smoothScrollTo(0, ui.mContainer.getTop());
        }
        return true;
    }

    public final void snapToBottom() {
        mScrollView.smoothScrollTo(0, mContainer.getBottom());
    }
}
