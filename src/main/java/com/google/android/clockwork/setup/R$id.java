/*
 * Holds the integer view IDs that layouts and code use to find views in this setup flow. The
 * fields are static but not final, so they are not compile-time constants. Other classes read the
 * values at run time, and the values cannot serve as switch case labels. The values rise with the
 * alphabetical order of the names.
 */
package com.google.android.clockwork.setup;

public final class R$id {
  /**
   * Each value must equal the ID in the compiled resources; changing one by hand breaks lookups
   * made through that field.
   */
  public static int ambient_drawable = 2131361899;
  public static int android_wear_image = 2131361900;
  public static int arrow = 2131361923;
  public static int arrow_image = 2131361924;
  public static int battery_charged_image = 2131361972;
  public static int battery_level = 2131361973;
  public static int battery_on_charging_image = 2131361974;
  public static int battery_text = 2131361975;
  public static int button_image = 2131362020;
  public static int buttons_layout = 2131362027;
  public static int cancel = 2131362031;
  public static int charge_image = 2131362043;
  public static int charging = 2131362044;
  public static int circle = 2131362054;
  public static int connect = 2131362073;
  public static int container = 2131362076;
  public static int description = 2131362105;
  public static int device = 2131362111;
  public static int device_name = 2131362115;
  public static int enter_retail = 2131362171;
  public static int entering_swipe_to_begin = 2131362172;
  public static int entering_welcome_message = 2131362173;
  public static int exit_btn = 2131362188;
  public static int image_container = 2131362272;
  public static int instructions = 2131362286;
  public static int interactive_drawable = 2131362287;
  public static int locales = 2131362334;
  public static int name = 2131362412;
  /**
   * The onboarding fields name the pager and the battery charging, connect and ready texts, each
   * with its own distinct ID.
   */
  public static int ob_battery_swipe_left = 2131362447;
  public static int onboarding_pager = 2131362452;
  public static int onboarding_step_battery_charging_text = 2131362453;
  public static int onboarding_step_battery_connect_text = 2131362454;
  public static int onboarding_step_battery_ready_text = 2131362455;
  public static int overlay = 2131362485;
  public static int pager = 2131362488;
  public static int pagination = 2131362489;
  public static int pair = 2131362490;
  public static int pair_code = 2131362491;
  public static int pair_with = 2131362492;
  public static int pairing = 2131362493;
  public static int phone_image = 2131362509;
  public static int plugin_image = 2131362522;
  public static int ready = 2131362558;
  public static int retail_layout = 2131362569;
  public static int root = 2131362586;
  public static int spinner = 2131362671;
  public static int starting_fragment_view_pager = 2131362688;
  /**
   * The step names come in selected and unselected pairs, and every member of a pair has its own
   * ID.
   */
  public static int step_one = 2131362696;
  public static int step_one_unselected = 2131362697;
  public static int step_three = 2131362698;
  public static int step_three_unselected = 2131362699;
  public static int step_two = 2131362700;
  public static int step_two_unselected = 2131362701;
  public static int swipe_to_begin = 2131362834;
  public static int watch_image = 2131362966;
  public static int welcome = 2131363046;
  public static int welcome_message = 2131363047;
}
