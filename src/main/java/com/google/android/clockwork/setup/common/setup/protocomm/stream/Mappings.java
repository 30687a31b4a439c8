/*
 * Empty package-private final class whose only member is a public no-argument constructor.
 */
package com.google.android.clockwork.setup.common.setup.protocomm.stream;

final class Mappings {

    public Mappings() { }
}
