package com.google.android.clockwork.settings.apps;

import androidx.fragment.app.Fragment;

/**
 * An app's details screen, opened with the app's package name under the "package" argument.
 * (Minimal form for the device-admin list, which names it; the apps area owns this screen.)
 */
public class AppDetailsFragment extends Fragment {}
