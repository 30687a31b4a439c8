/*
 * Presents a possibly null DataHolder as a typed, iterable collection whose subclasses turn an
 * index into an entry through get. The holder is the shared state: getCount and release delegate
 * to it, and every for-each loop gets a new iterator built over this buffer.
 */
package com.google.android.gms.common.data;

import com.google.android.gms.common.api.Releasable;

import java.util.Iterator;

/**
 * A {@link Releasable} which also keeps a {@link DataHolder} object internally.
 * This class also implements {@link Iterable},
 * therefore we can iterate its contents by the for-each loop.
 *
 * @param <T> An entry instance type
 */
public abstract class DataBuffer<T> implements Releasable, Iterable<T> {

    /**
     * May be null; the constructor, getCount and release each check it first, so a null holder
     * reports a count of zero.
     */
    protected final DataHolder mDataHolder;

    /**
     * Creates by {@link DataHolder} object.
     *
     * @param dataHolder The holder instance
     */
    protected DataBuffer(DataHolder dataHolder) {
        mDataHolder = dataHolder;

        // Only a non-null holder is passed this buffer; a null one is stored unchanged.
        if (mDataHolder != null) {
            mDataHolder.g(this);
        }
    }

    /**
     * This method is abstract and concrete buffer must implement this in subclass.
     * Subclass implementation will return specified type of the entry of the buffer.
     *
     * @param index The index number
     * @return The instance stored in the specified index number
     */
    public abstract T get(int index);

    public int getCount() {
        return mDataHolder == null ? 0 : mDataHolder.getCount();
    }

    @Override
    public Iterator<T> iterator() {
        return new DataBufferIterator<>(this);
    }

    @Override
    public void release() {
        if (mDataHolder != null) {
            // Release closes the holder itself and does nothing when the holder is null.
            mDataHolder.close();
        }
    }
}
