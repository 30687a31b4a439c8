/*
 * Holds a fixed, immutable two-way table of integer setup status codes, built once when the class
 * loads, so a code can be translated with get and translated back through inverse().
 */
package com.google.android.clockwork.setup.common.setup.comm;

import com.google.common.collect.ImmutableBiMap;

/** Bidirectional mapping of setup status values. */
public class SetupMapping {
  public static final ImmutableBiMap statusMapping;

  static {
    ImmutableBiMap.Builder builder = ImmutableBiMap.builderWithExpectedSize(4);
    Integer zero = 0;
    builder.put(zero, zero);
    Integer five = 5;
    Integer three = 3;
    builder.put(five, three);
    Integer one = 1;
    builder.put(three, one);
    Integer two = 2;
    Integer four = 4;
    builder.put(four, two);
    builder.put(two, four);
    Integer six = 6;
    builder.put(six, five);
    Integer ten = 10;
    builder.put(ten, ten);
    Integer eleven = 11;
    builder.put(eleven, eleven);
    Integer twelve = 12;
    builder.put(twelve, twelve);
    Integer thirteen = 13;
    builder.put(thirteen, thirteen);
    Integer fourteen = 14;
    builder.put(fourteen, fourteen);
    Integer fifteen = 15;
    builder.put(fifteen, fifteen);
    Integer sixteen = 16;
    builder.put(sixteen, sixteen);
    // buildOrThrow fails class loading on a repeated key or value, so codes 2 and 4, which swap,
    // and any new pair must each keep both sides unique.
    statusMapping = builder.buildOrThrow();
  }
}
