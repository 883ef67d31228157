/*
 * A Firebase Realtime Database listener that takes the user's last-login key and stores the token
 * in that user's profile. Unlike BirthdayWriter, which goes through the app's database wrapper, it
 * uses the Firebase SDK listener and reference directly. It builds the same dated path, which here
 * ends in the profile node and then the token node.
 */
package app.theme;

import android.content.Context;

import com.google.firebase.auth.FirebaseUser;
import com.velrobex.thailandcalendar.R;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public final class FcmTokenWriter implements ValueEventListener {
    public final Context context;
    public final FirebaseUser user;
    public final String token;

    public FcmTokenWriter(Context context, FirebaseUser firebaseUser, String str) {
        this.context = context;
        this.user = firebaseUser;
        this.token = str;
    }

    @Override
    public final void onCancelled(DatabaseError databaseResult) {
        String str = databaseResult.getMessage();
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() != null) {
            String str = dataSnapshot.getValue().toString();
            // Uses the same segments as BirthdayWriter: the first 4 and first 8 characters of the
            // key. A key shorter than 8 characters throws StringIndexOutOfBoundsException before
            // any write.
            FirebaseDatabase.getInstance().getReference().child(this.context.getString(R.string.users_node)).child(str.substring(0, 4)).child(str.substring(0, 8)).child(str).child(this.user.getUid()).child(this.context.getString(R.string.users_profile_node)).child(this.context.getString(R.string.fcm_token_node)).setValue(this.token);
        }
    }
}
