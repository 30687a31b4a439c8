package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class SimpleMapper implements DeepLinkMapper {
    public final List argParsers;
    public final Function1 isActionAvailable;
    public final String destination;

    public SimpleMapper(String destination, List argParsers, Function1 isActionAvailable) {
        // A null parser list or availability check throws here; a null destination is accepted.
        argParsers.getClass();
        isActionAvailable.getClass();
        this.destination = destination;
        this.argParsers = argParsers;
        this.isActionAvailable = isActionAvailable;
    }

    /** A route with no arguments of its own that is always available. */
    public SimpleMapper(String destination) {
        this(destination, EmptyList.INSTANCE, new AlwaysAvailable((byte) 0));
    }

    /**
     * When bit 4 of defaults is set, isActionAvailable is ignored and every context counts as
     * available; this constructor always uses an empty parser list.
     */
    public SimpleMapper(String destination, Function1 isActionAvailable, int defaults) {
        this(destination, EmptyList.INSTANCE, (defaults & 4) != 0 ? new AlwaysAvailable((byte) 0) : isActionAvailable);
    }

    public final DeepLinkResult mapIntent(Intent intent, DeepLinkMapperContext deepLinkMapperContext) {
        intent.getClass();
        // An unavailable route finishes before any argument is parsed.
        if (!((Boolean) this.isActionAvailable.invoke(deepLinkMapperContext)).booleanValue()) {
            Log.e("DeepLinkRouteStore", "Route for " + intent.getAction() + " unavailable.");
            return DeepLinkResult.Finish.INSTANCE;
        }
        // The target preference key parser is always applied, without duplicates.
        List parsers = CollectionsKt.toList(CollectionsKt.toMutableSet(CollectionsKt.plus(this.argParsers, TargetPreferenceKeyParser.INSTANCE)));
        // The set keeps first-seen order, so parsers run in list order, with the key parser last
        // unless it is already in the list.
        HashMap parseArgs = ArgParsersKt.parseArgs(intent, (ArgParser[]) parsers.toArray(new ArgParser[0]));
        // A null result means a required argument was missing, so the deep link finishes instead
        // of navigating.
        if (parseArgs == null) {
            Log.e("DeepLinkRouteStore", "Missing required arguments for " + intent.getAction() + ".");
            return DeepLinkResult.Finish.INSTANCE;
        }
        DeepLinkResult.Navigate navigate = new DeepLinkResult.Navigate();
        navigate.target = new DeepLinkTarget(this.destination, parseArgs, false);
        return navigate;
    }
}
