package com.google.android.clockwork.setup;

public final class R {
}
