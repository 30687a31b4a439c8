// Stand-in for settingslib's applications.ApplicationsState (not served by any registry): the
// installed apps of the current user read from PackageManager, with labels, icons, launcher
// entries and storage sizes (StorageStatsManager), filtered and sorted per session. Work runs on
// the main looper; each session's callbacks arrive there while it is resumed.
package com.android.settingslib.applications;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Keeps one shared table of app entries keyed by user id and package, which each Session filters
 * and sorts through rebuild. Resuming a session registers a package-change receiver and posts load
 * to the main looper. There, entries, launcher flags, icons and then sizes are read in turn, and
 * dispatch tells only the sessions still resumed after each step. Unlike the library, which does
 * this work on its own background loader thread, this stub does everything here on the main
 * thread, so a long load holds up that thread. The receiver is dropped once no session is resumed.
 */
public class ApplicationsState {
    /** Size of an app whose storage is not computed yet. */
    public static final int SIZE_UNKNOWN = -1;
    /** Size of an app whose storage could not be read. */
    public static final int SIZE_INVALID = -2;

    private static final int LIST_FLAGS =
            PackageManager.MATCH_DISABLED_COMPONENTS
                    | PackageManager.MATCH_DISABLED_UNTIL_USED_COMPONENTS;

    private static ApplicationsState sInstance;

    /** Sorts by label (as the locale orders text), then package name, then uid. */
    public static final Comparator<AppEntry> ALPHA_COMPARATOR =
            new Comparator<AppEntry>() {
                private final Collator mCollator = Collator.getInstance();

                @Override
                public int compare(AppEntry a, AppEntry b) {
                    int result = mCollator.compare(String.valueOf(a.label), String.valueOf(b.label));
                    if (result != 0) {
                        return result;
                    }
                    result = a.info.packageName.compareTo(b.info.packageName);
                    return result != 0 ? result : Integer.compare(a.info.uid, b.info.uid);
                }
            };

    public static final AppFilter FILTER_EVERYTHING =
            new AppFilter() {
                @Override
                public void init() {}

                @Override
                public boolean filterApp(AppEntry entry) {
                    return true;
                }
            };

    /**
     * Drops the packages the platform hides while they are disabled
     * (config_hideWhenDisabled_packageNames) when they are disabled.
     */
    public static final AppFilter FILTER_NOT_HIDE =
            new AppFilter() {
                private Set<String> mHidePackageNames = new HashSet<>();

                @Override
                public void init() {
                    Set<String> names = new HashSet<>();
                    Resources system = Resources.getSystem();
                    int id = system.getIdentifier(
                            "config_hideWhenDisabled_packageNames", "array", "android");
                    if (id != 0) {
                        for (String name : system.getStringArray(id)) {
                            names.add(name);
                        }
                    }
                    mHidePackageNames = names;
                }

                @Override
                public boolean filterApp(AppEntry entry) {
                    if (mHidePackageNames.contains(entry.info.packageName)) {
                        return entry.info.enabled
                                && entry.info.enabledSetting
                                        != PackageManager
                                                .COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
                    }
                    return true;
                }
            };

    public static final AppFilter FILTER_WITHOUT_DISABLED_UNTIL_USED =
            new AppFilter() {
                @Override
                public void init() {}

                @Override
                public boolean filterApp(AppEntry entry) {
                    return entry.info.enabledSetting
                            != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
                }
            };

    /** Apps the user installed or updated, and system apps with a launcher entry. */
    public static final AppFilter FILTER_DOWNLOADED_AND_LAUNCHER =
            new AppFilter() {
                @Override
                public void init() {}

                @Override
                public boolean filterApp(AppEntry entry) {
                    if ((entry.info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                        return true;
                    }
                    if ((entry.info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        return true;
                    }
                    return entry.hasLauncherEntry;
                }
            };

    final Context mContext;
    final PackageManager mPm;
    final Handler mMainHandler = new Handler(Looper.getMainLooper());
    final List<Session> mSessions = new ArrayList<>();
    /** Entries by "userId/packageName", in load order. */
    final Map<String, AppEntry> mEntries = new LinkedHashMap<>();
    private long mNextId;
    private boolean mReceiverRegistered;

    private ApplicationsState(Application application) {
        mContext = application;
        mPm = application.getPackageManager();
    }

    /**
     * The process's instance (a new application gets a new one); {@code pm} is unused here, the
     * application's own manager is used.
     */
    public static synchronized ApplicationsState getInstance(
            Application application, IPackageManager pm) {
        // A different Application replaces the instance, and the old entries and sessions go with
        // it. The library instead keeps the first instance it creates for the rest of the process.
        if (sInstance == null || sInstance.mContext != application) {
            sInstance = new ApplicationsState(application);
        }
        return sInstance;
    }

    public Session newSession(Callbacks callbacks) {
        Session session = new Session(callbacks);
        synchronized (mSessions) {
            mSessions.add(session);
        }
        return session;
    }

    /** The entry of {@code packageName} for {@code userId}, loading it if needed; null if absent. */
    public synchronized AppEntry getEntry(int userId, String packageName) {
        AppEntry entry = mEntries.get(key(userId, packageName));
        if (entry == null) {
            try {
                ApplicationInfo info =
                        userId == UserHandle.myUserId()
                                ? mPm.getApplicationInfo(packageName, LIST_FLAGS)
                                : mPm.getApplicationInfoAsUser(packageName, LIST_FLAGS, userId);
                entry = newEntry(info);
                mEntries.put(key(userId, packageName), entry);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return entry;
    }

    /** Recomputes the storage size of one app; resumed sessions then hear onPackageSizeChanged. */
    public void requestSize(int userId, String packageName) {
        AppEntry entry = getEntry(userId, packageName);
        if (entry == null) {
            return;
        }
        mMainHandler.post(() -> {
            computeSize(entry);
            dispatch(callbacks -> callbacks.onPackageSizeChanged(packageName));
        });
    }

    private static String key(int userId, String packageName) {
        return userId + "/" + packageName;
    }

    private AppEntry newEntry(ApplicationInfo info) {
        AppEntry entry = new AppEntry(mContext, info, mNextId++);
        entry.label = String.valueOf(info.loadLabel(mPm));
        return entry;
    }

    /** Reads the current user's installed apps, keeping entries of apps still installed. */
    synchronized void loadEntries() {
        int userId = UserHandle.myUserId();
        Map<String, AppEntry> entries = new LinkedHashMap<>();
        for (ApplicationInfo info : mPm.getInstalledApplications(LIST_FLAGS)) {
            String key = key(UserHandle.getUserId(info.uid), info.packageName);
            AppEntry entry = mEntries.get(key);
            if (entry == null) {
                entry = newEntry(info);
            } else {
                entry.info = info;
                entry.label = String.valueOf(info.loadLabel(mPm));
            }
            entries.put(key, entry);
        }
        for (Map.Entry<String, AppEntry> entry : mEntries.entrySet()) {
            if (!entries.containsKey(entry.getKey())
                    && !entry.getKey().startsWith(userId + "/")) {
                entries.put(entry.getKey(), entry.getValue());
            }
        }
        mEntries.clear();
        mEntries.putAll(entries);
    }

    /** Marks each entry that has an activity in the launcher. */
    synchronized void loadLauncherInfo() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Set<String> launchable = new HashSet<>();
        for (ResolveInfo info : mPm.queryIntentActivities(launcher, LIST_FLAGS)) {
            launchable.add(info.activityInfo.packageName);
        }
        for (AppEntry entry : mEntries.values()) {
            entry.hasLauncherEntry = launchable.contains(entry.info.packageName);
        }
    }

    synchronized void loadIcons() {
        for (AppEntry entry : mEntries.values()) {
            if (entry.icon == null) {
                entry.icon = entry.info.loadIcon(mPm);
            }
        }
    }

    void computeSize(AppEntry entry) {
        StorageStatsManager stats = mContext.getSystemService(StorageStatsManager.class);
        try {
            StorageStats stat = stats.queryStatsForPackage(
                    StorageManager.UUID_DEFAULT,
                    entry.info.packageName,
                    UserHandle.getUserHandleForUid(entry.info.uid));
            synchronized (this) {
                entry.codeSize = stat.getAppBytes();
                entry.dataSize = stat.getDataBytes();
                entry.cacheSize = stat.getCacheBytes();
                entry.externalCodeSize = 0;
                entry.externalDataSize = 0;
                entry.externalCacheSize = 0;
                entry.internalSize = entry.codeSize + entry.dataSize;
                entry.size = entry.internalSize;
            }
        } catch (PackageManager.NameNotFoundException | IOException | RuntimeException e) {
            synchronized (this) {
                entry.size = SIZE_INVALID;
            }
        }
    }

    synchronized List<AppEntry> entriesSnapshot() {
        return new ArrayList<>(mEntries.values());
    }

    void dispatch(Consumer<Callbacks> call) {
        List<Session> sessions;
        synchronized (mSessions) {
            sessions = new ArrayList<>(mSessions);
        }
        for (Session session : sessions) {
            if (session.mResumed) {
                call.accept(session.mCallbacks);
            }
        }
    }

    /** Loads everything in turn, telling the resumed sessions after each step. */
    void load() {
        dispatch(callbacks -> callbacks.onRunningStateChanged(true));
        loadEntries();
        dispatch(Callbacks::onLoadEntriesCompleted);
        loadLauncherInfo();
        dispatch(Callbacks::onLauncherInfoChanged);
        loadIcons();
        dispatch(Callbacks::onPackageIconChanged);
        for (AppEntry entry : entriesSnapshot()) {
            computeSize(entry);
            String packageName = entry.info.packageName;
            dispatch(callbacks -> callbacks.onPackageSizeChanged(packageName));
        }
        dispatch(Callbacks::onAllSizesComputed);
        dispatch(callbacks -> callbacks.onRunningStateChanged(false));
    }

    /**
     * A package broadcast reloads entries, launcher flags and icons on the receiving thread but
     * recomputes no sizes, so a newly added app keeps SIZE_UNKNOWN until the next load or a
     * requestSize call.
     */
    private final BroadcastReceiver mPackageReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    loadEntries();
                    loadLauncherInfo();
                    loadIcons();
                    dispatch(Callbacks::onPackageListChanged);
                }
            };

    void registerReceiver() {
        if (!mReceiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addDataScheme("package");
            mContext.registerReceiver(mPackageReceiver, filter);
            mReceiverRegistered = true;
        }
    }

    void unregisterReceiverIfIdle() {
        synchronized (mSessions) {
            for (Session session : mSessions) {
                if (session.mResumed) {
                    return;
                }
            }
        }
        if (mReceiverRegistered) {
            mContext.unregisterReceiver(mPackageReceiver);
            mReceiverRegistered = false;
        }
    }

    /** One installed app of one user. */
    public static class AppEntry {
        public final long id;
        public ApplicationInfo info;
        public String label;
        public Drawable icon;
        public boolean hasLauncherEntry;
        /** Code plus data bytes, or SIZE_UNKNOWN / SIZE_INVALID. */
        public long size = SIZE_UNKNOWN;
        public long internalSize;
        public long codeSize;
        public long dataSize;
        public long cacheSize;
        public long externalCodeSize;
        public long externalDataSize;
        public long externalCacheSize;
        /** Free for the caller's filter to attach its own data. */
        public Object extraInfo;

        public AppEntry(Context context, ApplicationInfo info, long id) {
            this.id = id;
            this.info = info;
        }
    }

    /** Chooses the entries a session lists. */
    public interface AppFilter {
        void init();

        boolean filterApp(AppEntry entry);
    }

    /** Passes the entries both filters pass. */
    public static class CompoundFilter implements AppFilter {
        private final AppFilter mFirstFilter;
        private final AppFilter mSecondFilter;

        public CompoundFilter(AppFilter first, AppFilter second) {
            mFirstFilter = first;
            mSecondFilter = second;
        }

        @Override
        public void init() {
            mFirstFilter.init();
            mSecondFilter.init();
        }

        @Override
        public boolean filterApp(AppEntry entry) {
            return mFirstFilter.filterApp(entry) && mSecondFilter.filterApp(entry);
        }
    }

    /** What a session hears, on the main thread, while it is resumed. */
    public interface Callbacks {
        void onRunningStateChanged(boolean running);

        void onPackageListChanged();

        void onRebuildComplete(ArrayList<AppEntry> apps);

        void onPackageIconChanged();

        void onPackageSizeChanged(String packageName);

        void onAllSizesComputed();

        void onLauncherInfoChanged();

        void onLoadEntriesCompleted();
    }

    /** One screen's view of the apps. */
    public class Session {
        final Callbacks mCallbacks;
        boolean mResumed;

        Session(Callbacks callbacks) {
            mCallbacks = callbacks;
        }

        /** Starts loading; the callbacks follow on the main thread. */
        public void onResume() {
            mResumed = true;
            registerReceiver();
            mMainHandler.post(ApplicationsState.this::load);
        }

        public void onPause() {
            mResumed = false;
            unregisterReceiverIfIdle();
        }

        public void onDestroy() {
            mResumed = false;
            synchronized (mSessions) {
                mSessions.remove(this);
            }
            unregisterReceiverIfIdle();
        }

        /**
         * Returns the entries {@code filter} passes, sorted by {@code comparator}; the session also
         * hears them in onRebuildComplete.
         */
        public ArrayList<AppEntry> rebuild(AppFilter filter, Comparator<AppEntry> comparator) {
            if (filter != null) {
                filter.init();
            }
            ArrayList<AppEntry> apps = new ArrayList<>();
            for (AppEntry entry : entriesSnapshot()) {
                if (filter == null || filter.filterApp(entry)) {
                    apps.add(entry);
                }
            }
            if (comparator != null) {
                apps.sort(comparator);
            }
            mMainHandler.post(() -> {
                if (mResumed) {
                    mCallbacks.onRebuildComplete(new ArrayList<>(apps));
                }
            });
            return apps;
        }
    }
}
