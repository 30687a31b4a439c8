/*
 * Holds no fields or methods; Payload's static block constructs one instance.
 */
package com.google.android.clockwork.api;

class Payload$1 {
    public Payload$1() {
    }
}
