/*
 * Runs the resumable-OOBE timers for a controller that it holds only weakly, so a queued message
 * never keeps the controller alive and is dropped once the controller is gone. Message 0 sends a
 * heartbeat request and re-arms itself, which gives a repeating heartbeat. Message 1 fires when
 * the exit timer runs out and ends the flow with a terminal status chosen from the stored
 * critical-phase flag. Both are ignored while resumable OOBE is off.
 */
package com.google.android.clockwork.setup.common.setup.comm;

import android.os.Handler;
import android.os.Message;

import com.google.android.clockwork.api.common.setup.Command;
import com.google.android.clockwork.api.common.setup.Status;
import com.google.android.clockwork.api.common.setup.Status$Builder;
import com.google.android.clockwork.api.common.setup.Status$State;
import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.setup.SetupWizardLogWrapper;

import java.lang.ref.WeakReference;

class DefaultSetupController$SetupTimeoutHandler extends Handler {
    /**
     * Set by DefaultSetupController.start() right after construction; handleMessage dereferences
     * it directly, so it must be set before any message is queued.
     */
    public WeakReference mController;

    @Override
    public final void handleMessage(Message msg) {
        DefaultSetupController controller = (DefaultSetupController) mController.get();
        if (controller == null) {
            return;
        }
        int what = msg.what;
        LogUtil.logDOrNotUser("SetupController", "SetupTimeoutHandler#handleMessage: ".concat(DefaultSetupController.messageToString(what)));
        if (!controller.isResumableOobeEnabled()) {
            LogUtil.logDOrNotUser("SetupController", "SetupTimeoutHandler#handleMessage: oobe not resumable");
            return;
        }
        switch (msg.what) {
            case 0:
                LogUtil.logDOrNotUser("SetupController", "Sending heartbeat request");
                SetupWizardLogWrapper sInstance = SetupWizardLogWrapper.getInstance();
                String setupSessionUuid = controller.mPrefs.getString("setup_session_uuid", "");
                // An empty stored session id is reported as null.
                if (!setupSessionUuid.equals("")) {
                    sInstance.logHeartbeatReported(1, 1, setupSessionUuid);
                }
                else sInstance.logHeartbeatReported(1, 1, null);
                controller.sendCommand(Command.Type.HEARTBEAT_REQUEST);
                controller.resetTimer(controller.mResumableOobeRequestHeartbeatTimeout, DefaultSetupController.MSG_REQUEST_HEARTBEAT);
                return;
            case 1:
                boolean criticalCompleted = controller.mPrefs.getBoolean("resumable_oobe_critical_completed", false);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Timer expired; critical phase completed: ");
                stringBuilder.append(criticalCompleted);
                LogUtil.logDOrNotUser("SetupController", stringBuilder.toString());
                Status$State state = criticalCompleted ? Status$State.STATUS_EXITING_TO_WATCHFACE : Status$State.STATUS_WATCH_FAILURE;
                Status$Builder builder = Status.newBuilder();
                builder.setState(state);
                Status status = (Status) builder.build();
                // Heartbeats are cancelled before the status goes out, so none follows the
                // terminal state; setStatus sends the state to the peer and handleStatus applies
                // it locally. Example: a stored flag of true gives STATUS_EXITING_TO_WATCHFACE,
                // and false or missing gives STATUS_WATCH_FAILURE.
                removeMessages(DefaultSetupController.MSG_REQUEST_HEARTBEAT);
                controller.setStatus(state.value);
                controller.handleStatus(status);
                return;
            default:
                return;
        }
    }
}
