package com.google.android.clockwork.settings;

import android.app.Application;
import android.content.Context;

import com.google.android.clockwork.common.concurrent.Executors;
import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory;

/**
 * The settings application. Before any component starts it installs the legacy factory, through
 * which the screens reach the fragment provider, the stats logger and the launcher's intent router.
 * Subclasses change the factory by overriding getSettingsLegacyFactory.
 */
public abstract class SettingsApplication extends Application {
  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    SettingsLegacyFactory.setAppContext(this);
    SettingsLegacyFactory.setFactory(getSettingsLegacyFactory());
  }

  /** Starts the app's shared executors (screens reach them through Executors.INSTANCE). */
  @Override
  public void onCreate() {
    super.onCreate();
    if (Executors.INSTANCE.mValue == null) {
      Executors.initializeWatchExecutors();
    }
  }

  /** Called once from attachBaseContext. */
  public abstract SettingsLegacyFactory getSettingsLegacyFactory();
}
