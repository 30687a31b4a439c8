/*
 * Shared string values that CW components put into log events, either as keys or as values for a
 * key. They are grouped by kind: peek card lifecycle transitions, stream user actions, visit and
 * ambient markers, and device state changes.
 */
package com.google.android.clockwork.logging;

/**
 * A public constants class for use of all CW components, and other components that
 * generate CW logs, to refer to the same units in log events. Each unit could either be a
 * log key in the CwEvent proto or a value to that key.
 */
public class LogConstants {
  // Peek card lifecycle events.
  public static String CW_LIFECYCLE_EVENT_UNKNOWN = "unknown";
  /**
   * Each lifecycle value names one transition of a peek card, from being set through removal,
   * dismissal or muting.
   */
  public static String CW_LIFECYCLE_EVENT_SET = "set";
  public static String CW_LIFECYCLE_EVENT_REMOVED = "removed";
  public static String CW_LIFECYCLE_EVENT_DISMISSED = "dimissed";
  public static String CW_LIFECYCLE_EVENT_MUTED = "muted";

  /**
   * Focus and blur form a pair, so a card's time in focus is bounded by these two values.
   */
  public static String CW_LIFECYCLE_EVENT_FOCUS = "focused";
  public static String CW_LIFECYCLE_EVENT_BLUR = "blured";

  public static String CW_LIFECYCLE_EVENT_PEEK = "peeked";

  /**
   * The unknown action has the same string as CW_LIFECYCLE_EVENT_UNKNOWN. A logged "unknown"
   * therefore shows its group only through the key it was logged under.
   */
  public static String CW_STREAMLET_USER_ACTION_EVENT_UNKNOWN = "unknown";
  public static String CW_STREAMLET_USER_ACTION_EVENT_TAKE_LOCAL_ACTION = "local_action";
  public static String CW_STREAMLET_USER_ACTION_EVENT_TAKE_REMOTE_ACTION = "remote_action";
  public static String CW_STREAMLET_USER_ACTION_EVENT_EXPAND_CARD = "expand_card";
  public static String CW_STREAMLET_USER_ACTION_EVENT_EXPAND_BUNDLE = "expand_bundle";
  public static String CW_STREAMLET_USER_ACTION_EVENT_SWIPE_TO_NEXT_PAGE = "swipe_to_next_page";
  public static String CW_STREAMLET_USER_ACTION_EVENT_SWIPE_TO_PREV_PAGE = "swipe_to_prev_page";
  public static String CW_STREAMLET_USER_ACTION_EVENT_UNDO_DISMISSAL = "undo_dismissal";
  /**
   * The name and the value differ here, and only the value "scroll_passed_stream" appears in logs.
   */
  public static String CW_STREAMLET_USER_SCROLL_PASSED_LAST_CARD = "scroll_passed_stream";

  public static String CW_EVENT_ENTER_AMBIENT_MODE = "enter_ambient_mode";

  /**
   * Visit start and end bracket one visit, and first_touch falls inside it.
   */
  public static String CW_EVENT_VISIT_START = "visit_start";
  public static String CW_EVENT_VISIT_END = "visit_end";
  public static String CW_USER_ACTION_FIRST_TOUCH = "first_touch";

  /**
   * Each pair below gives the two opposite states of one device condition: zen mode, charging,
   * dock or airplane mode.
   */
  public static String CW_EVENT_ZEN_MODE_ON = "zen_mode_on";
  public static String CW_EVENT_ZEN_MODE_OFF = "zen_mode_off";
  public static String CW_EVENT_CHARGING = "charging";
  public static String CW_EVENT_NOT_CHARGING = "not_charging";
  public static String CW_EVENT_DOCKED = "docked";
  public static String CW_EVENT_UNDOCKED = "undocked";
  public static String CW_EVENT_AIRPLANE_MODE_ON = "airplane_on";
  public static String CW_EVENT_AIRPLANE_MODE_OFF = "airplane_off";
}
