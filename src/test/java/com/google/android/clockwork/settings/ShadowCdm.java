package com.google.android.clockwork.settings;

import android.companion.AssociationInfo;
import android.companion.CompanionDeviceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCompanionDeviceManager;

import java.util.List;

/**
 * The companion service's association list for a user (hidden API Robolectric leaves unanswered): the device's
 * associations, those Robolectric's companion device manager holds (none on a bare device).
 */
@Implements(CompanionDeviceManager.class)
public class ShadowCdm extends ShadowCompanionDeviceManager {
    @Implementation
    protected List<AssociationInfo> getAllAssociations(int userId) {
        return getAllAssociations();
    }
}
