package com.google.android.clockwork.settings;

/** The watch's ambient (always-on) settings: tilt to brighten, touch to wake and the watch face. */
public interface AmbientConfig {
    /** Told when any of the ambient settings changes. */
    interface AmbientConfigListener {
        void onAmbientConfigUpdated();
    }

    void addListener(AmbientConfigListener listener);

    void removeListener(AmbientConfigListener listener);

    boolean isCurrentWatchfaceDecomposable();

    boolean isTiltToBright();

    void setTiltToBright(boolean enable);

    boolean isTouchToWake();

    void setTouchToWake(boolean enable);
}
