/*
 * Mirrors the default Java time zone and the 24-hour clock preference into persistent system
 * properties when broadcasts arrive, and arms an alarm at the zone's next offset transition so the
 * values stay current. onReceive uses the intent action to decide which properties to write. Boot,
 * time change, zone change and its own scheduled action refresh the offset properties. Each run
 * that finds a next transition schedules a one-shot alarm that delivers the scheduled action back
 * to this receiver, so updates chain from one transition to the next.
 */
package com.google.android.clockwork.settings.time;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.text.format.DateFormat;

import com.android.clockwork.common.LogUtil;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.zone.ZoneOffsetTransition;
import java.time.zone.ZoneRules;
import java.util.Optional;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** Syncs the java TimeZone set in settings to system props */
public final class TimeZoneSystemPropertySyncerReceiver extends BroadcastReceiver {
  /**
   * Private action carried only by the self-scheduled alarm; receiving it triggers the offset
   * refresh but never the 24-hour write.
   */
  private static final String SCHEDULED_TIME_ZONE_SYS_PROP_UPDATE =
      "com.google.android.clockwork.settings.time.SCHEDULED_TIME_ZONE_SYS_PROP_UPDATE";

  @Override
  public final void onReceive(Context context, Intent intent) {
    int userId = UserHandle.myUserId();
    LogUtil.logDOrNotUser(
        "TimeZoneSystemPropertySyncerReceiver",
        "Processing: intent=" + intent + ", userId=" + userId);
    boolean setTimeZonePropNow =
        intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)
            || intent.getAction().equals(Intent.ACTION_TIME_CHANGED)
            || intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)
            || intent.getAction().equals(SCHEDULED_TIME_ZONE_SYS_PROP_UPDATE);
    // The 24-hour value is written only on boot, or on a time-changed broadcast that carries the
    // 24-hour extra. The extra's value is not read; the preference is read back through DateFormat
    // instead.
    boolean set24hourPropnow =
        intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)
            || (intent.getAction().equals(Intent.ACTION_TIME_CHANGED)
                && intent.hasExtra(Intent.EXTRA_TIME_PREF_24_HOUR_FORMAT));

    if (set24hourPropnow) {
      boolean is24Hour = DateFormat.is24HourFormat(context, userId);
      // Stored as "1" for 24-hour and "0" for 12-hour.
      String time24Format = is24Hour ? "1" : "0";
      LogUtil.logDOrNotUser(
          "TimeZoneSystemPropertySyncerReceiver",
          "Setting: persist.sys.time.format=" + time24Format + ", from userIdentifier=" + userId);
      SystemProperties.set("persist.sys.time.format", time24Format);
    }
    if (setTimeZonePropNow) {
      TimeZone tz = TimeZone.getDefault();
      Instant now = Instant.now();
      ZoneRules zoneRules = tz.toZoneId().getRules();

      ZoneOffset currentOffset = zoneRules.getOffset(now);
      // Null for zones with no further transitions, such as a fixed offset; both Optionals then
      // stay empty.
      ZoneOffsetTransition nextTransition = zoneRules.nextTransition(now);
      TimeUnit unit = TimeUnit.SECONDS;
      Optional<String> nextSysTimeDstTransition = Optional.empty();
      Optional<String> nextSysTimeDstOffset = Optional.empty();
      if (nextTransition != null) {
        Instant transitionInstant = nextTransition.getInstant();
        nextSysTimeDstTransition = Optional.of(Long.toString(transitionInstant.toEpochMilli()));
        // Change in offset at the next transition, in milliseconds. For example, going from +01:00
        // (3600 s) to +02:00 (7200 s) gives 3600 s, stored as "3600000"; when clocks go back the
        // value is negative.
        nextSysTimeDstOffset =
            Optional.of(
                Long.toString(
                    unit.toMillis(
                        nextTransition.getOffsetAfter().getTotalSeconds()
                            - currentOffset.getTotalSeconds())));
      }
      // Current offset from UTC in milliseconds, for example -05:00 gives -18000 s, stored as
      // "-18000000".
      String currentSysTimeTzOffset = String.valueOf(unit.toMillis(currentOffset.getTotalSeconds()));
      LogUtil.logDOrNotUser(
          "TimeZoneSystemPropertySyncerReceiver",
          "Setting: persist.sys.time.offset="
              + currentSysTimeTzOffset
              + ", persist.sys.time.dst_transition="
              + nextSysTimeDstTransition.orElse(null)
              + ", persist.sys.time.dst_offset="
              + nextSysTimeDstOffset.orElse(null)
              + ", for time zone="
              + tz);
      SystemProperties.set("persist.sys.time.offset", currentSysTimeTzOffset);
      SystemProperties.set("persist.sys.time.dst_transition", nextSysTimeDstTransition.orElse(null));
      SystemProperties.set("persist.sys.time.dst_offset", nextSysTimeDstOffset.orElse(null));

      if (nextTransition != null) {
        Instant transitionInstant = nextTransition.getInstant();

        // Schedule an alarm at the next transition so the time zone system properties get
        // refreshed when it takes effect.
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        // Explicit component intent, so the alarm broadcast reaches only this receiver.
        Intent scheduledUpdateIntent = new Intent(context, TimeZoneSystemPropertySyncerReceiver.class);
        scheduledUpdateIntent.setAction(SCHEDULED_TIME_ZONE_SYS_PROP_UPDATE);

        scheduledUpdateIntent.setFlags(
                Intent.FLAG_RECEIVER_REPLACE_PENDING | Intent.FLAG_FROM_BACKGROUND);
        // With a fixed request code, FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the
        // same intent, so a previously armed alarm no longer delivers and only the newest schedule
        // stays live.
        PendingIntent scheduledUpdatePendingIntent =
            PendingIntent.getBroadcast(context, /*requestCode=*/ 19770722, scheduledUpdateIntent,
                    PendingIntent.FLAG_ONE_SHOT
                        | PendingIntent.FLAG_CANCEL_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);
        LogUtil.logDOrNotUser(
            "TimeZoneSystemPropertySyncerReceiver",
            "Scheduling: "
                + " pendingIntent="
                + scheduledUpdatePendingIntent
                + ", intent="
                + scheduledUpdateIntent
                + ", at="
                + transitionInstant);
        // RTC is not a wakeup alarm, so if the device is asleep at the transition the refresh runs
        // when it next wakes.
        alarmManager.set(
            AlarmManager.RTC,
            transitionInstant.toEpochMilli(),
            scheduledUpdatePendingIntent);
      }
    }
  }
}
