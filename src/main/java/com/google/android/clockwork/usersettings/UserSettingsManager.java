/*
 * Tracks the wearable's user settings, currently a single interruption filter, which are synced as
 * a DataMap at one feature-scoped data item path. Data events and interruption filter changes can
 * arrive on any thread and are handed to mHandler as messages rather than handled on the caller's
 * thread. dumpState prints the load and save flags and the current state, then walks mStateDecider
 * to show the chosen node's state before every other node's.
 */
package com.google.android.clockwork.usersettings;

import android.os.Handler;
import android.text.format.DateFormat;

import com.google.android.clockwork.host.SingleDataEventListener;
import com.google.android.clockwork.host.WearableHostUtil;
import com.google.android.clockwork.utils.DataItemChainedStateDecider;
import com.google.android.clockwork.utils.Dumpable;
import com.google.android.clockwork.utils.IndentingPrintWriter;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataMapItem;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Manages user settings on Wear. Currently supports a global interruption filter.
 */
public class UserSettingsManager implements
        SingleDataEventListener,
        Dumpable {

    /**
     * DataItem path.
     */
    private static final String STATE_DATA_ITEM_PATH =
            WearableHostUtil.pathWithFeature("user_settings", "/state");

    /** Amount of time between attempts to re-sync from DataItems. */
    private static final long SYNC_FROM_DATA_ITEMS_RETRY_DELAY_MS = TimeUnit.MINUTES.toMillis(1);

    /**
     * getInstance creates the instance here on its first call.
     */
    private static UserSettingsManager sInstance;
    /**
     * Message codes for mHandler: onDataChanged posts the first two, and
     * onInterruptionFilterChanged posts one of the last two depending on its initial flag.
     */
    private static final int MSG_DATA_ITEM_CHANGED = 0;
    private static final int MSG_DATA_ITEM_DELETED = 1;
    private static final int MSG_INITIAL_INTERRUPTION_FILTER = 2;
    private static final int MSG_INTERRUPTION_FILTER_CHANGED = 3;

    /**
     * Copy-on-write, so listeners can be added while another thread iterates the list without
     * locking.
     */
    private CopyOnWriteArrayList<InterruptionFilterListener> mInterruptionFilterListeners =
            new CopyOnWriteArrayList<InterruptionFilterListener>();

    private DataItemChainedStateDecider mStateDecider;
    /**
     * Volatile, so dumpState and other readers on any thread see the latest assigned State.
     */
    private volatile State mState;
    /**
     * Read by dumpState, which adds a warning line when the initial state is not loaded or the
     * last save failed.
     */
    private boolean mInitialStateLoaded;
    private boolean mLastStateSaveFailed;

    private Handler mHandler;

    /**
     * Gets the singleton instance of the {@code UserSettingsManager}.
     */
    public static synchronized UserSettingsManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserSettingsManager();
        }
        return sInstance;
    }

    /**
     * Interface to implement to be notified when the global interruption filter changes.
     */
    public interface InterruptionFilterListener {

    }

    /** Adds an InterruptionFilterListener to be notified of interruption filter changes. */
    public void addInterruptionFilterListener(InterruptionFilterListener iFilterListener) {
        mInterruptionFilterListeners.add(iFilterListener);
    }

    public void onInterruptionFilterChanged(int newValue, boolean initial) {
        // The new value is boxed into the message's obj field, and the initial flag picks which
        // message code is posted.
        mHandler.obtainMessage(initial ?
                MSG_INITIAL_INTERRUPTION_FILTER : MSG_INTERRUPTION_FILTER_CHANGED, newValue)
                .sendToTarget();
    }

    @Override
    public void onDataChanged(DataEvent event) {
        // Only events at the settings path are handled; others, and event types other than changed
        // or deleted, are ignored.
        if (event.getDataItem().getUri().getPath().equals(STATE_DATA_ITEM_PATH)) {
            // freeze() copies the item so it stays valid after the event buffer is released, since
            // the message is handled later.
            DataMapItem mapItem = DataMapItem.fromDataItem(event.getDataItem().freeze());
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                mHandler.obtainMessage(MSG_DATA_ITEM_CHANGED, mapItem).sendToTarget();
            } else if (event.getType() == DataEvent.TYPE_DELETED) {
                mHandler.obtainMessage(MSG_DATA_ITEM_DELETED, mapItem).sendToTarget();
            }
        }
    }

    @Override
    public void dumpState(IndentingPrintWriter ipw, boolean verbose) {
        ipw.println();
        if (!mInitialStateLoaded) {
            ipw.println("*** initial state not yet loaded");
        }
        if (mLastStateSaveFailed) {
            ipw.println("*** last state save failed");
        }
        ipw.println("state=" + mState);
        ipw.println();

        dumpStateDecider(ipw, verbose);
    }

    private void dumpStateDecider(IndentingPrintWriter ipw, boolean verbose) {
        // A null decision means no node has been chosen, so no node states are printed.
        if (mStateDecider == null || mStateDecider.getDecision() == null) {
            ipw.println("state decider: no decision yet");
        } else {
            ipw.println("state decider:");
            ipw.increaseIndent();

            String best = mStateDecider.getDecisionNode();
            Map<String, DataItemChainedStateDecider.State> stateMap =
                    mStateDecider.getStatesByNodeMap();
            ipw.println("current decision:");
            ipw.increaseIndent();
            // The chosen node is printed first and skipped in the loop below, so each node appears
            // once.
            dumpStateDeciderState(ipw, best, stateMap.get(best));
            ipw.decreaseIndent();

            // A map with a single entry holds only the chosen node, so the other-states section is
            // omitted.
            if (stateMap.size() > 1) {
                ipw.println("other states:");
                ipw.increaseIndent();
                for (Map.Entry<String, DataItemChainedStateDecider.State> node
                        : stateMap.entrySet()) {
                    if (!node.getKey().equals(best)) {
                        dumpStateDeciderState(ipw, node.getKey(), node.getValue());
                    }
                }
                ipw.decreaseIndent();
            }

            ipw.decreaseIndent();
        }
    }

    private void dumpStateDeciderState(IndentingPrintWriter ipw, String node,
            DataItemChainedStateDecider.State nodeState) {
        ipw.println("node=" + node);
        ipw.increaseIndent();
        // The node's DataMap is turned into a State through Builder, so it prints in the same form
        // as mState.
        ipw.println("state="
                + new State.Builder(nodeState).build());
        // The raw millisecond timestamp is followed by a month-day time form for reading.
        ipw.println("timestamp=" + nodeState.timestamp + " ("
                + DateFormat.format("MM-dd HH:mm:ss", nodeState.timestamp) + ")");
        // A non-positive overrides timestamp is treated as unset and not printed.
        if (nodeState.overridesTimestamp > 0) {
            ipw.println("overridesTimestamp=" + nodeState.overridesTimestamp);
        }
        ipw.decreaseIndent();
    }


    /**
     * Immutable snapshot of the settings; equality looks only at the interruption filter, and
     * DEFAULT holds filter 0.
     */
    private static class State {
        public static final State DEFAULT;
        static {
            DEFAULT = new State(0);
        }

        public final int interruptionFilter;

        public State(int interruptionFilter) {
            this.interruptionFilter = interruptionFilter;
        }

        @Override
        public String toString() {
            return "State[interruptionFilter=" + interruptionFilter + "]";
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof State) {
                State state = (State) o;
                return (interruptionFilter == state.interruptionFilter);
            }
            return false;
        }

        /** Builds a new {@link State} from a {@link DataItemChainedStateDecider.State}. */
        private static class Builder {
            public int interruptionFilter;

            public Builder(DataItemChainedStateDecider.State nodeState) {
                // Reads the interruption_filter int from the node's DataMap; a missing key yields
                // DataMap's default int.
                interruptionFilter = nodeState.value.getInt("interruption_filter");
            }

            public State build() {
                return new State(interruptionFilter);
            }
        }
    }
}
