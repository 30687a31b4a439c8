package com.google.android.clockwork.common.concurrent;

/** Settings for configuring retries. */
public final class RetryConfig {

  static {
    new Builder();
  }

  /** Helper to build a {@link RetryConfig}. */
  public static final class Builder {
    /**
     * The private constructor means only RetryConfig code can create a Builder.
     */
    private Builder() {}
  }
}
