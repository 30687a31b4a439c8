package com.google.android.clockwork.telephony.presenters;

import com.google.android.clockwork.telephony.models.NumberModel;
import com.google.android.clockwork.telephony.models.NumberModel$OnNumberChangedListener;
import com.google.android.clockwork.telephony.models.ScrollModel;
import com.google.android.clockwork.telephony.models.ScrollModel$OnScrollRequestListener;
import com.google.android.clockwork.telephony.views.ScrollUi;

/**
 * The scroll presenter handles scrolling between the status area and the numpad of the dialer
 * interface.
 *
 * <p>This includes:
 * <ul>
 * <li> Preventing a scroll up to the status area while no number is entered. </li>
 * <li> Snapping back to the numpad when the number becomes empty. </li>
 * </ul>
 */
public class ScrollPresenter
    implements ScrollModel$OnScrollRequestListener, NumberModel$OnNumberChangedListener {

  public ScrollModel mScrollModel;
  public ScrollUi mUi;
  public NumberModel mNumberModel;

  @Override
  public void onScrollToNumpadRequest() {
    mUi.snapToBottom();
  }

  @Override
  public void onScrollToStatusRequest() {
    // Scrolling to the status area is refused while the number is empty and the numpad is in view.
    if (!shouldPreventScrollUp()) {
      mUi.mScrollView.smoothScrollTo(0, mUi.mContainer.getTop());
    }
  }

  @Override
  public void onCharacterAdded(char number) {
    // Do nothing.
  }

  @Override
  public void onLastCharacterRemoved() {
    // Snaps back only when this removal emptied the number and the numpad is under 5% scrolled
    // into view.
    if (mNumberModel.mNumberBuilder.toString().isEmpty()
        && mScrollModel.getFractionScrolledDown() < 0.05f) {
      mUi.snapToBottom();
    }
  }

  @Override
  public void onNumberCleared() {
    // Clearing always empties the number, so only the scroll position is checked.
    if (mScrollModel.getFractionScrolledDown() < 0.05f) {
      mUi.snapToBottom();
    }
  }

  /**
   * True when there is no number and the numpad is more than 95% in view.
   */
  public final boolean shouldPreventScrollUp() {
    return mNumberModel.mNumberBuilder.toString().isEmpty()
            && mScrollModel.getFractionScrolledDown() > 0.95f;
  }
}
