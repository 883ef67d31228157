/*
 * Handles the read of a user's stored last-login key and keeps the user's record under the current
 * login date. If the stored key equals loginDate, only the profile is rewritten. If the key
 * differs, the whole record at the old dated path is read and copied to the new path. Only after
 * that copy succeeds are the profile rewritten, the old record set to null and the last-login
 * pointer updated. With no stored key, the profile and the pointer are written fresh. loginYear
 * and loginDay serve as the same path segments that substring(0, 4) and substring(0, 8) produce
 * for the old key.
 */
package app.theme;

import android.content.Context;

import com.velrobex.auth.YunoUser;
import com.velrobex.thailandcalendar.R;

import database.DatabaseCallback;
import database.DatabaseRef;
import database.DatabaseResult;

import snapshot.DataSnapshot;

import tasks.OnCompleteListener;
import tasks.Task;

public final class UserProfileWriter implements DatabaseCallback {
    public final String loginDate;
    public final Context context;
    public final String loginYear;
    public final String loginDay;
    public final YunoUser user;

    /**
     * The arguments come in this order: login date, context, year segment, day segment, user. The
     * date comes before the context.
     */
    public UserProfileWriter(String str, Context context, String str2, String str3, YunoUser yunoUser) {
        this.loginDate = str;
        this.context = context;
        this.loginYear = str2;
        this.loginDay = str3;
        this.user = yunoUser;
    }

    @Override // database.DatabaseCallback
    public final void onError(DatabaseResult databaseResult) {
        String str = databaseResult.message;
    }

    @Override // database.DatabaseCallback
    public final void onData(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() != null) {
            final String lastLogin = dataSnapshot.getValue().toString();
            // On the same date the record already sits at the current path, so nothing is moved
            // and the pointer is left unchanged.
            if (lastLogin.equals(this.loginDate)) {
                DatabaseRef.root().child(this.context.getString(R.string.users_node)).child(this.loginYear).child(this.loginDay).child(this.loginDate).child(this.user.getId()).child(this.context.getString(R.string.users_profile_node)).setValue(this.user);
                return;
            }
            // For the key "abcdefghij" these give "abcd" and "abcdefgh"; a key shorter than 8
            // characters throws StringIndexOutOfBoundsException.
            final String lastLoginYear = lastLogin.substring(0, 4);
            final String lastLoginDay = lastLogin.substring(0, 8);
            // Moves the user's data from the previous login date to the current one
            DatabaseRef.root().child(this.context.getString(R.string.users_node)).child(lastLoginYear).child(lastLoginDay).child(lastLogin).child(this.user.getId()).readOnce(new DatabaseCallback() {
                @Override // database.DatabaseCallback
                public final void onError(DatabaseResult databaseResult) {
                    String str = databaseResult.message;
                }

                @Override // database.DatabaseCallback
                public final void onData(DataSnapshot dataSnapshot2) {
                    // The old record is copied whole, profile child included, before anything else
                    // is touched; the snapshot value is written as it is, even when it is null.
                    DatabaseRef.root().child(UserProfileWriter.this.context.getString(R.string.users_node)).child(UserProfileWriter.this.loginYear).child(UserProfileWriter.this.loginDay).child(UserProfileWriter.this.loginDate).child(UserProfileWriter.this.user.getId()).setValue(dataSnapshot2.getValue()).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override // tasks.OnCompleteListener
                        public final void onComplete(Task<Void> task) {
                            // When the copy fails, the old record and the pointer stay as they
                            // were.
                            if (!task.isSuccessful()) {
                                return;
                            }
                            // This runs after the copy, so the current user object replaces the
                            // older profile that was just copied over. The three writes here are
                            // issued without waiting on one another.
                            DatabaseRef.root().child(UserProfileWriter.this.context.getString(R.string.users_node)).child(UserProfileWriter.this.loginYear).child(UserProfileWriter.this.loginDay).child(UserProfileWriter.this.loginDate).child(UserProfileWriter.this.user.getId()).child(UserProfileWriter.this.context.getString(R.string.users_profile_node)).setValue(UserProfileWriter.this.user);
                            // The old record is set to null only after a copy exists at the new
                            // path.
                            DatabaseRef.root().child(UserProfileWriter.this.context.getString(R.string.users_node)).child(lastLoginYear).child(lastLoginDay).child(lastLogin).child(UserProfileWriter.this.user.getId()).setValue(null);
                            DatabaseRef.root().child(UserProfileWriter.this.context.getString(R.string.users_node)).child(UserProfileWriter.this.context.getString(R.string.users_last_login_node_main)).child(UserProfileWriter.this.user.getId()).setValue(UserProfileWriter.this.loginDate);
                        }
                    });
                }
            });
            return;
        }
        // No pointer is stored yet, so the profile is created at the current path and the pointer
        // is then set to loginDate.
        DatabaseRef.root().child(this.context.getString(R.string.users_node)).child(this.loginYear).child(this.loginDay).child(this.loginDate).child(this.user.getId()).child(this.context.getString(R.string.users_profile_node)).setValue(this.user);
        DatabaseRef.root().child(this.context.getString(R.string.users_node)).child(this.context.getString(R.string.users_last_login_node_main)).child(this.user.getId()).setValue(this.loginDate);
    }
}
