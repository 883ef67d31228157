package utils

import android.content.Context
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.velrobex.auth.YunoUser
import com.velrobex.thailandcalendar.R

/**
 * Moves the user's entry to this login: the entry under the previous last-login key (the value
 * read) is cleared, the new one is written under year / day / hour, and the pointer is updated.
 */
class LastLoginValueEventListener(
    private val formattedLastLogin: String,
    private val context: Context,
    private val year: String,
    private val formattedLoginDate: String,
    private val user: YunoUser
) : com.google.firebase.database.ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        val users = FirebaseDatabase.getInstance().getReference().child(context.getString(R.string.users_node))
        val previous = snapshot.getValue()?.toString()
        if (previous != null && previous.length >= 8 && previous != formattedLastLogin) {
            users.child(previous.substring(0, 4)).child(previous.substring(0, 8)).child(previous).child(user.uid).setValue(null)
        }
        users.child(year).child(formattedLoginDate).child(formattedLastLogin).child(user.uid)
            .child(context.getString(R.string.users_profile_node)).setValue(user.email)
        users.child(context.getString(R.string.users_last_login_node_main)).child(user.uid).setValue(formattedLastLogin)
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
