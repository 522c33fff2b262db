package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * {@link b_2} for {@link Parcel}.
 */
class c_2 extends b_2 {

    /** Start offsets of the written fields, by field id. */
    private final SparseIntArray d = new SparseIntArray();
    private final Parcel e;
    private final int f;
    private final int g;

    private final String h;
    /** The field whose length is still to be written. */
    private int i = -1;

    /** The current position we are reading at while a type is loaded. */
    private int j = 0;
    /** The current field being read from. */
    private int k = -1;

    c_2(Parcel p) {
        // The top-level instance spans from the parcel's current position to its data size, with
        // fresh caches.
        this(p, p.dataPosition(), p.dataSize(), "", new c.c.b_2<String, Method>(),
                new c.c.b_2<String, Method>(), new c.c.b_2<String, Class>());
    }

    private c_2(Parcel p, int offset, int end, String prefix,
                c.c.b_2<String, Method> readCache, c.c.b_2<String, Method> writeCache,
                c.c.b_2<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        e = p;
        this.f = offset;
        this.g = end;
        this.j = f;
        this.h = prefix;
    }

    @Override
    public void a() {
        // Negative means no field has been started yet, so there is no length to write back. For
        // example, a header at 100 with the next field at 140 gets 40 written at 100; the size
        // includes the header.
        if (i >= 0) {
            final int position = d.get(i);
            final int startOffset = e.dataPosition();
            // Move to start of this object
            e.setDataPosition(position);
            // Write the length of the object at its start
            e.writeInt(startOffset - position);
            // We are where we started
            e.setDataPosition(startOffset);
        }
    }

    @Override
    public void a(Parcelable p) {
        e.writeParcelable(p, 0);
    }

    @Override
    protected void a(CharSequence val) {
        TextUtils.writeToParcel(val, e, 0);
    }

    @Override
    public void a(String val) {
        e.writeString(val);
    }

    @Override
    public void a(boolean val) {
        e.writeInt(val ? 1 : 0);
    }

    @Override
    public void a(byte[] val) {
        if (val != null) {
            e.writeInt(val.length);
            e.writeByteArray(val);
        } else {
            // -1 marks a null array, and e() turns any negative length back into null.
            e.writeInt(-1);
        }
    }

    /**
     * Scans forward from j one header at a time, each header being a size followed by an id. The
     * size counts from the header start, so j += size lands on the next header. The early exit
     * assumes ids appear in ascending string order, where 10 sorts before 9.
     */
    @Override
    public boolean a(int fieldId) {
        while (j < g) {
            if (k == fieldId) {
                return true;
            } else if (String.valueOf(k).compareTo(String.valueOf(fieldId)) > 0) {
                // The key has gone higher in sort order, we can skip looking for this field as
                // it doesn't exist
                return false;
            }
            // Skipping to the next key
            e.setDataPosition(j);
            int size = e.readInt();
            k = e.readInt();
            j += size;
        }

        // Reaching here means the region is exhausted, but the last header read may still be the
        // one sought.
        return k == fieldId;
    }

    @Override
    protected b_2 b() {
        int currentPosition = e.dataPosition();
        // If j is still at f, no header has been read, so the child reads to this object's end;
        // otherwise it stops at the next header.
        int next = j == f ? g : j;
        return new c_2(e, currentPosition, next, h + "  ",
                a, b, c);
    }

    @Override
    public void b(int fieldId) {
        // The previous field's length is only known now that the next one begins, so it is written
        // back first.
        a();
        i = fieldId;
        // The header start is recorded so a() can later write this field's length there.
        d.put(fieldId, e.dataPosition());
        c(0); // We don't know the length yet, so write a dummy and come back
        c(fieldId);
    }

    @Override
    public void c(int val) {
        e.writeInt(val);
    }

    @Override
    public boolean d() {
        // Any non-zero int reads as true, which matches the 1 or 0 written by a(boolean).
        return e.readInt() != 0;
    }

    @Override
    public byte[] e() {
        int len = e.readInt();
        byte[] bytes = null;
        if (len < 0) {
            bytes = null;
        } else {
            bytes = new byte[len];
            e.readByteArray(bytes);
        }
        return bytes;
    }

    @Override
    protected CharSequence f() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
    }

    @Override
    public int g() {
        return e.readInt();
    }

    @Override
    public <T extends Parcelable> T h() {
        return e.<T>readParcelable(c_2.class.getClassLoader());
    }

    @Override
    public String i() {
        return e.readString();
    }
}
