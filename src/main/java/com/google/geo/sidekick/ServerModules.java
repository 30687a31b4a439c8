/*
 * Only what the sidekick messages that name CardModule use: the message type, its no-argument
 * constructor, emptyArray() and mergeFrom. No fields are declared, so every field read by mergeFrom
 * is kept as an unknown field and written back unchanged by the superclass.
 */
package com.google.geo.sidekick;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

public interface ServerModules {
  public static final class CardModule extends
      ExtendableMessageNano<CardModule> {

    private static volatile CardModule[] _emptyArray;

    public static CardModule[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CardModule[0];
          }
        }
      }
      return _emptyArray;
    }

    @Override
    public CardModule mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
