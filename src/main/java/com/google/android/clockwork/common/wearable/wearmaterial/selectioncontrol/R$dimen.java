package com.google.android.clockwork.common.wearable.wearmaterial.selectioncontrol;

/**
 * Holds no dimension ids, so no dimension can be named here.
 */
public final class R$dimen
{
}
