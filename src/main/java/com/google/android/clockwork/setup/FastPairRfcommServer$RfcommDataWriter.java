/*
 * Writer class with only a public no-argument constructor and no state.
 */
package com.google.android.clockwork.setup;

class FastPairRfcommServer$RfcommDataWriter {
  public FastPairRfcommServer$RfcommDataWriter() {
  }
}
