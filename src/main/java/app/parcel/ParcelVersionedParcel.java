/*
 * Reads and writes versioned fields on an Android Parcel, each stored as a header of total size
 * and id followed by its data. n opens a field with a zero size placeholder and the id, and
 * closeField later patches in the real size. h hops from header to header between start and end
 * until the wanted id turns up, leaving the parcel at that field's data. a builds a nested view
 * over the same Parcel and reflection caches.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.activity.l_2;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

import maps.LookupMap;

public final class ParcelVersionedParcel extends VersionedParcel {
    public final Parcel parcel;
    
    public final SparseIntArray positions = new SparseIntArray();
    
    public final int start;
    public final int end;
    public final String prefix;
    /**
     * -1 means no field has been opened, so closeField does nothing before the first n call.
     */
    public int writeFieldId = -1;
    public int readPosition;
    public int readFieldId = -1;

    @Override
    public final ParcelVersionedParcel a() {
        Parcel parcel = this.parcel;
        int position = parcel.dataPosition();
        // Before any field is read the child may run to this parcel's end; otherwise it stops at
        // the end of the field just located.
        final int end = this.readPosition == this.start ? this.end : this.readPosition;
        String prefix = l_2.c(new StringBuilder(), this.prefix, "  ");
        LookupMap<String, Method> readCache = a;
        LookupMap<String, Method> writeCache = b;
        LookupMap<String, Class> parcelableCache = c;
        return new ParcelVersionedParcel(parcel, position, end, prefix, readCache, writeCache, parcelableCache);
    }
    @Override
    public final boolean e() {
        return this.parcel.readInt() != 0;
    }
    @Override
    public final byte[] f() {
        int length = this.parcel.readInt();
        // A length of -1, as p writes for null, reads back as null.
        if (length < 0) {
            return null;
        } else {
            byte[] bytes = new byte[length];
            this.parcel.readByteArray(bytes);
            return bytes;
        }
    }
    @Override
    public final CharSequence g() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }
    @Override
    public final boolean h(int fieldId) {
        while(true) {
            // Starting from readFieldId -1, the string check passes for any non-negative wanted
            // id, so the first header is read.
            if (this.readPosition < this.end) {
                if (this.readFieldId == fieldId) {
                    return true;
                }

                String currentId = String.valueOf(this.readFieldId);
                String wantedId = String.valueOf(fieldId);
                // Ids are compared as decimal strings; the scan gives up once the current one
                // sorts after the wanted one.
                if (currentId.compareTo(wantedId) > 0) {
                    return false;
                }

                this.parcel.setDataPosition(this.readPosition);
                int size = this.parcel.readInt();
                this.readFieldId = this.parcel.readInt();
                // The stored size counts from the header start, so adding it lands on the next
                // field's header.
                this.readPosition += size;
                continue;
            }
            return this.readFieldId == fieldId;
        }
    }
    @Override
    public final int i() {
        return this.parcel.readInt();
    }
    @Override
    public final <T extends Parcelable> T k() {
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }
    @Override
    public final String l() {
        return this.parcel.readString();
    }
    @Override
    public final void n(int fieldId) {
        closeField();
        this.writeFieldId = fieldId;
        // Remembers where this field's header starts so closeField can return to it.
        this.positions.put(fieldId, this.parcel.dataPosition());
        // Size placeholder of 0, overwritten when the next field opens or closeField is called.
        r(0);
        r(fieldId);
    }
    @Override
    public final void o(boolean val) {
        this.parcel.writeInt(val ? 1 : 0);
    }
    @Override
    public final void p(byte[] bytes) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
        } else {
            this.parcel.writeInt(-1);
        }
    }
    @Override
    public final void q(CharSequence sequence) {
        TextUtils.writeToParcel(sequence, this.parcel, 0);
    }
    @Override
    public final void r(int val) {
        this.parcel.writeInt(val);
    }
    @Override
    public final void t(Parcelable p) {
        this.parcel.writeParcelable(p, 0);
    }
    @Override
    public final void u(String val) {
        this.parcel.writeString(val);
    }

    public ParcelVersionedParcel(Parcel parcel, int start, int end, String prefix, LookupMap<String, Method> readCache,
            LookupMap<String, Method> writeCache, LookupMap<String, Class> parcelableCache) {
        super(readCache, writeCache, parcelableCache);
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.readPosition = start;
        this.prefix = prefix;
    }

    // Writes the size of the field opened last into its header slot.
    public final void closeField() {
        if (this.writeFieldId >= 0) {
            // Example: a header at 100 with data ending at 124 gets 24 written there, then
            // position 124 is restored so writing continues.
            int index = this.positions.get(this.writeFieldId);
            int position = this.parcel.dataPosition();
            this.parcel.setDataPosition(index);
            this.parcel.writeInt(position - index);
            this.parcel.setDataPosition(position);
        }

    }

    public ParcelVersionedParcel(Parcel parcel) {
        // A root parcel spans from the current position to the data size, with an empty prefix and
        // fresh caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new LookupMap<String, Method>(),
                new LookupMap<String, Method>(), new LookupMap<String, Class>());
    }
}
