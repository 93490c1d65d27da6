/*
 * Converts SafeParcelable objects to and from raw Parcel bytes. toBytes and createFromBytes do the
 * work, while the Base64 and Intent helpers wrap them. The Base64 form uses the URL-safe alphabet
 * on both the encode and the decode side. Bytes are only readable by the creator that matches the
 * type that wrote them.
 */
package app.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.util.Base64Utils;

public final class ParcelUtils {

    public static <T extends SafeParcelable> T createFromBytes(final byte[] bytes,
                                                               Parcelable.Creator<T> creator) {
        // Only the creator is checked here; a null bytes array fails at bytes.length with a
        // NullPointerException.
        Preconditions.checkNotNull(creator);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data, so it is reset to 0 or
        // createFromParcel would read nothing.
        parcel.setDataPosition(0);
        final T val = creator.createFromParcel(parcel);
        // recycle returns the Parcel to the pool, so it must not be touched after this line.
        parcel.recycle();

        return val;
    }

    public static <T extends SafeParcelable> T createFromBase64(final String base64,
                                                                Parcelable.Creator<T> creator) {
        // Decodes with the URL-safe alphabet, the same one toBase64 uses to encode.
        return createFromBytes(Base64Utils.decodeUrlSafe(base64), creator);
    }

    public static <T extends SafeParcelable> byte[] toBytes(final T obj) {
        Parcel parcel = Parcel.obtain();
        // Flags 0 means a plain write, with no return-value handling.
        obj.writeToParcel(parcel, 0);
        final byte[] val = parcel.marshall();
        parcel.recycle();
        return val;
    }

    public static <T extends SafeParcelable> void putInIntent(final T obj,
                                                              final Intent intent,
                                                              final String key) {
        // Stored as a byte[] extra under key; the reader must unwrap it with createFromBytes and
        // the matching creator.
        intent.putExtra(key, toBytes(obj));
    }

    public static <T extends SafeParcelable> String toBase64(final T obj) {
        // Encodes with the URL-safe alphabet so the result can be read back by createFromBase64.
        return Base64Utils.encodeUrlSafe(toBytes(obj));
    }
}
