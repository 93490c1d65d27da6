package app.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import app.common.Preconditions;
import app.codec.Base64Codec;

public final class ParcelUtils {

    /**
     * Rebuilds an object from bytes made by toBytes. The creator must be non-null, and a null byte
     * array fails on its length.
     */
    public static <T extends SafeParcelable> T createFromBytes(final byte[] registration,
                                                               Parcelable.Creator<T> creator) {
        Preconditions.checkNotNull(creator);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(registration, 0, registration.length);
        // unmarshall leaves the read position at the end of the data. Without rewinding to 0, the
        // creator would read from the end.
        parcel.setDataPosition(0);
        final T val = creator.createFromParcel(parcel);
        // Recycled only after the creator has read everything it needs from the parcel.
        parcel.recycle();

        return val;
    }

    public static <T extends SafeParcelable> T createFromBase64(final String registration,
                                                                Parcelable.Creator<T> creator) {
        return createFromBytes(Base64Codec.decode(registration), creator);
    }

    /**
     * Writes with flags 0. The bytes round-trip through createFromBytes with the matching CREATOR.
     */
    public static <T extends SafeParcelable> byte[] toBytes(final T obj) {
        Parcel parcel = Parcel.obtain();
        obj.writeToParcel(parcel, 0);
        final byte[] val = parcel.marshall();
        parcel.recycle();
        return val;
    }

    public static <T extends SafeParcelable> void putInIntent(final T obj,
                                                              final Intent intent,
                                                              final String key) {
        // Stored as a byte array extra, so the receiver must rebuild it with createFromBytes and
        // the same creator.
        intent.putExtra(key, toBytes(obj));
    }

    public static <T extends SafeParcelable> String toBase64(final T obj) {
        return Base64Codec.encode(toBytes(obj));
    }
}
