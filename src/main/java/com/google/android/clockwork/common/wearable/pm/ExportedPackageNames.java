/*
 * Package-private holder with no members; the private constructor blocks instantiation.
 */
package com.google.android.clockwork.common.wearable.pm;

final class ExportedPackageNames {
  private ExportedPackageNames() {}
}
