/*
 * Maps a database cursor to one value chosen by kind. Kind 1 reads the first column of the next
 * row as a Long, and any other kind returns a Boolean saying whether the cursor holds rows.
 * evaluate ignores kind and returns its input unchanged.
 */
package app.callbacks;

import android.database.Cursor;

import persistence.EventStore;
import transport.EventEncoding;

public final class CursorMapper implements AdsViewModel, EventStore.Mapper {
    public final int kind;

    public CursorMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1: {
                Cursor cursor = (Cursor) obj;
                EventEncoding encoding = EventStore.defaultEncoding;
                // With no row left the result is 0L, so an empty result and a stored zero give the
                // same value; a row holding 42 gives 42L.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return 0L;
            }
            default: {
                Cursor cursor = (Cursor) obj;
                EventEncoding encoding = EventStore.defaultEncoding;
                return Boolean.valueOf(cursor.getCount() > 0);
            }
        }
    }

    @Override
    public final double evaluate(double value) {
        return value;
    }
}
