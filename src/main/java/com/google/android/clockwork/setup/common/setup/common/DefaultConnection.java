/*
 * Runs setup tasks one at a time over a SetupController and relays the controller's events to a
 * Connection.Callback. Tasks added through addTask wait in a first-in, first-out queue.
 * processNextTask starts the head task only when no task is active and the controller reports a
 * connection, and it runs again on connect and whenever the active task completes. Controller
 * events arrive through setupCallback, which passes status, connection-info and failure signals to
 * the active task before notifying the outer callback. Tasks act on the controller only through
 * setupActor and report back through taskCompletionCallback, which frees the slot for the next
 * task.
 */
package com.google.android.clockwork.setup.common.setup.common;

import com.google.android.clockwork.api.common.setup.CompanionTime;
import com.google.android.clockwork.api.common.setup.ConnectionInfo;
import com.google.android.clockwork.api.common.setup.EnrollmentInfo;
import com.google.android.clockwork.common.io.IndentingPrintWriter;
import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.common.setup.RequestToken;
import com.google.android.clockwork.common.system.connection.CellularInfo;
import com.google.android.clockwork.common.time.Clock;
import com.google.android.clockwork.setup.common.setup.comm.SetupController;
import com.google.android.clockwork.setup.common.setup.comm.SetupController$Callback;
import com.google.android.clockwork.setup.common.setup.comm.SetupMapping;
import com.google.android.clockwork.setup.common.setup.common.task.BaseTask;
import com.google.android.clockwork.setup.common.setup.common.task.FetchConnectionInfoTask;
import com.google.android.clockwork.setup.common.setup.protocomm.ConnectionStateListener;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Maintains the connection between the Companion/Wear Nodes.
 */
public class DefaultConnection implements Connection {
  private static final String TAG = "DefaultConnection";
  /**
   * Shared by every instance. getAndIncrement hands out 0, 1, 2 and so on in creation order, so
   * each connection gets a distinct id for log lines and dumps, even when connections are built on
   * different threads.
   */
  public static final AtomicLong CONNECTION_ID = new AtomicLong(0);

  public final Callback callback;
  public final Clock clock;
  /**
   * Tasks waiting to run. add appends at the tail and pop takes from the head, so tasks run in the
   * order they were added.
   */
  public final Deque<Task> pendingTasks = new ArrayDeque<>();
  public final SetupController controller;
  public final long connectionId;
  /**
   * The single task currently executing, or null. While it is non-null, no queued task starts.
   */
  public Task activeTask;
  /**
   * Optional timestamps that dump prints only when they are non-null. connectTimeMS is set on
   * connect and stopTimeMS on disconnect.
   */
  public Long startTimeMS;
  public Long connectTimeMS;
  public Long stopTimeMS;

  public static void logD(String format, Object... args) {
    LogUtil.logDOrNotUser(TAG, format, args);
  }

  public DefaultConnection(Clock clock, Resources resources, Callback callback) {
    this.clock = clock;
    // Instance field initializers, including setupCallback declared further down, run before this
    // constructor body, so the controller receives a non-null callback here.
    this.controller = resources.getController(setupCallback);
    this.callback = callback;
    this.connectionId = CONNECTION_ID.getAndIncrement();
  }

  // ConnectionStateListener
  public final ConnectionStateListener connectionStateListener =
      new ConnectionStateListener() {
        @Override
        public void onError(int error) {
          // Every error code is reported as the same onError, and the code itself is not passed
          // on. State changes are ignored.
          callback.onError(DefaultConnection.this);
        }

        @Override
        public void onStateChanged(int state) {}
      };

  // SetupController.Callback

  /** See {@link SetupController.Callback} . */
  public final SetupController$Callback setupCallback =
      new SetupController$Callback() {

        /** See {@link SetupController.Callback#onConnected()}. */
        @Override
        public void onConnected() {
          // The connect time is stored before the callback is notified so dump can show it.
          connectTimeMS = clock.getCurrentTimeMs();
          callback.onConnected(DefaultConnection.this);
          // Tasks added before the connection existed sit in the queue until this call starts the
          // first of them.
          processNextTask();
        }

        /** See {@link SetupController.Callback#onConnectionInformation(ConnectionInfo)}. */
        @Override
        public void onConnectionInformation(ConnectionInfo connectionInfo) {
          // Convert the proto connection info into the system connection info.
          com.google.android.clockwork.common.system.connection.ConnectionInfo systemInfo = null;
          // A null proto leaves systemInfo null, so the outer callback receives null.
          if (connectionInfo != null) {
            com.google.android.clockwork.common.system.connection.ConnectionInfo.Builder builder =
                new com.google.android.clockwork.common.system.connection.ConnectionInfo.Builder();
            CellularInfo cellularInfo = null;
            com.google.android.clockwork.api.common.setup.CellularInfo protoCellInfo =
                connectionInfo.getCellInfo();
            if (protoCellInfo != null) {
              CellularInfo.Builder cellBuilder = new CellularInfo.Builder();
              // Only fields present in the proto are copied, so a missing MCC, MNC or carrier name
              // stays at the builder's default.
              if (protoCellInfo.hasMcc()) {
                cellBuilder.mMcc = protoCellInfo.getMcc();
              }
              if (protoCellInfo.hasMnc()) {
                cellBuilder.mMnc = protoCellInfo.getMnc();
              }
              if (protoCellInfo.hasCarrierName()) {
                cellBuilder.mCarrierName = protoCellInfo.getCarrierName();
              }
              cellularInfo = cellBuilder.build();
            }
            builder.mCellInfo = cellularInfo;
            // Only the cellular part is carried into the system ConnectionInfo.
            systemInfo = new com.google.android.clockwork.common.system.connection.ConnectionInfo();
            systemInfo.mCellInfo = builder.mCellInfo;
          }

          logD("[id:%d] onConnectionInfo", connectionId);

          // The active task only learns that the fetch finished. The converted data goes to the
          // outer callback, which is called after the task.
          if (activeTask != null) {
            activeTask.onConnectionInfo();
          }

          callback.onConnectionInfo(DefaultConnection.this, systemInfo);
        }

        /** See {@link SetupController.Callback#onEnrollmentInformation(EnrollmentInfo)}. */
        @Override
        public void onEnrollmentInformation(EnrollmentInfo enrollmentInfo) {
          String enrollmentIntent = enrollmentInfo.getEnrollmentIntent();
          logD("[id:%d] onEnrollmentInfo", connectionId);
          callback.onEnrollmentInfo(DefaultConnection.this, enrollmentIntent);
        }

        /** See {@link SetupController.Callback#onStatusUpdated(int)}. */
        @Override
        public void onStatusUpdated(int protoState) {
          // forNumber yields null for numbers outside the proto enum, so the log shows null
          // instead of failing.
          com.google.android.clockwork.api.common.setup.Status$State protoStatus =
              com.google.android.clockwork.api.common.setup.Status$State.forNumber(protoState);
          logD(
              "[id:%d] onStatusUpdated - state: %s",
              connectionId,
              protoStatus != null ? protoStatus.name() : null);
          // A reverse lookup turns the protocol state number into the library's own state. A
          // number with no mapping is logged and dropped, so neither the task nor the completion
          // check sees it.
          Integer state = (Integer) SetupMapping.statusMapping.inverse().get(protoState);

          if (state == null) {
            logD("[id:%d] unknown state received: %d", connectionId, protoState);
            return;
          }

          if (activeTask != null) {
            logD("[id:%d] sending status to task: %s", connectionId, activeTask);
            activeTask.onStatusUpdated(state);
          } else {
            logD("[id:%d] no active task", connectionId);
          }

          // This is checked after each mapped status update, so onComplete fires again on every
          // later update while the controller stays complete.
          if (controller.isComplete()) {
            callback.onComplete(DefaultConnection.this);
          }
        }

        /** See {@link SetupController.Callback#onTimeUpdated(CompanionTime)}. */
        @Override
        public void onTimeUpdated(CompanionTime companionTime) {
          callback.onCurrentTime(
              DefaultConnection.this, companionTime.getCompanionTimeMs(),
              companionTime.getTimeZoneId());
        }

        /** See {@link SetupController.Callback#onRequestFailed(RequestToken)}. */
        @Override
        public void onRequestFailed(RequestToken token) {
          logD("[id:%d] onRequestFailed - token: %s", connectionId, token);

          // The failed request's token goes to the active task. With no active task, the failure
          // is only logged.
          if (activeTask != null) {
            activeTask.onActionFailed(token);
          }
        }

        @Override
        public void onTimeout() {
          // A timeout is reported through the same onError as a connection error.
          callback.onError(DefaultConnection.this);
        }
      };

  // SetupActor

  /** See {@link SetupActor}. */
  public final SetupActor setupActor =
      new SetupActor() {

        @Override
        @SuppressWarnings("WeakerAccess")
        public RequestToken setStatus() {
          // Looks up the protocol number mapped to library state 0. If there is no mapping,
          // nothing is sent to the controller.
          Integer protocolState = (Integer) SetupMapping.statusMapping.get(0);

          if (protocolState != null) {
            controller.setStatus(protocolState);

            return null;
          }

          logD("trying to set status to unknown state");
          return null;
        }

        @Override
        @SuppressWarnings("WeakerAccess")
        public RequestToken fetchStatus() {
          // Fetches forward to the controller and return its token, the same kind that
          // onRequestFailed later hands to the active task.
          return controller.fetchStatus();
        }

        @Override
        @SuppressWarnings("WeakerAccess")
        public RequestToken setEnrollmentInfo() {
          com.google.android.clockwork.api.common.setup.EnrollmentInfo$Builder builder = EnrollmentInfo.newBuilder();
          // Protobuf setters reject null, so this always throws.
          builder.setEnrollmentIntent(null);

          return null;
        }

        @Override
        @SuppressWarnings("WeakerAccess")
        public RequestToken setCurrentTime() {
          controller.setCurrentTime();

          return null;
        }

        @Override
        @SuppressWarnings("WeakerAccess")
        public RequestToken fetchConnectionInfo() {
          return controller.fetchConnectionInfo();
        }

        @Override
        @SuppressWarnings("WeakerAccess")
        public RequestToken fetchSystemInfo() {
          return controller.fetchSystemInfo();
        }
      };

  // Task.TaskCompletionCallback
  public final Task.TaskCompletionCallback taskCompletionCallback =
      new Task.TaskCompletionCallback() {
        @Override
        public void onComplete(BaseTask task) {
          logD("[id:%d] task completed: %s", connectionId, task);

          // A completion from a task that is not the active one does not advance the queue, but it
          // is still reported. When it is the active task, the next task starts before
          // onTaskCompleted is called.
          if (activeTask == task) {
            activeTask = null;
            processNextTask();
          }
          callback.onTaskCompleted(DefaultConnection.this, task);
        }
      };

  /** Queues the task and processes the next pending task. */
  @Override
  public final void addTask(FetchConnectionInfoTask task) {
    logD("[id:%d] addTask - %s", connectionId, task);
    // Starting is tried at once. If a task is running or the controller is not connected, the new
    // task waits in the queue.
    pendingTasks.add(task);
    processNextTask();
  }

  /** See {@link SetupController#stop} . */
  @Override
  public final void disconnect() {
    logD("[id:%d] disconnect", connectionId);
    // The stop time is recorded before the controller is stopped, so dump can show it.
    stopTimeMS = clock.getCurrentTimeMs();
    controller.stop();
  }

  public final void processNextTask() {
    logD("[id:%d] processNextTask", connectionId);
    // This guard keeps at most one task executing. Completion of the active task clears it and
    // calls back here.
    if (activeTask != null) {
      logD("[id:%d] processNextTask - already executing task: %s", connectionId, activeTask);
      return;
    }
    boolean connected = controller.isConnected();
    // Example: tasks A and B added while disconnected both wait. onConnected starts A, and A's
    // completion clears activeTask and starts B.
    if (!pendingTasks.isEmpty() && connected) {
      // activeTask is set before execute, so a task that completes synchronously inside execute
      // already matches the activeTask check in taskCompletionCallback.
      activeTask = pendingTasks.pop();
      logD("[id:%d] processNextTask - executing task: %s", connectionId, activeTask);
      activeTask.execute(setupActor, taskCompletionCallback, clock);
    } else {
      if (pendingTasks.isEmpty()) {
        logD("[id:%d] processNextTask - no tasks to process", connectionId);
      }
      if (!connected) {
        logD("[id:%d] processNextTask - not connected", connectionId);
      }
    }
  }

  /** See {@link Connection#dump} . */
  @Override
  public final void dump(IndentingPrintWriter indent) {
    // SimpleDateFormat uses the default locale and time zone. Null timestamps below are skipped.
    SimpleDateFormat timeFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss");
    indent.println("id:" + connectionId);
    indent.println("Connected:" + (controller.isConnected() ? "true" : "false"));
    indent.println("Complete:" + (controller.isComplete() ? "true" : "false"));
    if (startTimeMS != null) {
      indent.println("Start Time:" + timeFormat.format(new Date(startTimeMS)));
    }
    if (connectTimeMS != null) {
      indent.println("Connect Time:" + timeFormat.format(new Date(connectTimeMS)));
    }
    if (stopTimeMS != null) {
      indent.println("Stop Time:" + timeFormat.format(new Date(stopTimeMS)));
    }
    if (activeTask != null) {
      indent.println("Active task:");
      indent.increaseIndent();
      activeTask.dump(indent);
      indent.decreaseIndent();
    }
    if (!pendingTasks.isEmpty()) {
      Iterator<Task> iter = pendingTasks.iterator();
      indent.println("Pending Tasks:");
      indent.increaseIndent();
      int i = 0;
      while (iter.hasNext()) {
        Task t = iter.next();
        // Pending tasks are numbered from 0 in queue order, so Task #0 is the next one to run.
        indent.println("Task #" + i++ + ":");
        indent.increaseIndent();
        t.dump(indent);
        indent.decreaseIndent();
      }
      indent.decreaseIndent();
    }
    indent.println("Controller:");
    indent.increaseIndent();
    controller.dump(indent);
    indent.decreaseIndent();
  }

  @Override
  public final String toString() {
    // Matches the [id:N] prefix used in this class's log lines.
    return "[id:" + connectionId + "]";
  }
}
