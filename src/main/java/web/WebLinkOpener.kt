package web

import android.content.Context
import android.content.Intent
import com.velrobex.yunocalendar.activity.WebViewActivity

/** Opens a web page inside the app. */
class WebLinkOpener(private val context: Context) {
    fun open(url: String?) {
        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("urlKey", url))
    }
}
