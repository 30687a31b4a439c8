/*
 * Publishes content URIs for the setup provider. They are built once at class load from the
 * content scheme, one shared authority and a per-resource path.
 */
package com.google.android.clockwork.common.setup.wearable;

import android.content.ContentResolver;
import android.net.Uri;

/** Contract class for interacting with the setup content provider. */
public final class ExportedSetupContract {

  /**
   * Private, so the contract is used only through its static fields.
   */
  private ExportedSetupContract() {}

  public static final Uri CONNECTION_ESTABLISHED_URI =
      new Uri.Builder()
          .scheme(ContentResolver.SCHEME_CONTENT)
          .authority("com.google.android.wearable.setup")
          .path("connection_established")
          .build();

  public static final Uri ENROLLMENT_INFO_URI =
      new Uri.Builder()
          .scheme(ContentResolver.SCHEME_CONTENT)
          .authority("com.google.android.wearable.setup")
          .path("enrollment_info")
          .build();

  /**
   * The three URIs differ only in their path segment.
   */
  public static final Uri COMMANDS_URI =
      new Uri.Builder()
          .scheme(ContentResolver.SCHEME_CONTENT)
          .authority("com.google.android.wearable.setup")
          .path("commands")
          .build();
}
