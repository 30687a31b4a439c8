// Stand-in for settingslib's metadata FixedArrayMap (not served by any registry): a map of fixed
// size whose keys are filled once, in ascending order, into one array of key/value pairs.
package com.android.settingslib.metadata;

import java.util.function.Consumer;

public final class FixedArrayMap<K, V> {

    /** Keys at even indexes, each key's value right after it; keys ascend. */
    public final Object[] array;

    /** Fills a map of {@code size} entries; the initializer must put exactly that many. */
    public FixedArrayMap(int size, Consumer<OrderedInitializer<K, V>> initializer) {
        this(new Object[size * 2]);
        OrderedInitializer<K, V> orderedInitializer = new OrderedInitializer<>(array);
        initializer.accept(orderedInitializer);
        if (orderedInitializer.index != array.length) {
            throw new IllegalStateException(
                    "Expected " + size + " entries, got " + orderedInitializer.index / 2);
        }
    }

    private FixedArrayMap(Object[] array) {
        this.array = array;
    }

    public int size() {
        return array.length / 2;
    }

    /** Returns the value of {@code key}, or null if the map has no such key. */
    @SuppressWarnings("unchecked")
    public V get(K key) {
        int index = indexOf(array, key);
        return index >= 0 ? (V) array[index * 2 + 1] : null;
    }

    /**
     * Returns a new map holding this map's entries and {@code other}'s; where both have a key,
     * {@code other}'s value wins.
     */
    public FixedArrayMap<K, V> merge(FixedArrayMap<K, V> other) {
        Object[] a = array;
        Object[] b = other.array;
        Object[] merged = new Object[a.length + b.length];
        int i = 0;
        int j = 0;
        int n = 0;
        while (i < a.length || j < b.length) {
            int cmp = i >= a.length ? 1 : j >= b.length ? -1 : compare(a[i], b[j]);
            if (cmp < 0) {
                merged[n++] = a[i];
                merged[n++] = a[i + 1];
                i += 2;
            } else {
                merged[n++] = b[j];
                merged[n++] = b[j + 1];
                if (cmp == 0) {
                    i += 2;
                }
                j += 2;
            }
        }
        Object[] result = new Object[n];
        System.arraycopy(merged, 0, result, 0, n);
        return new FixedArrayMap<>(result);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        return ((Comparable) a).compareTo(b);
    }

    /** Binary search over the keys; returns the entry index, or a negative number if absent. */
    static int indexOf(Object[] array, Object key) {
        int low = 0;
        int high = array.length / 2 - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int cmp = compare(array[mid * 2], key);
            if (cmp < 0) {
                low = mid + 1;
            } else if (cmp > 0) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    /** Takes the entries of a new map, each key greater than the one before. */
    public static final class OrderedInitializer<K, V> {
        private final Object[] array;
        private int index;

        OrderedInitializer(Object[] array) {
            this.array = array;
        }

        public void put(K key, V value) {
            if (key == null) {
                throw new NullPointerException("key");
            }
            if (index >= array.length) {
                throw new IllegalStateException("More entries than the map's size at " + key);
            }
            if (index > 0 && compare(array[index - 2], key) >= 0) {
                throw new IllegalArgumentException(
                        "Key " + key + " is not greater than " + array[index - 2]);
            }
            array[index++] = key;
            array[index++] = value;
        }
    }
}
