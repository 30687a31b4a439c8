/*
 * Stateless class; OptinStatus$State's static initializer creates one instance and keeps no
 * reference to it.
 */
package com.google.android.clockwork.api.common.setup;

class OptinStatus$State$1 {
    public OptinStatus$State$1() {
    }
}
