/*
 * Builder for Permission, seeded from Permission.DEFAULT_INSTANCE.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.GeneratedMessageLite;

public final class Permission$Builder extends GeneratedMessageLite.Builder implements PermissionOrBuilder {
    /**
     * The int goes unused; Permission's dynamicMethod passes 0 here.
     */
    public Permission$Builder(int i) {
        this();
    }

    private Permission$Builder() {
        super(Permission.DEFAULT_INSTANCE);
    }
}
