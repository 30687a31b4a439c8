/*
 * Builder for Status that starts from the default instance. setState calls copyOnWrite so the
 * builder edits its own copy, then stores the state's number and marks the field present.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;

public final class Status$Builder extends GeneratedMessageLite.Builder<Status, Status$Builder> implements StatusOrBuilder {
  public Status$Builder(int unused) {
    this();
  }

  private Status$Builder() {
    super(Status.DEFAULT_INSTANCE);
  }

  public final void setState(Status$State value) {
    copyOnWrite();
    ((Status) instance).setStateInternal(value);
  }
}
