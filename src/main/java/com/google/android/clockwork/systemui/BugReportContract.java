/*
 * Declares a class whose only constructor is private, so code outside it cannot create an
 * instance.
 */
package com.google.android.clockwork.systemui;

public class BugReportContract {
    private BugReportContract() {
    }
}
