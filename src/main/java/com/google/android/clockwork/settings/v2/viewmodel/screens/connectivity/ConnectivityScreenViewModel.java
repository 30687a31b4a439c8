package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity;

import com.google.android.clockwork.settings.v2.viewmodel.ViewModelBase;

/**
 * An empty subclass of ViewModelBase with no members of its own.
 */
public final class ConnectivityScreenViewModel extends ViewModelBase {
}
