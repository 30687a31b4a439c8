/*
 * Pairs a user with one of that user's applications, and makes the pair's identity the user id
 * plus the package name.
 */
package com.google.android.clockwork.settings.enterprise;

import android.content.pm.ApplicationInfo;
import android.content.pm.UserInfo;
import android.text.TextUtils;

import java.util.Objects;

/**
 * Contains the ApplicationInfo for a user/package pair.
 */
public class UserAppInfo {
  public final UserInfo userInfo;
  public final ApplicationInfo appInfo;

  public UserAppInfo(UserInfo userInfo, ApplicationInfo appInfo) {
    this.userInfo = userInfo;
    this.appInfo = appInfo;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
        return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
        return false;
    }
    UserAppInfo other = (UserAppInfo) obj;
    // Only the user id and package name are compared, so other ApplicationInfo fields are ignored;
    // TextUtils.equals also treats two null package names as equal.
    return other.userInfo.id == userInfo.id
        && TextUtils.equals(other.appInfo.packageName, appInfo.packageName);
  }

  @Override
  public final int hashCode() {
      // Hashes the same two fields that equals compares, so equal instances always produce equal
      // hashes.
      return Objects.hash(userInfo.id, appInfo.packageName);
  }
}
