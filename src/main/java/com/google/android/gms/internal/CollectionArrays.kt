/*
 * Copies a collection's elements into an array while tolerating a size that changes during
 * iteration, in the manner of java.util.Collection.toArray. Both methods size the array from
 * collection.size and fill it from the iterator. When more elements arrive, they grow the array by
 * about half; when fewer arrive, they trim it or null-mark the end. Empty input yields the shared
 * EMPTY_ARRAY or the caller's own array.
 */
package com.google.android.gms.internal

import java.lang.reflect.Array as ReflectArray

object CollectionArrays {

    @JvmField
    val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size != 0) {
            val iterator = collection.iterator()
            // A nonzero size with an iterator that yields nothing still returns EMPTY_ARRAY.
            if (iterator.hasNext()) {
                var result = arrayOfNulls<Any?>(size)
                var count = 0
                while (true) {
                    result[count] = iterator.next()
                    count++
                    if (count >= result.size) {
                        if (iterator.hasNext()) {
                            // The collection grew while iterating: enlarge by about half.
                            var newSize = (count * 3 + 1).ushr(1)
                            // For example, count 4 gives 13 ushr 1 = 6. The fallback applies when
                            // the computed size is not above count, as when count * 3 + 1 wraps
                            // past the Int range.
                            if (newSize <= count) {
                                newSize = 2_147_483_645
                                if (count >= 2_147_483_645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = result.copyOf(newSize)
                            continue
                        }
                        return result
                    }
                    if (!iterator.hasNext()) {
                        // When fewer elements came than size promised, the array is trimmed to the
                        // count actually read.
                        return result.copyOf(count)
                    }
                }
            }
        }
        return EMPTY_ARRAY
    }

    @JvmStatic
    fun toArrayInto(collection: Collection<*>, objects: Array<Any?>): Array<Any?> {
        val size = collection.size
        var count = 0
        if (size == 0) {
            if (objects.size <= 0) {
                return objects
            }
        } else {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                var result: Array<Any?>
                // The caller's array is reused when large enough. Otherwise a new one of the same
                // runtime component type is allocated, so the result keeps the caller's element
                // type.
                if (size <= objects.size) {
                    result = objects
                } else {
                    @Suppress("UNCHECKED_CAST")
                    result = ReflectArray.newInstance(objects.javaClass.componentType, size) as Array<Any?>
                }
                while (true) {
                    result[count] = iterator.next()
                    count++
                    if (count >= result.size) {
                        if (!iterator.hasNext()) {
                            // The array filled exactly, so a reused caller array gets no null
                            // marker.
                            return result
                        }
                        // The collection grew while iterating: enlarge by about half.
                        var newSize = (count * 3 + 1).ushr(1)
                        if (newSize <= count) {
                            newSize = 2_147_483_645
                            if (count >= 2_147_483_645) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = result.copyOf(newSize)
                        continue
                    }
                    if (!iterator.hasNext()) {
                        if (result === objects) {
                            // Mark the end of the copied elements in the caller's array.
                            objects[count] = null
                            return objects
                        }
                        return result.copyOf(count)
                    }
                }
            }
            // A collection that reported elements but yielded none is treated as empty.
            if (objects.size <= 0) {
                return objects
            }
        }
        // Only slot 0 of a non-empty caller array is cleared; later slots keep their old contents.
        objects[0] = null
        return objects
    }
}
