package com.google.android.clockwork.settings.v2.viewmodel.extension;

import kotlin.jvm.functions.Function1;

public final class FunctionExtKt {
  /**
   * Returns value unchanged when function is null or returns null; e.g. x -> x + 1 on 4 gives 5.
   */
  public static final <T> T transformOptionally(T value, Function1<? super T, ? extends T> function) {
    T transformed;
    return (function == null || (transformed = function.invoke(value)) == null) ? value : transformed;
  }
}
