package com.google.android.clockwork.common.concurrent;

import java.util.concurrent.Callable;

/**
 * Callable that also exposes a task name through CwNamed.
 */
public interface CwCallable extends CwNamed, Callable {
}
