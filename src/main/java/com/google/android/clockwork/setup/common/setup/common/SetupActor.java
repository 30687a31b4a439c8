package com.google.android.clockwork.setup.common.setup.common;

import com.google.android.clockwork.common.setup.RequestToken;

/**
 * Defines the interface for an action using the setup controller.
 */
public interface SetupActor {

  /** Callbacks delivered to the task that performs setup actions. */
  interface SetupActionCallback {

    /** Called when a status update is received. */
    void onStatusUpdated(int state);

    /** Triggered when the fetching of connection information completes. */
    void onConnectionInfo();

    /** Action failed. */
    void onActionFailed(RequestToken token);
  }

  /** Sets the status. */
  RequestToken setStatus();

  /** Fetches the status. */
  RequestToken fetchStatus();

  /** Sets the enrollment info. */
  RequestToken setEnrollmentInfo();

  /** Sets the current time. */
  RequestToken setCurrentTime();

  /** Fetches the connection info. */
  RequestToken fetchConnectionInfo();

  /** Fetches the system info. */
  RequestToken fetchSystemInfo();
}
