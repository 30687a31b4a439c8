/*
 * Builds and checks the feature-prefixed paths and wear-scheme URIs that WearableHost routes on.
 * pathWithFeature adds a feature prefix, pathToWearUri wraps a validated path in a Uri, and
 * isForFeature tests a Uri's first path segment.
 */
package com.google.android.clockwork.host;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * Library methods useful when working with the Wearable Android API/WearableHost API.
 */
public final class WearableHostUtil {

  /**
   * Returns true if the uri refers to the data item that is within the namespace specified by the
   * feature tag.
   */
  public static boolean isForFeature(Uri uri, String feature) {
    List<String> segments = uri.getPathSegments();
    // An empty segment list returns false. A null feature never equals a segment, so it returns
    // false as well.
    return !segments.isEmpty() && segments.get(0).equals(feature);
  }

  /**
   * Convenience method that prefixes the path with the passed-in feature.
   */
  public static String pathWithFeature(String feature, String path) {
    if (TextUtils.isEmpty(path)) {
      throw new IllegalArgumentException("you must supply a non-empty path");
    }
    if (!path.startsWith("/")) {
      throw new IllegalArgumentException("the supplied path must start with /");
    }
    if (path.startsWith("//")) {
      throw new IllegalArgumentException("the supplied path must not start with //");
    }
    if (TextUtils.isEmpty(feature)) {
      throw new IllegalArgumentException("you must supply a non-empty feature");
    }
    // For example, feature "clock" and path "/time" give "/clock/time", which getFeatureFromPath
    // maps back to "clock". The feature itself is not checked for '/'.
    return "/" + feature + path;
  }

  /**
   * Accepts an unencoded path string (ie - /my/path/string), builds a {@link Uri} that has the same
   * path, and returns the {@link Uri}. The {@link Uri} is not encoded.
   */
  public static Uri pathToWearUri(String path) {
    // Throws IllegalArgumentException before any Uri is built if the path is empty or does not
    // start with exactly one '/'.
    validateStringPath(path);
    return new Uri.Builder()
            .scheme("wear") // Scheme is required. Scheme value doesn't really matter.
            .path(path)
            .build();
  }

  private static void validateStringPath(String path) {
    if (TextUtils.isEmpty(path)) {
      throw new IllegalArgumentException("An empty path was supplied.");
    }

    if (!path.startsWith("/")) {
      throw new IllegalArgumentException("A path must start with a single / .");
    }

    if (path.startsWith("//")) {
      throw new IllegalArgumentException("A path must start with a single / .");
    }
  }

}
