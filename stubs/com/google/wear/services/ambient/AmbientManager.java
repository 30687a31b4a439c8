// Stand-in for the watch SDK's com.google.wear.services.ambient.AmbientManager (not served by any
// registry): registers the activities that take part in ambient. The device here never enters
// ambient, so the listeners are kept but not called.
package com.google.wear.services.ambient;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class AmbientManager {
    private final List<Controller> mControllers = new ArrayList<>();

    /** Made by {@link com.google.wear.Sdk#getWearManager}. */
    public AmbientManager() {}

    /** Registers {@code activity} with {@code options} until the controller is destroyed. */
    public Controller createController(Activity activity, AmbientOptions options) {
        Controller controller = new Controller(this, options);
        synchronized (this) {
            mControllers.add(controller);
        }
        return controller;
    }

    synchronized void remove(Controller controller) {
        mControllers.remove(controller);
    }

    /** Hears the activity's ambient changes. */
    public interface AmbientComponentListener {
        void onEnterAmbient(ConfigurationDetails configurationDetails, boolean stateChanged);

        void onExitAmbient();

        void onUpdateAmbient();
    }

    /** What the screen can show in ambient. */
    public static final class ConfigurationDetails {
        ConfigurationDetails() {}
    }

    /** One activity's registration. */
    public static final class Controller {
        private final AmbientManager mManager;
        final AmbientOptions mOptions;

        Controller(AmbientManager manager, AmbientOptions options) {
            mManager = manager;
            mOptions = options;
        }

        public void destroy() {
            mManager.remove(this);
        }
    }
}
