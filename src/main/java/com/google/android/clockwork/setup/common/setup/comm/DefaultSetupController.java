/*
 * Drives the setup protocol by exchanging SetupMessage protobufs with the peer through the base
 * class's writeMessage, dispatching each incoming message in handleMessage. Incoming commands are
 * answered (status, system info with a capability bitmask, connection info, heartbeat, stop), and
 * incoming status, time, connection and enrollment messages are forwarded to the callback. Status
 * is also mirrored into the setup content provider. When resumable OOBE is enabled, start()
 * creates the timeout handler, and the heartbeat and exit timers run through resetTimer, heartbeat
 * responses and status transitions. The status field and several shared-preference keys, such as
 * the session uuid read by every telemetry call, are shared across these paths.
 */
package com.google.android.clockwork.setup.common.setup.comm;

import android.app.role.RoleManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.StatsEvent;
import android.util.StatsLog;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.api.common.setup.CellularInfo;
import com.google.android.clockwork.api.common.setup.Command;
import com.google.android.clockwork.api.common.setup.CompanionTime;
import com.google.android.clockwork.api.common.setup.ConnectionInfo;
import com.google.android.clockwork.api.common.setup.EnrollmentInfo;
import com.google.android.clockwork.api.common.setup.Event;
import com.google.android.clockwork.api.common.setup.Event$Type;
import com.google.android.clockwork.api.common.setup.SetupMessage;
import com.google.android.clockwork.api.common.setup.SetupMessage$Builder;
import com.google.android.clockwork.api.common.setup.SetupMessage$Type;
import com.google.android.clockwork.api.common.setup.Status;
import com.google.android.clockwork.api.common.setup.Status$Builder;
import com.google.android.clockwork.api.common.setup.Status$State;
import com.google.android.clockwork.api.common.setup.SystemInfo;
import com.google.android.clockwork.api.common.setup.SystemInfo$Builder;
import com.google.android.clockwork.api.common.setup.SystemInfo$SetupCapability;
import com.google.android.clockwork.common.io.IndentingPrintWriter;
import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.common.time.Clock;
import com.google.android.clockwork.setup.SetupWizardLogWrapper;
import com.google.android.clockwork.setup.common.setup.common.DefaultConnectionInfoProvider;
import com.google.android.clockwork.setup.common.setup.common.SetupLibPreferences;
import com.google.android.clockwork.setup.common.setup.protocomm.BaseController;
import com.google.android.clockwork.setup.common.setup.protocomm.channel.ChannelIOProvider;
import com.google.android.clockwork.setup.common.setup.wearable.DefaultSetupProvider;
import com.google.android.clockwork.setup.common.setup.wearable.SetupContractConstants;
import com.google.android.clockwork.setup.common.setup.wearable.SetupService;
import com.google.android.clockwork.setup.common.setup.wearable.WearableSystemInfoProvider;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class DefaultSetupController extends BaseController implements SetupController {
    private static final String TAG = "SetupController";
    /**
     * Static, so ids are unique across all controller instances; incrementAndGet makes the first
     * id 1, so 0 never names a real command, which handleEvent relies on when it maps id 0 to a
     * null token.
     */
    public static final AtomicLong REQUEST_ID = new AtomicLong(0);
    /**
     * Message codes for the timeout handler; messageToString gives their names for logs.
     */
    static final int MSG_REQUEST_HEARTBEAT = 0;
    static final int MSG_EXIT_OOBE = 1;
    /**
     * Both timeouts are in milliseconds and are set only by start() when resumable OOBE is
     * enabled; otherwise they stay 0, which dump() then prints.
     */
    protected long mResumableOobeExitOobeTimeout;
    protected long mResumableOobeRequestHeartbeatTimeout;
    /**
     * Forwards provider status changes to the peer; while not connected the change is dropped, not
     * queued. Registered with the provider in start() and removed in stop().
     */
    public final SetupProvider$Listener statusListener = new SetupProvider$Listener() {
        @Override
        public void onStatusUpdated(int statusId) {
            if (DefaultSetupController.this.isConnected()) {
                DefaultSetupController.this.sendStatus(Status$State.forNumber(statusId));
            }
        }
    };
    /**
     * Stays null unless start() ran with resumable OOBE enabled. resetTimer, stop() and sendStatus
     * check for null.
     */
    public DefaultSetupController$SetupTimeoutHandler mHandler;
    /**
     * Loaded in the constructor; the SYSTEM_INFO branch reloads it if it has been cleared.
     */
    public SharedPreferences mPrefs;
    /**
     * Last known state. handleConnected and start refresh it from the provider, and handleStatus
     * sets it from incoming status; sendStatus does not change it. isComplete reads it.
     */
    public Status$State status = Status$State.STATE_UNKNOWN;
    final SetupController$Callback callback;
    public final DefaultSetupProvider setupProvider;
    public final WearableSystemInfoProvider systemInfoProvider;
    public final DefaultConnectionInfoProvider connectionInfoProvider;
    public final Clock clock;
    public final Context context;
    /**
     * Guards stop() against running twice and makes the preference listener ignore changes after
     * stop.
     */
    public boolean mIsStopped = false;
    /**
     * Both one-shot flags are set only in handleConnected and nothing in this class clears them,
     * so each ping goes out at most once per controller instance, even across reconnects.
     */
    public boolean mSentInitialTimePing = false;
    public boolean mSentRebootPing = false;
    /**
     * Reacts when the resumed-on-reboot preference is written while running. Other keys, or any
     * change after stop, are ignored.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener mOnOobeResumedListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (mIsStopped || !"oobe_resumed_on_reboot".equals(key)) {
                return;
            }
            boolean oobeResumedValue =
                    sharedPreferences.getBoolean(key, false /* defValue */);
            boolean currentTimeSyncedOnReboot =
                    sharedPreferences.getBoolean("current_time_synced", false /* defValue */);
            LogUtil.logDOrNotUser(
                    TAG, "Resume OOBE on reboot: Resumed [" + oobeResumedValue + "], Time Synced ["
                            + currentTimeSyncedOnReboot + "]");
            // Example: resumed true and time synced false sends the time; if time is already
            // synced, or the flag is false, nothing is sent. The send also needs a live
            // connection, and nothing here retries it later.
            boolean sendCurrentTime = oobeResumedValue && !currentTimeSyncedOnReboot;
            if (sendCurrentTime && isConnected()) {
                LogUtil.logDOrNotUser(TAG, "Resume OOBE on reboot: Oobe resumed but time is not "
                        + "synced - requesting.");
                sendCurrentTime();
            }
        }
    };
    /**
     * Read in getSetupCapabilities; on non-user builds a true value withholds the GMS check-in
     * capability.
     */
    static final String AUTOMATED_TESTING_REDUCED_OOBE_FLOW =
            "persist.sys.automated_testing_reduced_oobe_flow";

    /**
     * The SetupService is kept as the Context used for resources, system services, settings and
     * preferences.
     */
    public DefaultSetupController(ChannelIOProvider channelIOProvider, DefaultSetupProvider setupProvider, WearableSystemInfoProvider systemInfoProvider, DefaultConnectionInfoProvider connectionInfoProvider, com.google.android.clockwork.common.time.Clock clock, SetupController$Callback callback, SetupService context) {
        super(channelIOProvider, callback);
        this.setupProvider = setupProvider;
        this.systemInfoProvider = systemInfoProvider;
        this.connectionInfoProvider = connectionInfoProvider;
        this.clock = clock;
        this.callback = callback;
        this.context = context;
        this.mPrefs = SetupLibPreferences.getInstance(this.context);
    }

    /**
     * Any code other than the two known ones gives an empty string.
     */
    public static String messageToString(int what) {
        if (what == MSG_REQUEST_HEARTBEAT) {
            return "MSG_REQUEST_HEARTBEAT";
        } else if (what == MSG_EXIT_OOBE) {
            return "MSG_EXIT_OOBE";
        }
        return "";
    }

    /**
     * Maps by enum ordinal, not by the proto number: ordinals 1 to 11 map to the same value, while
     * ordinal 0 and any ordinal of 12 or more map to 0. Reordering the enum therefore changes the
     * telemetry values.
     */
    public static int stateToTelemetryStatusEnum(final Status$State state) {
        switch (state.ordinal()) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            default:
                return 0;
        }
    }

    @Override
    public final void dump(IndentingPrintWriter writer) {
        if (this.isResumableOobeEnabled()) {
            writer.println("Resumable oobe enabled:");
            writer.increaseIndent();
            writer.println(
                    "Current status: "
                            + (this.setupProvider != null
                            ? this.setupProvider.getCurrentStatus()
                            : "null"));
            writer.println("Heartbeat timeout: " + this.mResumableOobeRequestHeartbeatTimeout + " ms");
            writer.println("Exit oobe timeout: " + this.mResumableOobeExitOobeTimeout + " ms");
            writer.println("RESUMABLE_OOBE_FLOW: "
                    + this.mPrefs.getBoolean("resumable_oobe_flow", false));
            writer.println("RESUMABLE_OOBE_CRITICAL_COMPLETED: "
                    + this.mPrefs.getBoolean("resumable_oobe_critical_completed", false));
            writer.decreaseIndent();
        } else {
            writer.println("Resumable oobe disabled");
        }
    }

    @Override
    public final com.google.android.clockwork.common.setup.RequestToken fetchConnectionInfo() {
        return new com.google.android.clockwork.common.setup.RequestToken(
                this.sendCommand(Command.Type.GET_CONNECTION_INFO));
    }

    @Override
    public final com.google.android.clockwork.common.setup.RequestToken fetchStatus() {
        return new com.google.android.clockwork.common.setup.RequestToken(
                this.sendCommand(Command.Type.GET_STATUS));
    }

    @Override
    public final com.google.android.clockwork.common.setup.RequestToken fetchSystemInfo() {
        return new com.google.android.clockwork.common.setup.RequestToken(
                this.sendCommand(Command.Type.GET_SYSTEM_INFO));
    }

    /**
     * Builds a bitmask in which capability n sets bit n-1 through setBit. Each index is added at
     * most once, so += acts as a bitwise OR. Example: with every conditional flag off, only
     * indexes 6, 17 and 18 are set, giving 32 + 65536 + 131072 = 196640. The mask is rebuilt on
     * each call and can change between calls, because the resumable bit depends on a global
     * setting.
     */
    public long getSetupCapabilities() {
        long setupCapabilities = 0L;
        if (this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BACKUP)
                && this.context
                .getResources()
                .getBoolean(R.bool.flag_google_restore_supported)) {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_RESTORE is supported");
            setupCapabilities += setBit(1);
        }
        // On a user build the check-in capability depends only on the resource flag, because the
        // test property is ignored there.
        if (this.context.getResources().getBoolean(R.bool.flag_gms_checkin_status_supported)
                && (!SystemProperties.getBoolean(AUTOMATED_TESTING_REDUCED_OOBE_FLOW, /* defValue= */
                false)
                || Build.TYPE.equals("user"))) {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_GMS_CHECKIN is supported");
            setupCapabilities += setBit(2);
        }
        if (this.context.getResources().getBoolean(R.bool.flag_day_zero_supported)) {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_DAY0_OTA is supported");
            setupCapabilities += setBit(3);
        }
        if (this.context.getResources().getBoolean(R.bool.flag_tether_config_supported)) {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_TETHER_CONFIG is supported");
            setupCapabilities += setBit(5);
        }
        // This capability comes from a system feature, not a resource flag.
        if (this.context.getPackageManager().hasSystemFeature("com.google.clockwork.hardware.factory_reset_protection")) {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_FACTORY_RESET_PROTECTION is supported");
            setupCapabilities += setBit(4);
        }
        if (this.context.getResources().getBoolean(R.bool.flag_talkback_mistrigger_supported)) {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_TALKBACK_MISTRIGGER is supported");
            setupCapabilities += setBit(7);
        }
        LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_SIGNALS_OOBE_DONE is supported");
        setupCapabilities += setBit(6);
        RoleManager roleManager = this.context.getSystemService(RoleManager.class);
        // The && short-circuits, so isRoleAvailable is only asked when the resource flag is on.
        if (this.context
                .getResources()
                .getBoolean(R.bool.flag_preloaded_assistant_supported)
                && roleManager.isRoleAvailable(RoleManager.ROLE_ASSISTANT)) {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_PRELOADED_ASSISTANT is supported");
            setupCapabilities += setBit(8);
        }
        if (this.context
                .getResources()
                .getBoolean(R.bool.flag_standalone_connectivity_supported)) {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_STANDALONE_CONNECTIVITY is supported");
            setupCapabilities += setBit(9);
        }
        if (this.context
                .getResources()
                .getBoolean(R.bool.flag_restricted_connectivity_supported)) {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_RESTRICTED_CONNECTIVITY is supported");
            setupCapabilities += setBit(10);
        }
        // Uses the full runtime check, so the bit is missing when the tethered config state
        // setting is 1, even if the resource flag is on; the else branch only logs and sets
        // nothing.
        if (this.isResumableOobeEnabled()) {
            LogUtil.logDOrNotUser(TAG, "Resumable OOBE Flag enabled and SETUP_CAPABILITY_RESUMABLE_OOBE is supported");
            setupCapabilities += setBit(12);
        } else if (!this.context
                .getResources()
                .getBoolean(R.bool.flag_resumable_oobe_supported)) {
            LogUtil.logDOrNotUser(TAG, "Resource SETUP_CAPABILITY_RESUMABLE_OOBE not supported");
        }
        if (this.context
                .getResources()
                .getBoolean(R.bool.flag_enable_backup_in_setup_supported)) {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_ENABLE_BACKUP_IN_SETUP is supported");
            setupCapabilities += setBit(11);
        }
        if (this.context
                .getResources()
                .getBoolean(R.bool.flag_skippable_charger_for_restore)) {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_SKIPPABLE_CHARGER_FOR_RESTORE is supported");
            setupCapabilities += setBit(13);
        } else {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_SKIPPABLE_CHARGER_FOR_RESTORE is not supported");
        }
        if (this.context
                .getResources()
                .getBoolean(R.bool.flag_blocking_app_updates_during_oobe_supported)) {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_BLOCKING_APP_UPDATES is supported");
            setupCapabilities += setBit(14);
        } else {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_BLOCKING_APP_UPDATES is not supported");
        }

        if (this.context.getResources().getBoolean(R.bool.flag_keyguard_restore_supported)) {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_KEYGUARD_RESTORE is supported");
            setupCapabilities += setBit(15);
        } else {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_KEYGUARD_RESTORE is not supported");
        }

        if (this.context
                .getResources()
                .getBoolean(R.bool.flag_frp_challenge_status_supported)) {
            LogUtil.logDOrNotUser(TAG, "SETUP_CAPABILITY_FRP_CHALLENGE_STATUS is supported");
            setupCapabilities += setBit(16);
        } else {
            LogUtil.logDOrNotUser(TAG,
                    "SETUP_CAPABILITY_FRP_CHALLENGE_STATUS is not supported");
        }

        // Logged as unsupported, and no bit is set for it.
        LogUtil.logDOrNotUser(TAG,
                "SETUP_CAPABILITY_SKIP_WRIST_ORIENTATION_FOR_RESTORE is not supported");

        LogUtil.logDOrNotUser(TAG,
                "SETUP_CAPABILITY_ENHANCED_CAPABILITY_EXCHANGE is supported");

        // Bits 17 and 18 are always set, like bit 6 above.
        setupCapabilities += setBit(17);

        LogUtil.logDOrNotUser(TAG,
                "SETUP_CAPABILITY_RESUME_OOBE_ON_REBOOT_SUPPORTED is supported");

        setupCapabilities += setBit(18);

        Object[] args = new Object[1];
        args[0] = setupCapabilities;
        LogUtil.logDOrNotUser(TAG, "Setup Capabilities: %d", args);
        return setupCapabilities;
    }

    /**
     * Null unless start() ran with resumable OOBE enabled or setTimeoutHandler supplied a handler.
     */
    public DefaultSetupController$SetupTimeoutHandler getTimeoutHandler() {
        return this.mHandler;
    }

    @Override
    public final void handleConnected() {
        this.status = Status$State.forNumber(setupProvider.getCurrentStatus());

        // The time is requested only once, after a reboot that resumed OOBE, and only while
        // current_time_synced is still false; the preference listener covers the case where the
        // flags change after connecting.
        if (!mSentInitialTimePing
                && mPrefs.getBoolean("oobe_resumed_on_reboot", false)
                && !mPrefs.getBoolean("current_time_synced", false)) {
            LogUtil.logDOrNotUser(
                    TAG, "Resume OOBE on reboot: Proactively requesting time sync from Companion.");
            sendCurrentTime();
            mSentInitialTimePing = true;
        }

        if (!mSentRebootPing && mPrefs.getBoolean("oobe_resumed_on_reboot", false) && !this.isComplete()) {
            LogUtil.logDOrNotUser(
                    TAG,
                    "Resume OOBE on reboot: Sending STATUS_WATCH_REBOOTED_MID_OOBE to phone.");
            // Sent through setStatus, which looks the number up with Status$State.forNumber;
            // skipped once setup is complete.
            setStatus(16);
            mSentRebootPing = true;
        }
    }

    /**
     * With resumable OOBE on, a heartbeat response pushes the exit timer back by the full exit
     * timeout, so the exit timer fires only after that long with no response. Every other event is
     * reported to the callback as a failed request. Example: an event with command id 7 yields a
     * RequestToken for 7, and id 0 yields null.
     */
    public void handleEvent(Event event) {
        LogUtil.logDOrNotUser(TAG, "handleEvent - type: %s", event.getType());
        switch (event.getType()) {
            case HEARTBEAT_RESPONSE:
                if (isResumableOobeEnabled()) {
                    LogUtil.logDOrNotUser(TAG, "Received heartbeat response");
                    SetupWizardLogWrapper logWrapper = SetupWizardLogWrapper.getInstance();
                    String setupSessionUuid = mPrefs.getString("setup_session_uuid", "");
                    if (!setupSessionUuid.equals("")) {
                        logWrapper.logHeartbeatReported(2, 2, setupSessionUuid);
                    } else {
                        logWrapper.logHeartbeatReported(2, 2, null);
                    }
                    this.resetTimer(mResumableOobeExitOobeTimeout, MSG_EXIT_OOBE);
                    return;
                }
                // Without resumable OOBE a heartbeat response is reported like any other event.
            default:
                this.callback.onRequestFailed(event.getCommandId() != 0L
                        ? new com.google.android.clockwork.common.setup.RequestToken(Long.valueOf(event.getCommandId()))
                        : null);
                return;
        }
    }

    @Override
    public final void handleMessage(MessageLite messageLite) {
        SetupMessage message = (SetupMessage) messageLite;
        Object[] args = new Object[1];
        args[0] = message.getType().value;
        LogUtil.logDOrNotUser(TAG, "handleMessage - type: %d", args);
        switch (message.getType()) {
            case COMMAND:
                Command command = message.getCommand();
                Object[] commandArgs = new Object[2];
                commandArgs[0] = command.getType().value;
                commandArgs[1] = command.getId();
                LogUtil.logDOrNotUser(TAG, "handleCommand - type: %d, id: %d", commandArgs);

                switch (command.getType()) {
                    // An unknown command is answered with UNKNOWN_COMMAND and echoes its id, so
                    // the sender can match the rejection.
                    case TYPE_UNKNOWN:
                        DefaultSetupController$EventMessageBuilder builder = new DefaultSetupController$EventMessageBuilder(
                                Event$Type.UNKNOWN_COMMAND);
                        builder.commandId = command.getId();
                        writeMessage(builder.build());
                        return;
                    case GET_STATUS:
                        // Replies with the provider's current status, not the cached status field.
                        sendStatus(Status$State.forNumber(setupProvider.getCurrentStatus()));
                        return;
                    case GET_SYSTEM_INFO:
                        WearableSystemInfoProvider systemInfoProvider = this.systemInfoProvider;
                        if (systemInfoProvider != null) {
                            // Version 2 adds the build fingerprint by copying the fetched info
                            // into a new builder; any other version gets the plain translated
                            // info.
                            if (command.getSystemInfoVersion() == 2) {
                                long setupCapabilities = getSetupCapabilities();
                                String fingerPrint = Build.FINGERPRINT;
                                SystemInfo fetch = SystemMapping.translate(systemInfoProvider.systemInfoManager.fetch(setupCapabilities));

                                SystemInfo$Builder newBuilder = SystemInfo.newBuilder(fetch);
                                newBuilder.setBuildInfo(fingerPrint);
                                sendSystemInfo(newBuilder.build());
                                return;
                            }

                            long setupCapabilities = getSetupCapabilities();
                            sendSystemInfo(SystemMapping.translate(systemInfoProvider.systemInfoManager.fetch(setupCapabilities)));
                            return;
                        }

                        // Without a system info provider, the command is answered as
                        // UNSUPPORTED_COMMAND with its id.
                        DefaultSetupController$EventMessageBuilder builder2 =
                                new DefaultSetupController$EventMessageBuilder(
                                        Event$Type.UNSUPPORTED_COMMAND);
                        builder2.commandId = command.getId();
                        writeMessage(builder2.build());
                        return;
                    case STOP:
                        // stop() also tells the peer it stopped, if still connected, and closes
                        // the channel.
                        this.stop();
                        return;
                    case GET_CONNECTION_INFO:
                        DefaultConnectionInfoProvider connectionInfoProvider = this.connectionInfoProvider;
                        com.google.android.clockwork.common.system.connection.ConnectionInfo fetch = null;
                        if (connectionInfoProvider != null) {
                            // Without the telephony feature, fetch stays null and the reply below
                            // is a CONNECTION_INFO message with no payload, not an unsupported
                            // event.
                            if (connectionInfoProvider.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                                TelephonyManager telephonyManager = (TelephonyManager) connectionInfoProvider.context.getSystemService(Context.TELEPHONY_SERVICE);
                                com.google.android.clockwork.common.system.connection.CellularInfo.Builder cellularInfoBuilder = new com.google.android.clockwork.common.system.connection.CellularInfo.Builder();
                                String networkOperatorName = telephonyManager.getNetworkOperatorName();
                                // The carrier name first holds the numeric operator and is
                                // replaced by the operator's display name only after MCC and MNC
                                // both parse.
                                cellularInfoBuilder.mCarrierName = telephonyManager.getNetworkOperator();
                                String networkOperator = telephonyManager.getNetworkOperator();
                                boolean malformedOperator = false;
                                // Example: operator "123456" gives MCC 123 and MNC 456. "12"
                                // throws IndexOutOfBoundsException and marks the operator
                                // malformed. An empty operator skips parsing, leaving MCC and MNC
                                // unset, so no cellular info is translated below.
                                if (!TextUtils.isEmpty(networkOperator)) {
                                    try {
                                        cellularInfoBuilder.mMcc = Integer.parseInt(
                                                networkOperator.substring(0, 3));
                                        cellularInfoBuilder.mMnc = Integer.parseInt(
                                                networkOperator.substring(3));
                                        cellularInfoBuilder.mCarrierName = networkOperatorName;
                                    } catch (NumberFormatException | IndexOutOfBoundsException e) {
                                        LogUtil.logDOrNotUser("ConnectionInfoProvider",
                                                "malformed network operator: %s",
                                                networkOperator);
                                        malformedOperator = true;
                                    }
                                }
                                // A malformed operator leaves the connection info unset.
                                if (!malformedOperator) {
                                    com.google.android.clockwork.common.system.connection.ConnectionInfo.Builder newBuilder = new com.google.android.clockwork.common.system.connection.ConnectionInfo.Builder();
                                    newBuilder.mCellInfo = cellularInfoBuilder.build();
                                    fetch = newBuilder.build();
                                    LogUtil.logDOrNotUser("ConnectionInfoProvider", "fetched the following connection info: %s", new Object[]{fetch});
                                }
                            }
                        } else {
                            DefaultSetupController$EventMessageBuilder unsupportedBuilder = new DefaultSetupController$EventMessageBuilder(Event$Type.UNSUPPORTED_COMMAND);
                            unsupportedBuilder.commandId = command.getId();
                            this.writeMessage(unsupportedBuilder.build());
                            return;
                        }
                        // Translate into the setup protocol message; cellular info is only set when MCC and MNC are known.
                        ConnectionInfo connectionInfoProto = null;
                        if (fetch != null) {
                            com.google.android.clockwork.common.system.connection.CellularInfo cellInfo = fetch.mCellInfo;
                            CellularInfo cellularInfoProto = null;
                            if (cellInfo != null && cellInfo.mMcc != null && cellInfo.mMnc != null) {
                                com.google.android.clockwork.api.common.setup.CellularInfo.Builder cellularInfoProtoBuilder =
                                        CellularInfo.newBuilder();
                                if (cellInfo.mCarrier != null) {
                                    cellularInfoProtoBuilder.setCarrierName(cellInfo.mCarrier);
                                }
                                cellularInfoProtoBuilder.setMcc(cellInfo.mMcc);
                                cellularInfoProtoBuilder.setMnc(cellInfo.mMnc);
                                cellularInfoProto = cellularInfoProtoBuilder.build();
                            }
                            com.google.android.clockwork.api.common.setup.ConnectionInfo.Builder connectionInfoProtoBuilder =
                                    ConnectionInfo.newBuilder();
                            if (cellularInfoProto != null) {
                                connectionInfoProtoBuilder.setCellInfo(cellularInfoProto);
                            }
                            connectionInfoProto = connectionInfoProtoBuilder.build();
                        }
                        LogUtil.logDOrNotUser(TAG, "sendConnectionInfo");
                        // Always answers with a CONNECTION_INFO message, possibly empty; the reply
                        // carries no command id.
                        SetupMessage$Builder replyBuilder = SetupMessage.newBuilder();
                        replyBuilder.setType(SetupMessage$Type.CONNECTION_INFO);
                        if (connectionInfoProto != null) {
                            replyBuilder.setConnectionInfo(connectionInfoProto);
                        }
                        this.writeMessage(replyBuilder.build());
                        return;
                    case HEARTBEAT_REQUEST:
                        // The incoming request is logged for telemetry even when the response
                        // below is UNSUPPORTED_COMMAND; answering does not touch this side's own
                        // timers.
                        SetupWizardLogWrapper logWrapper = SetupWizardLogWrapper.getInstance();
                        String setupSessionUuid = mPrefs.getString("setup_session_uuid", "");
                        if (!setupSessionUuid.equals("")) {
                            logWrapper.logHeartbeatReported(2, 1, setupSessionUuid);
                        } else {
                            logWrapper.logHeartbeatReported(2, 1, null);
                        }
                        if (isResumableOobeEnabled()) {
                            LogUtil.logDOrNotUser(TAG, "Sending HEARTBEAT_RESPONSE");
                            if (!setupSessionUuid.equals("")) {
                                logWrapper.logHeartbeatReported(1, 2, setupSessionUuid);
                            } else {
                                logWrapper.logHeartbeatReported(1, 2, null);
                            }
                            Event$Type responseCommandType = Event$Type.HEARTBEAT_RESPONSE;
                            DefaultSetupController$EventMessageBuilder event =
                                    new DefaultSetupController$EventMessageBuilder(responseCommandType);
                            event.commandId = command.getId();
                            writeMessage(event.build());
                        } else {
                            Event$Type responseCommandType = Event$Type.UNSUPPORTED_COMMAND;
                            DefaultSetupController$EventMessageBuilder event =
                                    new DefaultSetupController$EventMessageBuilder(
                                            responseCommandType);
                            event.commandId = command.getId();
                            writeMessage(event.build());
                        }
                        return;
                    // Other command types get no reply.
                    default:
                        return;
                }
            case STATUS:
                handleStatus(message.getStatus());
                return;
            case SYSTEM_INFO:
                // Stores the peer's capability names and the setup session uuid in preferences.
                // The uuid tags every later telemetry call; until it is stored, those calls pass
                // null.
                SystemInfo info = message.getInfo();
                LogUtil.logDOrNotUser(TAG, "handleSystemInfo");
                List<SystemInfo$SetupCapability> capabilities =
                        info.getSetupCapabilitiesList();
                LogUtil.logDOrNotUser(TAG, "SDK Setup Capabilities: " + capabilities);
                if (mPrefs == null) {
                    mPrefs = SetupLibPreferences.getInstance(this.context);
                }

                // Enum names are stored as a string set, so duplicates in the list collapse to one
                // entry.
                Set<String> capabilityNames = new HashSet<>();
                for (SystemInfo$SetupCapability capability : capabilities) {
                    capabilityNames.add(capability.name());
                }
                mPrefs.edit()
                        .putStringSet(
                                "sdk_setup_capabilities", capabilityNames)
                        .apply();
                String uuid = info.getSetupSessionUuid();
                LogUtil.logDOrNotUser(TAG, "setupSessionUuid from: " + uuid);
                // mPrefs was already ensured non-null above, so this reuses it.
                SharedPreferences prefs =
                        mPrefs != null
                                ? mPrefs
                                : (mPrefs = SetupLibPreferences.getInstance(this.context));
                prefs.edit().putString("setup_session_uuid", uuid).apply();
                return;
            case TIME:
                CompanionTime time = message.getCompanionTime();
                LogUtil.logDOrNotUser(TAG, "handleTime");
                // The stats event records the companion's time next to the local clock's time, so
                // the skew between them can be computed; an empty session uuid is written as null.
                // The callback still gets the time message when no companion time is present.
                if (time.hasCompanionTimeMs()) {
                    String setupSessionUuid = mPrefs.getString("setup_session_uuid", "");
                    StatsEvent.Builder statsEventBuilder = StatsEvent.newBuilder();
                    statsEventBuilder.setAtomId(957);
                    statsEventBuilder.writeLong(time.getCompanionTimeMs());
                    statsEventBuilder.writeLong(this.clock.getCurrentTimeMs());
                    statsEventBuilder.writeString(!setupSessionUuid.equals("") ? setupSessionUuid : null);
                    statsEventBuilder.usePooledBuffer();
                    StatsLog.write(statsEventBuilder.build());
                }
                if (this.callback != null) {
                    this.callback.onTimeUpdated(time);
                    return;
                }
                return;
            case EVENT:
                handleEvent(message.getEvent());
                return;
            case CONNECTION_INFO:
                ConnectionInfo connectionInfo = message.getConnectionInfo();
                // Connection and enrollment info are only forwarded; without a callback they are
                // dropped.
                if (this.callback != null) {
                    this.callback.onConnectionInformation(connectionInfo);
                    return;
                }
                return;
            case ENROLLMENT_INFO:
                EnrollmentInfo enrollmentInfo = message.getEnrollmentInfo();
                if (this.callback != null) {
                    this.callback.onEnrollmentInformation(enrollmentInfo);
                    return;
                }
                return;
            default:
                // Unknown message types are logged and otherwise ignored.
                LogUtil.logDOrNotUser(TAG, "not handling message, type: %d", message.getType().value);
                return;
        }
    }

    /**
     * Applies a status received from the peer, or synthesized by the exit timer. Order: telemetry,
     * cached state, callback, provider, then resumable-OOBE transitions. The transitions run last,
     * so listeners already see the new state when timers are armed or the device is marked
     * provisioned.
     */
    public void handleStatus(Status status) {

        LogUtil.logDOrNotUser(TAG, "handleStatus - %s", status.getState().name());
        this.status = status.getState();
        SetupWizardLogWrapper logWrapper = SetupWizardLogWrapper.getInstance();
        String setupSessionUuid = mPrefs.getString("setup_session_uuid", "");
        if (!setupSessionUuid.equals("")) {
            logWrapper.logStatusReported(2,
                    stateToTelemetryStatusEnum(status.getState()), setupSessionUuid);
        } else {
            logWrapper.logStatusReported(2,
                    stateToTelemetryStatusEnum(status.getState()), null);
        }

        // update listener that state has changed
        if (this.callback != null) {
            this.callback.onStatusUpdated(status.getState().value);
        }

        // update setup provider with status
        if (this.setupProvider != null) {
            // The mapping is read in reverse to turn the proto state number into the provider's
            // status; requireNonNull throws if a state has no provider counterpart, and the later
            // steps are then skipped.
            Integer providerStatus = (Integer) SetupMapping.statusMapping.inverse().get(status.getState().value);
            Objects.requireNonNull(providerStatus);
            ContentValues values = new ContentValues();
            values.put("current_status", providerStatus);
            this.setupProvider.contentResolver.update(SetupContractConstants.STATUS_URI, values, null, null);
        }

        // A phone failure never starts timers or sets the critical flag. States other than the two
        // handled here change nothing in this block; the terminal states from the exit timer, for
        // example, re-arm nothing.
        if (isResumableOobeEnabled()
                && status.getState() != Status$State.STATUS_PHONE_FAILURE) {
            // Starting the flow persists the flag that start() later checks to re-arm timers, and
            // arms both the heartbeat and exit timers.
            if (status.getState() == Status$State.STATUS_START_RESUMABLE_OOBE) {
                LogUtil.logDOrNotUser(TAG, "Received status START_RESUMABLE_OOBE");
                mPrefs.edit().putBoolean("resumable_oobe_flow", true).apply();
                this.resetTimer(mResumableOobeRequestHeartbeatTimeout, MSG_REQUEST_HEARTBEAT);
                this.resetTimer(mResumableOobeExitOobeTimeout, MSG_EXIT_OOBE);
            } else if (status.getState() == Status$State.STATUS_CRITICAL_PHASE_COMPLETE) {
                LogUtil.logDOrNotUser(TAG, "Received status CRITICAL_PHASE_COMPLETE");
                // The persisted flag decides the exit timer's outcome, and the provisioned setting
                // is written here; only its success is logged.
                mPrefs.edit().putBoolean("resumable_oobe_critical_completed", true).apply();
                LogUtil.logDOrNotUser(TAG,
                        "Result of setting DEVICE_PROVISIONED to 1: %s",
                        android.provider.Settings.Global.putInt(
                                this.context.getContentResolver(),
                                android.provider.Settings.Global.DEVICE_PROVISIONED, 1)
                                ? "Success"
                                : "Failure");
            }
        }
    }

    @Override
    public final boolean isComplete() {
        // Only the COMPLETE state counts; terminal failure or exit states do not.
        return this.status == Status$State.COMPLETE;
    }

    public boolean isResumableOobeEnabled() {
        // Read on every call, so the result can change during a session. Example: flag on and the
        // setting missing (default 2) gives true, while a setting of 1 gives false regardless of
        // the flag.
        int setupState =
                android.provider.Settings.Global.getInt(
                        this.context.getContentResolver(),
                        "tethered_config_state",
                        2);
        return this.context
                .getResources()
                .getBoolean(R.bool.flag_resumable_oobe_supported)
                && setupState != 1;
    }

    /**
     * Restarts the timer rather than adding to it, by removing any pending message of that type
     * before queueing a new one. Example: duration 30000 at uptime 1000 queues the message for
     * about 31000. This is a no-op while no handler exists.
     */
    public final void resetTimer(long duration, int messageType) {
        if (this.mHandler == null) {
            LogUtil.logDOrNotUser(TAG, "Tried to reset timer, handler does not exist");
            return;
        }
        this.mHandler.removeMessages(messageType);
        long now = SystemClock.uptimeMillis();
        LogUtil.logDOrNotUser(
                TAG,
                "resetTimer: queue "
                        + messageToString(messageType)
                        + " in "
                        + duration
                        + " @ ~"
                        + (now + duration)
                        + ", now="
                        + now);
        // The delay is measured on the uptime clock, which is also the clock the logged target
        // time uses; a failed enqueue is only logged.
        if (!this.mHandler.sendEmptyMessageDelayed(messageType, duration)) {
            LogUtil.logDOrNotUser(TAG, "resetTimer: Failed to queue message " + messageToString(messageType));
        }
        LogUtil.logDOrNotUser(TAG, "Reset timer for message type: " + messageToString(messageType));
    }

    public long sendCommand(Command.Type commandType) {
        // Ids come from the static counter, so they grow across every controller and command type.
        // The returned value is the id inside the written message, which equals commandId.
        final long commandId = REQUEST_ID.incrementAndGet();
        SetupMessage$Builder messageBuilder = SetupMessage.newBuilder();
        messageBuilder.setType(SetupMessage$Type.COMMAND);
        Command.Builder commandBuilder = Command.newBuilder();
        commandBuilder.setType(commandType);
        commandBuilder.setId(commandId);
        messageBuilder.setCommand(commandBuilder.build());
        final SetupMessage msg = messageBuilder.build();
        writeMessage(msg);
        Object[] args = new Object[2];
        args[0] = commandType.value;
        args[1] = commandId;
        LogUtil.logDOrNotUser(TAG, "sendCommand - type: %d, id: %d", args);
        return msg.getCommand().getId();
    }

    public final void sendCurrentTime() {
        // Sends this device's clock time and time zone to the peer; it does not mark
        // current_time_synced itself.
        LogUtil.logDOrNotUser(TAG, "sendCurrentTime");
        SetupMessage$Builder messageBuilder = SetupMessage.newBuilder();
        messageBuilder.setType(SetupMessage$Type.TIME);
        CompanionTime.Builder companionTimeBuilder = CompanionTime.newBuilder();
        com.google.android.clockwork.common.time.Clock clock = this.clock;
        companionTimeBuilder.setCompanionTimeMs(clock.getCurrentTimeMs());
        companionTimeBuilder.setTimeZoneId(clock.getTimeZone());
        messageBuilder.setCompanionTime(companionTimeBuilder.build());
        SetupMessage msg = messageBuilder.build();
        this.writeMessage(msg);
    }

    public final void sendStatus(Status$State state) {
        // Writes the state to the peer and logs telemetry, but leaves the cached status field
        // unchanged.
        LogUtil.logDOrNotUser(TAG, "sendStatus - state: %s", state.name());
        SetupWizardLogWrapper logWrapper = SetupWizardLogWrapper.getInstance();
        String setupSessionUuid = mPrefs.getString("setup_session_uuid", "");
        if (!setupSessionUuid.equals("")) {
            logWrapper.logStatusReported(1,
                    stateToTelemetryStatusEnum(state), setupSessionUuid);
        } else {
            logWrapper.logStatusReported(1,
                    stateToTelemetryStatusEnum(state), null);
        }

        SetupMessage$Builder builder = SetupMessage.newBuilder();
        builder.setType(SetupMessage$Type.STATUS);
        Status$Builder statusBuilder = Status.newBuilder();
        statusBuilder.setState(state);
        Status status = statusBuilder.build();
        builder.setStatus(status);
        this.writeMessage(builder.build());

        // With resumable OOBE on, READY is followed by a second STATUS message carrying
        // STATUS_READY_RESUMABLE_OOBE, written after the plain READY.
        if (isResumableOobeEnabled() && state == Status$State.READY) {
            LogUtil.logDOrNotUser(
                    TAG, "State was READY, also sending READY_RESUMABLE_OOBE");
            if (!setupSessionUuid.equals("")) {
                logWrapper.logStatusReported(1, 6, setupSessionUuid);
            } else {
                logWrapper.logStatusReported(1, 6, null);
            }
            SetupMessage$Builder resumableBuilder = SetupMessage.newBuilder();
            resumableBuilder.setType(SetupMessage$Type.STATUS);
            Status$Builder resumableStatusBuilder = Status.newBuilder();
            resumableStatusBuilder.setState(Status$State.STATUS_READY_RESUMABLE_OOBE);
            resumableBuilder.setStatus(resumableStatusBuilder.build());
            this.writeMessage(resumableBuilder.build());
        }

        // Sending OOBE_DONE cancels both timers, so no heartbeat or exit fires after setup has
        // finished.
        if (isResumableOobeEnabled() && state == Status$State.OOBE_DONE && mHandler != null) {
            LogUtil.logDOrNotUser(TAG, "Sending OOBE_DONE; stopping heartbeats");
            mHandler.removeMessages(MSG_REQUEST_HEARTBEAT);
            mHandler.removeMessages(MSG_EXIT_OOBE);
        }
    }

    public final void sendSystemInfo(SystemInfo info) {
        LogUtil.logDOrNotUser(TAG, "sending systemInfo");
        SetupMessage$Builder builder = SetupMessage.newBuilder();
        builder.setType(SetupMessage$Type.SYSTEM_INFO);
        builder.setInfo(info);
        this.writeMessage(builder.build());
    }

    /**
     * Maps a capability index to its bit. Example: index 1 gives 1 and index 18 gives 1L << 17 =
     * 131072, while an index of 64 or more gives 0.
     */
    public long setBit(final int index) {
        long bit = 0;
        if (index < 64) {
            // Capability values start at 1 while bit positions start at 0, hence index - 1.
            bit = 1L << (index - 1);
        }
        return bit;
    }

    @Override
    public final void setCurrentTime() {
        sendCurrentTime();
    }

    @Override
    public final void setStatus(int state) {
        sendStatus(Status$State.forNumber(state));
    }

    /**
     * Replaces the handler used by resetTimer, stop and sendStatus; start() overwrites it when
     * resumable OOBE is enabled.
     */
    public void setTimeoutHandler(DefaultSetupController$SetupTimeoutHandler handler) {
        this.mHandler = handler;
    }

    @Override
    public final void start() {
        LogUtil.logDOrNotUser(TAG, "start()");
        super.start();
        this.mIsStopped = false;
        if (this.setupProvider != null) {
            if (!this.setupProvider.listeners.contains(this.statusListener)) {
                this.setupProvider.listeners.add(this.statusListener);
                // The content observer is registered with the first listener only.
                if (this.setupProvider.listeners.size() == 1) {
                    this.setupProvider.contentResolver.registerContentObserver(
                            SetupContractConstants.STATUS_URI, true, this.setupProvider.contentObserver);
                }
            }
        }
        if (isResumableOobeEnabled()) {
            LogUtil.logDOrNotUser(TAG, "Setting up for resumable OOBE");
            DefaultSetupController$SetupTimeoutHandler handler =
                    new DefaultSetupController$SetupTimeoutHandler();
            handler.mController = new WeakReference<>(this);
            this.mHandler = handler;
            this.mResumableOobeRequestHeartbeatTimeout =
                    java.time.Duration.ofSeconds(
                            this.context
                                    .getResources()
                                    .getInteger(R.integer.timer_resumable_oobe_request_heartbeat))
                            .toMillis();
            this.mResumableOobeExitOobeTimeout =
                    java.time.Duration.ofSeconds(
                            this.context
                                    .getResources()
                                    .getInteger(R.integer.timer_resumable_oobe_exit_oobe))
                            .toMillis();
            this.status = Status$State.forNumber(this.setupProvider.getCurrentStatus());
            if (this.mPrefs.getBoolean("resumable_oobe_flow", false)
                    && !this.isComplete()) {
                if (this.status != Status$State.STATUS_WATCH_FAILURE && this.status != Status$State.STATUS_EXITING_TO_WATCHFACE) {
                    this.resetTimer(mResumableOobeRequestHeartbeatTimeout, MSG_REQUEST_HEARTBEAT);
                    this.resetTimer(mResumableOobeExitOobeTimeout, MSG_EXIT_OOBE);
                }
            }
        }
        this.mPrefs.registerOnSharedPreferenceChangeListener(this.mOnOobeResumedListener);
    }

    @Override
    public final void stop() {
        // Runs once per start: later calls return at once until start() clears the flag.
        if (mIsStopped) {
            return;
        }

        this.mIsStopped = true;

        if (this.setupProvider != null) {
            // The listener is removed first, so provider changes during shutdown are no longer
            // forwarded.
            this.setupProvider.unregisterListener(this.statusListener);
        }
        // The peer is told with a STOPPED event, without a command id, only while the channel is
        // still connected, and before the channel is closed below.
        if (this.isConnected()) {
            DefaultSetupController$EventMessageBuilder builder = new DefaultSetupController$EventMessageBuilder(
                    Event$Type.STOPPED);
            this.writeMessage(builder.build());
        }
        // Pending heartbeat and exit messages are removed so neither fires after stop.
        if (isResumableOobeEnabled() && this.mHandler != null) {
            this.mHandler.removeMessages(MSG_REQUEST_HEARTBEAT);
            this.mHandler.removeMessages(MSG_EXIT_OOBE);
        }
        if (this.mOnOobeResumedListener != null) {
            this.mPrefs.unregisterOnSharedPreferenceChangeListener(this.mOnOobeResumedListener);
        }
        // Closing the channel IO provider ends the session; an IOException is logged and not
        // rethrown, so stop() still completes.
        try {
            LogUtil.logDOrNotUser(TAG, "closing io provider");
            ((java.io.Closeable) this.provider).close();
        } catch (IOException e) {
            LogUtil.logDOrNotUser(TAG, "failed to close io provider");
        }
    }
}
