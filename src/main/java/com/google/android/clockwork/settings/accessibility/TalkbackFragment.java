/*
 * Shows a watch settings screen that turns TalkBack and its triple-press shortcut on and off
 * through the secure setting wear_talkback_enabled and the system setting
 * wear_accessibility_gesture_enabled. Two content observers on the main looper copy outside
 * changes to those settings into the switches. The switch listeners write the settings and set the
 * switches themselves, returning false. Turning either feature on while the other is off opens a
 * confirmation dialog instead of writing the setting. The TalkBack rows are rebuilt on every
 * resume, and the shortcut state also drives the TTS prewarm setting when the prewarm property is
 * set.
 */
package com.google.android.clockwork.settings.accessibility;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;
import androidx.preference.TwoStatePreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.list.ViewGroupFader;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearTextBoxPreference;
import com.google.android.clockwork.settings.common.SettingsLayoutUtils;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceUtil;

import java.lang.invoke.VarHandle;
import java.util.List;

public class TalkbackFragment extends SettingsPreferenceFragmentCompat {
    
    public ContentResolver mContentResolver;
    public SwitchPreference mSwitchTriplePressGesture;
    public WearSwitchPreference mTalkbackPreference;
    /**
     * Cached copy of whether wear_talkback_enabled is 1; seeded in onCreatePreferences, refreshed
     * only by mTalkbackStateObserver, and used whenever the TalkBack switch is redrawn.
     */
    public boolean mTalkbackModeEnabled;
    Injector mInjector;
    /**
     * Non-null while the confirmation dialog exists; setupTalkbackDialog does nothing while it is
     * set, and dismissal or either button resets it to null.
     */
    Dialog mDialogFragment;
    public DevicePolicyManager mDpm;
    public final ContentObserver mTalkbackStateObserver;
    public final ContentObserver mTalkbackShortcutContentObserver;

    public TalkbackFragment() {
        // Both observers post to the main looper, so their callbacks run on the UI thread that
        // owns the preferences.
        Handler handler = new Handler(Looper.getMainLooper());
        mInjector = new Injector();
        // Keeps mTalkbackModeEnabled and the TalkBack switch in step with the secure setting when
        // it changes outside this screen.
        mTalkbackStateObserver = new ContentObserver(handler) {
            @Override
            public final void onChange(boolean selfChange) {
                TalkbackFragment talkbackFragment = TalkbackFragment.this;
                ContentResolver contentResolver = TalkbackFragment.this.mContentResolver;
                boolean enabled = true;
                // Any stored value other than 1, including a missing setting, counts as off.
                if (Settings.Secure.getInt(contentResolver, "wear_talkback_enabled", 0) != 1) {
                    enabled = false;
                }
                boolean talkbackModeEnabled = enabled;
                // The cache and switch change only when the value differs from the cached one, so
                // repeated notifications with the same value leave the switch alone.
                if (TalkbackFragment.this.mTalkbackModeEnabled != talkbackModeEnabled) {
                    talkbackFragment.mTalkbackModeEnabled = talkbackModeEnabled;
                    TwoStatePreference pref = TalkbackFragment.this.mTalkbackPreference;
                    if (pref != null) {
                        pref.setChecked(talkbackModeEnabled);
                    }
                }
                String LOG_MESSAGE = "onTalkbackModeStateChanged: mTalkbackModeEnabled=" + TalkbackFragment.this.mTalkbackModeEnabled;
                // Logging is skipped on user builds unless debug logging is enabled for the tag;
                // other build types always log.
                if (Build.TYPE.equals("user") && !Log.isLoggable("TalkbackFragment", Log.DEBUG)) {
                    return;
                }
                Log.d("TalkbackFragment", LOG_MESSAGE);
            }
        };
        // Mirrors the shortcut setting into the triple-press switch and the TTS prewarm setting.
        mTalkbackShortcutContentObserver = new ContentObserver(handler) {
            @Override
            public final void onChange(boolean selfChange, Uri uri) {
                TwoStatePreference tw = TalkbackFragment.this.mSwitchTriplePressGesture;
                ContentResolver contentResolver = TalkbackFragment.this.mContentResolver;
                boolean enabled = true;
                if (Settings.System.getInt(contentResolver, "wear_accessibility_gesture_enabled", 0) != 1) {
                    enabled = false;
                }
                // Writes the setting back as a strict 0 or 1, so a stored value such as 2 is
                // rewritten as 0.
                Settings.System.putInt(TalkbackFragment.this.mContentResolver, "wear_accessibility_gesture_enabled", enabled ? 1 : 0);
                // When the shortcut switch was not found, the prewarm state is left unchanged as
                // well.
                if (tw != null) {
                    tw.setChecked(enabled);
                    TalkbackFragment.this.updateTtsPrewarmStateIfRequired(enabled);
                }
            }
        };
    }

    @Override
    public final void onCreatePreferences(Bundle bundle, String rootKey) {
        boolean talkbackEnabled = true;
        useWearMaterialPreferences = true;
        // The resolver must be set before any observer is registered, because both callbacks read
        // it.
        mContentResolver = getContext().getContentResolver();

        getContext().getSharedPreferences(getContext().getPackageName() + "_preferences", Context.MODE_PRIVATE);
        addPreferencesFromResource(R.xml.prefs_accessibility_talkback);
        mSwitchTriplePressGesture = (SwitchPreference) findPreference("pref_accessibility_triple_press_gesture");

        // Registered before the initial read below, so a change that lands in between still
        // reaches the switch.
        mContentResolver.registerContentObserver(Settings.System.getUriFor("wear_accessibility_gesture_enabled"), false, mTalkbackShortcutContentObserver);
        mDpm = (DevicePolicyManager) getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);

        TwoStatePreference tw = mSwitchTriplePressGesture;
        boolean enabled = Settings.System.getInt(mContentResolver, "wear_accessibility_gesture_enabled", 0) == 1;
        tw.setChecked(enabled);

        // Brings the prewarm setting in line with the shortcut state each time the screen is
        // created.
        updateTtsPrewarmStateIfRequired(enabled);

        mSwitchTriplePressGesture.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Boolean talkbackNewStatus = (Boolean) newValue;
                // Turning the shortcut on while TalkBack is off opens the dialog with
                // isEnableTalkback false, which turns the shortcut on only if the user accepts.
                if (talkbackNewStatus && Settings.Secure.getInt(mContentResolver, "wear_talkback_enabled", 0) != 1) {
                    setupTalkbackDialog(false);
                    return false;
                }

                boolean enabled = talkbackNewStatus;
                // The shortcut can always be turned off here, and is turned on directly when
                // TalkBack is already on.
                Settings.System.putInt(mContentResolver, "wear_accessibility_gesture_enabled", enabled ? 1 : 0);
                if (tw != null) {
                    tw.setChecked(enabled);
                    updateTtsPrewarmStateIfRequired(enabled);
                }
                // Returning false stops the framework from toggling the switch; its state was
                // already set by hand above.
                return false;
            }
        });
        // The TalkBack state is seeded after its observer is registered; the TalkBack switch
        // itself is not created until onResume.
        mContentResolver.registerContentObserver(Settings.Secure.getUriFor("wear_talkback_enabled"), false, mTalkbackStateObserver);
        if (Settings.Secure.getInt(mContentResolver, "wear_talkback_enabled", 0) != 1) {
            talkbackEnabled = false;
        }
        mTalkbackModeEnabled = talkbackEnabled;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering both observers stops callbacks from reaching the destroyed fragment.
        mContentResolver.unregisterContentObserver(mTalkbackShortcutContentObserver);
        mContentResolver.unregisterContentObserver(mTalkbackStateObserver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        PreferenceGroup prefScreen = getPreferenceScreen();
        // Clears the rows added by an earlier resume, whose keys all start with this prefix, so
        // they are not added twice.
        SettingsPreferenceUtil.removeAllPrefsWithKey(prefScreen, "pref_accessibility_service_");

        Context context = getContext();
        // A null list from device policy means no restriction; otherwise TalkBack's package must
        // be on the list or no rows are added.
        List<String> permittedServices = TalkbackFragment.this.mDpm.getPermittedAccessibilityServices(UserHandle.myUserId());
        AccessibilityServiceInfo talkBackInfo = AccessibilityHelper.getTalkbackServiceInfo(context);

        // Without an installed system TalkBack, the screen shows only what the XML declares.
        if (talkBackInfo == null) {
            return;
        } else if (permittedServices != null && !permittedServices.contains(talkBackInfo.getResolveInfo().serviceInfo.packageName)) {
            return;
        }

        String serviceName = talkBackInfo.getResolveInfo().loadLabel(context.getPackageManager()).toString();

        // Add switch to play/pause accessibility service
        mTalkbackPreference = new WearSwitchPreference(context);
        prefScreen.addPreference(mTalkbackPreference);
        mTalkbackPreference.setKey("pref_accessibility_service_talkback");
        mTalkbackPreference.setTitle(serviceName);
        // Orders 10, 20 and 40 place the switch first, then the TalkBack description, then the
        // shortcut description.
        mTalkbackPreference.setOrder(10);

        TwoStatePreference pref = mTalkbackPreference;
        if (pref != null) {
            pref.setChecked(mTalkbackModeEnabled);
        }

        // Add description for talkback
        Preference talkBackDescPref = new WearTextBoxPreference(context);
        prefScreen.addPreference(talkBackDescPref);
        talkBackDescPref.setKey("pref_accessibility_service_talkbackdesc");
        talkBackDescPref.setTitle(R.string.talkback_description);
        talkBackDescPref.setOrder(20);

        // Add description for button shortcut
        Preference shortcutDescPref = new WearTextBoxPreference(context);
        prefScreen.addPreference(shortcutDescPref);
        shortcutDescPref.setKey("pref_accessibility_service_shortcutdesc");
        shortcutDescPref.setTitle(R.string.talkback_button_shortcut_description);
        shortcutDescPref.setOrder(40);

        // Add button to view talkback settings.
        String className = talkBackInfo.getSettingsActivityName();
        // The settings button gets a click handler only when TalkBack names a settings activity;
        // otherwise no handler is attached.
        if (!TextUtils.isEmpty(className)) {
            // Build the settings activity's component from the service's package name.
            ComponentName name = new ComponentName(talkBackInfo.getResolveInfo().serviceInfo.packageName, className);
            WearPreference childPref = (WearPreference) findPreference("pref_accessibility_talkback_settings");
            VarHandle.storeStoreFence();
            childPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Launches the activity with an explicit MAIN intent aimed at TalkBack's
                    // package and the named class.
                    TalkbackFragment.this.startActivity(new Intent("android.intent.action.MAIN").setComponent(name), null);
                    return true;
                }
            });
        }

        // Add listener for recurring state changes of talkback service.
        Preference talkBackPref = mTalkbackPreference;
        VarHandle.storeStoreFence();
        talkBackPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public final boolean onPreferenceChange(Preference preference, Object newValue) {
                TwoStatePreference tw;
                Boolean talkbackEnabled = (Boolean) newValue;
                // Turning TalkBack on when the shortcut switch is off or absent opens the dialog
                // with isEnableTalkback true instead of writing the setting.
                if (talkbackEnabled && ((tw = mSwitchTriplePressGesture) == null || !tw.isChecked())) {
                    setupTalkbackDialog(true);
                    return false;
                }

                boolean enabled = talkbackEnabled;
                Settings.Secure.putInt(TalkbackFragment.this.mContentResolver, "wear_talkback_enabled", enabled ? 1 : 0);
                TwoStatePreference pref = TalkbackFragment.this.mTalkbackPreference;
                if (pref != null) {
                    // The switch is reset to the cached value, not the new one, and shows the
                    // change only after mTalkbackStateObserver sees the setting and updates the
                    // cache. For example, turning TalkBack off leaves the switch on until that
                    // callback runs.
                    pref.setChecked(mTalkbackModeEnabled);
                }
                // Returning false keeps the framework from toggling the switch itself.
                return false;
            }
        });
    }

    public final void setupTalkbackDialog(final boolean isEnableTalkback) {
        final Context context = getContext();

        // Only one dialog is built at a time; while one is open, further requests are ignored.
        if (mDialogFragment == null) {
            mDialogFragment = new Dialog(context);

            ViewGroup dialogContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.talkback_entry_confirmation_dialog, null);

            final ViewGroup dialogLinearLayout = (ViewGroup) dialogContainer.findViewById(R.id.talkback_dialog_linear_layout);
            // Base the fader on the linear layout inside the scrolling container.
            final ViewGroupFader contentsFader = new ViewGroupFader(
                    dialogLinearLayout,
                    new ViewGroupFader.AnimationCallback() {
                        @Override
                        public boolean shouldFadeFromTop(View view) {
                            return true;
                        }
                        @Override
                        public boolean shouldFadeFromBottom(View view) {
                            return true;
                        }
                    },
                    new ViewGroupFader.GlobalVisibleViewBoundsProvider());
            VarHandle.storeStoreFence();

            // Add listener to fade our children when user scrolls up or down.
            dialogContainer.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public final void onScrollChange(View view, int scrollX, int scrollY,
                        int oldScrollX, int oldScrollY) {
                    contentsFader.updateFade();
                }
            });

            // Configure the vertical and horizontal margins.
            Resources resources = getResources();
            int height = resources.getDisplayMetrics().heightPixels;
            int width = resources.getDisplayMetrics().widthPixels;
            // Margins are fractions of the display size, rounded up; for a 454-pixel height and a
            // 10% fraction, 45.4 becomes 46 pixels.
            int topMargin = (int) Math.ceil(resources.getFraction(R.fraction.settings_dialog_top_margin, height, 1));
            int bottomMargin = (int) Math.ceil(resources.getFraction(R.fraction.settings_dialog_bottom_margin, height, 1));
            int leftMargin = (int) Math.ceil(((double) resources.getFraction(R.fraction.settings_dialog_horizontal_margin, width, 1)));
            // Left and right padding match, both taken from the width-based fraction.
            int rightMargin = leftMargin;
            dialogLinearLayout.setPadding(leftMargin, topMargin, rightMargin, bottomMargin);

            // Configure the horizontal margins (padding).

            SettingsLayoutUtils.configureHorizontalPadding(resources, R.id.talkback_entry_dialog_heading, R.fraction.settings_dialog_title_horizontal_margin, dialogContainer, width);
            SettingsLayoutUtils.configureHorizontalPadding(resources, R.id.talkback_entry_dialog_message, R.fraction.settings_dialog_message_horizontal_margin, dialogContainer, width);
            SettingsLayoutUtils.configureHorizontalPadding(resources, R.id.talkback_entry_dialog_view_control_screen_heading, R.fraction.settings_dialog_message_horizontal_margin, dialogContainer, width);
            SettingsLayoutUtils.configureHorizontalPadding(resources, R.id.talkback_entry_dialog_view_control_screen_message, R.fraction.settings_dialog_secondary_message_horizontal_margin, dialogContainer, width);
            SettingsLayoutUtils.configureHorizontalPadding(resources, R.id.talkback_entry_dialog_view_perform_actions_heading, R.fraction.settings_dialog_message_horizontal_margin, dialogContainer, width);
            SettingsLayoutUtils.configureHorizontalPadding(resources, R.id.talkback_entry_dialog_view_perform_actions_message, R.fraction.settings_dialog_secondary_message_horizontal_margin, dialogContainer, width);

            mDialogFragment.setContentView(dialogContainer);
            Dialog dialog = mDialogFragment;
            VarHandle.storeStoreFence();
            // Clearing the field on any dismissal, including back or an outside touch, lets the
            // next request build a new dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    TalkbackFragment.this.mDialogFragment = null;
                }
            });

            // Add negative button listener to close dialog
            View denyButton = dialogContainer.findViewById(R.id.talkback_dialog_button_deny);
            VarHandle.storeStoreFence();
            denyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Declining writes nothing, so the switch that opened the dialog stays as it
                    // was.
                    TalkbackFragment.this.mDialogFragment.dismiss();
                    TalkbackFragment.this.mDialogFragment = null;
                }
            });

            // Add positive button listener to close dialog and enable talkback/shortcut
            View acceptButton = dialogContainer.findViewById(R.id.talkback_dialog_button_accept);
            VarHandle.storeStoreFence();
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TwoStatePreference tw;
                    // isEnableTalkback chooses which setting the accept button turns on: TalkBack
                    // itself, or the shortcut.
                    if (isEnableTalkback) {
                        Settings.Secure.putInt(TalkbackFragment.this.mContentResolver, "wear_talkback_enabled", 1);
                        TwoStatePreference pref = TalkbackFragment.this.mTalkbackPreference;
                        if (pref != null) {
                            // As with the switch listener, the TalkBack switch catches up only
                            // when the observer updates the cached value.
                            pref.setChecked(mTalkbackModeEnabled);
                        }
                    } else {
                        tw = TalkbackFragment.this.mSwitchTriplePressGesture;
                        Settings.System.putInt(TalkbackFragment.this.mContentResolver, "wear_accessibility_gesture_enabled", 1);
                        if (tw != null) {
                            tw.setChecked(true);
                            TalkbackFragment.this.updateTtsPrewarmStateIfRequired(true);
                        }
                    }
                    Dialog talkbackDialogFragment = TalkbackFragment.this.mDialogFragment;
                    talkbackDialogFragment.dismiss();
                    TalkbackFragment.this.mDialogFragment = null;
                }
            });

            mDialogFragment.show();
        }
    }

    public final void updateTtsPrewarmStateIfRequired(boolean enabled) {
        mInjector.getClass();
        // Nothing is written unless the persist.tts_prewarm_feature_enabled system property is
        // true.
        boolean config_enable_tts_prewarm_feature = SystemProperties.getBoolean("persist.tts_prewarm_feature_enabled", false);
        ContentResolver contentResolver = mContentResolver;

        // The setting is written only when it differs: stored 0 with enabled true writes 1, while
        // stored 1 with enabled true writes nothing.
        if (config_enable_tts_prewarm_feature
                && (Settings.System.getInt(contentResolver, "wear_tts_prewarm_enabled", 0) == 1) != enabled) {
            Settings.System.putInt(contentResolver, "wear_tts_prewarm_enabled", enabled ? 1 : 0);
        }
    }

    static class Injector {}
}
