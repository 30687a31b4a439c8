/*
 * Holds a command's type, state and request time as plain mutable fields, with value equality, a
 * matching hash and a bracketed text form.
 */
package com.google.android.clockwork.common.setup.wearable;

/** A setup command with its type, state and request time. */
public class Command {
  /** The type of command. */
  public int mType;

  /** The state of the command. */
  public int mState;

  /** Time command was received */
  public long mRequestTime;

  @Override
  public final boolean equals(Object otherObject) {
    if (this == otherObject) {
      return true;
    }
    // Compares exact classes, so a subclass instance never equals a plain Command, even with
    // identical fields.
    if (otherObject == null || getClass() != otherObject.getClass()) {
      return false;
    }
    Command command = (Command) otherObject;
    if (this.mType != command.mType) {
      return false;
    }
    if (this.mState != command.mState) {
      return false;
    }
    if (this.mRequestTime != command.mRequestTime) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Example: type 1, state 2 and time 0 give 1*31+2 = 33, then 31*33 + 0 = 1023.
    int result = mType * 31 + mState;
    // Folds the high 32 bits of the time into the low 32, so both halves affect the hash.
    result = 31 * result + (int) (mRequestTime ^ (mRequestTime >>> 32));
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("[");
    builder.append("type:");
    builder.append(mType);
    builder.append(" ");
    builder.append("state:");
    builder.append(mState);
    builder.append(" ");
    builder.append("time:");
    builder.append(mRequestTime);
    builder.append("]");
    return builder.toString();
  }
}
