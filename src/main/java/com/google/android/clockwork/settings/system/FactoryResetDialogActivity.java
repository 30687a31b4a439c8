package com.google.android.clockwork.settings.system;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.clockwork.common.wearable.activity.WearableFragmentActivity;

/** Renders the factory reset confirmation dialog in a full screen activity. */
public class FactoryResetDialogActivity extends WearableFragmentActivity {
  FactoryResetDialogFragment mFragment;

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Only request code 1 with RESULT_OK confirms the reset. Any other result, including a cancel,
    // dismisses the dialog.
    if (requestCode == 1
        && resultCode == Activity.RESULT_OK) {
      mFragment.positiveButtonClick();
    } else {
      mFragment.dismissInternal(false, false);
    }
  }

  @Override
  public final void onCreate(Bundle state) {
    super.onCreate(state);
    // A fragment restored after a configuration change is reused; otherwise a new one is shown.
    mFragment = (FactoryResetDialogFragment) getSupportFragmentManager()
        .findFragmentByTag("FactoryResetDialogActivity");
    if (mFragment == null) {
      mFragment = new FactoryResetDialogFragment();
      mFragment.show(getSupportFragmentManager(), "FactoryResetDialogActivity");
    }
  }
}
