/*
 * Final concrete subclass of zzx that only inherits its transaction dispatch.
 */
package com.google.android.gms.smartdevice.d2d.internal;

final class zzar extends zzx {
}
