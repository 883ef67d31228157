/*
 * Handles the read of a user's stored last-login key and, when a value exists, writes the birthday
 * under that user's dated entry. The path is users node, the key's first 4 characters, its first 8
 * characters, the full key, the uid, and then the birthday node.
 */
package app.theme;

import android.content.Context;

import com.google.firebase.auth.FirebaseUser;
import com.velrobex.thailandcalendar.R;

import database.DatabaseCallback;
import database.DatabaseRef;
import database.DatabaseResult;

import snapshot.DataSnapshot;

public final class BirthdayWriter implements DatabaseCallback {
    public final Context context;
    public final FirebaseUser user;
    public final String birthday;

    public BirthdayWriter(Context context, FirebaseUser firebaseUser, String str) {
        this.context = context;
        this.user = firebaseUser;
        this.birthday = str;
    }

    @Override // database.DatabaseCallback
    public final void onError(DatabaseResult databaseResult) {
        String str = databaseResult.message;
    }

    @Override // database.DatabaseCallback
    public final void onData(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() != null) {
            String str = dataSnapshot.getValue().toString();
            // For the key "abcdefghij" the segments are "abcd", "abcdefgh" and "abcdefghij"; a key
            // shorter than 8 characters throws StringIndexOutOfBoundsException and nothing is
            // written.
            DatabaseRef.root().child(this.context.getString(R.string.users_node)).child(str.substring(0, 4)).child(str.substring(0, 8)).child(str).child(this.user.getUid()).child(this.context.getString(R.string.users_birthday_node)).setValue(this.birthday);
        }
    }
}
