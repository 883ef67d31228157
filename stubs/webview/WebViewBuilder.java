package webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the in-app web view library's builder (FinestWebView, not served by Maven Central):
 * the look settings are kept as given, and show(url) opens the page in the device's browser.
 */
public class WebViewBuilder {
    private final Context context;
    public boolean showSwipeRefresh;
    public int toolbarColor;
    public int statusBarColor;
    public int titleColor;
    public int iconColor;
    public boolean showIconBack;
    public boolean showIconForward;
    public boolean showIconMenu;
    public float titleSize;
    public boolean showUrl;
    public String title;

    public WebViewBuilder(Context context) {
        this.context = context;
    }

    public void show(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
