/*
 * Stamps CW log events, caches them in a Play logger and uploads them in batches. It also swaps
 * android ids with the single peer node, so each event can carry the peer's id. The public
 * callbacks only post messages to UpdatesHandler, which does all work on one thread in message
 * order. MSG_INIT loads preferences and the cached peer id, then publishes the local id. A peer
 * connect stores the new peer id and publishes again. A received RPC stores the peer's id and may
 * send the local id back. The volatile fields are written on the handler thread and read from
 * callers.
 */
package com.google.android.clockwork.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.clockwork.actions.ResultCallback;
import com.google.android.clockwork.actions.RpcWithCallbackListener;
import com.google.android.clockwork.actions.WearableHostWithRpcCallback;
import com.google.android.clockwork.host.WearableHost;
import com.google.android.gms.playlog.OneTimePlayLogger;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.NodeListener;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gsf.Gservices;
import com.google.common.logging.Cw;
import com.google.protobuf.nano.MessageNano;

import java.util.List;
import java.util.TimeZone;

/**
 * Logs CW events and exchanges android ids with the other peer node.
 */
public class WearableAppLogger implements RpcWithCallbackListener, NodeListener {
  private static final String TAG = "WearableAppLogger";

  /**
   * Log source given to every new OneTimePlayLogger.
   */
  private static final int PLAY_LOG_SOURCE = 27;

  /** Handles log events and peer updates in the background. */
  private UpdatesHandler mUpdatesHandler;

  /**
   * Copied into the component field of every event in sendLogEvent.
   */
  private int mComponent;

  /**
   * Passed with every cached event as its package name.
   */
  private String mPackageName;

  private Context mContext;

  /** SharedPreferences file for WearableAppLogger. */
  private SharedPreferences mPrefs;

  /** The "home_preferences" SharedPreferences file. */
  private SharedPreferences mHomePrefs;

  /**
   * Persisted under "other_peer_id". While it is null or empty, publishAndroidIdWithRpc sends
   * nothing.
   */
  private volatile String mOtherPeerId;

  /**
   * Set from each received RPC. Zero means unknown, and the field is then left out of events.
   */
  private volatile long mOtherAndroidId;

  /**
   * Read lazily from Gservices. Zero means it is not loaded yet or unavailable, and it is retried
   * on each publish.
   */
  private volatile long mLocalNodeAndroidId;

  private static WearableAppLogger sInstance;

  public static WearableAppLogger getInstance() {
    return sInstance;
  }

  /**
   * Sends an event to the log.
   *
   * <p> Calls from the same process are ordered.
   */
  public void logEvent(Cw.CwEvent cwEvent) {
    // The time is taken here at call time, so a delay in the handler queue does not shift the
    // event's timestamp. Events are dropped while the handler is null.
    if (mUpdatesHandler != null) {
      mUpdatesHandler.obtainMessage(
          UpdatesHandler.MSG_LOG_EVENT, new Event(cwEvent, System.currentTimeMillis())).sendToTarget();
    }
  }

  /**
   * Sends the id and the flag to the peer under "/other_android_id". The peer reads the same two
   * keys in MSG_RPC_RECEIVED. A true flag asks the peer to answer with its own id. The answer
   * passes false, so the exchange stops after one round trip.
   */
  private void publishAndroidIdWithRpc(long androidId, boolean requestPeerAndroidId) {
    if (TextUtils.isEmpty(mOtherPeerId)) {
      Log.d(TAG, "Device is currently not connected to other peer.");
      return;
    }
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, "Publish android id via rpc: " + androidId);
    }
    Bundle rpcData = new Bundle();
    rpcData.putLong("other_android_id", androidId);
    rpcData.putBoolean("request_your_android_id", requestPeerAndroidId);
    WearableHostWithRpcCallback.getInstance(mContext, "logging")
        .sendRpc(mOtherPeerId,
            DataMap.fromBundle(rpcData),
            "/other_android_id",
            null);
  }

  @Override
  public void onRpcReceived(MessageEvent event) {
    // Delegates with a null callback. The callback is ignored in both cases, and the work moves to
    // the handler thread.
    onRpcReceived(event, null);
  }

  @Override
  public void onRpcReceived(MessageEvent event, ResultCallback callback) {
    if (mUpdatesHandler != null) {
      mUpdatesHandler.sendMessage(mUpdatesHandler.obtainMessage(UpdatesHandler.MSG_RPC_RECEIVED, event));
    }
  }

  @Override
  public void onPeerConnected(Node peer) {
    if (mUpdatesHandler != null) {
      mUpdatesHandler.sendMessage(
          mUpdatesHandler.obtainMessage(UpdatesHandler.MSG_PEER_CONNECTED, peer));
    }
  }

  @Override
  public void onPeerDisconnected(Node peer) {
    // Do nothing
  }

  /**
   * Holds an event with the wall-clock time captured in logEvent. That time is used both for the
   * timezone offset and for the cache entry.
   */
  private class Event {
    private final Cw.CwEvent cwEvent;
    private final long time;

    public Event(Cw.CwEvent cwEvent, long time) {
      this.cwEvent = cwEvent;
      this.time = time;
    }
  }

  /**
   * Serializes initialization, peer tracking, RPC handling and uploads on one thread, so that
   * mLogger and the preferences are touched only here.
   */
  private class UpdatesHandler extends Handler {
    public static final int MSG_INIT = 1;
    public static final int MSG_PUBLISH_ANDROID_ID = 2;
    public static final int MSG_PEER_CONNECTED = 4;
    public static final int MSG_LOG_EVENT = 5;
    public static final int MSG_UPLOAD = 6;
    public static final int MSG_RPC_RECEIVED = 7;

    /** What time to wait before uploading log events. */
    private static final int UPLOAD_TIMEOUT_MS = 60 * 1000;

    /** Play logger instance used to upload events. */
    private OneTimePlayLogger mLogger;

    @Override
    public void handleMessage(Message msg) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "handleMessage: " + msg);
      }
      // mPrefs is assigned only in this branch, and updateOther writes through it. MSG_INIT must
      // therefore be handled before any MSG_PEER_CONNECTED.
      if (msg.what == MSG_INIT) {
        mPrefs = mContext.getSharedPreferences("logging", 0);
        mHomePrefs = mContext.getSharedPreferences("home_preferences", 0);
        // Restores the last known peer id, so publishing can work before the connected-nodes
        // lookup below.
        mOtherPeerId = mPrefs.getString("other_peer_id", null);

        // Publishes the local android id to the other peer.
        maybePublishAndroidId();

        // Loads the other peer node id as we may miss the peer connected event
        // while the service isn't running.
        loadOtherPeerNode();
      } else if (msg.what == MSG_PUBLISH_ANDROID_ID) {
        maybePublishAndroidId();
      } else if (msg.what == MSG_PEER_CONNECTED) {
        Node peer = (Node) msg.obj;
        updateOther(peer.getId());
        // Publishes the local android id to the other peer.
        maybePublishAndroidId();
      } else if (msg.what == MSG_LOG_EVENT) {
        sendLogEvent((Event) msg.obj);
      } else if (msg.what == MSG_UPLOAD) {
        upload();
      } else if (msg.what == MSG_RPC_RECEIVED) {
        MessageEvent event = (MessageEvent) msg.obj;
        DataMap data = DataMap.fromByteArray(event.getData());
        // A request whose flag is true gets the local id sent back with the flag false.
        mOtherAndroidId = data.getLong("other_android_id");
        boolean requestSendBackAndroidId =
            data.getBoolean("request_your_android_id");
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          Log.d(TAG, "onRpcReceived() with result callback, got android id: " + mOtherAndroidId);
        }
        if (requestSendBackAndroidId && mLocalNodeAndroidId == 0L) {
          mLocalNodeAndroidId = Gservices.getLong(
              mContext.getContentResolver(), "android_id", 0L);
        }
        if (requestSendBackAndroidId && mLocalNodeAndroidId != 0L) {
          if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "onRpcReceived(), send back local android id: " + mLocalNodeAndroidId);
          }
          publishAndroidIdWithRpc(mLocalNodeAndroidId, false);
        }
      }
    }

    private void maybePublishAndroidId() {
      // A failed lookup leaves the id at zero, and the next publish tries again.
      if (mLocalNodeAndroidId == 0L) {
        mLocalNodeAndroidId = Gservices.getLong(
            mContext.getContentResolver(), "android_id", 0L);
        if (mLocalNodeAndroidId == 0L) {
          if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Failed to obtain valid android id, nothing to publish.");
          }
          return;
        }
      }
      publishAndroidIdWithRpc(mLocalNodeAndroidId, true);
    }

    /**
     * Loads the other peer node id and remembers it.
     */
    private void loadOtherPeerNode() {
      NodeApi.GetConnectedNodesResult getNodesResult =
          WearableHost.await(Wearable.NodeApi.getConnectedNodes(WearableHost.getSharedClient()));
      if (!getNodesResult.getStatus().isSuccess()) {
        Log.w(TAG, "failed to look up other nodes.");
        return;
      }

      List<Node> nodes = getNodesResult.getNodes();
      String otherPeerId = null;
      // One connected node gives its id. No nodes falls back to the cached id. Two or more leave
      // the id null, so the method warns and returns without changing the stored id.
      if (nodes.size() == 1) {
        // We assume the mesh has 1 node other than this node.
        otherPeerId = nodes.get(0).getId();
      } else if (nodes.size() == 0) {
        // Cached other peer node id.
        otherPeerId = mOtherPeerId;
      } else if (nodes.size() > 1) {
        // Unknown mesh.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          Log.d(TAG, "loadOtherPeerNode: unrecognized mesh, too many nodes.");
        }
      }

      if (otherPeerId == null) {
        Log.w(TAG, "Unable to load peer node.");
        return;
      }

      // Stores the other peer node id.
      updateOther(otherPeerId);
    }

    private void updateOther(String otherPeerId) {
      // Ignoring null means a failed lookup never clears the stored peer id.
      if (otherPeerId == null) {
        return;
      }
      mOtherPeerId = otherPeerId;
      // apply() persists the id asynchronously, while mOtherPeerId is already updated for this
      // thread.
      mPrefs.edit().putString("other_peer_id", otherPeerId).apply();
    }

    private void sendLogEvent(Event event) {
      // Modifies the caller's proto in place before serializing it.
      event.cwEvent.component = mComponent;

      TimeZone tz = TimeZone.getDefault();
      // getOffset includes daylight saving at the event's time. For example, -25200000 ms becomes
      // -25200 seconds.
      event.cwEvent.timezoneOffsetSeconds = tz.getOffset(event.time) / 1000;

      long otherAndroidId = mOtherAndroidId;

      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Include this otherAndroid id in the log: " + otherAndroidId);
      }

      // The id is set only once a peer id has arrived. Until then the field keeps its proto
      // default.
      if (otherAndroidId != 0) {
        event.cwEvent.otherAndroidId = otherAndroidId;
      }

      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "sendLogEvent: " + event.cwEvent);
      }

      byte[] rawLogEvents = MessageNano.toByteArray(event.cwEvent);
      // mLogger is cleared after each upload, so the first event after an upload starts a new
      // batch.
      if (mLogger == null) {
        mLogger = new OneTimePlayLogger(mContext, PLAY_LOG_SOURCE);
      }
      mLogger.cacheLogEvent(event.time, mPackageName, rawLogEvents);
      // Every event posts another upload 60 s out. Example: events at 0 s and 30 s post uploads
      // for 60 s and 90 s. The upload at 60 s sends both events and removes the 90 s message.
      sendEmptyMessageDelayed(MSG_UPLOAD, UPLOAD_TIMEOUT_MS);
    }

    private void upload() {
      // Removes the pending uploads posted by later events. mLogger is non-null here because every
      // MSG_UPLOAD is posted by sendLogEvent after it creates mLogger.
      removeMessages(MSG_UPLOAD);
      mLogger.send();
      mLogger = null;
    }
  }
}
