/*
 * Fans incoming wearable data, message and peer-connection events out to listeners registered per
 * feature. The feature is the first segment of a path shaped like /feature/rest, as parsed by
 * WearableHost.getFeatureFromPath. Registration mutates the collections under one shared lock.
 * Callbacks take the lock only to fetch a collection, then call the listeners outside it. The
 * collections are copy-on-write, so dispatch that overlaps a registration walks the old snapshot
 * without throwing. No method here removes a listener, so every listener stays registered for the
 * dispatcher's lifetime.
 */
package com.google.android.clockwork.host;

import android.util.Log;

import com.google.android.clockwork.utils.Dumpable;
import com.google.android.clockwork.utils.IndentingPrintWriter;
import com.google.android.gms.wearable.DataApi.DataListener;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageApi.MessageListener;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

class ListenerDispatcher implements Dumpable, DataListener, MessageListener, NodeListener {
  /**
   * Guards every read and write of the three listener fields, including the reference swap in
   * addConnectionListener.
   */
  private final Object mListenersLock = new Object();
  /**
   * Maps a feature to its data listeners. A list is created only when its first listener is added,
   * so no feature ever maps to an empty list.
   */
  private Map<String, CopyOnWriteArrayList<SingleDataEventListener>> mDataListeners =
          new HashMap<>();
  private Map<String, CopyOnWriteArrayList<MessageListener>> mMessageListeners =
          new HashMap<>();
  /**
   * This set is replaced wholesale rather than modified in place. Being a HashSet, it ignores a
   * listener equal to one already present, unlike the feature lists.
   */
  private Set<NodeListener> mConnectionListeners = new HashSet<>();

  public void addDataListenerForFeature(String feature, SingleDataEventListener listener) {
    synchronized (mListenersLock) {
      CopyOnWriteArrayList<SingleDataEventListener> listeners = mDataListeners.get(feature);
      if (listeners == null) {
        listeners = new CopyOnWriteArrayList<>();
        mDataListeners.put(feature, listeners);
      }
      // Lists keep duplicates: adding the same listener twice makes it receive every matching
      // event twice.
      listeners.add(listener);
    }
  }

  public void addMessageListenerForFeature(String feature, MessageListener listener) {
    synchronized (mListenersLock) {
      CopyOnWriteArrayList<MessageListener> listeners = mMessageListeners.get(feature);
      if (listeners == null) {
        listeners = new CopyOnWriteArrayList<>();
        mMessageListeners.put(feature, listeners);
      }
      listeners.add(listener);
    }
  }

  public void addConnectionListener(NodeListener listener) {
    synchronized (mListenersLock) {
      // Copy on write so readers can iterate without holding the lock.
      Set<NodeListener> mutatedConnectionListeners = new HashSet<>(mConnectionListeners);
      mutatedConnectionListeners.add(listener);
      mConnectionListeners = mutatedConnectionListeners;
    }
  }

  @Override
  public void onDataChanged(DataEventBuffer dataEvents) {
    // Each event in the buffer is routed on its own, so one batch can reach different listener
    // lists per feature.
    for (DataEvent dataEvent : dataEvents) {
      String feature =
              WearableHost.getFeatureFromPath(dataEvent.getDataItem().getUri().getPath());

      if (Log.isLoggable(WearableHost.TAG, Log.DEBUG)) {
        Log.d(WearableHost.TAG, "WearableHost.onDataChanged: " + dataEvent.getDataItem().getUri() +
                ", feature " + feature);
      }

      // Paths not shaped like /feature/rest, such as "/feature" alone, yield null and are dropped
      // with only a debug log.
      if (feature == null) {
        continue;
      }
      // This returns the live CopyOnWriteArrayList. Iterating it after the lock is released sees a
      // fixed snapshot, so a listener added during this loop misses the current event.
      List<SingleDataEventListener> dataListeners = getDataListenersForFeature(feature);
      if (dataListeners != null) {
        if (Log.isLoggable(WearableHost.TAG, Log.DEBUG)) {
          Log.d(WearableHost.TAG, "onDataChanged: " + dataEvent.getDataItem()
                  + " with feature: " + feature + " to " + dataListeners.size() + " dataListeners");
        }
        for (SingleDataEventListener listener : dataListeners) {
          // An exception thrown by a listener propagates out of this method. It stops delivery to
          // the remaining listeners and to the remaining events in the buffer.
          listener.onDataChanged(dataEvent);
        }
      } else {
        if (Log.isLoggable(WearableHost.TAG, Log.DEBUG)) {
          Log.d(WearableHost.TAG, "onDataChanged: " +
                  dataEvent.getDataItem() + " with tag: " + feature + " to no dataListeners");
        }
      }
    }
  }

  @Override
  public void onMessageReceived(MessageEvent messageEvent) {
    String feature = WearableHost.getFeatureFromPath(messageEvent.getPath());

    if (Log.isLoggable(WearableHost.TAG, Log.DEBUG)) {
      Log.d(WearableHost.TAG, "WearableHost.onMessageReceived: " + messageEvent.getPath()
          + ", feature " + feature);
    }
    if (feature == null) {
      return;
    }
    // Same lookup rule as for data events: when no listener was ever registered for the feature,
    // the message is silently ignored.
    List<MessageListener> listeners = getMessageListenersForFeature(feature);
    if (listeners != null) {
      for (MessageListener listener : listeners) {
        listener.onMessageReceived(messageEvent);
      }
    }
  }

  @Override
  public void onPeerConnected(Node peer) {
    // Only the current set reference is read under the lock. Because sets are replaced rather than
    // changed, iterating outside the lock is unaffected by a concurrent addConnectionListener.
    Set<NodeListener> listeners = getConnectionListeners();
    if (listeners != null) {
      for (NodeListener listener : listeners) {
        listener.onPeerConnected(peer);
      }
    }
  }

  @Override
  public void onPeerDisconnected(Node peer) {
    Set<NodeListener> listeners = getConnectionListeners();
    if (listeners != null) {
      for (NodeListener listener : listeners) {
        listener.onPeerDisconnected(peer);
      }
    }
  }

  private Set<NodeListener> getConnectionListeners() {
    synchronized (mListenersLock) {
      return mConnectionListeners;
    }
  }

  private List<SingleDataEventListener> getDataListenersForFeature(String feature) {
    if (feature == null) {
      return null;
    }
    synchronized (mListenersLock) {
      return mDataListeners.get(feature);
    }
  }

  private List<MessageListener> getMessageListenersForFeature(String feature) {
    if (feature == null) {
      return null;
    }
    synchronized (mListenersLock) {
      return mMessageListeners.get(feature);
    }
  }

  @Override
  public void dumpState(IndentingPrintWriter writer, boolean verbose) {
    writer.increaseIndent();
    writer.println("Data Listeners");
    writer.increaseIndent();
    // The lock is taken per section, so a registration made between sections can show up in a
    // later section but not an earlier one.
    synchronized (mListenersLock) {
      for (Map.Entry<String, CopyOnWriteArrayList<SingleDataEventListener>> listenersForTag
              : mDataListeners.entrySet()) {
        writer.println(listenersForTag.getKey());
        writer.increaseIndent();
        for (SingleDataEventListener listener : listenersForTag.getValue()) {
          writer.println(listener);
        }
        writer.decreaseIndent();
      }
    }
    writer.decreaseIndent();

    writer.println("Message Listeners");
    writer.increaseIndent();
    synchronized (mListenersLock) {
      for (Map.Entry<String, CopyOnWriteArrayList<MessageListener>> listenersForTag
              : mMessageListeners.entrySet()) {
        writer.println(listenersForTag.getKey());
        writer.increaseIndent();
        for (MessageListener listener : listenersForTag.getValue()) {
          writer.println(listener);
        }
        writer.decreaseIndent();
      }
    }
    writer.decreaseIndent();

    writer.println("Connection Listeners");
    writer.increaseIndent();
    synchronized (mListenersLock) {
      for (NodeListener listener : mConnectionListeners) {
        writer.println(listener);
      }
    }
    writer.decreaseIndent();
    // Balances the opening increaseIndent, leaving the writer's indent as it was on entry.
    writer.decreaseIndent();
  }
}
