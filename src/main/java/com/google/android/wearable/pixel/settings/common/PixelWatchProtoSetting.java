package com.google.android.wearable.pixel.settings.common;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.wearable.pixel.settings.Setting$ProtoSetting;
import com.google.android.wearable.pixel.settings.provider.ProviderClient;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedOutputStream$ArrayEncoder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

/**
 * Proto setting backed by the Pixel Watch settings provider.
 */
public final class PixelWatchProtoSetting extends BaseSetting {
    public Setting$ProtoSetting setting;
    public Uri uri;

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final void put(Object obj) {
        byte[] byteArray;
        MessageLite messageLite = (MessageLite) obj;
        messageLite.getClass();
        Uri uri = ProviderClient.BASE_URI;
        ContentResolver contentResolver = this.contentResolver;
        Setting$ProtoSetting setting = this.setting;
        setting.getClass();
        Bundle bundle = new Bundle();
        AbstractMessageLite abstractMessageLite = (AbstractMessageLite) messageLite;
        try {
            if (false) {
                throw (IOException) null;
            }
            // The array is sized to exactly the serialized size. The encoder must fill it
            // completely, or the check below throws.
            int serializedSize = ((GeneratedMessageLite) abstractMessageLite).getSerializedSize(null);
            byteArray = new byte[serializedSize];
            CodedOutputStream$ArrayEncoder arrayEncoder = CodedOutputStream$ArrayEncoder.newInstance(byteArray, 0, serializedSize);
            ((GeneratedMessageLite) abstractMessageLite).writeTo(arrayEncoder);
            if (arrayEncoder.limit - arrayEncoder.position != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
        } catch (IOException e) {
            // Writing into a byte array cannot raise an IOException, so it is wrapped unchecked
            // rather than declared.
            throw new RuntimeException("Serializing " + abstractMessageLite.getClass().getName() + " to a byte array threw an IOException (should never happen).", e);
        }
        // The raw proto bytes travel under "value", the same key rawValue parses.
        bundle.putByteArray("value", byteArray);
        setting.getName();
        contentResolver.call("com.google.android.wearable.pixel.settings", "put", String.valueOf(4005), bundle);
    }

    @Override
    public final Object rawValue() {
        Class<?> cls;
        try {
            Uri uri = ProviderClient.BASE_URI;
            ContentResolver contentResolver = this.contentResolver;
            Setting$ProtoSetting setting = this.setting;
            // The message type comes from the default's runtime class. default_ must therefore be
            // a non-null message whose class has a static parseFrom(byte[]).
            cls = this.default_.getClass();
            setting.getClass();
            setting.getName();
            // A null bundle or absent bytes gives null.
            Bundle bundle = contentResolver.call("com.google.android.wearable.pixel.settings", "get", String.valueOf(4005), null);
            if (bundle != null) {
                byte[] byteArray = bundle.getByteArray("value");
                if (byteArray != null) {
                    Object invoke = cls.getMethod("parseFrom", new Class[]{byte[].class}).invoke(null, new Object[]{byteArray});
                    if (invoke != null) {
                        return (MessageLite) invoke;
                    }
                    throw new NullPointerException("null cannot be cast to non-null type com.google.protobuf.MessageLite");
                }
            }
            return null;
        } catch (Throwable th) {
            // Reflection and parse failures pass through unchanged, checked ones included, because
            // rawValue cannot declare them.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
