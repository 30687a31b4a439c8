/*
 * Final concrete subclass of zzn that only inherits its transaction dispatch.
 */
package com.google.android.gms.smartdevice.d2d.internal;

final class zzam extends zzn {
}
