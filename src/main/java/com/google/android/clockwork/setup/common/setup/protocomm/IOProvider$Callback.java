package com.google.android.clockwork.setup.common.setup.protocomm;
