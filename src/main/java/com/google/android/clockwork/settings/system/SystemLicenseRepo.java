/*
 * Builds an in-memory index of license files. The constructor opens each existing file, gunzipping
 * names ending in .gz, and pull-parses it. For each file it keeps a sorted map from library name
 * to a sorted set of content ids, while all license texts go into one map keyed by content id.
 * getInstanceBlocking builds a single process-wide repo from the default partition paths under the
 * class lock, so its first caller pays for the reading. Failed files are logged and skipped.
 */
package com.google.android.clockwork.settings.system;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.zip.GZIPInputStream;

/**
 * The open source licenses of the system image, read from the partitions' NOTICE.xml(.gz) files:
 * each {@code <file-name contentId=".." lib="..">} names a library of that license file, and each
 * {@code <file-content contentId="..">} holds a license text.
 */
public final class SystemLicenseRepo {
    private static final String TAG = "SystemLicenseRepo";
    static final String[] DEFAULT_LICENSE_FILES = {
        "/system/etc/NOTICE.xml.gz", "/product/etc/NOTICE.xml.gz", "/system_ext/etc/NOTICE.xml.gz",
        "/vendor/etc/NOTICE.xml.gz", "/odm/etc/NOTICE.xml.gz",
    };

    /**
     * Cached repo, guarded by the class lock of getInstanceBlocking.
     */
    private static SystemLicenseRepo sInstance;

    /**
     * Paths of the files that gave at least one library, sorted once all files are read.
     */
    public final List<String> mFileNamesSorted = new ArrayList<>();
    /**
     * File path, then library name, then content ids; the inner TreeMap and TreeSet make both
     * levels iterate in sorted order.
     */
    public final Map<String, Map<String, Set<String>>> mFileNameToLibraryToContentIdMap = new HashMap<>();
    /**
     * One map serves every file, so a content id repeated in a later file replaces the earlier
     * text.
     */
    public final Map<String, String> mContentIdToFileContentMap = new HashMap<>();

    /** Loads the system's license files once; later calls return the same repo. */
    public static synchronized SystemLicenseRepo getInstanceBlocking() {
        if (sInstance == null) {
            List<File> files = new ArrayList<>();
            for (String path : DEFAULT_LICENSE_FILES) {
                files.add(new File(path));
            }
            sInstance = new SystemLicenseRepo(files);
        }
        return sInstance;
    }

    public SystemLicenseRepo(List<File> licenseFiles) {
        for (File file : licenseFiles) {
            // A path that does not exist, such as a partition with no NOTICE file, is skipped
            // without logging.
            if (!file.isFile()) {
                continue;
            }
            try (InputStream in = open(file)) {
                Map<String, Set<String>> libraries = new TreeMap<>();
                parse(in, file.getPath(), libraries);
                // A file with no libraries is dropped from the file list and map, but any texts it
                // held stay in the content map.
                if (!libraries.isEmpty()) {
                    mFileNameToLibraryToContentIdMap.put(file.getPath(), libraries);
                    mFileNamesSorted.add(file.getPath());
                }
            } catch (Exception e) {
                Log.w(TAG, "Could not read license file " + file, e);
            }
        }
        // The list is sorted by path string, not in DEFAULT_LICENSE_FILES order.
        Collections.sort(mFileNamesSorted);
    }

    private static InputStream open(File file) throws java.io.IOException {
        InputStream in = new FileInputStream(file);
        // The gzip wrapper is chosen only by the file name's suffix, not by the file's bytes.
        return file.getName().endsWith(".gz") ? new GZIPInputStream(in) : in;
    }

    private void parse(InputStream in, String fileName, Map<String, Set<String>> libraries)
            throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new InputStreamReader(in, StandardCharsets.UTF_8));
        // Every event is visited; only start tags of file-name or file-content that carry a
        // contentId are used.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String contentId = parser.getAttributeValue(null, "contentId");
            if ("file-name".equals(parser.getName()) && contentId != null) {
                String library = parser.getAttributeValue(null, "lib");
                // nextText reads the element's text and leaves the parser on its end tag; the path
                // is trimmed.
                String path = parser.nextText().trim();
                // A non-empty lib attribute wins; otherwise the path itself names the entry, so a
                // file-name with no lib and text /system/lib/libfoo.so is listed under that path.
                String name = library != null && !library.isEmpty() ? library : path;
                // Several file-names for one library collect their ids into one set, and repeated
                // ids collapse.
                libraries.computeIfAbsent(name, k -> new TreeSet<>()).add(contentId);
            } else if ("file-content".equals(parser.getName()) && contentId != null) {
                // License texts are stored untrimmed.
                mContentIdToFileContentMap.put(contentId, parser.nextText());
            }
        }
    }
}
