/*
 * Enumerates restriction keys, pairing each constant with a string value equal to its name in
 * lower case, such as NO_CONFIG_WIFI with "no_config_wifi". Code that needs the raw key reads
 * value, while the constant gives typed access to it.
 */
package com.google.android.clockwork.settings.v2.viewmodel.restriction;

public enum Restriction {
  NO_SCHOOL_MODE("no_school_mode"),
  NO_DOWNTIME_MODE("no_downtime_mode"),
  NO_FUN("no_fun"),
  NO_MODIFY_ACCOUNTS("no_modify_accounts"),
  NO_ADJUST_VOLUME("no_adjust_volume"),
  NO_CONFIG_BLUETOOTH("no_config_bluetooth"),
  NO_BLUETOOTH("no_bluetooth"),
  NO_CHANGE_WIFI_STATE("no_change_wifi_state"),
  NO_CONFIG_WIFI("no_config_wifi"),
  NO_CONFIG_DATE_TIME("no_config_date_time"),
  NO_CONFIG_LOCATION("no_config_location"),
  NO_DATA_ROAMING("no_data_roaming"),
  NO_CONFIG_LOCALE("no_config_locale"),
  NO_FACTORY_RESET("no_factory_reset"),
  NO_ADD_WIFI_CONFIG("no_add_wifi_config"),
  NO_OUTGOING_BEAM("no_outgoing_beam"),
  NO_CONFIG_BRIGHTNESS("no_config_brightness"),
  NO_CONFIG_SCREEN_TIMEOUT("no_config_screen_timeout"),
  NO_CONTROL_APPS("no_control_apps"),
  NO_UNINSTALL_APPS("no_uninstall_apps"),
  NO_ADD_USER("no_add_user"),
  NO_ULTRA_WIDEBAND_RADIO("no_ultra_wideband_radio"),
  NO_CONFIG_CELL_BROADCASTS("no_config_cell_broadcasts"),
  NO_CAMERA("no_camera"),
  NO_INSTALL_APPS("no_install_apps"),
  NO_REMOVE_USER("no_remove_user"),
  NO_SHARE_LOCATION("no_share_location"),
  NO_SMS("no_sms"),
  NO_OUTGOING_CALLS("no_outgoing_calls"),
  NO_USB_FILE_TRANSFER("no_usb_file_transfer"),
  NO_MOUNT_PHYSICAL_MEDIA("no_mount_physical_media"),
  NO_DEBUGGING_FEATURES("no_debugging_features"),
  NO_SAFE_BOOT("no_safe_boot"),
  NO_CREATE_WINDOWS("no_create_windows"),
  NO_SYSTEM_ERROR_DIALOGS("no_system_error_dialogs"),
  NO_CROSS_PROFILE_COPY_PASTE("no_cross_profile_copy_paste"),
  NO_TETHERING("no_tethering");

  /**
   * Each constant passes its key explicitly and nothing derives it from name(), so a new constant
   * must spell out its lowercase key by hand to keep the pattern.
   */
  Restriction(String value) {
    this.value = value;
  }

  /**
   * Raw key, assigned once by the constructor; every listed constant supplies a non-null literal.
   */
  public final String value;
}
