package com.google.android.clockwork.setup.common.setup.protocomm.testing;

import com.google.android.clockwork.setup.common.setup.protocomm.BaseController$$ExternalSyntheticLambda0;
import com.google.android.clockwork.setup.common.setup.protocomm.Reader;

/**
 * Never delivers messages: read ignores its callback and close does nothing.
 */
public final class FakeReader implements Reader {

    @Override
    public void read(BaseController$$ExternalSyntheticLambda0 callback) {}

    @Override
    public void close() {}
}
