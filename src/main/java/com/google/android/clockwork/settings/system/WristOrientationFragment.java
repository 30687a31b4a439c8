/*
 * Lets the user choose which wrist the watch is worn on and which side its crown sits on, and
 * stores the pair as one integer in the global setting wear_wrist_orientation_mode. onCreateView
 * finds the four checkable icons. onResume reads the setting, starts listening for outside changes
 * and calls initPrefs, which splits the integer into two booleans, wires the click listeners and
 * paints the icons. Each click flips one boolean and goes through toggleWrist or toggleCrown,
 * which repaint and then call updateOrientation to encode the booleans and write the setting back.
 * The views must exist before initPrefs runs, and the observer is registered only between onResume
 * and onPause.
 */
package com.google.android.clockwork.settings.system;

import android.content.res.Resources;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.time.Clock;
import com.google.android.clockwork.common.time.DefaultClock;
import com.google.android.clockwork.common.wearable.wearmaterial.time.WearTimeText;
import com.google.android.clockwork.settings.common.SettingsLayoutUtils;

public class WristOrientationFragment extends Fragment {
  /**
   * True when the crown is on the right; together with mIsWristLeft it is the state that
   * updateOrientation encodes.
   */
  boolean mIsButtonRight;
  boolean mIsWristLeft;
  public CheckableImageView mLeftCrown;
  public CheckableImageView mLeftWrist;
  public CheckableImageView mRightCrown;
  public CheckableImageView mRightWrist;
  View mRootView;
  public PowerManager.WakeLock mWakeLock;
  private static final String TAG = "WristOrientationFragment";
  /**
   * Encoded pair: 0 is left wrist with crown right, 1 left wrist with crown left, 2 right wrist
   * with crown right, 3 right wrist with crown left. It stays 0 until onResume reads the setting.
   */
  int mOrientation = 0;
  /**
   * The observer posts to the main looper so onChange can touch views; it re-reads the setting and
   * redraws when the value is changed elsewhere.
   */
  public final ContentObserver mContentObserver =
      new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public final void onChange(boolean selfChange) {
          super.onChange(selfChange);
          // Ignores changes that arrive while the fragment is detached or before onCreateView has
          // found the icons, because initPrefs dereferences them.
          if (WristOrientationFragment.this.getContext() == null
              || !WristOrientationFragment.this.isAdded()
              || WristOrientationFragment.this.mLeftWrist == null) {
            return;
          }
          WristOrientationFragment.this.mOrientation =
              Settings.Global.getInt(
                  WristOrientationFragment.this.getContext().getContentResolver(),
                  "wear_wrist_orientation_mode",
                  0);
          WristOrientationFragment.this.initPrefs();
        }
      };

  public void initPrefs() {
    // Decodes mOrientation into the two booleans; any value outside 0 to 3 falls back to the case
    // 0 layout, left wrist with crown right.
    switch (this.mOrientation) {
      case 0:
        this.mIsWristLeft = true;
        this.mIsButtonRight = true;
        break;
      case 1:
        this.mIsWristLeft = true;
        this.mIsButtonRight = false;
        break;
      case 2:
        this.mIsWristLeft = false;
        this.mIsButtonRight = true;
        break;
      case 3:
        this.mIsWristLeft = false;
        this.mIsButtonRight = false;
        break;
      default:
        this.mIsWristLeft = true;
        this.mIsButtonRight = true;
        break;
    }
    // Each listener ignores a tap on the side that is already chosen, so only a real change
    // repaints and writes the setting.
    this.mLeftWrist.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            if (mIsWristLeft) {
              return;
            }
            mIsWristLeft = true;
            toggleWrist(mIsWristLeft);
          }
        });
    this.mRightWrist.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            if (!mIsWristLeft) {
              return;
            }
            mIsWristLeft = false;
            toggleWrist(mIsWristLeft);
          }
        });
    this.mLeftCrown.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            if (!mIsButtonRight) {
              return;
            }
            mIsButtonRight = false;
            toggleCrown(mIsButtonRight);
          }
        });
    this.mRightCrown.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            if (mIsButtonRight) {
              return;
            }
            mIsButtonRight = true;
            toggleCrown(mIsButtonRight);
          }
        });
    // Paints the decoded state; both calls end in updateOrientation, so the value just read is
    // written back.
    toggleWrist(this.mIsWristLeft);
    toggleCrown(this.mIsButtonRight);
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    getActivity().setTheme(R.style.Theme_Settings_WearMaterial);
    this.mWakeLock =
        ((PowerManager) getContext().getSystemService(PowerManager.class))
            .newWakeLock(536870938, TAG);
    // Not reference counted, so the single release in onPause frees the lock however many times
    // toggleCrown acquired it.
    this.mWakeLock.setReferenceCounted(false);
    if (Log.isLoggable("WristOrientationFragment", Log.DEBUG)) {
      // This always logs 0, because the setting is read only in onResume.
      Log.d("WristOrientationFragment", " mOrientation = " + this.mOrientation);
    }
  }

  @Override
  public final View onCreateView(
      LayoutInflater layoutInflater,
      ViewGroup viewGroup,
      Bundle bundle) {
    this.mRootView =
        layoutInflater.inflate(R.layout.wrist_orientation_setting, viewGroup, false);
    this.mLeftWrist =
        (CheckableImageView) this.mRootView.findViewById(R.id.left_wrist_button_icon);
    this.mRightWrist =
        (CheckableImageView) this.mRootView.findViewById(R.id.right_wrist_button_icon);
    this.mLeftCrown =
        (CheckableImageView) this.mRootView.findViewById(R.id.left_crown_button_icon);
    this.mRightCrown =
        (CheckableImageView) this.mRootView.findViewById(R.id.right_crown_button_icon);
    WearTimeText wearTimeText =
        (WearTimeText) this.mRootView.findViewById(R.id.header_time_component);
    // The header reads the time through this Clock, and updateTime draws it once now.
    Clock clock = (Clock) DefaultClock.INSTANCE.get(getContext());
    wearTimeText.clock = clock::getCurrentTimeMs;
    wearTimeText.updateTime();
    Resources resources = getResources();
    int heightPixels = resources.getDisplayMetrics().heightPixels;
    int widthPixels = resources.getDisplayMetrics().widthPixels;
    // Paddings are fractions of the screen height or width, rounded up; for example, a 10%
    // fraction of a 454-pixel height gives 45.4, which becomes 46 pixels.
    int topPadding = (int) Math.ceil(resources.getFraction(R.fraction.settings_top_margin_top_element_title, heightPixels, 1));
    int bottomPadding = (int) Math.ceil(resources.getFraction(R.fraction.settings_bottom_margin_standard, heightPixels, 1));
    int horizontalPadding = (int) Math.ceil(resources.getFraction(R.fraction.settings_dialog_horizontal_margin, widthPixels, 1));
    this.mRootView.requireViewById(R.id.content).setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding);
    // The three titles get a side margin derived from the screen width.
    SettingsLayoutUtils.configureHorizontalPadding(
        resources,
        R.id.screen_title,
        R.fraction.settings_title_horizontal_margin,
        this.mRootView,
        widthPixels);
    SettingsLayoutUtils.configureHorizontalPadding(
        resources,
        R.id.wrist_title,
        R.fraction.settings_title_horizontal_margin,
        this.mRootView,
        widthPixels);
    SettingsLayoutUtils.configureHorizontalPadding(
        resources,
        R.id.crown_title,
        R.fraction.settings_title_horizontal_margin,
        this.mRootView,
        widthPixels);
    return this.mRootView;
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Stops listening while paused, so changes made in the meantime are picked up only by the
    // fresh read in onResume; the wake lock is dropped early if its timeout has not yet run out.
    getContext().getContentResolver().unregisterContentObserver(this.mContentObserver);
    if (this.mWakeLock != null && this.mWakeLock.isHeld()) {
      this.mWakeLock.release();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    getContext()
        .getContentResolver()
        .registerContentObserver(
            Settings.Global.getUriFor("wear_wrist_orientation_mode"),
            false,
            this.mContentObserver);
    // Reads the stored value, with 0 as the default, after registering, so a change made between
    // the two steps still reaches the observer.
    this.mOrientation =
        Settings.Global.getInt(getContext().getContentResolver(), "wear_wrist_orientation_mode", 0);
    initPrefs();
  }

  public final void toggleCrown(boolean buttonRight) {
    if (Log.isLoggable("WristOrientationFragment", Log.DEBUG)) {
      Log.d("WristOrientationFragment", "Toggling crown");
    }
    // The crown icons mirror each other: when buttonRight is true, the right icon shows selected
    // and checked and the left one unselected.
    this.mLeftCrown.setImageResource(buttonRight ? R.drawable.ic_crown_left_unselected : R.drawable.ic_crown_left_selected);
    this.mLeftCrown.setChecked(!buttonRight);
    this.mRightCrown.setImageResource(buttonRight ? R.drawable.ic_crown_right_selected : R.drawable.ic_crown_right_unselected);
    this.mRightCrown.setChecked(buttonRight);
    // Holds the wake lock for 1000 ms after each crown update; the wrist path does not take it.
    this.mWakeLock.acquire(1000);
    updateOrientation();
  }

  public final void toggleWrist(boolean wristLeft) {
    if (Log.isLoggable("WristOrientationFragment", Log.DEBUG)) {
      Log.d("WristOrientationFragment", "Toggling wrist");
    }
    // The wrist icons mirror each other: when wristLeft is true, the left icon shows selected and
    // checked.
    this.mLeftWrist.setImageResource(wristLeft ? R.drawable.ic_wrist_left_selected : R.drawable.ic_wrist_left_unselected);
    this.mLeftWrist.setChecked(wristLeft);
    this.mRightWrist.setImageResource(wristLeft ? R.drawable.ic_wrist_right_unselected : R.drawable.ic_wrist_right_selected);
    this.mRightWrist.setChecked(!wristLeft);
    updateOrientation();
  }

  public final void updateOrientation() {
    if (Log.isLoggable("WristOrientationFragment", Log.DEBUG)) {
      Log.d("WristOrientationFragment", "Updating orientation");
    }
    // Encodes the two booleans; for example, right wrist with crown left means mIsWristLeft and
    // mIsButtonRight are both false, which gives 3.
    this.mOrientation = this.mIsWristLeft ? this.mIsButtonRight ? 0 : 1 : this.mIsButtonRight ? 2 : 3;
    if (Log.isLoggable("WristOrientationFragment", Log.DEBUG)) {
      Log.d("WristOrientationFragment", "Setting new orientation: " + this.mOrientation);
    }
    // Persists on every toggle, so there is no separate save step.
    Settings.Global.putInt(getContext().getContentResolver(), "wear_wrist_orientation_mode", this.mOrientation);
  }
}
