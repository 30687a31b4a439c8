// Stand-in for wifitrackerlib's WifiPickerTracker (not served by any registry): the app names it
// only as the return type of its tracker provider, which nothing implements, so it has no members.
package com.android.wifitrackerlib;

public class WifiPickerTracker {
    WifiPickerTracker() {}
}
