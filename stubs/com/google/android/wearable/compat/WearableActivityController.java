// Stand-in for the wearable shared library's WearableActivityController (a watch system library no
// registry serves), which androidx.wear's AmbientModeSupport drives. It keeps the activity's
// ambient settings; with no watch display service here, the activity stays interactive
// (isAmbient() is false) and no ambient transitions are sent.
package com.google.android.wearable.compat;

import android.app.Activity;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class WearableActivityController {
    /** Receives the activity's ambient transitions. */
    public static class AmbientCallback {
        public void onEnterAmbient(Bundle ambientDetails) {}

        public void onUpdateAmbient() {}

        public void onExitAmbient() {}

        public void onInvalidateAmbientOffload() {}
    }

    private final String mTag;
    private final Activity mActivity;
    private final AmbientCallback mCallback;
    private boolean mAmbientEnabled;
    private boolean mAutoResumeEnabled = true;
    private boolean mAmbientOffloadEnabled;

    public WearableActivityController(String tag, Activity activity, AmbientCallback callback) {
        mTag = tag;
        mActivity = activity;
        mCallback = callback;
    }

    public void onCreate() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}

    public void setAmbientEnabled() {
        mAmbientEnabled = true;
    }

    public void setAutoResumeEnabled(boolean enabled) {
        mAutoResumeEnabled = enabled;
    }

    public void setAmbientOffloadEnabled(boolean enabled) {
        mAmbientOffloadEnabled = enabled;
    }

    public boolean isAmbient() {
        return false;
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println(prefix + mTag + ": activity=" + mActivity.getLocalClassName()
                + " ambientEnabled=" + mAmbientEnabled + " autoResume=" + mAutoResumeEnabled
                + " offload=" + mAmbientOffloadEnabled);
    }
}
