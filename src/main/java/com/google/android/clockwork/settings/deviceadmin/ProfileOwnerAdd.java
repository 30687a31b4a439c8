/*
 * Handles a set-profile-owner request: onCreate checks the launch flags, the admin component extra
 * and the action. It also checks that the calling package owns the component and is a system app,
 * and that the component is a receiver with parseable device admin meta-data. Any failed check
 * logs and finishes the activity. Before user setup completes, any admin passing these checks is
 * accepted; after setup, only the supervision component is. addAndFinish then activates the admin
 * and makes it profile owner for the current user, and reports OK or CANCELED to the caller, using
 * mDPM and mDeviceAdmin as filled in by onCreate.
 */
package com.google.android.clockwork.settings.deviceadmin;

import android.app.Activity;
import android.app.admin.DeviceAdminInfo;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.UserHandle;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/** Activity to add profile owner. For usages, see {@link DevicePolicyManager.ACTION_SET_PROFILE_OWNER}. */
public class ProfileOwnerAdd extends Activity {
    private static final String TAG = "ProfileOwnerAdd";

    /**
     * Looked up at the start of onCreate; both the validation steps and addAndFinish go through
     * it.
     */
    public DevicePolicyManager mDPM;

    /**
     * Parsed from the receiver's meta-data near the end of onCreate; addAndFinish reads its
     * component, so it must be set before addAndFinish runs.
     */
    public DeviceAdminInfo mDeviceAdmin;

    /**
     * Set once onCreate has accepted the action; it makes addAndFinish also assign the profile
     * owner for the current user.
     */
    public boolean mAddingProfileOwner;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        final Intent intent = getIntent();
        mDPM = getSystemService(DevicePolicyManager.class);
        final PackageManager pm = getPackageManager();

        // A NEW_TASK launch runs apart from the caller's task, so no result could reach the
        // caller; such requests are refused.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            Log.w(TAG, "Cannot start ADD_DEVICE_ADMIN as a new task");
            finish();
            return;
        }

        final String action = intent.getAction();
        final ComponentName who =
                intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        if (who == null) {
            Log.w(TAG, "No component specified in " + action);
            finish();
            return;
        }

        if (action == null || !action.equals(DevicePolicyManager.ACTION_SET_PROFILE_OWNER)) {
            Log.e(TAG, "Unsupported action: " + action);
            finish();
            return;
        }

        // Canceled is recorded first so that every later early exit reports failure; only
        // addAndFinish raises it to OK.
        setResult(Activity.RESULT_CANCELED);
        // This is null unless the activity was started for a result, and the caller must also be
        // the package that owns the requested component.
        final String callingPackage = getCallingPackage();
        if (callingPackage == null || !callingPackage.equals(who.getPackageName())) {
            Log.e(TAG, "Unknown or incorrect caller");
            finish();
            return;
        }

        try {
            final ApplicationInfo ai = pm.getPackageInfo(callingPackage, 0 /* flags */)
                    .applicationInfo;
            // Ensure the caller is a system app.
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                Log.e(TAG, "Cannot set a non-system app as a profile owner");
                finish();
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Cannot find the package " + callingPackage);
            finish();
            return;
        }


        ActivityInfo ai;
        try {
            // GET_META_DATA is requested because DeviceAdminInfo parses the admin description from
            // the receiver's meta-data.
            ai = pm.getReceiverInfo(who, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Unable to retrieve device policy " + who, e);
            finish();
            return;
        }

        // An inactive admin must be a valid device admin receiver.
        if (!mDPM.isAdminActive(who)) {
            List<ResolveInfo> avail = pm.queryBroadcastReceivers(
                new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED),
                PackageManager.MATCH_DISABLED_UNTIL_USED_COMPONENTS);
            // A null list is treated as empty, which leaves found false and rejects the request.
            int count = avail == null ? 0 : avail.size();
            boolean found = false;
            for (int i=0; i<count; i++) {
                ResolveInfo ri = avail.get(i);
                if (ai.packageName.equals(ri.activityInfo.packageName)
                    && ai.name.equals(ri.activityInfo.name)) {
                    try {
                        // Swaps in ai, the copy fetched with GET_META_DATA, so the parse below can
                        // read the admin meta-data.
                        ri.activityInfo = ai;
                        // Parsing fails for an invalid admin.
                        new DeviceAdminInfo(this, ri);
                        found = true;
                    } catch (XmlPullParserException e) {
                        Log.w(TAG, "Bad " + ri.activityInfo, e);
                    } catch (IOException e) {
                        Log.w(TAG, "Bad " + ri.activityInfo, e);
                    }
                    // Only the first matching receiver is tried, whether or not it parsed.
                    break;
                }
            }

            if (!found) {
                Log.w(TAG, "Request to add invalid device admin: " + who);
                finish();
                return;
            }
        }

        // Parsed for every admin, active or not, to fill mDeviceAdmin; a parse failure ends the
        // request.
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = ai;
        try {
            mDeviceAdmin = new DeviceAdminInfo(this, ri);
        } catch (XmlPullParserException e) {
            Log.w(TAG, "Unable to retrieve device policy " + who, e);
            finish();
            return;
        } catch (IOException e) {
            Log.w(TAG, "Unable to retrieve device policy " + who, e);
            finish();
            return;
        }

        // Any other action already returned above, so the flag is always set when this line runs.
        if (action.equals(DevicePolicyManager.ACTION_SET_PROFILE_OWNER)) {
            mAddingProfileOwner = true;
        }

        if (mAddingProfileOwner) {
            // Before setup is completed, any admin may be set as profile owner.
            if (!mDPM.hasUserSetupCompleted()) {
                addAndFinish();
                return;
            } else {
                // After setup, only the supervision component may be set.
                if (!mDPM.isSupervisionComponent(who)) {
                    Log.w(TAG, "Unable to set non-default profile owner post-setup " + who);
                    finish();
                    return;
                }

                addAndFinish();
            }
        }
        finish();
    }

    public final void addAndFinish() {
        try {
            mDeviceAdmin.getComponent().getPackageName();
            mDPM.setActiveAdmin(mDeviceAdmin.getComponent(), false);
            Log.d(TAG, "Active admin is set.");
            setResult(Activity.RESULT_OK);
        } catch (RuntimeException e) {
            // The admin may already be active.
            Log.w(TAG, "Exception trying to activate admin " + mDeviceAdmin.getComponent(), e);
            // A failed activation still counts as success if the component is active anyway.
            if (mDPM.isAdminActive(mDeviceAdmin.getComponent())) {
                setResult(Activity.RESULT_OK);
            }
        }
        if (mAddingProfileOwner) {
            try {
                // A failure here overrides any OK set above, so the caller sees OK only when the
                // profile owner is also set.
                mDPM.setProfileOwner(mDeviceAdmin.getComponent(), UserHandle.myUserId());
            } catch (RuntimeException e) {
                // Return a failed result.
                setResult(Activity.RESULT_CANCELED);
            }
        }
        finish();
    }
}
