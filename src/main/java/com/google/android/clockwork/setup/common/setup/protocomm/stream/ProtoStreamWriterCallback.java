package com.google.android.clockwork.setup.common.setup.protocomm.stream;

import com.google.android.clockwork.common.streams.StreamWriter$Callback;

/** Base for stream writer callbacks. */
public abstract class ProtoStreamWriterCallback implements StreamWriter$Callback {}
