/*
 * Reader for tests whose read and close do nothing, so the callback is never called.
 */
package com.google.android.clockwork.setup.common.setup.protocomm.testing;

import com.google.android.clockwork.setup.common.setup.protocomm.BaseController;
import com.google.android.clockwork.setup.common.setup.protocomm.Reader;

public final class FakeReader implements Reader {

    @Override
    public void read(BaseController.ReaderCallback callback) {}

    @Override
    public void close() {}
}
