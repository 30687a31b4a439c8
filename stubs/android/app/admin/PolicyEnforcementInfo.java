// Stand-in for android.app.admin.PolicyEnforcementInfo (a newer platform's class, not in
// android-all 15): the admins that enforce one policy, most important first.
package android.app.admin;

import java.util.ArrayList;
import java.util.List;

public final class PolicyEnforcementInfo {
    private final List<EnforcingAdmin> mEnforcingAdmins;

    public PolicyEnforcementInfo(List<EnforcingAdmin> enforcingAdmins) {
        mEnforcingAdmins = new ArrayList<>(enforcingAdmins);
    }

    public boolean isEnforced() {
        return !mEnforcingAdmins.isEmpty();
    }

    /** The first admin, or null when the policy is not enforced. */
    public EnforcingAdmin getMostImportantEnforcingAdmin() {
        return mEnforcingAdmins.isEmpty() ? null : mEnforcingAdmins.get(0);
    }
}
