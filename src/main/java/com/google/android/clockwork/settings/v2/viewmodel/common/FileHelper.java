package com.google.android.clockwork.settings.v2.viewmodel.common;

/** A utility class for file related operations. */
public interface FileHelper {
}
