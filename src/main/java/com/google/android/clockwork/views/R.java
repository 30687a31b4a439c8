package com.google.android.clockwork.views;

public final class R {
}
