/*
 * Robolectric tests for the watch settings content provider, which run query and update against
 * several paths under the authority built in uri(). A SystemServiceCalls rule lets each test
 * register a proxy permission checker service before it runs, so the provider's permission checks
 * answer from what the test granted on the shadow application. rows() turns a two-column key and
 * value cursor into a map, so each test reads results by key. Tests that need protected values
 * grant READ_SETTINGS first, and one leaves it out to check that the protected row is dropped.
 */
package com.google.android.clockwork.settings.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.AttributionSourceState;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.permission.IPermissionChecker;
import android.provider.Settings;
import androidx.test.core.app.ApplicationProvider;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import com.google.android.clockwork.settings.SystemServiceCalls;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsProviderTest {
    @Rule public final SystemServiceCalls services = new SystemServiceCalls();
    private final Application app = ApplicationProvider.getApplicationContext();
    private final ContentResolver resolver = app.getContentResolver();

    /** The device's permission checker service, which Robolectric lacks: answers from the granted permissions. */
    @Before
    public void addPermissionChecker() {
        // Each method of the interface is answered the same way: args[0] is read as the permission
        // name and args[1] as the caller's attribution source, whose pid and uid go to
        // Robolectric's own check. A granted result maps to the checker's granted code, and
        // anything else maps to hard denied.
        services.put("permission_checker", IPermissionChecker.class,
                Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] {IPermissionChecker.class}, (proxy, method, args) -> {
                            AttributionSourceState source = (AttributionSourceState) args[1];
                            return app.checkPermission((String) args[0], source.pid, source.uid)
                                    == PackageManager.PERMISSION_GRANTED
                                    ? IPermissionChecker.PERMISSION_GRANTED
                                    : IPermissionChecker.PERMISSION_HARD_DENIED;
                        }));
    }

    private static Uri uri(String path) {
        return Uri.parse("content://com.google.android.wearable.settings/" + path);
    }

    /**
     * Column 0 holds the key and column 1 holds a string or a number, kept as String or Long, so
     * numeric expectations are written as longs (2L, not 2). A repeated key keeps its last row,
     * and the cursor is closed once read.
     */
    private static Map<String, Object> rows(Cursor c) {
        Map<String, Object> rows = new HashMap<>();
        while (c.moveToNext()) {
            rows.put(c.getString(0), c.getType(1) == Cursor.FIELD_TYPE_STRING ? c.getString(1) : c.getLong(1));
        }
        c.close();
        return rows;
    }

    @Test
    public void bluetoothPathReturnsKeyValueRows() {
        shadowOf(app).grantPermissions("com.google.android.wearable.READ_SETTINGS");
        // The test expects bluetooth_mode to come from this global, so the 2 written here is read
        // back below as 2L.
        Settings.Global.putInt(resolver, "paired_device_os_type", 2);
        ContentValues values = new ContentValues();
        values.put("companion_address", "AA:BB:CC:DD:EE:FF");
        // update reports how many rows it changed, and a write the provider accepts counts as 1.
        assertEquals(1, resolver.update(uri("bluetooth"), values, null, null));

        Map<String, Object> rows = rows(resolver.query(uri("bluetooth"), null, null, null, null));
        assertEquals(2L, rows.get("bluetooth_mode"));
        assertEquals("AA:BB:CC:DD:EE:FF", rows.get("companion_address"));
    }

    @Test
    public void companionAddressIsLeftOutWithoutReadPermission() {
        ContentValues values = new ContentValues();
        values.put("companion_address", "AA:BB:CC:DD:EE:FF");
        // No READ_SETTINGS grant is made here, and the update result is not checked. Only the
        // query afterwards matters: it still returns bluetooth_mode but leaves companion_address
        // out.
        resolver.update(uri("bluetooth"), values, null, null);
        Map<String, Object> rows = rows(resolver.query(uri("bluetooth"), null, null, null, null));
        assertTrue(rows.containsKey("bluetooth_mode"));
        assertTrue(!rows.containsKey("companion_address"));
    }

    @Test
    public void playStoreAvailabilityUpdateWritesGlobalSetting() {
        ContentValues values = new ContentValues();
        values.put("play_store_availability", 1);
        assertEquals(1, resolver.update(uri("play_store_availability"), values, null, null));
        // The value written through the provider key play_store_availability lands in the global
        // named phone_play_store_availability, and the default of -1 tells an unset key apart from
        // a written 0.
        assertEquals(1, Settings.Global.getInt(resolver, "phone_play_store_availability", -1));
    }

    @Test
    public void notificationChannelsPathAnswers() {
        shadowOf(app).grantPermissions("com.google.android.wearable.READ_SETTINGS");
        Bundle args = new Bundle();
        args.putString("channel_q_package", app.getPackageName());
        args.putBoolean("channel_q_blocked", true);
        // The Bundle query arguments ask for this package's channels with the blocked flag set,
        // and the resulting rows are keyed by package name.
        Map<String, Object> rows = rows(resolver.query(uri("notification_channels"), null, args, null));
        assertTrue(rows.containsKey(app.getPackageName()));
    }

    @Test
    public void olderProviderPathsStillAnswer() {
        // The settings path answers gms_checkin_timeout_min with 6 although the test wrote nothing
        // to it first.
        assertEquals(6L, rows(resolver.query(uri("settings"), null, null, null, null)).get("gms_checkin_timeout_min"));
        ContentValues values = new ContentValues();
        values.put("retail_mode", 1);
        assertEquals(1, resolver.update(uri("retail"), values, null, null));
        assertEquals(1L, rows(resolver.query(uri("retail"), null, null, null, null)).get("retail_mode"));
        // A path the provider does not know makes update return -1, not 0.
        assertEquals(-1, resolver.update(uri("nothing"), values, null, null));
    }

    @Test
    public void shapeUpdateWithOnlyTheBottomOffsetStoresIt() {
        ContentValues values = new ContentValues();
        values.put("bottom_offset", 30);
        assertEquals(1, resolver.update(uri("shape"), values, null, null));
        // The value written through the shape path is read back through the settings path.
        assertEquals(30L, rows(resolver.query(uri("settings"), null, null, null, null)).get("bottom_offset"));
    }
}
