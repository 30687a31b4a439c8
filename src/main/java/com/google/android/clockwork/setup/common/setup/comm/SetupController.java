/*
 * Extends Controller with fetch calls for connection info, status and system info, each returning
 * a RequestToken, plus setters for status and time, a completion check and a dump.
 */
package com.google.android.clockwork.setup.common.setup.comm;

import com.google.android.clockwork.common.io.IndentingPrintWriter;
import com.google.android.clockwork.common.setup.RequestToken;
import com.google.android.clockwork.setup.common.setup.protocomm.Controller;

public interface SetupController extends Controller {

    void dump(IndentingPrintWriter indentingPrintWriter);

    RequestToken fetchConnectionInfo();

    RequestToken fetchStatus();

    RequestToken fetchSystemInfo();

    boolean isComplete();

    void setCurrentTime();

    void setStatus(int status);
}
