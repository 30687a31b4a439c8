/*
 * Forwards to the parental-controls screen of the active supervision app, if there is one. The
 * activity then closes itself on every path.
 */
package com.google.android.clockwork.settings.supervision;

import android.app.supervision.SupervisionManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public class SupervisionDashboardActivity extends FragmentActivity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    SupervisionManager supervisionManager = getSystemService(SupervisionManager.class);
    Intent intent = null;
    if (supervisionManager != null) {
      String packageName = supervisionManager.getActiveSupervisionAppPackage();
      if (packageName != null) {
        intent =
            new Intent("android.settings.SHOW_PARENTAL_CONTROLS")
                .setPackage(packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is kept only if the supervision package has an activity that resolves it for
        // this user. Otherwise intent is cleared, so startActivity is never called with an intent
        // nothing handles.
        List<ResolveInfo> resolveInfos =
            getPackageManager().queryIntentActivitiesAsUser(intent, 0, getUserId());
        if (resolveInfos.isEmpty()) {
          intent = null;
        }
      }
    }
    if (intent != null) {
      startActivity(intent);
    }
    // Reached whether or not anything was started, so the activity never stays on screen when
    // there is no supervision app or handler.
    finish();
  }
}
