/*
 * IOProvider implementation in the testing package whose only member is close.
 */
package com.google.android.clockwork.setup.common.setup.protocomm.testing;

import com.google.android.clockwork.setup.common.setup.protocomm.IOProvider;

public final class ImmediateIOProvider implements IOProvider {

    @Override
    public void close() {
        throw null;
    }
}
