/*
 * Holds two lateinit Int-to-Int maps that are set after construction; equality, hashing and text
 * use only map, so instances with different reverseMap still compare equal.
 */
package com.google.android.clockwork.settings.v2.viewmodel.config

class VibratorLevelsMap {
    lateinit var map: Map<Int, Int>

    lateinit var reverseMap: Map<Int, Int>


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VibratorLevelsMap) return false

        if (map != other.map) return false

        return true
    }

    override fun hashCode(): Int {
        var result = map.hashCode()
        return result
    }

    override fun toString(): String {
        return "VibratorLevelsMap(map=$map)"
    }

}
