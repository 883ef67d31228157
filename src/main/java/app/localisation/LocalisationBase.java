package app.localisation;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import i00.k0;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Holds one localisation table, read from the asset file given by getAssetPath. The property named
 * by getAssetKey is parsed on first use and kept in cache.
 */
abstract public class LocalisationBase {
    public Object cache;

    public LocalisationBase(LocalisationBase cache) {
        this.cache = cache;
    }

    public LocalisationBase() {
    }

    /**
     * The index is 1-based, so entry index - 1 is read. An index of 0 or past the end fails in
     * get. Returns "-" when the "description_" + suffix value is empty or absent.
     */
    public String getDescription(Context context, int index, String localisationSuffix) {
        n8.b_2 data = loadData(context);
        n8.d_2 list = null;
        Object res;
        res = data.f.get(index - 1);

        if (res instanceof n8.d_2) {
            list = (n8.d_2) res;
        } else {
            n8.d_2 listAll = (n8.d_2) n8.a_2.h(res);
            list = listAll;

        }

        String description = list.y("description_" + localisationSuffix);

        if (TextUtils.isEmpty(description))
            return "-";

        return description;
    }

    /**
     * Uses the same 1-based lookup as getDescription. There is no "-" fallback, so an absent name
     * is returned as the lookup gives it.
     */
    public String getName(Context context, int index, String localisationSuffix) {
        n8.b_2 data = loadData(context);
        n8.d_2 list = null;
        Object res = data.f.get(index - 1);

        if (res instanceof n8.d_2) {
            list = (n8.d_2) res;
        } else {
            n8.d_2 converted = (n8.d_2) n8.a_2.h(res);
            list = converted;
        }

        return list.y("name_" + localisationSuffix);
    }

    /**
     * Returns "-" for a null or empty list. Names are joined with single spaces: "A" and "B" give
     * "A B", with the trailing space trimmed.
     */
    public final String joinNames(Context context, String localisationSuffix, List<Integer> indexList) {
        if (indexList == null || indexList.isEmpty())
            return "-";

        StringBuilder sb = new StringBuilder();
        for(int i=0;i<indexList.size();i++) {
            String name =  getName(context, indexList.get(i), localisationSuffix);
            sb.append(name + " ");
        }
        return sb.toString().trim();
    }

    /**
     * A null parse result is not remembered, so every later call reads and parses the asset again
     * until one yields data.
     */
    public final n8.b_2 loadData(Context context) {
        if (this.cache == null) {
            String fileName = getAssetPath();
            String localisationKey = getAssetKey();
            // Stays "" when the file cannot be read or lacks the key.
            String country = "";
            try {
                AssetManager am = context.getAssets();
                Properties properties = new Properties();
                InputStream is = am.open(fileName);
                InputStreamReader isReader = new InputStreamReader(is,"UTF-8");
                properties.load(isReader);
                is.close();
                isReader.close();
                if(properties.containsKey(localisationKey)){
                    country = properties.getProperty(localisationKey);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            n8.b_2 d = null;
            if(country == null){
                TimeZone timeZone = n8.a_2.a;
            }else{
                // Parse the property value into the list of localised entries.
                int features = n8.a_2.c;
                p8.b_2 parser = new p8.b_2(country, p8.l_2.d, features);
                p8.e_2 lexer = parser.e;
                int token = lexer.a;
                // For tokens 8 and 20 nothing is built and d stays null.
                if (token == 8) {
                    lexer.q();
                } else if (token != 20) {
                    d = new n8.b_2();
                    parser.o(null, d);
                    parser.h();
                }
                parser.close();
            }

            this.cache = d;
        }

        return (n8.b_2)this.cache;
    }

    public abstract String getAssetPath();

    public abstract String getAssetKey();

    // Not supplied by any localisation table.
    public long getTimeOffset() {
        throw new UnsupportedOperationException();
    }

    // Not supplied by any localisation table.
    public k0 getDataSource() {
        throw new UnsupportedOperationException();
    }
}
