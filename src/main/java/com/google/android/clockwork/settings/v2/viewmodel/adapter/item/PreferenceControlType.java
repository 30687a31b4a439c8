/*
 * A method-free marker type implemented by the General and Toggle control types.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

public interface PreferenceControlType {
}
