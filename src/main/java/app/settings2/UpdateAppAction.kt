package app.settings2

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.google.android.gms.internal.ads.zq0
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class UpdateAppAction(
    private val activity: SettingsActivity
): () -> Unit {
    override fun invoke() {
        zq0.b(activity, "Update App", "Clicked on Update at Settings Screen")
        // Despite its name, progressBar holds the activity's context, which supplies the package
        // name, the package manager and both launches.
        val progressBar = activity.context
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + progressBar.packageName))
        var flag = false
        val packageManager = progressBar.packageManager
        val list = packageManager.queryIntentActivities(intent, 0)
        for (appinfo in list) {
            if (appinfo.activityInfo.applicationInfo.packageName == "com.android.vending") {
                val componentName = ComponentName(
                    appinfo.activityInfo.applicationInfo.packageName,
                    appinfo.activityInfo.name
                )
                // The flags are added only once a match is found; NEW_TASK lets the launch work
                // from the context rather than needing an activity.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                intent.component = componentName
                progressBar.startActivity(intent)
                flag = true
                // break stops at the first match, and flag set to true skips the web fallback
                // below.
                break
            }
        }
        if (!flag) {
            //Not found the play store on the intent list
            progressBar.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + progressBar.packageName)))
        }
    }
}
