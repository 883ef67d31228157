/*
 * Handles Firebase Cloud Messaging callbacks. A data message with reminder set to "true" only
 * enqueues a CheckReminderWorker. Any other message is shown as a notification whose fields come
 * from the notification part, or from the data part when one is present. A refreshed token is
 * stored in preferences and written under the signed-in user's database node through
 * FcmTokenWriter. It is also queued for upload by UploadPushNotificationTokenWorker.
 */
package com.velrobex.yunocalendar.service

import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.job.CheckReminderWorker
import com.velrobex.yunocalendar.job.UploadPushNotificationTokenWorker
import app.theme.FcmTokenWriter
import java.util.Random
import logging.AppLogger
import notification.NetworkUtils
import app.prefs.PreferenceUtils
import com.google.firebase.database.FirebaseDatabase

class MyFcmMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // These empty strings remain only when the message carries neither a notification nor
        // data.
        var title: String? = ""
        var message: String? = ""
        var imageUrl: String? = ""
        var websiteUrl: String? = ""

        if (remoteMessage.notification != null) {
            title = remoteMessage.notification!!.title
            message = remoteMessage.notification!!.body
        }

        if (remoteMessage.data.isNotEmpty()) {
            val payload = remoteMessage.data

            val isReminder = payload["reminder"]

            // Only the exact lowercase string "true" counts as a reminder.
            if (!TextUtils.isEmpty(isReminder) && isReminder == "true") {

                // Create the input data object
                val inputData = HashMap<String, String>()
                inputData["source"] = "fcm"

                val builder = OneTimeWorkRequest.Builder(CheckReminderWorker::class.java)
                // The map is copied into Map<String, Any>, the type that Data.Builder.putAll
                // accepts.
                val data = Data.Builder().putAll(inputData.toMap<String, Any>()).build()
                // Attach the input data to the request's work spec
                builder.setInputData(data)
                // Constraints.NONE puts no network or charging requirement on the work.
                val checkReminderWorkRequest: OneTimeWorkRequest = builder.setConstraints(Constraints.NONE).build()

                WorkManager.getInstance(applicationContext).enqueue(checkReminderWorkRequest)
                // Reminder messages never show a notification.
                return
            }

            // Data fields replace the notification fields even when a key is absent. For example,
            // a notification titled "A" whose data holds only imageUrl ends with a null title.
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

    companion object {}

    override fun onNewToken(token: String) {
        AppLogger.log("onNewToken")

        // The token is stored before the sign-in check, so it is kept even when no user is signed
        // in.
        PreferenceUtils.putString2(applicationContext, "fcmTokenKey", token)

        val mAuth = FirebaseAuth.getInstance()
        // Only a signed-in user gets the token written under the users node, keyed by
        // firebaseUser.uid.
        mAuth.currentUser?.let{
            firebaseUser->
            val fcmTokenPath = FirebaseDatabase.getInstance().getReference()
                    .child(getString(R.string.users_node))
                    .child(getString(R.string.users_last_login_node_main))
                    .child(firebaseUser.uid)
            // A single-value listener reads the node once and then detaches, so FcmTokenWriter
            // gets one callback.
            fcmTokenPath.addListenerForSingleValueEvent(FcmTokenWriter(this, firebaseUser, token))
        }
        // The upload worker is enqueued whether or not a user is signed in.
        UploadPushNotificationTokenWorker.enqueue(applicationContext)
    }
}
