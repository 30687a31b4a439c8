/*
 * Implements ConnectionInfoProvider by keeping the SetupService passed at construction in a public
 * field.
 */
package com.google.android.clockwork.setup.common.setup.common;

import com.google.android.clockwork.setup.common.setup.comm.ConnectionInfoProvider;
import com.google.android.clockwork.setup.common.setup.wearable.SetupService;

public class DefaultConnectionInfoProvider implements ConnectionInfoProvider {
    public SetupService context;

    public DefaultConnectionInfoProvider(SetupService context) {
        this.context = context;
    }
}
