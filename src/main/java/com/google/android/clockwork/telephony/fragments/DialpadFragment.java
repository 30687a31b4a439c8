/*
 * Builds the dialpad screen. onCreateView reads launch options from the fragment arguments and
 * inflates a themed swipe-dismiss layout. It then creates the number, scroll, telephony and
 * call-state models and hands them to the scroll, status and numpad UI objects. Only the root view
 * and the call-state model are kept in fields. dismiss, called directly or from the swipe
 * callback, hides the root and removes the fragment at most once.
 */
package com.google.android.clockwork.telephony.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.wear.widget.SwipeDismissFrameLayout;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.telephony.DialpadHost;
import com.google.android.clockwork.telephony.models.CallStateModel;
import com.google.android.clockwork.telephony.models.NumberModel;
import com.google.android.clockwork.telephony.models.ScrollModel;
import com.google.android.clockwork.telephony.models.TelephonyModel;
import com.google.android.clockwork.telephony.views.Dismissible;
import com.google.android.clockwork.telephony.views.ListenableScrollView;
import com.google.android.clockwork.telephony.views.NumPadUi;
import com.google.android.clockwork.telephony.views.ScrollUi;
import com.google.android.clockwork.telephony.views.StatusUi;

import java.util.HashSet;

/**
 * Handles the dialing and emergency calling user interfaces.
 */
public class DialpadFragment extends Fragment implements Dismissible {

  /**
   * Set in onCreateView; dismiss reads it, so dismiss must not run before the view exists.
   */
  public SwipeDismissFrameLayout mRootView;

  public CallStateModel mCallStateModel;
  /**
   * Makes dismiss run once even if a swipe and a direct call both arrive.
   */
  public boolean mDismissed;

  /**
   * Registered on the root layout in onCreateView so a completed swipe goes through the same
   * dismiss path.
   */
  public final SwipeDismissFrameLayout.Callback mCallback =
      new SwipeDismissFrameLayout.Callback() {
        @Override
        public void onDismissed(SwipeDismissFrameLayout layout) {
          dismiss();
        }
      };

  @Override
  public void dismiss() {
    if (mDismissed) {
      return;
    }
    mDismissed = true;
    // Hides the view immediately, since commit only schedules the removal.
    mRootView.setVisibility(View.INVISIBLE);
    FragmentManager fragmentManager = getFragmentManager();
    // With no fragment manager the view is hidden but no removal is attempted.
    if (fragmentManager != null) {
      final FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.remove(this);
      transaction.commit();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    // The inflater is cloned onto a context wrapped with the dialpad theme, so the layout resolves
    // that theme whatever the host activity's theme is.
    final Context themedContext = new ContextThemeWrapper(getContext(), R.style.DialpadTheme);
    final LayoutInflater themedInflater = inflater.cloneInContext(themedContext);

    Bundle arguments = getArguments();
    boolean allowEmpty;
    boolean swipeable;
    String initialNumber;
    int callMode[] = new int[1];
    int customActionIconResId;
    boolean emergency;

    // Without arguments every option gets the same defaults the getters use: empty not allowed,
    // not swipeable, icon 0, not emergency, empty number, call mode 0.
    if (arguments != null) {
      allowEmpty =
          arguments.getBoolean("extra_allow_empty_number", false);
      swipeable =
          arguments.getBoolean("extra_swipeable", false);
      customActionIconResId =
          arguments.getInt("extra_icon_res_id", 0);
      emergency =
          arguments.getBoolean("extra_emergency", false);
      // Only the presence of the call id key picks the mode: 1 when present, 0 otherwise.
      if (arguments.containsKey("extra_call_id")) {
        arguments.getInt("extra_call_id");
        // A call id means this is a return call
        callMode[0] = 1;
      } else {
        callMode[0] = 0;
      }
      // The number comes from the URI only on first creation; with a saved state bundle it starts
      // empty. For tel:5551234 the scheme-specific part is 5551234.
      if (bundle == null
          && arguments.containsKey("extra_call_uri")) {
        initialNumber =
            ((Uri) arguments.getParcelable("extra_call_uri"))
                .getSchemeSpecificPart();
      } else {
        initialNumber = "";
      }
    } else {
      allowEmpty = false;
      swipeable = false;
      customActionIconResId = 0;
      emergency = false;
      initialNumber = "";
      callMode[0] = 0;
    }

    // attachToRoot is false because the fragment manager attaches the returned view; container is
    // passed so layout params resolve.
    mRootView = (SwipeDismissFrameLayout) themedInflater.inflate(
                                               R.layout.dialpad_fragment,
                                               /* root= */ container,
                                               /* attachToRoot= */ false);
    mRootView.setSwipeDismissible(false);
    mRootView.addCallback(mCallback);

    // Swipe dismissal ends up enabled only when the arguments asked for it.
    mRootView.setSwipeDismissible(swipeable);

    // The hosting activity must implement DialpadHost or this cast throws ClassCastException.
    DialpadHost host = (DialpadHost) getActivity();

    ListenableScrollView scrollView =
        (ListenableScrollView) mRootView.findViewById(com.google.android.clockwork.telephony.R.id.scrollview);

    // Full display height in pixels, stored on the scroll model.
    int height = getResources().getDisplayMetrics().heightPixels;

    TelecomManager telecomManager =
        (TelecomManager) getContext().getSystemService(Context.TELECOM_SERVICE);

    // Create models
    TelephonyManager telephonyManager =
        (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);

    // The builder is seeded with the initial number, so the model starts out holding the number
    // taken from the call URI.
    NumberModel numberModel = new NumberModel();
    numberModel.mListeners = new HashSet<>();
    numberModel.mNumberBuilder = new StringBuilder(initialNumber);
    numberModel.mTelecomManager = telecomManager;

    ScrollModel scrollModel = new ScrollModel();
    scrollModel.mScrollFractionListeners = new HashSet<>();
    scrollModel.mScrollRequestListeners = new HashSet<>();
    scrollModel.mDisplayHeight = height;

    TelephonyModel telephonyModel = new TelephonyModel();
    telephonyModel.mTelephonyManager = telephonyManager;

    // This call-state instance is the one passed to both StatusUi and NumPadUi.
    mCallStateModel = new CallStateModel();
    mCallStateModel.mEmergencyCall = emergency;
    mCallStateModel.mCallMode = callMode[0];
    mCallStateModel.mAllowEmpty = allowEmpty;
    mCallStateModel.mCustomActionIconResId = customActionIconResId;

    // Create UIs
    new ScrollUi(
        getContext(),
        scrollView,
        scrollModel,
        numberModel);

    // StatusUi and NumPadUi receive the same number, call-state, scroll and telephony model
    // instances, so a change made through one is visible to the other; none of the created UI
    // objects is stored here.
    new StatusUi((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE),
                 mRootView, host, this, numberModel, mCallStateModel, scrollModel,
                 telephonyModel, getChildFragmentManager());

    new NumPadUi(
        mRootView,
        host,
        numberModel,
        mCallStateModel,
        scrollModel,
        telephonyModel,
        getResources());

    return mRootView;
  }
}
