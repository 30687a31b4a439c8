package com.google.android.clockwork.settings.v2.viewmodel.util;

/** Provides functionality typically required if a class logs messages. */
public final class Tracer {

  public static final Tracer$Companion Companion = new Tracer$Companion(0);
  public final String tag;

  /**
   * Tag is "prefix.SimpleName", or just the simple name when the prefix is null. For example,
   * "net" and Foo give "net.Foo".
   */
  public Tracer(Object obj, String str) {
    obj.getClass();
    String simpleName = obj.getClass().getSimpleName();
    // Anonymous classes have an empty simple name, so they are tagged "Anonymous".
    if (simpleName.length() == 0) {
      simpleName = "Anonymous";
    }
    this.tag = str != null ? (str + "." + simpleName) : simpleName;
  }
}
