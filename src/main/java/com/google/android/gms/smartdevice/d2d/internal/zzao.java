/*
 * Final concrete subclass of zzq that only inherits its transaction dispatch.
 */
package com.google.android.gms.smartdevice.d2d.internal;

final class zzao extends zzq {
}
