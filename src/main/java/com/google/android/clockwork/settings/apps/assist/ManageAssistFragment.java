/*
 * Shows the current default assist app with its label and badged icon, plus a switch and summary
 * that control the read-screen-context app-op for that app. onCreatePreferences resolves the
 * services and attaches listeners. onResume refreshes the assistant row, starts watching the op
 * and syncs the switch, while onPause stops watching. The observer posts
 * updateUseReadScreenContextPreference to the main thread whenever that op changes; that method
 * adds or removes the switch rows depending on whether an assist component is set.
 * ManageAssistListener writes the op and launches the role picker.
 */
package com.google.android.clockwork.settings.apps.assist;

import android.app.AppOpsManager;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.IconDrawableFactory;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.android.internal.app.AssistUtils;
import com.android.settingslib.applications.DefaultAppInfo;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/**
 * Manages the default assist app and its read screen context access on the wear.
 */
public class ManageAssistFragment extends SettingsPreferenceFragmentCompat {

    /**
     * Package-visible so ManageAssistListener can match the clicked row's key.
     */
    static final String PREF_DEFAULT_ASSIST = "pref_default_assist";
    private static final String PREF_USE_READ_SCREEN_CONTEXT = "pref_use_read_screen_context";
    private static final String PREF_USE_READ_SCREEN_CONTEXT_SUMMARY =
            "pref_use_read_screen_context_summary";
    /**
     * App-op name watched by the observer and written by ManageAssistListener.
     */
    static final String OPSTR_ASSIST_SCREEN_CONTEXT = "android:read_screen_context";

    public ReadScreenContextObserver mReadScreenContextObserver;
    /**
     * Public so ManageAssistListener can reach the services, the intent and the user id.
     */
    public PackageManager mPackageManager;
    public AppOpsManager mAppOpsManager;
    public AssistUtils mAssistUtils;
    public Intent mDefaultAssistIntent;
    public int mUserId;

    /**
     * Kept so the switch rows can be removed from this screen and added back to it.
     */
    public PreferenceScreen mPreferenceScreen;
    public SwitchPreference mUseReadScreenContext;
    public Preference mUseReadScreenContextSummary;

    /**
     * Observes changes to the read screen context app op value and updates the preference
     * accordingly.
     */
    class ReadScreenContextObserver implements AppOpsManager.OnOpChangedListener {
        /**
         * onResume and onPause register and unregister the observer through this reference.
         */
        public AppOpsManager mAppOpsManager;

        ReadScreenContextObserver(AppOpsManager appOpsManager) {
            mAppOpsManager = appOpsManager;
        }

        @Override
        public void onOpChanged(String op, String packageName) {
            // Other ops reported to the listener are ignored.
            if (OPSTR_ASSIST_SCREEN_CONTEXT.equals(op)) {
                // Posted to the main looper so the preference updates run on the UI thread,
                // whichever thread delivers the callback.
                new Handler(Looper.getMainLooper())
                        .post(() -> updateUseReadScreenContextPreference());
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        addPreferencesFromResource(R.xml.prefs_manage_assist);

        mAppOpsManager = getContext().getSystemService(AppOpsManager.class);
        mPackageManager = getActivity().getPackageManager();
        // If there is no permission controller package, the intent stays null and tapping the
        // default-assist row does nothing.
        String assistPackage = mPackageManager.getPermissionControllerPackageName();
        // Asks the permission controller to manage the assistant role.
        mDefaultAssistIntent =
                assistPackage == null ? null
                        : new Intent(Intent.ACTION_MANAGE_DEFAULT_APP)
                                .setPackage(assistPackage)
                                .putExtra(Intent.EXTRA_ROLE_NAME, RoleManager.ROLE_ASSISTANT);
        mAssistUtils = new AssistUtils(getActivity());
        mUserId = UserHandle.myUserId();
        mReadScreenContextObserver = new ReadScreenContextObserver(mAppOpsManager);

        mUseReadScreenContext =
                (SwitchPreference) findPreference(PREF_USE_READ_SCREEN_CONTEXT);
        mUseReadScreenContextSummary = findPreference(PREF_USE_READ_SCREEN_CONTEXT_SUMMARY);
        mPreferenceScreen = getPreferenceScreen();

        // Two listener instances share this fragment: one handles the row click, the other the
        // switch change.
        findPreference(PREF_DEFAULT_ASSIST)
                .setOnPreferenceClickListener(new ManageAssistListener(this));

        mUseReadScreenContext.setOnPreferenceChangeListener(new ManageAssistListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startWatchingMode in onResume, so the observer is registered only while the
        // screen is resumed.
        mReadScreenContextObserver.mAppOpsManager.stopWatchingMode(mReadScreenContextObserver);
    }

    @Override
    public void onResume() {
        super.onResume();

        Preference assistant = findPreference(PREF_DEFAULT_ASSIST);
        // The label comes from the component info when available, otherwise from the application
        // info. A package that cannot be found leaves the label null, and the row then shows none.
        DefaultAppInfo defaultAssist = getDefaultAppInfo();
        CharSequence label = null;
        if (defaultAssist != null) {
            try {
                ComponentInfo info = defaultAssist.getComponentInfo();
                if (info != null) {
                    label = info.loadLabel(defaultAssist.mPm);
                } else {
                    // Try to load the label off the package/application info.
                    ApplicationInfo appInfo =
                            defaultAssist.mPm.getApplicationInfoAsUser(
                                    defaultAssist.componentName.getPackageName(), 0,
                                    defaultAssist.userId);
                    label = appInfo.loadLabel(defaultAssist.mPm);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Ignored
            }
        }
        // An empty or null label is handled the same as having no default assistant.
        if (!TextUtils.isEmpty(label)) {
            assistant.setSummary(label);
            Drawable icon = null;
            DefaultAppInfo appInfo = getDefaultAppInfo();
            if (appInfo != null) {
                int userId = appInfo.userId;
                PackageManager pm = appInfo.mPm;
                IconDrawableFactory iconDrawableFactory =
                        IconDrawableFactory.newInstance(appInfo.mContext);
                try {
                    ComponentInfo ci = appInfo.getComponentInfo();
                    ApplicationInfo ai =
                            pm.getApplicationInfoAsUser(
                                    appInfo.componentName.getPackageName(), 0 /* flags */, userId);

                    // With component info, the icon is badged for that component in the given
                    // user; otherwise the application icon is badged.
                    if (ci != null) {
                        icon = iconDrawableFactory.getBadgedIcon(ci, ai, userId);
                    } else {
                        icon = iconDrawableFactory.getBadgedIcon(ai);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // ignore, icon is empty by default
                }
            }
            // The icon stays null if the package lookup failed.
            assistant.setIcon(icon);
            // Make sure the icon is not tinted.
            assistant.setLayoutResource(R.layout.wear_settings_preference_no_tint);
        } else {
            Log.d("WearManageAssist", "No default app");
            assistant.setSummary(R.string.default_app_none);
            assistant.setIcon(null);
        }
        // A null package name watches the op for all packages.
        mReadScreenContextObserver.mAppOpsManager.startWatchingMode(OPSTR_ASSIST_SCREEN_CONTEXT,
                null, mReadScreenContextObserver);
        // Syncs once directly, because the observer only reports later changes.
        updateUseReadScreenContextPreference();
    }

    public DefaultAppInfo getDefaultAppInfo() {
        // Null when no assistant is set for the user; callers treat that as no default.
        ComponentName componentName = mAssistUtils.getAssistComponentForUser(mUserId);
        if (componentName == null) {
            return null;
        }
        return new DefaultAppInfo(getContext(), mPackageManager, mUserId, componentName);
    }

    /**
     * Adds or removes "Read screen context" options from the preference screen, depending on
     * whether an assist app is set, and updates checkbox status.
     */
    public void updateUseReadScreenContextPreference() {
        // The switch rows stay on screen exactly when an assist component exists; the find checks
        // keep them from being added twice.
        boolean assistantAccessGranted = false;
        ComponentName assistComponent = mAssistUtils.getAssistComponentForUser(UserHandle.myUserId());
        boolean currentAssistantSupportsReadScreen = assistComponent != null;
        if (currentAssistantSupportsReadScreen) {
            if (mPreferenceScreen.findPreference(PREF_USE_READ_SCREEN_CONTEXT) == null) {
                mPreferenceScreen.addPreference(mUseReadScreenContext);
            }
            if (mPreferenceScreen.findPreference(PREF_USE_READ_SCREEN_CONTEXT_SUMMARY) == null) {
                mPreferenceScreen.addPreference(mUseReadScreenContextSummary);
            }
        } else {
            mPreferenceScreen.removePreference(mUseReadScreenContext);
            mPreferenceScreen.removePreference(mUseReadScreenContextSummary);
        }
        DefaultAppInfo defaultAssist = getDefaultAppInfo();
        if (defaultAssist != null) {
            String packageName = defaultAssist.componentName.getPackageName();
            int uid;
            try {
                uid = mPackageManager.getPackageUidAsUser(packageName, mUserId);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package cannot be resolved, the switch is shown off.
                mUseReadScreenContext.setChecked(assistantAccessGranted);
                return;
            }
            int mode = mAppOpsManager.checkOpNoThrow(OPSTR_ASSIST_SCREEN_CONTEXT, uid, packageName);
            // MODE_DEFAULT counts as granted, so an op never set explicitly shows as on, while the
            // MODE_IGNORED written by the listener shows as off.
            assistantAccessGranted = (mode == AppOpsManager.MODE_ALLOWED
                    || mode == AppOpsManager.MODE_DEFAULT);
        }
        mUseReadScreenContext.setChecked(assistantAccessGranted);
    }
}
