/*
 * Opens store pages and in-app web pages. openPlayStore first tries a market: link for the given
 * package, with a referrer that names this app as the source. When no activity can handle that
 * scheme, it falls back to the web store page. showPrivacyPolicy and showTermsOfUse set up a
 * WebViewBuilder with the same colors and hidden navigation icons, then show a URL made of a
 * string-resource prefix followed by the app name resource.
 */
package app.theme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import com.velrobex.thailandcalendar.R;

import display.DisplayUtils;

import webview.WebViewBuilder;

public final class AppLinkUtils {
    public static void openPlayStore(AppCompatActivity activity, String packageId) {
        Intent localIntent;
        String packageName = activity.getPackageName();
        // The referrer value is URL-encoded (%3D for =, %26 for &) so it stays a single query
        // parameter; for a packageName "a.b" it decodes to
        // utm_source=a.b&utm_medium=share&utm_campaign=null.
        Uri uri = Uri.parse("market://details?id=" + packageId + "&referrer=utm_source%3D" + packageName + "%26utm_medium%3Dshare%26utm_campaign%3Dnull");
        localIntent = new Intent("android.intent.action.VIEW", uri);
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it;
        // NEW_DOCUMENT together with MULTIPLE_TASK opens it in a task of its own.
        localIntent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(localIntent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + packageId + "&referrer=utm_source%3D" + packageName +
                            "%26utm_medium%3Dshare%26utm_campaign%3Dnull")));
        }
    }


    public static void showPrivacyPolicy(Context context) {
        WebViewBuilder builder = new WebViewBuilder(context);
        builder.showSwipeRefresh = true;
        builder.toolbarColor = ContextCompat.getColor(context, R.color.colorPrimary);
        builder.statusBarColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
        builder.titleColor = ContextCompat.getColor(context, android.R.color.white);
        // As an ARGB int, -1 is 0xFFFFFFFF, opaque white, which matches the white title color.
        builder.iconColor = -1;
        builder.showIconBack = false;
        builder.showIconForward = false;
        builder.showIconMenu = false;
        builder.titleSize = (float) DisplayUtils.getDisplayDensity(context);
        builder.showUrl = false;
        builder.title = context.getResources().getString(com.velrobex.thailandcalendar.R.string.privacy_policy);
        // The prefix and the app name are joined with no separator, so any slash or query text has
        // to be part of the prefix resource.
        builder.show(context.getString(com.velrobex.thailandcalendar.R.string.privacy_policy_url_prefix)
                + context.getString(com.velrobex.thailandcalendar.R.string.toolbar_app_name));
    }

    /**
     * Uses the same builder setup as showPrivacyPolicy; only the title and URL prefix resources
     * differ.
     */
    public static void showTermsOfUse(Context context) {
        WebViewBuilder builder = new WebViewBuilder(context);
        builder.showSwipeRefresh = true;
        builder.toolbarColor = ContextCompat.getColor(context, R.color.colorPrimary);
        builder.statusBarColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
        builder.titleColor = ContextCompat.getColor(context, android.R.color.white);
        builder.iconColor = -1;
        builder.showIconBack = false;
        builder.showIconForward = false;
        builder.showIconMenu = false;
        builder.titleSize = (float) DisplayUtils.getDisplayDensity(context);
        builder.showUrl = false;
        builder.title = context.getResources().getString(com.velrobex.thailandcalendar.R.string.terms_of_use);
        builder.show(context.getString(com.velrobex.thailandcalendar.R.string.terms_of_use_url_prefix)
                + context.getString(com.velrobex.thailandcalendar.R.string.toolbar_app_name));
    }

}
