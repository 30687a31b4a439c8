package com.google.android.clockwork.keyguard;

public final class R {

}
