/*
 * Provides request/response messaging per feature tag over the Wearable MessageApi. When sendRpc
 * gets a callback, it stores the callback under a random invocation id, sends that id inside the
 * DataMap and arms a timeout on the main thread. An incoming message that carries a RESULT_KEY map
 * is matched to its stored callback by that id. Any other message is a request: it goes to the rpc
 * listeners and to the single result provider, whose reply returns to the source node on
 * RESULT_PATH with the same id. Data and peer events are forwarded to listener lists, with a
 * partial wake lock held during message and data dispatch.
 */
package com.google.android.clockwork.actions;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import com.google.android.clockwork.host.SingleDataEventListener;
import com.google.android.clockwork.host.WearableHost;
import com.google.android.clockwork.host.WearableHostUtil;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeListener;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Use this class to send a remote procedure call to the phone, and get a response back.
 */
public class WearableHostWithRpcCallback implements
    SingleDataEventListener, MessageApi.MessageListener, NodeListener {
  private static final String TAG = "HostWithRpcCallback";
  /**
   * Keys shared by both sides: the id links a response to its pending callback, and the presence
   * of the result map marks a message as a response.
   */
  private static final String INVOCATION_ID_KEY =
      "com.google.android.clockwork.actions.RpcWithCallback.invocation_id";
  private static final String RESULT_KEY =
      "com.google.android.clockwork.actions.RpcWithCallback.result";
  /**
   * Responses always go out on this path, tagged with the feature like any other rpc.
   */
  private static final String RESULT_PATH = "/result";

  // WearableHostWithRpcCallback maintains an instance separate for each feature tag
  private static final Object sLock = new Object();
  // Map of tag to instance
  private static Map<String, WearableHostWithRpcCallback> sInstances =
          new HashMap<String, WearableHostWithRpcCallback>();
  /**
   * sendRpc logs an error and returns without sending while this is null.
   */
  private static Context sAppContext;

  private Handler mHandler;
  private List<SingleDataEventListener> mDataListeners = new ArrayList<>();
  private List<NodeListener> mNodeListeners = new ArrayList<>();
  // This feature tag that distinguishes different features. The tag is prepended to each
  // path on calls to and from {@link #sendRpc}
  private final String mFeatureTag;

  // listens for rpcs that provide results (that come via onRpcReceived below)
  private RpcWithCallbackListener mResultListener;
  private List<RpcWithCallbackListener> mRpcListeners = new ArrayList<>();

  // mCallbacks is used to manage registered callbacks on the client
  private Map<String, ResultCallback> mCallbacks = new HashMap<>();
  /**
   * Held only while a received message or data event is dispatched; each acquire is paired with a
   * release in finally.
   */
  private PowerManager.WakeLock mWakeLock;

  private WearableHostWithRpcCallback(Context context, String tag) {
    mFeatureTag = tag;
    sAppContext = context.getApplicationContext();
    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HostWithRpcCallback");
    WearableHost host = WearableHost.getInstance();
    if (host != null) {
      // The instance hears data and messages only for its own tag, but connection events for all
      // peers.
      host.addDataListenerForFeature(tag, this);
      host.addMessageListenerForFeature(tag, this);
      host.addConnectionListener(this);
    } else {
      Log.e(TAG,
              "Error: could not find WearableHost. You should only see this in tests.");
    }
    // The timeout runnables posted by sendRpc run on the main thread.
    mHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Gets the WearableHostWithRpcCallback associated with a given feature {@param tag} from map,
   * or creates a new instance.
   *
   * Requires a context in order to construct an instance on the first call
   */
  public static WearableHostWithRpcCallback getInstance(Context context, String tag) {
    // There is one instance per tag for the process. The context is used only when a tag is first
    // seen and is ignored afterwards.
    synchronized (sLock) {
      WearableHostWithRpcCallback instance = sInstances.get(tag);
      if (instance == null) {
        instance = new WearableHostWithRpcCallback(context, tag);
        sInstances.put(tag, instance);
      }
      return instance;
    }
  }

  /**
   * Clears the result listener that is doing the work, but does not remove other's registered
   * rpc / data change listeners. If the result listener that was set was not the param here,
   * nothing is done.
   *
   * @param listener The listener to remove.
   */
  public void removeRpcResultProvider(final RpcWithCallbackListener listener) {
    // Compared by reference, so only the exact registered provider can clear the slot.
    if (mResultListener == listener) {
      mResultListener = null;
    } else {
      Log.d(TAG, "Tried to remove result listener that wasn't set");
    }
  }

  public void removeDataListener(SingleDataEventListener listener) {
    mDataListeners.remove(listener);
  }

  /**
   * Sends an rpc with a default timeout.
   * @param dataMap the datamap with the rpc data
   * @param path the path on which to send the rpc
   * @param callback the callback to provide a result and error for success and failure.
   */
  public void sendRpc(final String nodeId, final DataMap dataMap, final String path,
                      final ResultCallback callback) {
    // Uses a callback timeout of 5,000 ms.
    sendRpc(nodeId, dataMap, path, callback, 5000);
  }

  /**
   * Sends an rpc with optional callback. If a callback is provided, a UUID will be generated and
   * stored and sent along with the rpc. When a result carrying that UUID comes back, it will fire
   * the callback that was provided here.
   *
   * @param dataMap the datamap of values to send
   * @param path the path on which to send the rpc
   * @param callback an optional callback to deal with the response to the rpc
   */
  public void sendRpc(
      final String nodeId, DataMap dataMap, final String path, final ResultCallback callback,
      int callbackTimeoutMs) {
    if (sAppContext == null) {
      Log.e(TAG, "Tried to send RPC before WearableHostWithRpcCallback was initialized");
      return;
    }
    String invocationId = null;
    // Without a callback, no id is added and no timeout is armed, so a reply to this rpc carries
    // no id and is dropped on arrival.
    if (callback != null) {
      final String uuid = UUID.randomUUID().toString();
      invocationId = uuid;
      mCallbacks.put(invocationId, callback);
      // In case no result comes back, report a timeout error
      mHandler.postDelayed(
          new Runnable() {
            @Override
            public void run() {
              // Fires after callbackTimeoutMs even when a result has already arrived. In that case
              // sendResult finds no callback for the id and only logs, so each callback runs at
              // most once.
              sendError(uuid, 1);
            }
          },
          callbackTimeoutMs);
      // The caller's DataMap is changed in place so the id reaches the other node.
      dataMap.putString(INVOCATION_ID_KEY, invocationId);
    }
    // With a null id, a send failure is only logged, because sendResult ignores null ids.
    SendRpcCallbackWithId rpcCallback = new SendRpcCallbackWithId(invocationId);
    String pathWithTag = WearableHostUtil.pathWithFeature(mFeatureTag, path);

    long startTime = System.currentTimeMillis();
    PendingResult<MessageApi.SendMessageResult> sendMessagePendingResult =
        Wearable.MessageApi.sendMessage(WearableHost.getSharedClient(), nodeId, pathWithTag,
            dataMap.toByteArray());

    // Set the callback without blocking on the send.
    WearableHost.setCallback(sendMessagePendingResult, rpcCallback);
    // endTime - startTime measures only the call that enqueues the send.
    long endTime = System.currentTimeMillis();
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, "sendMessage took " + (endTime - startTime) + "ms");
    }
  }

  /**
   * Method that implements MessageApi.MessageListener.
   *
   * <p>Requests are passed on to the registered rpc listeners and result provider; results are
   * passed to the callback registered for their invocation id.
   *
   * @param messageEvent the message event which contains the requested rpc
   */
  @Override
  public void onMessageReceived(MessageEvent messageEvent) {
    // Keeps the device awake while the listeners handle the event.
    mWakeLock.acquire();
    try {
      DataMap hostRequest = DataMap.fromByteArray(messageEvent.getData());

      // A message is a response exactly when it contains a RESULT_KEY map; anything else is a
      // request.
      DataMap results = hostRequest.getDataMap(RESULT_KEY);
      if (results == null) {
        // send this to every listener. listeners may interpret this and respond back, causing a
        // result to this instance.
        for (RpcWithCallbackListener rpcListener : mRpcListeners) {
          // These listeners only see the request; this call gives them no way to reply.
          rpcListener.onRpcReceived(messageEvent);
        }
        // it also must be passed to the registered result provider, if there is one.
        if (mResultListener != null) {
          // Only the result provider gets a ResultCallbackSender, which can send a reply tied to
          // this message.
          mResultListener.onRpcReceived(messageEvent, new ResultCallbackSender(messageEvent));
        }
      } else {
        // this is a result (since the result key is set), and we should send it to the client.
        // find the associated invocation id
        String invocationId = hostRequest.getString(INVOCATION_ID_KEY);
        // If we were unable to get the invocation id from this rpc, then there's nothing in the
        // callbacks to remove and send.
        if (invocationId == null) {
          // The finally block still releases the wake lock on this early return.
          return;
        }
        sendResult(invocationId, results);
      }
    } finally {
      mWakeLock.release();
    }
  }

  /**
   * Sends the results of an RPC back to the sending node.
   */
  private void sendResultRpc(DataMap results, final MessageEvent originalEvent) {
    // Get the id from the rpc that was sent
    DataMap hostRequest = DataMap.fromByteArray(originalEvent.getData());

    // put together a response for the phone
    DataMap phoneResponse = new DataMap();

    // set the results
    phoneResponse.putDataMap(RESULT_KEY, results);

    // reuse the id provided with the rpc, so the sender can match it to its callback.
    phoneResponse.putString(INVOCATION_ID_KEY, hostRequest.getString(INVOCATION_ID_KEY));

    // send the rpc.
    sendRpc(originalEvent.getSourceNodeId(), phoneResponse, RESULT_PATH, null);
  }

  /**
   * Receives code 1 from the sendRpc timeout and code 0 from a failed send.
   */
  private void sendError(String id, int errorCode) {
    sendResult(id, null, errorCode);
  }

  private void sendResult(String invocationId, DataMap result) {
    // -1 means no error, so the callback's onResult receives the map.
    sendResult(invocationId, result, -1);
  }

  private void sendResult(String invocationId, DataMap result, int errorCode) {
    // A null id belongs to an rpc sent without a callback, so there is nothing to notify.
    if (invocationId != null) {
      ResultCallback callback = mCallbacks.get(invocationId);

      if (callback == null) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          Log.d(TAG, "couldn't find callback for id:" + invocationId);
        }
      } else {
        if (errorCode != -1) {
          callback.onError(errorCode);
        } else {
          callback.onResult(result);
        }
        // Removing the entry after the call makes the id one-shot, so a later timeout or duplicate
        // result finds nothing.
        mCallbacks.remove(invocationId);
      }
    }
  }

  // DataEventListener methods

  /**
   * Forwards the data change to all registered data listeners.
   *
   * @param dataEvent the event containing details of the data change.
   */
  @Override
  public void onDataChanged(final DataEvent dataEvent) {
    // Uses the same wake lock as message handling; listeners are called in list order on the
    // calling thread.
    mWakeLock.acquire();
    try {
      for (SingleDataEventListener listener : mDataListeners) {
        listener.onDataChanged(dataEvent);
      }
    } finally {
      mWakeLock.release();
    }
  }

  // Node listeners
  @Override
  public void onPeerConnected(final Node peer) {
    // Peer events are forwarded without taking the wake lock.
    for (NodeListener listener : mNodeListeners) {
      listener.onPeerConnected(peer);
    }
  }

  @Override
  public void onPeerDisconnected(final Node peer) {
    for (NodeListener listener : mNodeListeners) {
      listener.onPeerDisconnected(peer);
    }
  }

  /**
   * This class is used with the ResultCallback interface to send results back as an rpc
   * after onRpcReceived notifies {@code RpcWithCallbackListener} of an rpc being received.
   */
  private class ResultCallbackSender implements ResultCallback {
    /**
     * Kept so the reply can reuse the request's invocation id and go back to its source node.
     */
    private final MessageEvent mOriginalRpc;

    public ResultCallbackSender(MessageEvent originalRpc) {
      mOriginalRpc = originalRpc;
    }

    @Override
    public void onResult(DataMap values) {
      // this method should send the results to the phone, so check to make sure values aren't null
      if (values != null) {
        // A null result sends no reply, so the requester's callback is left to its timeout.
        sendResultRpc(values, mOriginalRpc);
      }
    }

    @Override
    public void onError(int errorCode) {
      throw new RuntimeException("onError not implemented");
    }
  }

  private class SendRpcCallbackWithId
      implements com.google.android.gms.common.api.ResultCallback<MessageApi.SendMessageResult> {
    private final String mId;

    public SendRpcCallbackWithId(String id) {
      mId = id;
    }

    @Override
    public void onResult(MessageApi.SendMessageResult result) {
      // Only failures are acted on; success is not passed to the caller, which waits for the reply
      // message instead.
      if (!result.getStatus().isSuccess()) {
        Log.e(TAG, "Failed to send RPC: " + result.getStatus());
        // Reports the failure at once instead of waiting for the timeout, which then finds no
        // callback.
        sendError(mId, 0);
      }
    }
  }
}
