package com.google.android.clockwork.telephony.presenters;

import com.google.android.clockwork.telephony.DialpadHost;
import com.google.android.clockwork.telephony.models.CallStateModel;
import com.google.android.clockwork.telephony.models.NumberModel;
import com.google.android.clockwork.telephony.models.NumberModel$OnNumberChangedListener;
import com.google.android.clockwork.telephony.models.ScrollModel;
import com.google.android.clockwork.telephony.models.ScrollModel$OnFractionScrolledDownChangedListener;
import com.google.android.clockwork.telephony.models.ScrollModel$OnScrollRequestListener;
import com.google.android.clockwork.telephony.models.TelephonyModel;
import com.google.android.clockwork.telephony.views.NumPadUi;

import java.util.HashSet;

/**
 * The numpad presenter handles all the view-less components of the numpad.
 *
 * This involves:
 * <ul>
 * <li> Updating the model when the user presses a button </li>
 * <li> Updating the view when that happens </li>
 * <li> Requesting a scroll down to the numpad when it is not yet scrolled into view </li>
 * </ul>
 */
public class NumPadPresenter implements ScrollModel$OnFractionScrolledDownChangedListener {

  public NumberModel mNumberModel;
  public TelephonyModel mTelephonyModel;
  public ScrollModel mScrollModel;
  public NumPadUi mUi;
  public CallStateModel mCallStateModel;
  public DialpadHost mHost;
  public float mMinimumAlpha;

  /**
   * Listeners see the number with the new character already appended.
   */
  public final void onDialPadButtonClicked(char charValue) {
    // While the numpad is under 5% scrolled into view, a press only requests a scroll to it and
    // the character is dropped.
    if (mScrollModel.getFractionScrolledDown() < 0.05f) {
      for (ScrollModel$OnScrollRequestListener scrollRequestListener
          : (HashSet<ScrollModel$OnScrollRequestListener>) mScrollModel.mScrollRequestListeners) {
        scrollRequestListener.onScrollToNumpadRequest();
      }
    } else {
      mNumberModel.addString(String.valueOf(charValue));
      for (NumberModel$OnNumberChangedListener numberChangedListener
          : mNumberModel.mListeners) {
        numberChangedListener.onCharacterAdded(charValue);
      }
      if (mHost != null) {
        int callMode = mCallStateModel.mCallMode;
      }
    }
  }

  @Override
  public void onFractionScrolledDownChanged(float fraction) {
    // The numpad fades with the scroll but never below mMinimumAlpha. For example, a fraction of
    // 0.1 with a minimum of 0.3 gives alpha 0.3.
    mUi.mRoot.setAlpha(Math.max(fraction, mMinimumAlpha));
  }
}
