/*
 * Resolves a country code from the device context, derives server and local H5 URLs from it in
 * initialize, then appends locale and version parameters in buildUrl or buildUrlWithScript while
 * recording them in the shared urlInfo, which openStatement hands to the registered callback.
 * initialize must run before either URL builder, because it creates the urlInfo they write into.
 * The class also holds helpers unrelated to these URLs: attribute id arrays, bit-mask-driven
 * button color and padding values, scoped property writes for a configuration context, and kotlinx
 * serialization descriptor builders.
 */
package config.action;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.mk0;
import com.huawei.openalliance.ad.ppskit.beans.inner.CountryCodeBean;
import com.huawei.openalliance.ad.ppskit.km_2;
import com.huawei.openalliance.ad.ppskit.utils.ServerConfig;
import com.huawei.openalliance.ad.ppskit.utils.ac_2;
import com.huawei.openalliance.ad.ppskit.utils.cm_2;
import com.huawei.openalliance.ad.ppskit.utils.da_2;
import com.huawei.openalliance.ad.ppskit.utils.dd_2;
import com.huawei.openalliance.ad.ppskit.utils.dj;
import com.huawei.openalliance.ad.ppskit.utils.dl_2;
import com.huawei.opendevice.open.BaseWebActivity;
import com.velrobex.thailandcalendar.R;

import app.log.u0_2;
import app.log.x0_2;

import e1.a0_2;

import e2.h0_2;
import e2.y_2;
import e2.z_2;

import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

import m0.d0_2;
import m0.l0_2;
import m0.m0_2;

import o0.h0_2$b;

import tj.v_2;

import wd.aa_2;

public final class PrivacyServerConfig implements u0_2, wi.m_2 {
    public static i1.c_2 sharedInstance;
    /**
     * Set by initialize; when true, countryCode is fixed at "CN".
     */
    public static boolean chinaRegion;
    /**
     * Holds "UNKNOWN" until initialize replaces it.
     */
    public static String countryCode = "UNKNOWN";
    /**
     * The four URL and host strings stay empty until initialize fills them.
     */
    public static String amsServerUrl = "";
    public static String privacyServerHost = "";
    public static String h5PrivacyBaseUrl = "";
    public static String h5LocalUrl = "";

    /**
     * Set by setCallback; openStatement passes it urlInfo when it is non-null.
     */
    private static v_2 callback;

    /**
     * Created anew by each initialize call and then mutated by both URL builders, so initialize
     * has to run before them.
     */
    private static tj.u_2 urlInfo;

    public static final PrivacyServerConfig INSTANCE = new PrivacyServerConfig();

    /**
     * Attribute id arrays; an entry's position is the index a styled-attribute lookup with that
     * array would use, so reordering entries changes what readers get.
     */
    public static final int[] linearLayoutAttrs = new int[]{
            android.R.attr.gravity, android.R.attr.orientation, R.attr.debugDraw, R.attr.itemSpacing,
            R.attr.layoutDirection, R.attr.lineSpacing, R.attr.weightDefault
    };
    public static final int[] layoutParamsAttrs = new int[]{
            android.R.attr.layout_gravity, R.attr.layout_newLine, R.attr.layout_weight
    };
    public static final int[] roundedImageViewAttrs = new int[]{
            android.R.attr.scaleType, R.attr.riv_border_color, R.attr.riv_border_width,
            R.attr.riv_corner_radius, R.attr.riv_corner_radius_bottom_left, R.attr.riv_corner_radius_bottom_right,
            R.attr.riv_corner_radius_top_left, R.attr.riv_corner_radius_top_right, R.attr.riv_mutate_background,
            R.attr.riv_oval, R.attr.riv_tile_mode, R.attr.riv_tile_mode_x, R.attr.riv_tile_mode_y
    };
    /**
     * Shared zero-length array, reusable wherever an empty serializer array is needed.
     */
    public static final KSerializer[] emptySerializers = new KSerializer[0];

    public PrivacyServerConfig() {
    }

    /**
     * Each call returns a new empty TreeMap, so callers never share a map and keys are kept in
     * natural order.
     */
    @Override
    public Object d() {
        return new TreeMap<>();
    }

    @Override
    public Object zza_4() {
        List defaults = x0_2.a;
        return aa_2.b.zza().zzn();
    }

    /**
     * Order matters: countryCode is settled first, because cm_2.a(context).k, both server lookups
     * and the site checks all read it.
     */
    public static void initialize(Context context) {
        boolean isChinaRegion = com.huawei.openalliance.ad.ppskit.o_2.a(context).d();
        chinaRegion = isChinaRegion;
        // When the check returns true, CountryCodeBean is never consulted.
        if (isChinaRegion) {
            countryCode = "CN";
        } else {
            String countryCodeBeanValue = (new CountryCodeBean(context)).a();
            countryCode = countryCodeBeanValue;
            // The comparison ignores case, so "unknown" also falls back to "EU".
            if ("UNKNOWN".equalsIgnoreCase(countryCodeBeanValue)) {
                countryCode = "EU";
            }
        }

        cm_2.a(context).k(countryCode);
        // Replacing urlInfo drops any values that URL builders wrote before a repeated initialize.
        urlInfo = new tj.u_2();

        // Both lookups share the app value, the country and ServerConfig.c(), and differ only in
        // the key prefix "amsServer" or "h5Server", each followed by the same da_2.a(context)
        // suffix.
        amsServerUrl = com.huawei.openalliance.ad.ppskit.p_2.a(context).a(
                context,
                ServerConfig.a(),
                countryCode,
                ServerConfig.c(),
                "amsServer" + da_2.a(context)
        );

        h5PrivacyBaseUrl = com.huawei.openalliance.ad.ppskit.p_2.a(context).a(
                context,
                ServerConfig.a(),
                countryCode,
                ServerConfig.c(),
                "h5Server" + da_2.a(context)
        );

        // Logging happens only when km_2.a() is true, and both URLs pass through dl_2.a before
        // being logged.
        if (km_2.a()) {
            km_2.a(
                    "PrivacyUrlUtil",
                    "app: %s base url for %s is: %s h5PrivacyBaseUrl is: %s",
                    ServerConfig.a(),
                    "amsServer",
                    dl_2.a(amsServerUrl),
                    dl_2.a(h5PrivacyBaseUrl)
            );
        }

        privacyServerHost = da_2.a(context, "hiad_privacyServer_host");

        // The local key is "haid_h5_content_server" plus a site suffix. The checks run in the
        // order CN, HK, EU, RU and the first match wins; for example, a region matched only by
        // ac_2.c gives "haid_h5_content_server_EU".
        String region = countryCode;
        String localKey = "haid_h5_content_server";
        if (ac_2.a(region, null)) {
            localKey = localKey + "_CN";
        } else if (ac_2.b(region, null)) {
            localKey = localKey + "_HK";
        } else if (ac_2.c(region, null)) {
            localKey = localKey + "_EU";
        } else if (ac_2.d(region, null)) {
            localKey = localKey + "_RU";
        } else {
            // With no match, the key keeps no suffix, and the bare key is still looked up below.
            km_2.c("PrivacyUrlUtil", "getH5LocalUrl error, countryCode not belong to any site.");
        }

        h5LocalUrl = da_2.a(context, localKey);
    }

    /**
     * Writes version, language and the context's script into urlInfo for openStatement's callback;
     * the returned URL gets the fixed parameters branchid=0 and contenttag=default.
     */
    public static String buildUrl(Context context, String baseUrl, String version) {
        // Language and country are lowercased and joined by a hyphen, so an English-US default
        // locale gives "en-us", and a locale with no country gives "en-".
        String language = Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())
                + "-"
                + Locale.getDefault().getCountry().toLowerCase(Locale.getDefault());

        String script = dd_2.e(context);

        tj.u_2 info = urlInfo;
        info.f = version;
        info.b = language;
        info.e = script;

        // Every parameter starts with '&', so baseUrl must already carry a query string.
        return baseUrl + "&language=" + language + "&branchid=" + "0" + "&version=" + version
                + "&contenttag=" + "default";
    }

    /**
     * Makes the same urlInfo updates as buildUrl, but the URL carries the script parameter in
     * place of branchid and contenttag.
     */
    public static String buildUrlWithScript(Context context, String baseUrl, String version) {
        String language = Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())
                + "-"
                + Locale.getDefault().getCountry().toLowerCase(Locale.getDefault());

        String script = dd_2.e(context);

        tj.u_2 info = urlInfo;
        info.f = version;
        info.b = language;
        info.e = script;

        return baseUrl + "&language=" + language + "&version=" + version + "&script=" + script;
    }

    /**
     * Each set bit in defaults replaces one value with a computed one: bit 1 the container color,
     * bit 2 the content color derived from the container, bit 4 the disabled container color, and
     * bit 8 the disabled content color built with a0_2.b and 0.38f. When bit 4 or bit 8 is clear,
     * that disabled color is 0. For example, defaults 3 computes the container and content colors
     * and leaves both disabled colors at 0.
     */
    public static d0_2 buttonColors(long containerColor, long contentColor, o0.i_2 composer, int changed, int defaults) {
        composer.v(-1589582123);

        if ((defaults & 1) != 0) {
            float descPadding = n0.i_2.a;
            containerColor = m0_2.f(27, composer);
        }
        // The content color is derived after bit 1 may have replaced containerColor, so these two
        // steps must stay in this order.
        long resolvedContentColor = (defaults & 2) != 0 ? m0_2.b(containerColor, composer) : contentColor;
        long disabledContainerColor;
        if ((defaults & 4) != 0) {
            long faded = a0_2.b(m0_2.f(n0.i_2.c, composer), 0.38f);
            h0_2$b typography = o0.h0_2.a_5;
            disabledContainerColor = mk0.h(faded, m0_2.e((l0_2) composer.l(m0_2.a_5), n0.i_2.d));
        } else {
            disabledContainerColor = 0L;
        }
        long disabledContentColor = (defaults & 8) != 0 ? a0_2.b(m0_2.b(containerColor, composer), 0.38f) : 0L;

        h0_2$b typography = o0.h0_2.a_5;
        d0_2 selection = new d0_2(containerColor, resolvedContentColor, disabledContainerColor, disabledContentColor);

        composer.I();
        return selection;
    }

    /**
     * Six values, each taken from an n0.i_2 constant when its bit in defaults (1, 2, 4, 8, 16, 32)
     * is set. Only the first falls back to defaultElevation; the rest fall back to 0. For example,
     * defaults 5 takes n0.i_2.a and n0.i_2.f and leaves the other four at 0.
     */
    public static m0.g0_2 contentPadding(float defaultElevation, o0.i_2 composer, int defaults) {
        composer.v(-574898487);

        float start = ((defaults & 1) != 0) ? n0.i_2.a : defaultElevation;
        float top = ((defaults & 2) != 0) ? n0.i_2.h : 0.0f;
        float end = ((defaults & 4) != 0) ? n0.i_2.f : 0.0f;
        float bottom = ((defaults & 8) != 0) ? n0.i_2.g : 0.0f;
        float someMid = ((defaults & 16) != 0) ? n0.i_2.e : 0.0f;
        float someMid2 = ((defaults & 32) != 0) ? n0.i_2.d : 0.0f;

        h0_2$b typography = o0.h0_2.a_5;
        m0.g0_2 padding = new m0.g0_2(start, top, end, bottom, someMid, someMid2);

        composer.I();
        return padding;
    }

    /**
     * A non-empty URL goes to the listener's a method. A null or empty URL is logged, and a new
     * tj.c_2 built on the activity is passed to dj.a. In both cases the callback, if set, then
     * receives urlInfo as filled by the latest URL build. The listener must be a BaseWebActivity,
     * or the cast throws ClassCastException.
     */
    public static void openStatement(String statementUrl, tj.n listener) {
        if (!TextUtils.isEmpty(statementUrl)) {
            km_2.b("PrivacyUrlUtil", "statement url= %s", dl_2.a(statementUrl));
            ((BaseWebActivity) listener).a(statementUrl);
        } else {
            BaseWebActivity activity = (BaseWebActivity) listener;
            km_2.d("BaseWebActivity", "onGrsFailed");
            dj.a(new tj.c_2(activity));
        }

        v_2 currentCallback = callback;
        if (currentCallback != null) {
            currentCallback.a(urlInfo);
        }
    }

    /**
     * Scope codes match scopeFromString. Code 1 stores the trimmed value in ic.f and skips a null
     * key or value; 2 writes to the logger context's map; 3 is handed to r7.i_2.d; any other
     * nonzero code does nothing.
     */
    public static void applyScopedProperty(f7.i_2 ic, String key, String value, int scope) {
        // 0 stands for a missing scope
        if (scope == 0) {
            throw new NullPointerException();
        }
        switch (scope) {
            case 1: // local
                if (key != null && value != null) {
                    String trimmed = value.trim();
                    ic.f.put(key, trimmed);
                }
                break;

            case 2: // context
                f6.d_2 loggerContext = (f6.d_2) ic.b;
                // HOSTNAME is matched ignoring case and written only if absent, always under the
                // upper-case key. For example, key "hostname" on a map without HOSTNAME stores the
                // value under "HOSTNAME".
                if ("HOSTNAME".equalsIgnoreCase(key)) {
                    if ((String) loggerContext.d.get("HOSTNAME") == null) {
                        loggerContext.d.put("HOSTNAME", value);
                    }
                } else {
                    loggerContext.d.put(key, value);
                }
                // A new s6.f_2 is built from the context after every context-scope call, even when
                // the HOSTNAME write was skipped.
                loggerContext.o = new s6.f_2(loggerContext);
                break;

            case 3: // system
                r7.i_2.d(ic, key, value);
                break;

            default:
                break;
        }
    }

    /**
     * Fills the remaining fields with zeros and a fresh y_2.
     */
    public static h0_2 createWeightedSpec(int resId, z_2 weight) {
        return new h0_2(resId, weight, 0, new y_2(), 0);
    }

    /**
     * Replaces any earlier callback; passing null stops openStatement from notifying.
     */
    public static void setCallback(BaseWebActivity.d_2 listener) {
        PrivacyServerConfig.callback = listener;
    }

    /**
     * Matching ignores case: "system" gives 3, "Context" gives 2, and anything else, including
     * null, gives 1. This method therefore never returns the 0 that applyScopedProperty rejects.
     */
    public static int scopeFromString(String scopeName) {
        String uppercase = "SYSTEM";
        if (uppercase.equalsIgnoreCase(scopeName)) {
            return 3;
        }

        uppercase = "CONTEXT";
        if (uppercase.equalsIgnoreCase(scopeName)) {
            return 2;
        }

        return 1;
    }

    /**
     * A name for which fz.l_2.q0 is true is rejected with IllegalArgumentException. Otherwise the
     * descriptor uses the class kind vz.h_2.a_2.a and takes its element count from builder.b.
     */
    public static final vz.e_2 buildClassSerialDescriptor(
            String serialName,
            SerialDescriptor[] typeParameters,
            nw.l_2 builderAction
    ) {
        if (!fz.l_2.q0(serialName)) {
            vz.a_2 builder = new vz.a_2(serialName);
            // builderAction has to run before the descriptor is built, because the element count
            // is read from the builder afterwards.
            builderAction.invoke(builder);
            return new vz.e_2(
                    serialName,
                    vz.h_2.a_2.a,
                    builder.b.size(),
                    cw.o_2.H0(typeParameters),
                    builder
            );
        }
        throw new IllegalArgumentException("Blank serial names are prohibited".toString());
    }

    /**
     * The name check comes first, then the class kind is refused with a pointer to
     * buildClassSerialDescriptor, so each kind has exactly one entry point.
     */
    public static final vz.e_2 buildSerialDescriptorOfKind(
            String serialName,
            vz.g_2 kind,
            SerialDescriptor[] typeParameters,
            nw.l_2 builderAction
    ) {
        if (fz.l_2.q0(serialName)) {
            throw new IllegalArgumentException("Blank serial names are prohibited".toString());
        }

        if (ow.k_2.a(kind, vz.h_2.a_2.a)) {
            throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead".toString());
        }

        vz.a_2 builder = new vz.a_2(serialName);
        builderAction.invoke(builder);
        return new vz.e_2(
                serialName,
                kind,
                builder.b.size(),
                cw.o_2.H0(typeParameters),
                builder
        );
    }
}
