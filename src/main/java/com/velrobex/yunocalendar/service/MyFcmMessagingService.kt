package com.velrobex.yunocalendar.service

import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.work.b_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.job.CheckReminderWorker
import com.velrobex.yunocalendar.job.UploadPushNotificationTokenWorker
import app.theme.FcmTokenWriter
import fz.l_2
import java.util.Random
import logging.AppLogger
import notification.NetworkUtils
import app.prefs.PreferenceUtils
import s5.j_2
import vg.e_2

class MyFcmMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // These stay empty when the message has neither a notification part nor a data payload.
        var title: String? = ""
        var message: String? = ""
        var imageUrl: String? = ""
        var websiteUrl: String? = ""

        if (remoteMessage.P() != null) {
            title = remoteMessage.P()!!.a
            message = remoteMessage.P()!!.b
        }

        // When a data payload is present, its values replace the notification title and body.
        // Missing keys become null.
        if (remoteMessage.O().isNotEmpty()) {
            val payload = remoteMessage.O()

            val isReminder = payload["reminder"]

            // Reminder messages only schedule CheckReminderWorker and return early, so no
            // notification is shown for them.
            if (!TextUtils.isEmpty(isReminder) && l_2.o0(isReminder, "true")) {

                // Create the input data object
                val inputData = HashMap<String, String>()
                // Tells the worker that the check came from a push message.
                inputData["source"] = "fcm"

                val builder = r5.l_2.a_2(CheckReminderWorker::class.java)
                val data = b_2(inputData)
                b_2.c(data)
                // Attach the input data to the request's work spec
                builder.c.e = data
                val checkReminderWorkRequest: r5.l_2 = builder.e(r5.b_2.i).a()

                j_2.b(applicationContext).a(checkReminderWorkRequest)
                return
            }

            title = payload["title"]
            message = payload["body"]
            imageUrl = payload["imageUrl"]
            websiteUrl = payload["websiteUrl"]
        }

        val notificationUtils = NetworkUtils(this)
        val resources = notificationUtils.applicationContext.resources
        val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        notificationUtils.showNotificationMessage(title, message, imageUrl, websiteUrl, icon, Random().nextInt())
    }

    companion object

    override fun onNewToken(token: String) {
        AppLogger.log("onNewToken")

        // The token is stored locally before any sign-in check, so it is kept even when no user is
        // signed in.
        PreferenceUtils.putString2(applicationContext, "fcmTokenKey", token)

        val mAuth = FirebaseAuth.getInstance()
        // Only a signed-in user gets the token written under the users node, keyed by
        // firebaseUser.uid.
        mAuth.currentUser?.let{
            firebaseUser->
            val fcmTokenPath = e_2.a()
                    .b(getString(R.string.users_node))
                    .b(getString(R.string.users_last_login_node_main))
                    .b(firebaseUser.uid)
            fcmTokenPath.a(FcmTokenWriter(this, firebaseUser, token))
        }
        // Enqueued whether or not a user is signed in.
        UploadPushNotificationTokenWorker.enqueue(applicationContext)
    }
}
