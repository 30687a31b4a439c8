/*
 * Builds changed copies of a NotificationManager.Policy: three helpers set or clear the bits of
 * flag in one bitmask, and clone puts such results into a new Policy.
 */
package com.google.android.clockwork.settings.v2.viewmodel.extension

import android.app.NotificationManager

/**
 * Only priorityCategories is required; call senders and the sound and vibration masks default to
 * the receiver's, while message senders, suppressed effects, state and conversation senders are
 * copied from it.
 */
fun NotificationManager.Policy.clone(
    priorityCategories: Int,
    priorityCallSenders: Int = this.priorityCallSenders,
    allowSoundForPriorityCategory: Int = this.allowSoundForPriorityCategory,
    allowVibrationForPriorityCategory: Int = this.allowVibrationForPriorityCategory
) =
    NotificationManager.Policy(
        priorityCategories,
        priorityCallSenders,
        this.priorityMessageSenders,
        this.suppressedVisualEffects,
        this.state,
        this.priorityConversationSenders,
        allowSoundForPriorityCategory,
        allowVibrationForPriorityCategory,
    )



fun NotificationManager.Policy.getNewAllowSoundForPriorityCategory(enable: Boolean, flag: Int): Int {

    return if (enable) {
        this.allowSoundForPriorityCategory or flag
    } else {
        // Clears just the bits of flag, for example mask 0b0110 with flag 0b0010 gives 0b0100;
        // enabling ORs the bits in instead.
        this.allowSoundForPriorityCategory and flag.inv()
    }

}

fun NotificationManager.Policy.getNewAllowVibrationForPriorityCategory(enable: Boolean, flag: Int): Int {
    return if (enable) {
        this.allowVibrationForPriorityCategory or flag
    } else {
        this.allowVibrationForPriorityCategory and flag.inv()
    }
}

fun NotificationManager.Policy.getNewPrioritiesCategories(enable: Boolean, flag: Int): Int {
    return if (enable) {
        this.priorityCategories or flag
    } else {
        this.priorityCategories and flag.inv()
    }
}
