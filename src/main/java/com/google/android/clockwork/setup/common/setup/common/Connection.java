package com.google.android.clockwork.setup.common.setup.common;

import com.google.android.clockwork.common.io.IndentingPrintWriter;
import com.google.android.clockwork.common.system.connection.ConnectionInfo;
import com.google.android.clockwork.setup.common.setup.comm.DefaultSetupController;
import com.google.android.clockwork.setup.common.setup.comm.SetupController$Callback;
import com.google.android.clockwork.setup.common.setup.common.task.BaseTask;
import com.google.android.clockwork.setup.common.setup.common.task.FetchConnectionInfoTask;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The interface to the current {@code Connection}.
 *
 * {@link Connection.Callback#onConnectionInfo(Connection, ConnectionInfo)} is called when a
 * connection info request completes.
 */
public interface Connection {

  /** Provides the setup controller used by a connection. */
  interface Resources {
    /**
     * The returned controller reports back through setupCallback; DefaultConnection passes its own
     * setupCallback here.
     */
    DefaultSetupController getController(SetupController$Callback setupCallback);
  }

  /**
   * Task completion and connection error callback. onConnectionInfo is called when the connection
   * information is received.
   */
  interface Callback {

    /**
     * Source-only marker: the compiler discards it, so nothing can read it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Error {}

    /** Triggered once the connection has been successfully established. */
    void onConnected(Connection connection);

    /** Triggered with the received connection info, or null if none was received. */
    void onConnectionInfo(Connection conn, ConnectionInfo connectionInfo);

    /** Triggered when enrollment info is received. */
    void onEnrollmentInfo(Connection connection, String enrollmentIntent);

    /** Triggered with the companion's current time and time zone. */
    void onCurrentTime(Connection connection, long currentTimeMs, String timeZoneId);

    /** Triggered when a task completes. */
    void onTaskCompleted(Connection connection, BaseTask task);

    /** Triggered when Connection is complete and we can disconnect. */
    void onComplete(Connection connection);

    /** Called to notify that this connection is stalled or in an error state. */
    void onError(Connection connection);
  }

  /** Factory interface for creating connection instances. */
  interface Factory {}

  /** Add and process a task for this connection. */
  void addTask(FetchConnectionInfoTask task);

  /** Disconnects. */
  void disconnect();

  /** To dump debugging information. */
  void dump(IndentingPrintWriter indent);
}
