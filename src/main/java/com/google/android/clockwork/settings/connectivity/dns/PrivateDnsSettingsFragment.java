/*
 * Builds the watch screen for choosing the system private DNS mode and entering the provider
 * hostname, unless an admin restriction forbids it, in which case the admin support screen is
 * shown and the activity ends. onCreatePreferences loads the current mode and hostname into
 * fields, checks the matching radio and wires each radio to updateMode, which writes the mode and
 * shows the hostname row only in provider mode. Tapping the hostname row reveals a hidden text
 * field with the keyboard; confirming it runs the editor listener, which validates the text as a
 * domain name and either shows an error dialog or saves it.
 */
package com.google.android.clockwork.settings.connectivity.dns;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivitySettingsManager;
import android.os.Bundle;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference;

import com.android.settingslib.RestrictedLockUtils;
import com.android.settingslib.RestrictedLockUtilsInternal;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat;
import com.google.android.clockwork.settings.common.RadioGroupPreferenceScreenHelperCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.common.net.InternetDomainName;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that lets the user choose private DNS setting.
 */
public class PrivateDnsSettingsFragment extends SettingsPreferenceFragmentCompat {
    /**
     * Mode last read from or written to the system setting; updateMode compares against it to skip
     * unchanged modes and to know whether the hostname row is on screen.
     */
    int mMode;
    String mHostName;
    /**
     * Kept after removal from the screen so updateMode can add the same row back when provider
     * mode is chosen.
     */
    Preference mPrefHostname;
    /**
     * Created in code and attached to the activity, not to the preference list; hidden except
     * while the user edits the hostname.
     */
    EditText mHostnameInput;
    public InputMethodManager mInputMethodManager;
    /**
     * Null until a hostname fails validation; onDestroy dismisses it if present.
     */
    WearAlertDialog mDialog;

    static final String KEY_PREF_HOSTNAME = "pref_private_dns_hostname";
    /**
     * Maps each mode constant, autoboxed to Integer, to the key of its radio preference in the
     * XML.
     */
    static final Map PRIVATE_DNS_MODE_TO_PREF;

    static {
        PRIVATE_DNS_MODE_TO_PREF = new HashMap();
        PRIVATE_DNS_MODE_TO_PREF.put(ConnectivitySettingsManager.PRIVATE_DNS_MODE_OFF,
                "pref_private_dns_mode_off");
        PRIVATE_DNS_MODE_TO_PREF.put(ConnectivitySettingsManager.PRIVATE_DNS_MODE_OPPORTUNISTIC,
                "pref_private_dns_mode_opportunistic");
        PRIVATE_DNS_MODE_TO_PREF.put(ConnectivitySettingsManager.PRIVATE_DNS_MODE_PROVIDER_HOSTNAME,
                "pref_private_dns_mode_provider");
    }

    /**
     * A null result means the restriction is not enforced for the current user;
     * onCreatePreferences builds the screen only in that case.
     */
    public RestrictedLockUtils.EnforcedAdmin getEnforcedAdmin() {
        final Context context = requireContext();
        return RestrictedLockUtilsInternal.checkIfRestrictionEnforced(UserHandle.myUserId(),
                context, UserManager.DISALLOW_CONFIG_PRIVATE_DNS);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        RestrictedLockUtils.EnforcedAdmin admin = getEnforcedAdmin();
        if (admin == null) {
            useWearMaterialPreferences = true;
            addPreferencesFromResource(R.xml.prefs_private_dns);
            mMode = ConnectivitySettingsManager.getPrivateDnsMode(requireContext());
            mHostName = ConnectivitySettingsManager.getPrivateDnsHostname(requireContext());
            final RadioGroupPreferenceScreenHelperCompat radioGroupHelper =
                    new RadioGroupPreferenceScreenHelperCompat(getPreferenceScreen());
            // Looks up the radio whose key the map gives for the stored mode and checks it, e.g.
            // provider mode checks pref_private_dns_mode_provider.
            radioGroupHelper.check(
                    (RadioButtonPreferenceCompat) findPreference(
                            (CharSequence) PRIVATE_DNS_MODE_TO_PREF.get(mMode)));
            Context context = requireContext();
            mInputMethodManager = context.getSystemService(InputMethodManager.class);
            mHostnameInput = new EditText(context);
            mHostnameInput.setVisibility(View.GONE);
            mHostnameInput.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
            SpannableString hint = new SpannableString(requireContext().getString(
                    R.string.pref_private_dns_edit_text_hostname_hint));
            hint.setSpan(
                    new TextAppearanceSpan(getContext(), R.style.TextAppearance_Hostname_Hint),
                    /* start= */ 0, hint.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mHostnameInput.setHint(hint);
            mHostnameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mHostnameInput.setOnEditorActionListener(mHostnameInputListener);
            // Attaching the field to the activity's window gives it the window token the listener
            // later uses to hide the keyboard; the 1x1 size keeps it small.
            requireActivity().addContentView(mHostnameInput,
                    new LinearLayout.LayoutParams(1, 1));
            mPrefHostname = findPreference(KEY_PREF_HOSTNAME);
            // The row comes from the XML but belongs on screen only in provider mode, so it is
            // dropped otherwise while the field keeps it.
            if (mMode != ConnectivitySettingsManager.PRIVATE_DNS_MODE_PROVIDER_HOSTNAME) {
                getPreferenceScreen().removePreference(mPrefHostname);
            }
            // With no stored hostname the row shows a hint title instead of an empty one.
            if (TextUtils.isEmpty(mHostName)) {
                String hostname_hint = getString(R.string.pref_private_dns_hostname_hint);
                mPrefHostname.setTitle(hostname_hint);
            } else {
                mPrefHostname.setTitle(mHostName);
            }
            // Shows the hidden field, focuses it and forces the keyboard open; the hostname is
            // committed later by mHostnameInputListener.
            mPrefHostname.setOnPreferenceClickListener(
                    (Preference preference) -> {
                        mHostnameInput.setVisibility(View.VISIBLE);
                        mHostnameInput.requestFocus();
                        mInputMethodManager.showSoftInput(mHostnameInput,
                                InputMethodManager.SHOW_FORCED);
                        return true;
                    });
            // Each mode radio writes its mode through updateMode; returning true marks the click
            // as handled.
            Preference offPref = findPreference("pref_private_dns_mode_off");
            offPref.setOnPreferenceClickListener(
                    (Preference preference) -> {
                        updateMode(ConnectivitySettingsManager.PRIVATE_DNS_MODE_OFF);
                        return true;
                    });
            Preference opportunisticPref = findPreference(
                    "pref_private_dns_mode_opportunistic");
            opportunisticPref.setOnPreferenceClickListener(
                    (Preference preference) -> {
                        updateMode(ConnectivitySettingsManager.PRIVATE_DNS_MODE_OPPORTUNISTIC);
                        return true;
                    });
            Preference providerPref = findPreference("pref_private_dns_mode_provider");
            providerPref.setOnPreferenceClickListener(
                    (Preference preference) -> {
                        updateMode(ConnectivitySettingsManager.PRIVATE_DNS_MODE_PROVIDER_HOSTNAME);
                        return true;
                    });
            return;
        }
        // Restricted user: show why the setting is blocked and close the screen without inflating
        // any preferences.
        Activity activity = requireActivity();
        RestrictedLockUtils.sendShowAdminSupportDetailsIntent(activity, admin);
        activity.finish();
    }

    /**
     * Toggles the hostname row before saving: leaving provider mode removes it and entering adds
     * it, e.g. PROVIDER to OFF only removes and OFF to PROVIDER only adds. The early return skips
     * the row changes and the system write when the mode is unchanged.
     */
    public final void updateMode(int mode) {
        if (mode == mMode) {
            return;
        }
        if (mMode == ConnectivitySettingsManager.PRIVATE_DNS_MODE_PROVIDER_HOSTNAME) {
            getPreferenceScreen().removePreference(mPrefHostname);
        }
        if (mode == ConnectivitySettingsManager.PRIVATE_DNS_MODE_PROVIDER_HOSTNAME) {
            getPreferenceScreen().addPreference(mPrefHostname);
        }
        ConnectivitySettingsManager.setPrivateDnsMode(requireContext(), mode);
        mMode = mode;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        WearAlertDialog wearAlertDialog = mDialog;
        if (wearAlertDialog != null) {
            wearAlertDialog.dismiss();
        }
    }

    /**
     * Commits the hostname on the IME Done action or a confirm key press; any other action returns
     * false so default handling continues.
     */
    public final TextView.OnEditorActionListener mHostnameInputListener =
            new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Confirm keys count only on ACTION_DOWN, so one press is not handled again on
                    // its key-up event.
                    boolean isEnterKey = (event != null)
                            && KeyEvent.isConfirmKey(event.getKeyCode())
                            && (event.getAction() == KeyEvent.ACTION_DOWN);
                    if ((actionId != EditorInfo.IME_ACTION_DONE) && !isEnterKey) {
                        return false;
                    }
                    final String hostName = v.getText().toString();
                    try {
                        // Guava throws IllegalArgumentException for text that is not a
                        // syntactically valid domain name, such as a..b with an empty label; the
                        // parsed result is discarded, so the text exactly as typed is what gets
                        // saved.
                        InternetDomainName.from(hostName);
                    } catch (IllegalArgumentException ex) {
                        // On failure the field and keyboard stay as they are so the user can
                        // correct the text, and the event is still consumed by returning true.
                        final WearAlertDialog.Builder builder = new WearAlertDialog.Builder(
                                getContext());
                        builder.setPositiveButtonIcon(R.drawable.ic_wear_material_check);
                        builder.setNegativeButtonIcon(/* iconDrawableResId= */ 0);
                        builder.setAlertDialogMessage(getContext().getString(
                                R.string.private_dns_hostname_error_message));
                        builder.setOnActionClickListener(
                                /* listener= */ (id, data) -> {
                                    mDialog.dismiss();
                                });
                        mDialog = builder.create();
                        mDialog.show(getParentFragmentManager(),
                                PrivateDnsSettingsFragment.this.getClass().getName());
                        return true;
                    }
                    // Valid input: hide the field and keyboard before saving.
                    mHostnameInput.setVisibility(View.GONE);
                    mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                            /* flags= */ 0);
                    // Writes the system setting and the row title only when the text differs from
                    // the stored hostname.
                    if (!TextUtils.equals(hostName, mHostName)) {
                        mPrefHostname.setTitle(hostName);
                        ConnectivitySettingsManager.setPrivateDnsHostname(
                                requireContext(), hostName);
                        mHostName = hostName;
                    }
                    return true;
                }
            };
}
