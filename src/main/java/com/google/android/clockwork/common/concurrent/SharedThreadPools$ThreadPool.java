package com.google.android.clockwork.common.concurrent;
