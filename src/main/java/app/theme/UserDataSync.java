/*
 * Clears the signed-in user's record stored under their last-login date and reports through
 * SyncCallback. It first reads the user's last-login key from the main last-login branch of the
 * users node. From that key it builds the dated path and writes null there. onResult gets an error
 * message, or an empty string when nobody is signed in; onEmpty means the write completed with a
 * null result.
 */
package app.theme;

import android.content.Context;

import com.google.android.gms.internal.ads.nd_2;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.velrobex.thailandcalendar.R;

import database.DatabaseCallback;
import database.DatabaseQuery;
import database.DatabaseRef;
import database.DatabaseResult;

import snapshot.DataSnapshot;

public final class UserDataSync {

    public interface SyncCallback {
        void onResult(String str);

        void onEmpty();
    }

    public static void syncUserData(final Context context, final SyncCallback syncCallback) {
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            DatabaseRef.root().child(context.getString(R.string.users_node)).child(context.getString(R.string.users_last_login_node_main)).child(user.getUid()).readOnce(new DatabaseCallback() {
                @Override // database.DatabaseCallback
                public final void onError(DatabaseResult databaseResult) {
                    String str = databaseResult.message;
                    syncCallback.onResult(str);
                }

                @Override // database.DatabaseCallback
                public final void onData(DataSnapshot dataSnapshot) {
                    // When no last-login key is stored, neither SyncCallback method is called, so
                    // the caller gets no answer at all.
                    if (dataSnapshot.getValue() != null) {
                        String lastLogin = dataSnapshot.getValue().toString();
                        // The segments are the key's first 4 and first 8 characters, then the full
                        // key and the uid; a key under 8 characters throws here, before the write.
                        DatabaseQuery query = DatabaseRef.root().child(context.getString(R.string.users_node)).child(lastLogin.substring(0, 4)).child(lastLogin.substring(0, 8)).child(lastLogin).child(user.getUid());
                        final DatabaseQuery.QueryCallback callback = new DatabaseQuery.QueryCallback() {
                            @Override // database.DatabaseQuery.QueryCallback
                            public final void onComplete(DatabaseResult result) {
                                // A non-null result is passed on as its message; a null result
                                // means the write finished with nothing to report.
                                if (result != null) {
                                    syncCallback.onResult(result.message);
                                } else {
                                    syncCallback.onEmpty();
                                }
                            }
                        };
                        // Clears the user's entry stored under the last login date
                        query.write(null, nd_2.q(query.path, null), callback);
                    }
                }
            });
        } else {
            // With no signed-in user nothing is read, and the caller gets onResult with an empty
            // string.
            syncCallback.onResult("");
        }
    }
}
