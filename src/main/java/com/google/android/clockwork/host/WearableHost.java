/*
 * Provides static helpers for Play Services pending results, plus an instance that forwards
 * feature-keyed listener registration to the dispatcher held by
 * DispatchingWearableListenerService. await blocks for a result and setCallback attaches an
 * asynchronous callback. With VERBOSE enabled for TAG, both log the stack where a DataItemBuffer
 * was requested. getFeatureFromPath is the parser the dispatcher uses to choose listeners for
 * every incoming path.
 */
package com.google.android.clockwork.host;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.clockwork.utils.Dumpable;
import com.google.android.clockwork.utils.IndentingPrintWriter;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.NodeApi;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * A host side API for sending data to and from the wearable. This wraps the Google Play Services
 * {@link DataApi}, {@link MessageApi}, and {@link NodeApi}.
 */
public class WearableHost implements Dumpable {

  /**
   * Shared with ListenerDispatcher. Whether this tag is loggable decides which DEBUG and VERBOSE
   * branches run here.
   */
  static final String TAG = "WearableHost";

  public static final long DEFAULT_TIMEOUT = 30;
  public static final TimeUnit DEFAULT_TIMEOUT_UNIT = TimeUnit.SECONDS;

  /**
   * Compiled once and reused by getFeatureFromPath for every incoming event path.
   */
  public static final Pattern SLASH_PATTERN = Pattern.compile("/");

  private static WearableHost sInstance;

  private static final long CLIENT_CONNECT_DELAY_MS = TimeUnit.MINUTES.toMillis(1);

  /**
   * Our shared {@link GoogleApiClient}.
   */
  private GoogleApiClient mSharedClient;

  /** Map of client managers by client. */
  private HashMap<GoogleApiClient, ClientManager> mClients =
      new HashMap<GoogleApiClient, ClientManager>();

  /**
   * Creates the instance on the first call. Prefer using this method over passing instance
   * references around through the class structure.
   */
  public static synchronized WearableHost getInstance() {
    if (sInstance == null) {
      sInstance = new WearableHost();
    }
    return sInstance;
  }

  public static GoogleApiClient getSharedClient() {
    return getInstance().mSharedClient;
  }

  /**
   * Blocks until the result is returned from the API. This logs if the underlying result is a
   * {@link DataItemBuffer}, which should be released by the caller.
   */
  public static <R extends Result> R await(PendingResult<R> result) {
    // The no-argument await blocks with no time limit; DEFAULT_TIMEOUT is not applied here.
    R awaitedResult = result.await();
    if (awaitedResult instanceof DataItemBuffer) {
      if (Log.isLoggable(TAG, Log.VERBOSE)) {
        // The Throwable is created only to capture the caller's stack for the log and is never
        // thrown.
        Log.v(TAG, "Awaited on DataItemBuffer " + awaitedResult + " via " + Log.getStackTraceString(
                new Throwable()));
      }
    }
    return awaitedResult;
  }

  /**
   * Sets the result callback for the supplied {@link PendingResult}. If VERBOSE logging is
   * enabled, the callback is wrapped in a {@link LeakMonitorCallback}.
   */
  public static <R extends Result> void setCallback(PendingResult<R> pendingResult,
                                                    ResultCallback<R> callback) {
    if (Log.isLoggable(TAG, Log.VERBOSE)) {
      // The Throwable is built here, at request time, so the stack later logged in onResult shows
      // who called setCallback rather than the thread delivering the result.
      callback = new LeakMonitorCallback<R>(callback, new Throwable());
    }
    pendingResult.setResultCallback(callback);
  }

  public void addDataListenerForFeature(String feature, SingleDataEventListener listener) {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, "addDataListenerForFeature:" + feature + " " + listener);
    }
    DispatchingWearableListenerService.listener.addDataListenerForFeature(feature, listener);
  }

  public void addMessageListenerForFeature(String feature, MessageApi.MessageListener listener) {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, "addMessageListenerForFeature:" + feature + " " + listener);
    }
    DispatchingWearableListenerService.listener.addMessageListenerForFeature(feature, listener);
  }

  public void addConnectionListener(com.google.android.gms.wearable.NodeListener listener) {
    DispatchingWearableListenerService.listener.addConnectionListener(listener);
  }

  /**
   * @return feature from the given path if it's of form /feature/rest_of_path, null otherwise
   */
  static String getFeatureFromPath(String path) {
    // Pattern.split drops trailing empty strings, so "/clock/time" gives ["", "clock", "time"] and
    // returns "clock". "/clock" and "/clock/" both give ["", "clock"], which is too short. "//x"
    // leaves parts[1] empty, "/a//b" leaves parts[2] empty, and a path with no leading slash puts
    // the feature in parts[0]. All of these return null.
    String[] parts = SLASH_PATTERN.split(path);
    // Path should begin with a '/' followed by 'feature'.
    if (parts.length >= 3
        && TextUtils.isEmpty(parts[0])
        && !TextUtils.isEmpty(parts[1])
        && !TextUtils.isEmpty(parts[2])) {
      return parts[1];
    } else {
      return null;
    }
  }

  /**
   * A callback that logs where a {@link DataItemBuffer} result was requested, to help track leaks.
   */
  private static final class LeakMonitorCallback<R extends Result> implements ResultCallback<R> {

    private final Throwable mThrowable;
    private final ResultCallback<R> mCallback;

    LeakMonitorCallback(ResultCallback<R> callback, Throwable throwable) {
      mCallback = callback;
      mThrowable = throwable;
    }

    @Override
    public void onResult(R r) {
      // Only DataItemBuffer results are logged; any other result goes straight to the wrapped
      // callback.
      if (r instanceof DataItemBuffer) {
        Log.v(TAG, "Callback on DataItemBuffer " + r + " via " + Log.getStackTraceString(
                mThrowable));
      }
      // The wrapped callback always runs after the log line, so wrapping changes logging only, not
      // delivery.
      mCallback.onResult(r);
    }
  }

  @Override
  public void dumpState(IndentingPrintWriter writer, boolean verbose) {
    // Listener state is written first, then each client manager, indented under a Clients heading.
    DispatchingWearableListenerService.listener.dumpState(writer, verbose);
    writer.increaseIndent();
    writer.println("Clients");
    writer.increaseIndent();
    // The map itself is the lock, so code that changes mClients must synchronize on the same
    // instance for this iteration to be consistent.
    synchronized (mClients) {
      for (ClientManager client : mClients.values()) {
        client.dumpState(writer, verbose);
      }
    }
    writer.decreaseIndent();
    writer.decreaseIndent();
  }

}
