/*
 * Stateless class; Event$Type's static initializer creates one instance and keeps no reference to
 * it.
 */
package com.google.android.clockwork.api.common.setup;

class Event$Type$1 {
    public Event$Type$1() {
    }
}
