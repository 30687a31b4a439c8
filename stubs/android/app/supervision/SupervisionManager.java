// Stand-in for android.app.supervision.SupervisionManager (a newer platform's class, not in
// android-all 15): whether the user is supervised, and the supervision app. The state is kept in
// the process; the supervision app is the platform's configured supervision component.
package android.app.supervision;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.UserHandle;

import java.util.HashSet;
import java.util.Set;

public class SupervisionManager {
    private static final Set<Integer> sSupervisedUsers = new HashSet<>();
    /** The application sSupervisedUsers belongs to; a new application (process) starts unset. */
    private static Context sApplication;

    private final Context mContext;

    public SupervisionManager(Context context) {
        mContext = context;
        synchronized (sSupervisedUsers) {
            if (context.getApplicationContext() != sApplication) {
                sSupervisedUsers.clear();
                sApplication = context.getApplicationContext();
            }
        }
    }

    public boolean isSupervisionEnabledForUser(int userId) {
        synchronized (sSupervisedUsers) {
            return sSupervisedUsers.contains(userId);
        }
    }

    /** Turns supervision on or off for the calling user. */
    public void setSupervisionEnabled(boolean enabled) {
        int userId = mContext.getUserId();
        synchronized (sSupervisedUsers) {
            if (enabled) {
                sSupervisedUsers.add(userId);
            } else {
                sSupervisedUsers.remove(userId);
            }
        }
    }

    /** The supervision app's package while the calling user is supervised, else null. */
    public String getActiveSupervisionAppPackage() {
        if (!isSupervisionEnabledForUser(mContext.getUserId())) {
            return null;
        }
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("config_systemSupervision", "string", "android");
        ComponentName component =
                id != 0 ? ComponentName.unflattenFromString(system.getString(id)) : null;
        return component != null ? component.getPackageName() : null;
    }
}
