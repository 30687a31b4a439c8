/*
 * Only what the sidekick messages that name PhoneNumber use: the message type, its no-argument
 * constructor, emptyArray() and mergeFrom. No fields are declared, so every field read by mergeFrom
 * is kept as an unknown field and written back unchanged by the superclass.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

public interface PhoneNumberProto {
  public static final class PhoneNumber extends
      ExtendableMessageNano<PhoneNumber> {

    private static volatile PhoneNumber[] _emptyArray;

    public static PhoneNumber[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PhoneNumber[0];
          }
        }
      }
      return _emptyArray;
    }

    @Override
    public PhoneNumber mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
