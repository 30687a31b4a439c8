package com.google.android.clockwork.settings.v2.viewmodel.common;

/** Default [FileHelper]. */
public final class DefaultFileHelper implements FileHelper {
}
