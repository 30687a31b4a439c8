/*
 * Checks that GKeys flags read through GservicesValue give their built-in defaults until a
 * gservices content provider is registered, and after that return what the provider holds for
 * their keys. FakeGservices answers each query with one row per requested key and takes the values
 * from a static map that the test fills. The test registers the provider and fills the map before
 * the second pair of reads, so those reads see the new values.
 */
package com.google.android.clockwork.host;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gsf.GservicesValue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Server flags of GKeys, read the way the settings screens read them. */
@RunWith(RobolectricTestRunner.class)
public final class GKeysTest {

    /** The gservices provider of the phone-services app, holding server-set values. */
    public static final class FakeGservices extends ContentProvider {
        /**
         * Static so the test can fill it without holding the provider instance Robolectric
         * creates. A key missing from the map yields a row whose value is null.
         */
        static final Map<String, String> VALUES = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"name", "value"});
            // The selection args carry the requested key names, and each gets one row in the same
            // order, so the reader can pair names with values.
            for (String key : args) {
                cursor.addRow(new Object[] {key, VALUES.get(key)});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void flag_readsDefault_thenServerValueWins() {
        GservicesValue.init(ApplicationProvider.getApplicationContext());
        // No provider is registered yet, so each flag answers with its own default.
        assertEquals(false, GKeys.SHOW_ACCESSIBILITY_SETTING_COLOR_INVERSION.get());
        assertEquals("", GKeys.COMPANION_TUTORIAL_YOUTUBE_VIDEO_ID.get());

        // Registering under the gservices authority sends later flag reads to FakeGservices. The
        // "cw:" keys put next are the names those two flags are looked up by.
        Robolectric.setupContentProvider(FakeGservices.class, "com.google.android.gsf.gservices");
        FakeGservices.VALUES.put("cw:show_accessibility_setting_color_inversion", "true");
        FakeGservices.VALUES.put("cw:companion_tutorial_youtube_video_id", "abc");
        assertEquals(true, GKeys.SHOW_ACCESSIBILITY_SETTING_COLOR_INVERSION.get());
        assertEquals("abc", GKeys.COMPANION_TUTORIAL_YOUTUBE_VIDEO_ID.get());
    }

}
