/*
 * Resolves an incoming settings intent action to the DeepLinkMapper that turns it into a
 * navigation result. createRouteMap builds the action-to-mapper table once, through the lazy
 * routeMap, on the first getMapper call, and the table is then only read. createRouteMap fills it
 * with registerRoute for fixed routes and with registerAll when several actions share one mapper.
 * Entries that need their own logic are put into the map directly. Callers reach the store through
 * the INSTANCE singleton and the DeepLinkRouteStore interface.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClockworkDeepLinkRouteStore implements DeepLinkRouteStore {
    /**
     * Single shared instance; the private constructor keeps every caller on it.
     */
    public static final ClockworkDeepLinkRouteStore INSTANCE = new ClockworkDeepLinkRouteStore();
    /**
     * Holds the table returned by createRouteMap; Kotlin's lazy builds it on the first getValue
     * and returns that same map afterwards, so lookups never rebuild it.
     */
    public static final Lazy routeMap = kotlin.LazyKt.lazy((Function0) ClockworkDeepLinkRouteStore::createRouteMap);

    private ClockworkDeepLinkRouteStore() {
    }

    /**
     * Registers an action that always maps to one route: the parsers are copied into a list in
     * their given order and wrapped, together with an AlwaysAvailable instance, in a SimpleMapper.
     * With no parsers the list is empty, as for "WIFI". A route placeholder such as {macAddress}
     * carries the same name as the key its parser supplies, e.g. MacAddressParser's "macAddress".
     */
    public static final void registerRoute(Map<String, DeepLinkMapper> map, String str, String route, ArgParser... parsers) {
        map.put(str, new SimpleMapper(route, ArraysKt.toList((ArgParser[]) Arrays.copyOf(parsers, parsers.length)), new AlwaysAvailable((byte) 0)));
    }

    /**
     * Points every action in the list at the same mapper instance, so, for example, both NFC
     * actions share NfcMapper; an empty list adds nothing.
     */
    public static final void registerAll(Map<String, DeepLinkMapper> map, List<String> list, DeepLinkMapper deepLinkMapper) {
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            map.put(it.next(), deepLinkMapper);
        }
    }

    // Builds the table from intent action to the mapper that handles it.
    private static Map<String, DeepLinkMapper> createRouteMap() {
        // LinkedHashMap keeps insertion order, and put replaces an existing key, so registering an
        // action twice would keep only the later mapper.
        Map<String, DeepLinkMapper> map = new LinkedHashMap<>();
        // Both cellular actions go to the shared CellularSettingsMapper singleton rather than a
        // fixed route.
        registerAll(map, CollectionsKt.listOf(new String[]{"com.google.android.clockwork.settings.CONNECTIVITY_MOBILE",
                "android.settings.SATELLITE_SETTING"}), CellularSettingsMapper.INSTANCE);
        registerRoute(map, "android.settings.LOCATION_SOURCE_SETTINGS", "LOCATION");
        registerRoute(map, "android.settings.WIFI_SETTINGS", "WIFI");
        registerRoute(map, "android.settings.WIRELESS_SETTINGS", "CONNECTIVITY");
        registerRoute(map, "android.settings.DISPLAY_SETTINGS", "DISPLAY");
        registerRoute(map, "android.settings.SOUND_SETTINGS", "SOUND");
        registerRoute(map, "android.settings.DATE_SETTINGS", "DATE_TIME");
        registerRoute(map, "android.settings.DEVICE_INFO_SETTINGS", "DEVICE_INFO");
        // These three distinct actions land on the same ACCOUNT_SETTINGS route, each through its
        // own SimpleMapper.
        registerRoute(map, "android.settings.PRIVACY_SETTINGS", "ACCOUNT_SETTINGS");
        registerRoute(map, "android.settings.SYNC_SETTINGS", "ACCOUNT_SETTINGS");
        registerRoute(map, "android.settings.ADD_ACCOUNT_SETTINGS", "ACCOUNT_SETTINGS");
        registerRoute(map, "android.settings.ENTERPRISE_PRIVACY_SETTINGS", "ENTERPRISE_PRIVACY");
        registerRoute(map, "android.settings.SECURITY_SETTINGS", "SECURITY");
        registerRoute(map, "android.settings.ACCESSIBILITY_SETTINGS", "ACCESSIBILITY");
        registerRoute(map, "android.os.storage.action.MANAGE_STORAGE", "APP_STORAGE");
        registerRoute(map, "android.settings.USAGE_ACCESS_SETTINGS", "USAGE_ACCESS");
        registerRoute(map, "android.settings.REQUEST_SCHEDULE_EXACT_ALARM", "ALARMS_AND_REMINDERS");
        registerRoute(map, "com.android.intent.action.SHOW_BRIGHTNESS_DIALOG", "ADAPTIVE_BRIGHTNESS");
        registerRoute(map, "android.settings.WATCH_TRANSFER", "TRANSFER_WATCH");
        registerRoute(map, "com.google.android.clockwork.settings.DO_NOT_DISTURB_MODE_SETTINGS", "MODE_DO_NOT_DISTURB");
        registerRoute(map, "com.google.android.clockwork.settings.BEDTIME_MODE_SETTINGS", "MODE_BEDTIME");
        registerRoute(map, "com.google.android.clockwork.settings.BEDTIME_MODE_CUSTOMIZE_SETTINGS", "MODE_BEDTIME_CUSTOMIZE");
        registerRoute(map, "com.google.android.clockwork.settings.THEATER_MODE_SETTINGS", "MODE_THEATER");
        registerRoute(map, "android.settings.LICENSE", "SYSTEM_LICENSE");
        registerRoute(map, "com.google.android.clockwork.settings.DEVICE_VERSION_SETTINGS", "DEVICE_VERSION");
        registerRoute(map, "android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS", "APP_INFO");
        registerRoute(map, "android.settings.APPLICATION_DEVELOPMENT_SETTINGS", "DEVELOPER_OPTIONS");
        // These three actions share one SimpleMapper for "APPS", built with null where other
        // entries pass a predicate.
        registerAll(map, CollectionsKt.listOf(new String[]{"android.settings.MANAGE_APPLICATIONS_SETTINGS",
                "android.settings.CHANNEL_NOTIFICATION_SETTINGS", "android.settings.NOTIFICATION_SETTINGS"}),
                new SimpleMapper("APPS", null, 14));
        registerRoute(map, "android.settings.action.MANAGE_OVERLAY_PERMISSION", "OVERLAY_PERMISSION_NOT_AVAILABLE");
        registerRoute(map, "com.android.settings.TTS_SETTINGS", "TEXT_TO_SPEECH_OUTPUT");
        registerAll(map, CollectionsKt.listOf(new String[]{"android.settings.NFC_SETTINGS",
                "android.settings.NFC_PAYMENT_SETTINGS"}), NfcMapper.INSTANCE);
        // Unlike registerRoute, these entries pass a predicate over DeepLinkMapperContext; this
        // one always yields true, while the next two ask the context whether credential manager or
        // gesture input is present.
        map.put("android.settings.BATTERY_SAVER_SETTINGS",
                new SimpleMapper("BATTERY_SAVER", (Function1<DeepLinkMapperContext, Boolean>) context -> Boolean.TRUE, 10));
        registerRoute(map, "android.intent.action.POWER_USAGE_SUMMARY", "BATTERY");
        map.put("android.settings.CREDENTIAL_PROVIDER",
                new SimpleMapper("PASSWORDS", (Function1<DeepLinkMapperContext, Boolean>) context -> context.isCredentialManagerAvailable(), 10));
        map.put("com.google.wear.input.action.GESTURE_INPUT_SETTINGS",
                new SimpleMapper("ONE_HANDED_GESTURES", (Function1<DeepLinkMapperContext, Boolean>) context -> context.isGestureInputSupported(), 10));
        // A route with an argument: the {macAddress} slot is named like MacAddressParser's key,
        // and the parser is registered in its withRequire form.
        registerRoute(map, "com.google.android.clockwork.settings.HEALTH_DEVICE_CONFIGURATION",
                "HEALTH_DEVICE_CONFIGURATION/{macAddress}", MacAddressParser.INSTANCE.withRequire());
        // BluetoothFilterParser supplies the value for the {bluetoothFilter} slot of this route.
        registerRoute(map, "android.settings.BLUETOOTH_PAIRING_SETTINGS", "BLUETOOTH_SCAN/{bluetoothFilter}",
                BluetoothFilterParser.INSTANCE);
        map.put("android.settings.BLUETOOTH_SETTINGS", BluetoothMapper.INSTANCE);
        map.put("android.settings.AIRPLANE_MODE_SETTINGS", AirplaneModeMapper.INSTANCE);
        map.put("android.settings.SHOW_ENABLED_ESIM_PROFILE", EsimProfileMapper.INSTANCE);
        registerAll(map, CollectionsKt.listOf(new String[]{"android.settings.APPLICATION_DETAILS_SETTINGS",
                "android.intent.action.AUTO_REVOKE_PERMISSIONS"}), AppDetailsMapper.INSTANCE);
        registerAll(map, CollectionsKt.listOf(new String[]{"android.settings.action.MANAGE_WRITE_SETTINGS",
                "android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION"}), AdvancedAppsMapper.INSTANCE);
        map.put("android.settings.APP_NOTIFICATION_SETTINGS", AppNotificationSettingsMapper.INSTANCE);
        registerAll(map, CollectionsKt.listOf(new String[]{"android.settings.ALL_APPS_NOTIFICATION_SETTINGS",
                "com.google.android.clockwork.settings.APP_NOTIFICATIONS"}), AppNotificationsGeneralMapper.INSTANCE);
        map.put("android.nfc.cardemulation.action.ACTION_CHANGE_DEFAULT", NfcPaymentDefaultMapper.INSTANCE);
        return map;
    }

    @Override
    public final DeepLinkMapper getMapper(String action) {
        // Returns null for an action with no entry, so callers must handle unknown actions; the
        // first call here is what builds the table.
        return (DeepLinkMapper) ((Map) routeMap.getValue()).get(action);
    }
}
