/*
 * Holds, for one data item, the node whose copy is currently chosen, that copy's state and the
 * state reported by every known node; the getters return the fields themselves. A null decision
 * means nothing has been chosen yet, which UserSettingsManager's dump checks before reading the
 * node and the map.
 */
package com.google.android.clockwork.utils;

import com.google.android.gms.wearable.DataMap;

import java.util.Map;

/**
 * Holds, for a data item, the node that currently has the best instance of that data item,
 * and the states of all known nodes.
 */
public class DataItemChainedStateDecider {

    private String mBestNode;

    /**
     * @return the data that is currently considered current.
     */
    public State getDecision() {
        return mBestState;
    }

    /**
     * @return the node that is currently the best decision for the current data.
     */
    public String getDecisionNode() {
        return mBestNode;
    }

    /**
     * @return a Map containing all states for each known node.
     */
    public Map<String, State> getStatesByNodeMap() {
        // Returns the stored map itself, not a copy, so changes made through it affect this
        // object.
        return mStateMap;
    }

    /**
     * Override for testing.
     */
    protected long getCurrentTimestamp() {
        // Subclasses can override this to supply a fixed clock.
        return System.currentTimeMillis();
    }

    private Map<String, State> mStateMap;
    private State mBestState;

    /**
     * State information about a single node.
     */
    public static final class State {
        /**
         * Timestamp when this data item's data was set.
         */
        public long timestamp;

        /**
         * Timestamp when this data item's data was overridden last.
         */
        public long overridesTimestamp;

        /**
         * This data item's data.
         */
        public DataMap value;
    }
}
