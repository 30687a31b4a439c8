/*
 * Stateless class; OptinStatus$Type's static initializer creates one instance and keeps no
 * reference to it.
 */
package com.google.android.clockwork.api.common.setup;

class OptinStatus$Type$1 {
    public OptinStatus$Type$1() {
    }
}
