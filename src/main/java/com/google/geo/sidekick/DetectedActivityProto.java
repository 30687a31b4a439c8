/*
 * Only what the sidekick messages that name DetectedActivity.ActivityRecord use: the message type
 * (DetectedActivity only encloses it), its no-argument constructor, emptyArray() and mergeFrom. No
 * fields are declared, so every field read by mergeFrom is kept as an unknown field and written
 * back unchanged by the superclass.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

public interface DetectedActivityProto {
  public static final class DetectedActivity extends
      ExtendableMessageNano<DetectedActivity> {

    @Override
    public DetectedActivity mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static final class ActivityRecord extends
        ExtendableMessageNano<ActivityRecord> {

      private static volatile ActivityRecord[] _emptyArray;

      public static ActivityRecord[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ActivityRecord[0];
            }
          }
        }
        return _emptyArray;
      }

      @Override
      public ActivityRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
          }
        }
      }
    }
  }
}
