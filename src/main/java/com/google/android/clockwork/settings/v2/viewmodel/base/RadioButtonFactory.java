/*
 * Factory that builds one RadioButtonPreference for a position in a group. The call passes in the
 * application, a coroutine scope for the button's work, and the group's selection callback, which
 * the built button uses to report its own selection back to the group.
 */
package com.google.android.clockwork.settings.v2.viewmodel.base;

import android.app.Application;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference;

import kotlinx.coroutines.CoroutineScope;

/** Represents a factory which creates an instance of [RadioButtonPreference]. */
public interface RadioButtonFactory {
    public RadioButtonPreference create(
            Application application,
            CoroutineScope coroutineScope,
            int index,
            kotlin.jvm.functions.Function0<kotlin.Unit> selectFunction);
}
