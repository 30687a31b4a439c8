/*
 * Counts the active device admins for the device management screens. The constructor keeps the
 * application context and the managers and resources passed in. The count walks the profiles that
 * UserManager reports for the process's user and asks the wrapper for each profile's admins.
 */
package com.google.android.clockwork.settings.enterprise;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.content.pm.UserInfo;
import android.content.res.Resources;
import android.os.UserHandle;
import android.os.UserManager;

import com.google.android.clockwork.settings.connectivity.ConnectivityManagerWrapperImpl;

import java.util.List;

/** What the enterprise and device-admin screens show about the device's administration. */
public class EnterprisePrivacyFeatureProviderImpl implements EnterprisePrivacyFeatureProvider {
    /**
     * Read once when the class loads, so every count uses the user this process runs as.
     */
    public static final int MY_USER_ID = UserHandle.myUserId();

    public final Context mContext;
    public final DevicePolicyManagerWrapperImpl mDevicePolicyManager;
    public final PackageManager mPackageManager;
    public final IPackageManager mPackageManagerService;
    public final UserManager mUserManager;
    public final ConnectivityManagerWrapperImpl mConnectivityManager;
    public final Resources mResources;

    public EnterprisePrivacyFeatureProviderImpl(Context context,
            DevicePolicyManagerWrapperImpl devicePolicyManager, PackageManager packageManager,
            IPackageManager packageManagerService, UserManager userManager,
            ConnectivityManagerWrapperImpl connectivityManager, Resources resources) {
        // Keeps the application context rather than the one passed in, so an activity handed in is
        // not retained.
        mContext = context.getApplicationContext();
        mDevicePolicyManager = devicePolicyManager;
        mPackageManager = packageManager;
        mPackageManagerService = packageManagerService;
        mUserManager = userManager;
        mConnectivityManager = connectivityManager;
        mResources = resources;
    }

    /**
     * Active device admins summed over the current user's profiles (the user itself and its
     * managed profile); a profile with no admins adds nothing.
     */
    public int getNumberOfActiveDeviceAdminsForCurrentUserAndManagedProfile() {
        int count = 0;
        // The profile list includes the user itself. A user with 2 admins plus a managed profile
        // with 1 gives 3.
        for (UserInfo userInfo : mUserManager.getProfiles(MY_USER_ID)) {
            List<ComponentName> admins = mDevicePolicyManager.getActiveAdminsAsUser(userInfo.id);
            // The wrapper returns null for a profile with no admins, so null is skipped rather
            // than counted.
            if (admins != null) {
                count += admins.size();
            }
        }
        return count;
    }
}
