/*
 * Stores a protobuf message for one Setting.ProtoSetting in the call-based settings provider as
 * its serialized bytes under the bundle key "value". put serializes the given MessageLite and
 * sends it with the setting's name; rawValue fetches the bytes and rebuilds a message by
 * reflection, using the class of the default value to find a static parseFrom(byte[]). The default
 * must therefore be a non-null instance of the generated message type the setting holds, since
 * every read depends on its class.
 */
package com.google.android.wearable.pixel.settings.common;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.wearable.pixel.settings.Setting;
import com.google.android.wearable.pixel.settings.provider.ProviderClient;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.MessageLite;


/**
 * Proto setting backed by the Pixel Watch settings provider.
 */
public final class PixelWatchProtoSetting<T> extends BaseSetting<T> {
    public Setting.ProtoSetting setting;
    public Uri uri;

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final void put(Object obj) {
        byte[] byteArray;
        // The value must be a MessageLite that is also an AbstractMessageLite; anything else fails
        // with ClassCastException.
        MessageLite messageLite = (MessageLite) obj;
        messageLite.getClass();
        Uri uri = ProviderClient.BASE_URI;
        ContentResolver contentResolver = this.contentResolver;
        Setting.ProtoSetting setting = this.setting;
        setting.getClass();
        Bundle bundle = new Bundle();
        AbstractMessageLite abstractMessageLite = (AbstractMessageLite) messageLite;
        // toByteArray sizes the array to the serialized size and wraps the IOException that writing
        // into a byte array cannot raise.
        byteArray = abstractMessageLite.toByteArray();
        bundle.putByteArray("value", byteArray);
        setting.getName();
        contentResolver.call("com.google.android.wearable.pixel.settings", "put", setting.getName(), bundle);
    }

    public PixelWatchProtoSetting(ContentResolver contentResolver, Setting.ProtoSetting setting, T defaultValue) {
        this.contentResolver = contentResolver;
        this.setting = setting;
        this.default_ = defaultValue;
        this.uri = ProviderClient.getUriFor(setting);
    }

    @Override
    public final Object rawValue() {
        Class<?> cls;
        try {
            Uri uri = ProviderClient.BASE_URI;
            ContentResolver contentResolver = this.contentResolver;
            Setting.ProtoSetting setting = this.setting;
            // A null default throws NullPointerException here, which the catch below rethrows
            // unchanged.
            cls = this.default_.getClass();
            setting.getClass();
            setting.getName();
            Bundle bundle = contentResolver.call("com.google.android.wearable.pixel.settings", "get", setting.getName(), null);
            if (bundle != null) {
                byte[] byteArray = bundle.getByteArray("value");
                if (byteArray != null) {
                    // parseFrom is static, so it is invoked with a null receiver; a parse failure
                    // arrives wrapped in InvocationTargetException and is rethrown as that
                    // wrapper.
                    Object invoke = cls.getMethod("parseFrom", new Class[]{byte[].class}).invoke(null, new Object[]{byteArray});
                    if (invoke != null) {
                        return (MessageLite) invoke;
                    }
                    throw new NullPointerException("null cannot be cast to non-null type com.google.protobuf.MessageLite");
                }
            }
            // A missing reply bundle or a missing byte array both mean no stored message.
            return null;
        } catch (Throwable th) {
            // Every failure in the block ends here, including NoSuchMethodException when the
            // default's class has no parseFrom(byte[]).
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves as is, and the
        // RuntimeException return type lets the caller write throw rethrow(th).
        throw (T) thrown;
    }
}
