/*
 * Runs wearable setup over a Wearable channel handed in by the start intent. It also mirrors setup
 * progress into content-provider URIs and system settings. Each start disconnects any previous
 * connection and builds a new DefaultConnection whose controller talks over the channel. A fresh
 * CommandHandler then queues commands read from the commands URI. Connection callbacks are posted
 * to the shared main-thread handler, and each one is dropped unless it comes from the connection
 * currently held in the connection field. Completed tasks advance the command queue, and setup
 * completion or an error stops the service.
 */
package com.google.android.clockwork.setup.common.setup.wearable;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;

import com.google.android.clockwork.common.concurrent.Executors;
import com.google.android.clockwork.common.concurrent.IExecutors;
import com.google.android.clockwork.common.io.IndentingPrintWriter;
import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.common.protocomm.gms.ContextWearableClientProvider;
import com.google.android.clockwork.common.setup.wearable.Command;
import com.google.android.clockwork.common.setup.wearable.ExportedSetupContract;
import com.google.android.clockwork.common.system.connection.CellularInfo;
import com.google.android.clockwork.common.system.connection.ConnectionInfo;
import com.google.android.clockwork.common.time.Clock;
import com.google.android.clockwork.common.time.DefaultClock;
import com.google.android.clockwork.settings.ExportedSettingsIntents;
import com.google.android.clockwork.settings.utils.DefaultSystemInfoManager;
import com.google.android.clockwork.setup.common.setup.comm.DefaultSetupController;
import com.google.android.clockwork.setup.common.setup.comm.SetupController$Callback;
import com.google.android.clockwork.setup.common.setup.comm.SetupMessageParser;
import com.google.android.clockwork.setup.common.setup.common.Connection;
import com.google.android.clockwork.setup.common.setup.common.DefaultConnection;
import com.google.android.clockwork.setup.common.setup.common.DefaultConnectionInfoProvider;
import com.google.android.clockwork.setup.common.setup.common.Task;
import com.google.android.clockwork.setup.common.setup.common.task.BaseTask;
import com.google.android.clockwork.setup.common.setup.protocomm.channel.ChannelIOProvider$Builder;
import com.google.android.gms.wearable.Channel;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

public class SetupService extends Service {

  private static final String TAG = "SetupService";

  /** The tasks that have been completed so far. */
  public final ArrayList<Task> completedTasks = new ArrayList<>();

  /**
   * Created on the thread that constructs the service, which for a Service is the main thread, so
   * every callback below runs there one at a time and in posting order.
   */
  public final Handler handler = new Handler();

  /**
   * Reports a finished command back to the provider by writing command_state 2 with the command's
   * type and request time; the write is posted so it runs on the main thread like the connection
   * callbacks.
   */
  public final CommandHandler.CommandCallback commandHandlerCallback =
      new CommandHandler.CommandCallback() {
        @Override
        public void onCommandComplete(Command command) {
          handler.post(
              () -> {
                LogUtil.logDOrNotUser(TAG, "onCommandComplete: %s", command);
                ContentResolver cr = getContentResolver();
                int type = command.mType;
                long requestTime = command.mRequestTime;
                ContentValues cv = new ContentValues();
                cv.put("command", type);
                cv.put("command_state", 2);
                cv.put("request_time", requestTime);
                cr.update(ExportedSetupContract.COMMANDS_URI, cv, null, null);
              });
        }
      };

  /**
   * Null until the first onStartCommand and replaced on every start, so pending commands from a
   * previous start are dropped with the old handler.
   */
  public CommandHandler commandHandler;

  /**
   * Any change under the commands URI, including descendants, triggers a full re-read of pending
   * commands; its own Handler makes onChange arrive on the main thread.
   */
  public final ContentObserver commandObserver =
      new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
          LogUtil.logDOrNotUser(TAG, "command change detected, fetching");
          fetchPendingCommands();
        }
      };

  /** The current connection; callbacks from any other connection are ignored. */
  Connection connection;

  /**
   * Every callback posts its work to the handler and first compares the reporting connection with
   * the current one by identity, so a connection replaced in onStartCommand can no longer change
   * state.
   */
  final Connection.Callback connectionCallback =
      new Connection.Callback() {
        @Override
        public void onConnected(Connection connection) {
          handler.post(
              () -> {
                if (connection != SetupService.this.connection) {
                  LogUtil.logDOrNotUser(TAG, "onConnected from other connection. ignoring");
                  return;
                }

                LogUtil.logDOrNotUser(TAG, "onConnected: %s", connection);
                ContentResolver cr = getContentResolver();
                ContentValues cv = new ContentValues();
                cv.put("connection_established", 1);
                cr.update(ExportedSetupContract.CONNECTION_ESTABLISHED_URI, cv, null, null);
              });
        }

        @Override
        public void onTaskCompleted(Connection connection, BaseTask task) {
          handler.post(
              () -> {
                if (connection != SetupService.this.connection) {
                  LogUtil.logDOrNotUser(TAG, "onTaskCompleted from other connection. ignoring");
                  return;
                }

                LogUtil.logDOrNotUser(TAG, "onTaskCompleted: " + task);
                completedTasks.add(task);
                CommandHandler commandHandler = SetupService.this.commandHandler;
                if (commandHandler != null) {
                  LogUtil.logDOrNotUser("CommandHandler", "onTaskComplete: %s", task);
                  // Identity comparison: only the exact task object started for the current
                  // command completes it, then processNextCommand(true) starts the next queued
                  // one.
                  if (task == commandHandler.currentTask) {
                    LogUtil.logDOrNotUser("CommandHandler", "onTaskComplete: matches current");
                    commandHandler.callback.onCommandComplete(commandHandler.currentCommand);
                    commandHandler.processNextCommand(true);
                  }
                }
              });
        }

        @Override
        public void onComplete(Connection connection) {
          handler.post(
              () -> {
                if (connection != SetupService.this.connection) {
                  LogUtil.logDOrNotUser(TAG, "onComplete from other connection. ignoring");
                  return;
                }

                LogUtil.logDOrNotUser(TAG, "setup complete. stopping");
                handler.post(
                    () -> {
                      handler.removeCallbacksAndMessages(null);
                      stopSelf();
                    });
              });
        }

        @Override
        public void onCurrentTime(Connection connection, long time, String timezone) {
          handler.post(
              () -> {
                if (connection != SetupService.this.connection) {
                  LogUtil.logDOrNotUser(TAG, "onCurrentTime from other connection. ignoring");
                  return;
                }

                LogUtil.logDOrNotUser(TAG, "Got timezone: %s", timezone);
                LogUtil.logDOrNotUser(TAG, "Got time: %d", time);
                ComponentName timeServiceComponent = ExportedSettingsIntents.TIME_SERVICE_COMPONENT;
                // The timezone must be a non-empty ID known to TimeZone.getAvailableIDs, so for
                // example "Europe/Paris" is forwarded while "" or an unknown ID is silently
                // skipped.
                if (timezone != null
                    && !timezone.isEmpty()
                    && Arrays.asList(TimeZone.getAvailableIDs()).contains(timezone)) {
                  Context applicationContext = getApplicationContext();
                  applicationContext.startService(
                      new Intent("com.google.android.clockwork.settings.SET_TIMEZONE")
                          .setComponent(timeServiceComponent)
                          .putExtra("timezone", timezone));
                }
                // A time of 0 or less is treated as absent. When a time is present it is sent with
                // the device's elapsed-realtime at send, and current_time_synced is set to 1.
                if (time > 0L) {
                  Context applicationContext = getApplicationContext();
                  long elapsedRealtime = SystemClock.elapsedRealtime();
                  applicationContext.startService(
                      new Intent("com.google.android.clockwork.settings.SET_TIME")
                          .setComponent(timeServiceComponent)
                          .putExtra("currentTimeMillis", time)
                          .putExtra("sentAtTime", elapsedRealtime));
                  ContentResolver cr = getContentResolver();
                  ContentValues cv = new ContentValues();
                  cv.put("current_time_synced", 1);
                  cr.update(SetupContractConstants.CURRENT_TIME_SYNCED_URI, cv, null, null);
                }
              });
        }

        @Override
        public void onEnrollmentInfo(Connection connection, String enrollmentIntent) {
          handler.post(
              () -> {
                if (connection != SetupService.this.connection) {
                  LogUtil.logDOrNotUser(TAG, "onEnrollmentInfo from other connection. ignoring");
                  return;
                }

                LogUtil.logDOrNotUser(TAG, "onEnrollmentInfo: %s", connection);
                ContentResolver cr = getContentResolver();
                ContentValues cv = new ContentValues();
                cv.put("enrollment_intent", enrollmentIntent);
                cr.update(ExportedSetupContract.ENROLLMENT_INFO_URI, cv, null, null);
              });
        }

        @Override
        public void onConnectionInfo(Connection connection, ConnectionInfo info) {
          handler.post(
              () -> {
                if (connection != SetupService.this.connection) {
                  LogUtil.logDOrNotUser(TAG, "onConnectionInfo from other connection. ignoring");
                  return;
                }

                LogUtil.logDOrNotUser(TAG, "Got connection info: %s", info);
                // A null info or missing cellular info leaves the setting untouched.
                CellularInfo cellInfo = info != null ? info.mCellInfo : null;
                if (cellInfo != null) {
                  // The value is the MCC and MNC joined as text, so an MCC of 310 and an MNC of
                  // 260 store "310260".
                  Settings.Global.putString(
                      getContentResolver(),
                      "cw_companion_mccmnc",
                      /* value= */ String.valueOf(cellInfo.mMcc) + cellInfo.mMnc);
                }
              });
        }

        @Override
        public void onError(Connection connection) {
          handler.post(
              () -> {
                if (connection != SetupService.this.connection) {
                  LogUtil.logDOrNotUser(TAG, "onError from other connection. ignoring");
                  return;
                }
                LogUtil.logDOrNotUser(TAG, "error. stopping");
                handler.post(
                    () -> {
                      Connection currentConnection = SetupService.this.connection;
                      if (currentConnection != null) {
                        currentConnection.disconnect();
                      }
                      handler.removeCallbacksAndMessages(null);
                      stopSelf();
                    });
              });
        }
      };

  @Override
  public void onCreate() {
    super.onCreate();
    ContentResolver contentResolver = getContentResolver();
    // Changes seen before the first onStartCommand are read but not queued, because
    // fetchPendingCommands needs a CommandHandler.
    contentResolver.registerContentObserver(
        ExportedSetupContract.COMMANDS_URI,
        /* notifyForDescendants= */ true,
        commandObserver);
  }

  @Override
  public void onDestroy() {
    getContentResolver().unregisterContentObserver(commandObserver);
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Channel channel = intent.getParcelableExtra("channel");
    LogUtil.logDOrNotUser(TAG, "onStartCommand: channel = " + channel);
    if (connection != null) {
      connection.disconnect();
    }

    ConnectionResources connectionResources = new ConnectionResources();
    connectionResources.context = this;
    connectionResources.channel = channel;
    // The same clock supplies the connection's start time just below.
    Clock clock = (Clock) DefaultClock.INSTANCE.get(this);
    DefaultConnection defaultConnection =
        new DefaultConnection(clock, connectionResources, connectionCallback);
    connection = defaultConnection;
    // Start the new connection.
    defaultConnection.startTimeMS = defaultConnection.clock.getCurrentTimeMs();
    defaultConnection.controller.start();
    CommandHandler commandHandler = new CommandHandler();
    commandHandler.pendingCommands = new ArrayList<>();
    commandHandler.currentCommand = null;
    commandHandler.currentTask = null;
    commandHandler.callback = commandHandlerCallback;
    commandHandler.service = this;
    this.commandHandler = commandHandler;
    // Picks up commands written before the new handler existed, which the observer alone would not
    // report again.
    fetchPendingCommands();
    // Not sticky: if the process is killed the service is not recreated, so a new setup needs a
    // new start intent with a channel.
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
    IndentingPrintWriter indentWriter = new IndentingPrintWriter(writer);
    if (!completedTasks.isEmpty()) {
      indentWriter.println("Completed tasks:");
      indentWriter.increaseIndent();
      for (Task task : completedTasks) {
        indentWriter.println(String.valueOf(task));
      }
      indentWriter.decreaseIndent();
      CommandHandler commandHandler = this.commandHandler;
      if (commandHandler != null) {
        indentWriter.println("Command Handler:");
        indentWriter.increaseIndent();
        if (commandHandler.currentCommand != null) {
          indentWriter.println("Current command:" + commandHandler.currentCommand);
        }
        if (!commandHandler.pendingCommands.isEmpty()) {
          indentWriter.println("Pending commands:");
          indentWriter.increaseIndent();
          for (Command command : commandHandler.pendingCommands) {
            indentWriter.println(String.valueOf(command));
          }
          indentWriter.decreaseIndent();
        }
        indentWriter.decreaseIndent();
      }
      if (connection != null) {
        indentWriter.println("Connection:");
        indentWriter.increaseIndent();
        connection.dump(indentWriter);
        indentWriter.decreaseIndent();
      }
    }
  }

  /**
   * Reads every row of the commands URI into Command objects, then hands those in state 1 to the
   * current CommandHandler and asks it to process the next one.
   */
  public void fetchPendingCommands() {
    LogUtil.logDOrNotUser(TAG, "FetchPendingCommands");
    ContentResolver cr = getContentResolver();
    Cursor cursor =
        cr.query(
            /* uri= */ ExportedSetupContract.COMMANDS_URI,
            /* projection= */ null,
            /* selection= */ null,
            /* selectionArgs= */ new String[] {String.valueOf(1)},
            /* sortOrder= */ null);
    List<Command> commandList = new ArrayList<>();
    try {
      // A null cursor and an empty one both just log; the cursor is closed in finally even if
      // reading a column throws.
      if (cursor != null && cursor.getCount() != 0) {
        while (cursor.moveToNext()) {
          // Columns are looked up by name on each row: type, state and timestamp become the
          // command's type, state and request time.
          int type = cursor.getInt(cursor.getColumnIndex("type"));
          int state = cursor.getInt(cursor.getColumnIndex("state"));
          long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
          Command command = new Command();
          command.mType = type;
          command.mState = state;
          command.mRequestTime = timestamp;
          LogUtil.logDOrNotUser("CommandUtils", "command found: %s", command);
          commandList.add(command);
        }
      } else {
        LogUtil.logDOrNotUser("CommandUtils", "no commands found");
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    if (!commandList.isEmpty()) {
      CommandHandler commandHandler = this.commandHandler;
      if (commandHandler != null) {
        // Queue only new commands in state 1 that are not pending yet.
        for (Command command : commandList) {
          // Duplicates are judged by Command.equals, so a row seen again on a later change is not
          // queued twice. Rows in any state other than 1 are ignored here.
          if (command.mState == 1 && !commandHandler.pendingCommands.contains(command)) {
            commandHandler.pendingCommands.add(command);
          }
        }
        // false is passed here, whereas a completed task calls processNextCommand(true).
        commandHandler.processNextCommand(false);
      }
    }
  }

  /**
   * Resources for creating a new {@link Connection}.
   */
  private static class ConnectionResources implements Connection.Resources {
    private SetupService context;
    private Channel channel;

    @Override
    public DefaultSetupController getController(SetupController$Callback callback) {
      ChannelIOProvider$Builder builder = new ChannelIOProvider$Builder();
      builder.channel = channel;
      SetupService context = this.context;
      builder.executors = (IExecutors) Executors.INSTANCE.get(context);
      builder.clientProvider = new ContextWearableClientProvider(context);
      builder.parser = new SetupMessageParser();
      return new DefaultSetupController(
          builder.build(),
          new DefaultSetupProvider(context.getContentResolver()),
          new WearableSystemInfoProvider(
              new DefaultSystemInfoManager(context.getContentResolver())),
          new DefaultConnectionInfoProvider(context),
          (Clock) DefaultClock.INSTANCE.get(context),
          callback,
          this.context);
    }
  }
}
