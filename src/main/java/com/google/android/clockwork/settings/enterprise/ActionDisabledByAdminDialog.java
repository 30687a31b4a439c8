/*
 * Shows a dialog that explains an action is blocked by an admin, and finishes the activity when
 * the dialog is dismissed. onCreate picks a settingslib controller from the launching intent's
 * restriction and from device state. It then works out the EnforcingAdmin from the intent extras
 * or from device policy lookups, and fills a WearAlertDialog.Builder kept on an
 * ActionDisabledByAdminDialogHelper. The controller supplies the title, the message text and the
 * positive-button action. It adds the learn-more control through an
 * ActionDisabledLearnMoreButtonLauncherImpl that shares the same builder and activity.
 * enforcingAdminsForPolicy turns a policy identifier and user id into the PolicyEnforcementInfo
 * used by the admin lookups.
 */
package com.google.android.clockwork.settings.enterprise;

import android.app.admin.DevicePolicyIdentifiers;
import android.app.admin.DevicePolicyManager;
import android.app.admin.DpcAuthority;
import android.app.admin.EnforcingAdmin;
import android.app.admin.PolicyEnforcementInfo;
import android.app.supervision.SupervisionManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.ParentalControlsUtilsInternal;
import android.os.Bundle;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.internal.util.Preconditions;
import com.android.settingslib.enterprise.BaseActionDisabledByAdminController;
import com.android.settingslib.enterprise.BiometricActionDisabledByAdminController;
import com.android.settingslib.enterprise.FinancedDeviceActionDisabledByAdminController;
import com.android.settingslib.enterprise.ManagedDeviceActionDisabledByAdminController;
import com.android.settingslib.enterprise.SupervisedDeviceActionDisabledByAdminController;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.activity.WearableFragmentActivity;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;

/**
 * Activity which displays the admin support dialog in a {@link WearAlertDialog}.
 */
public class ActionDisabledByAdminDialog extends WearableFragmentActivity
        implements WearAlertDialog.OnDismissListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnforcingAdmin enforcingAdmin = null;
        Intent activityIntent = getIntent();
        // The restriction drives the controller choice below and is also stored on the helper;
        // with no intent it stays null, which matches none of the TextUtils.equals checks.
        String restriction =
                activityIntent == null
                        ? null
                        : activityIntent.getStringExtra("android.app.extra.RESTRICTION");
        ActionDisabledByAdminDialogHelper helper = new ActionDisabledByAdminDialogHelper();
        helper.mActivity = this;
        Context context = helper.mActivity;
        DeviceAdminStringProviderImpl deviceAdminStringProviderImpl =
                new DeviceAdminStringProviderImpl(
                        context,
                        context.getSystemService(DevicePolicyManager.class));
        // The controller is chosen by first match: the biometric restriction with parental consent
        // required, then a financed device, then the managed or the supervised controller.
        if (TextUtils.equals("disallow_biometric", restriction)
                && ParentalControlsUtilsInternal.parentConsentRequired(
                        context,
                        context.getSystemService(DevicePolicyManager.class),
                        14,
                        new UserHandle(UserHandle.myUserId()))) {
            helper.mActionDisabledByAdminController =
                    new BiometricActionDisabledByAdminController(deviceAdminStringProviderImpl);
        } else if (context.getSystemService(DevicePolicyManager.class)
                .isFinancedDevice()) {
            helper.mActionDisabledByAdminController =
                    new FinancedDeviceActionDisabledByAdminController(deviceAdminStringProviderImpl);
        } else {
            int userId = UserHandle.myUserId();
            // deviceController stays null unless the managed branch sets it, and null selects the
            // supervised controller further down.
            BaseActionDisabledByAdminController deviceController = null;
            // The managed controller is used only when supervision is off for this user and no
            // user matched the add-user check below. A platform without the supervision service
            // (android-all 15 has none) has no supervised users.
            SupervisionManager supervisionManager = context.getSystemService(SupervisionManager.class);
            if (supervisionManager == null || !supervisionManager.isSupervisionEnabledForUser(userId)) {
                UserManager userManager = (UserManager) context.getSystemService(UserManager.class);
                // This is true only when the restriction is no_add_user, this user does not have
                // that restriction set, and some user handle has the supervising profile type. For
                // example, with no_add_user unset and one supervising-type user, it is true and
                // the supervised controller is used. Any other restriction gives false without
                // querying the users.
                boolean anyUserMatches =
                        TextUtils.equals("no_add_user", restriction)
                                        && !userManager.hasUserRestriction(restriction)
                                ? userManager.getUserHandles(true).stream()
                                        .anyMatch(user -> "android.os.usertype.profile.SUPERVISING"
                                                .equals(userManager.getUserInfo(user.getIdentifier()).userType))
                                : false;
                if (!anyUserMatches) {
                    deviceController =
                            new ManagedDeviceActionDisabledByAdminController(
                                    deviceAdminStringProviderImpl);
                }
            }
            // This is reached when supervision is enabled for the user or when the
            // supervising-user check matched; the supervised controller receives the restriction
            // through its own field.
            if (deviceController == null) {
                SupervisedDeviceActionDisabledByAdminController supervisedDeviceController =
                        new SupervisedDeviceActionDisabledByAdminController(
                                deviceAdminStringProviderImpl);
                supervisedDeviceController.mRestriction = restriction;
                deviceController = supervisedDeviceController;
            }
            helper.mActionDisabledByAdminController = deviceController;
        }
        // Used later for the admin's short support message and for the supervision component
        // check.
        DevicePolicyManager policyManager = getSystemService(DevicePolicyManager.class);
        Intent intent = getIntent();
        if (intent != null) {
            // Requests about suspended packages take the admin from policy lookups, not from admin
            // extras.
            if ("android.settings.SHOW_SUSPENDED_PACKAGE_ADMIN_SUPPORT_DETAILS"
                    .equals(intent.getAction())) {
                DevicePolicyManager devicePolicyManager =
                        this.getSystemService(DevicePolicyManager.class);
                if (devicePolicyManager != null) {
                    // EXTRA_USER wins over EXTRA_USER_ID, and with neither the calling user's own
                    // id is used.
                    UserHandle user =
                            intent.hasExtra(Intent.EXTRA_USER)
                                    ? (UserHandle) intent.getParcelableExtra(Intent.EXTRA_USER)
                                    : UserHandle.of(
                                            intent.getIntExtra(
                                                    Intent.EXTRA_USER_ID, UserHandle.myUserId()));
                    PolicyEnforcementInfo policyInfo =
                            enforcingAdminsForPolicy(devicePolicyManager,
                                    DevicePolicyIdentifiers.PACKAGES_SUSPENDED_POLICY,
                                    user.getIdentifier());
                    // Only when package suspension is enforced for that user is its most important
                    // admin taken directly.
                    if (policyInfo.isEnforced()) {
                        enforcingAdmin = policyInfo.getMostImportantEnforcingAdmin();
                    } else {
                        // Fall back to the personal apps suspended policy, looked up on the
                        // profile parent when there is one.
                        UserManager userManager =
                                (UserManager) this.getSystemService(UserManager.class);
                        UserHandle parent = userManager.getProfileParent(UserHandle.of(user.getIdentifier()));
                        if (parent != null) {
                            policyInfo =
                                    enforcingAdminsForPolicy(devicePolicyManager,
                                            DevicePolicyIdentifiers.PERSONAL_APPS_SUSPENDED_POLICY,
                                            parent.getIdentifier());
                        } else {
                            policyInfo =
                                    enforcingAdminsForPolicy(devicePolicyManager,
                                            DevicePolicyIdentifiers.PERSONAL_APPS_SUSPENDED_POLICY,
                                            user.getIdentifier());
                        }
                        // The fallback's admin is used without an isEnforced() check, unlike the
                        // first lookup.
                        enforcingAdmin = policyInfo.getMostImportantEnforcingAdmin();
                    }
                }
            } else {
                // An explicit EnforcingAdmin extra takes precedence over the component and
                // restriction extras.
                if (intent.hasExtra("android.app.extra.ENFORCING_ADMIN")) {
                    enforcingAdmin =
                            intent.getParcelableExtra(
                                    "android.app.extra.ENFORCING_ADMIN", EnforcingAdmin.class);
                } else {
                    ComponentName admin =
                            (ComponentName)
                                    intent.getParcelableExtra(
                                            "android.app.extra.DEVICE_ADMIN", ComponentName.class);
                    // The user is resolved the same way as in the suspended-package branch.
                    UserHandle user =
                            intent.hasExtra(Intent.EXTRA_USER)
                                    ? (UserHandle) intent.getParcelableExtra(Intent.EXTRA_USER)
                                    : UserHandle.of(
                                            intent.getIntExtra(
                                                    Intent.EXTRA_USER_ID, UserHandle.myUserId()));
                    String restrictionStr = intent.getStringExtra("android.app.extra.RESTRICTION");
                    // With no admin component the admin comes from the restriction's policy
                    // identifier; with neither a component nor a restriction, enforcingAdmin stays
                    // null.
                    if (admin == null) {
                        if (!TextUtils.isEmpty(restrictionStr)) {
                            enforcingAdmin =
                                    enforcingAdminsForPolicy(
                                                    this.getSystemService(
                                                            DevicePolicyManager.class),
                                                    DevicePolicyIdentifiers
                                                            .getIdentifierForUserRestriction(
                                                                    restrictionStr),
                                                    user.getIdentifier())
                                            .getMostImportantEnforcingAdmin();
                        }
                    } else {
                        // A component admin is wrapped as a DPC-authority EnforcingAdmin for the
                        // resolved user.
                        if (user != null) {
                            enforcingAdmin =
                                    new EnforcingAdmin(
                                            admin.getPackageName(),
                                            DpcAuthority.DPC_AUTHORITY,
                                            user,
                                            admin);
                        }
                    }
                }
            }
        }

        helper.mRestriction = restriction;
        WearAlertDialog.Builder builder = new WearAlertDialog.Builder(this);
        helper.mDialogBuilder = builder;
        builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
        builder.negativeButtonIconId = 0;
        // An effectively final copy, so the listener lambda can capture the resolved admin.
        final EnforcingAdmin clickedAdmin = enforcingAdmin;
        builder.onActionClickListener =
                (actionId, dialog) -> {
                    // Only the positive action is handled: it runs the controller's listener, if
                    // there is one, and then dismisses the dialog.
                    if (actionId == WearAlertDialog.ACTION_POSITIVE) {
                        DialogInterface.OnClickListener positiveButtonListener =
                                helper.mActionDisabledByAdminController.getPositiveButtonListener(
                                        helper.mActivity, clickedAdmin);
                        if (positiveButtonListener != null) {
                            // The listener gets a null dialog and index 0, so it must not rely on
                            // either argument.
                            positiveButtonListener.onClick(null, 0);
                        }
                        ((WearAlertDialog) dialog).dismiss();
                    }
                };
        // Without an admin the dialog is still shown, but this method sets no title, message or
        // learn-more control on it.
        if (enforcingAdmin == null) {
            Log.w(
                    "com.google.android.clockwork.settings.enterprise.ActionDisabledByAdminDialogHelper",
                    "initializeWearableDialogBuilder: enforcingAdmin is null.");
        } else {
            BaseActionDisabledByAdminController baseActionDisabledByAdminController =
                    helper.mActionDisabledByAdminController;
            ActionDisabledByAdminDialog activity = helper.mActivity;
            WearAlertDialog.Builder dialogBuilder = helper.mDialogBuilder;
            // The launcher gets this activity and the same builder, so the controller can add its
            // control to this dialog and finish this activity.
            ActionDisabledLearnMoreButtonLauncherImpl launcher =
                    new ActionDisabledLearnMoreButtonLauncherImpl();
            launcher.mActivity = activity;
            launcher.mBuilder = dialogBuilder;
            baseActionDisabledByAdminController.mLauncher = launcher;
            Preconditions.checkState(true, "must call initialize() first");
            // Set before the title and the content string are requested from the controller.
            baseActionDisabledByAdminController.mEnforcingAdmin = enforcingAdmin;
            helper.mDialogBuilder.alertDialogTitle =
                    helper.mActionDisabledByAdminController.getAdminSupportTitle();
            ComponentName adminComponent = enforcingAdmin.getComponentName();
            UserHandle adminUser = enforcingAdmin.getUserHandle();
            CharSequence message = null;
            // The admin's short support message is fetched only when the admin has a component and
            // this process runs as the system uid; otherwise null is passed to the controller.
            if (adminComponent != null && UserHandle.isSameApp(Process.myUid(), Process.SYSTEM_UID)) {
                // A null admin user maps to USER_NULL.
                int userHandleIdentifier =
                        adminUser == null ? UserHandle.USER_NULL : adminUser.getIdentifier();
                message =
                        policyManager.getShortSupportMessageForUser(
                                adminComponent, userHandleIdentifier);
            }
            CharSequence messageString =
                    helper.mActionDisabledByAdminController.getAdminSupportContentString(message);
            // A null content string leaves the builder's message unset.
            if (messageString != null) {
                helper.mDialogBuilder.alertDialogMessage = messageString;
            }
            // The learn-more control is added only when the current user has no supervision
            // component.
            if (policyManager.getProfileOwnerOrDeviceOwnerSupervisionComponent(
                            new UserHandle(UserHandle.myUserId()))
                    == null) {
                helper.mActionDisabledByAdminController.setupLearnMoreButton(this);
            }
        }

        // Both branches reach this point, so the dialog is shown whether or not an admin was
        // found.
        WearAlertDialog.Builder dialogBuilder = helper.mDialogBuilder;
        dialogBuilder.onDismissListener = this;
        dialogBuilder.create().show(this.getSupportFragmentManager(), "AdminSupportDialog");
    }

    /**
     * Closes the activity once its dialog is dismissed.
     */
    @Override
    public final void onDismissed() {
        finish();
    }

    /**
     * The admins enforcing a policy, from what android-all 15 offers: a user-restriction policy
     * asks getEnforcingAdminsForRestriction; any other policy is the user's profile owner, else
     * the device owner.
     */
    private static PolicyEnforcementInfo enforcingAdminsForPolicy(
            DevicePolicyManager devicePolicyManager, String policy, int userId) {
        java.util.List<EnforcingAdmin> admins = new java.util.ArrayList<>();
        String prefix = DevicePolicyIdentifiers.USER_RESTRICTION_PREFIX;
        // For a restriction policy, the part after the prefix is passed on as the restriction key.
        if (policy.startsWith(prefix)) {
            admins.addAll(devicePolicyManager.getEnforcingAdminsForRestriction(
                    userId, policy.substring(prefix.length())));
        } else {
            // For any other policy the name is ignored: the profile owner of userId comes first,
            // with the device owner on any user as the fallback, and either one is tagged with
            // userId.
            ComponentName owner = devicePolicyManager.getProfileOwnerAsUser(userId);
            if (owner == null) {
                owner = devicePolicyManager.getDeviceOwnerComponentOnAnyUser();
            }
            // With no owner at all, the info is built from an empty list.
            if (owner != null) {
                admins.add(new EnforcingAdmin(owner.getPackageName(), DpcAuthority.DPC_AUTHORITY,
                        UserHandle.of(userId), owner));
            }
        }
        return new PolicyEnforcementInfo(admins);
    }
}
