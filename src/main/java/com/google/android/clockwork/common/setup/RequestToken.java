package com.google.android.clockwork.common.setup;

/** A uniquely identifiable token for a particular request/intent. */
public class RequestToken {
  /* Stable ID of the token. */
  public final Long mId;

  public RequestToken(Long requestId) {
    mId = requestId;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // instanceof lets a subclass token equal a base token that has the same id.
    if (!(other instanceof RequestToken)) {
      return false;
    }
    RequestToken token = (RequestToken) other;
    // mId must be non-null, because equals and hashCode both dereference it.
    return mId.equals(token.mId);
  }

  @Override
  public final int hashCode() {
    return mId.hashCode();
  }

  @Override
  public final String toString() {
    return "[id:" + mId + "]";
  }
}
