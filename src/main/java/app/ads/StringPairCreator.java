/*
 * Rebuilds a zzc from a SafeParcel-format Parcel: fields 1 and 2 are read as strings and passed to
 * zzc in that order, and any other field is skipped.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzc;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Gives the offset where this object's data ends. The loop reads field headers until the
        // position reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // An absent field leaves its value null, and for a repeated id the later value wins.
            // For example, ids 2, 5, 1 fill second, skip a field, then fill first.
            if (fieldId == 1) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                second = SafeParcelReader.createString(parcel, header);
            }
        }
        // Fails the parse unless reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzc(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}
