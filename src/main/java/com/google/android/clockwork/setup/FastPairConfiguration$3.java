/*
 * Account-key callback stub subclass that declares no members of its own.
 */
package com.google.android.clockwork.setup;

import com.google.android.gsmediator.IWearGoogleServicesMediatorAccountKeyCallback$Stub;

class FastPairConfiguration$3 extends IWearGoogleServicesMediatorAccountKeyCallback$Stub {
}
