/*
 * Annotation type declaring no elements and no retention policy.
 */
package com.google.android.clockwork.setup;

@interface FastPairConfiguration$GoogleFastPairServiceType {
}
