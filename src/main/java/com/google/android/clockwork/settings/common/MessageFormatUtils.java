package com.google.android.clockwork.settings.common;

import android.content.res.Resources;
import android.icu.text.MessageFormat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Message format helper classes */
public class MessageFormatUtils {

  /**
   * Formats a string which takes a numeric parameter.
   *
   * @param resources app resources
   * @param resourceId resource ID of the format string to be formatted.
   * @param replacementValue value to be formatted within the string
   * @return formatted string.
   */
  public static String formatMessage(Resources resources, int resourceId, int replacementValue) {
    String messageFormatString = resources.getString(resourceId);
    // The default locale drives ICU plural and number rules.
    MessageFormat messageFormat = new MessageFormat(messageFormatString, Locale.getDefault());
    Map<String, Object> args = new HashMap<>();
    // The pattern must refer to the argument by the name "count". Example: "{count, plural, one {#
    // item} other {# items}}" with 3 gives "3 items".
    args.put("count", replacementValue);
    return messageFormat.format(args);
  }
}
