/*
 * Callback that receives setup results on top of Controller.Callback: connection and enrollment
 * info, an integer status, the companion's time, and the RequestToken of a request that failed.
 * That token is the same type the fetch methods of SetupController return.
 */
package com.google.android.clockwork.setup.common.setup.comm;

import com.google.android.clockwork.api.common.setup.CompanionTime;
import com.google.android.clockwork.api.common.setup.ConnectionInfo;
import com.google.android.clockwork.api.common.setup.EnrollmentInfo;
import com.google.android.clockwork.common.setup.RequestToken;
import com.google.android.clockwork.setup.common.setup.protocomm.Controller;

public interface SetupController$Callback extends Controller.Callback {
    public void onConnectionInformation(ConnectionInfo connectionInfo);

    public void onEnrollmentInformation(EnrollmentInfo enrollmentInfo);

    public void onRequestFailed(RequestToken requestToken);

    public void onStatusUpdated(int status);

    public void onTimeUpdated(CompanionTime companionTime);

}
