/*
 * Loads a table of localised entries once per instance and answers name and description lookups
 * from it. loadData reads the file from getAssetPath as a properties file, takes the value under
 * getAssetKey, parses it as a JSON array and keeps it in cache. getName, getDescription and
 * joinNames all go through loadData and count positions from 1; subclasses that shift the index
 * let callers count from 0.
 */
package app.localisation;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.ParserConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

abstract public class LocalisationBase {
    /**
     * Holds the parsed array. loadData casts it to JSONArray, and while it is null each loadData
     * call reads the asset again.
     */
    public Object cache;

    public LocalisationBase(LocalisationBase cache) {
        this.cache = cache;
    }

    public LocalisationBase() {
    }

    public String getDescription(Context context, int index, String localisationSuffix) {
        JSONArray data = loadData(context);
        JSONObject list = null;
        Object res;
        res = data.get(index - 1);

        // Entries that are not already JSONObject are converted with JSON.toJSON, so the same key
        // lookup works on them.
        if (res instanceof JSONObject) {
            list = (JSONObject) res;
        } else {
            JSONObject listAll = (JSONObject) JSON.toJSON(res);
            list = listAll;

        }

        // The key joins a fixed prefix and the suffix, so suffix en gives description_en. A
        // missing or empty value becomes a dash below.
        String description = list.getString("description_" + localisationSuffix);

        if (TextUtils.isEmpty(description))
            return "-";

        return description;
    }

    public String getName(Context context, int index, String localisationSuffix) {
        JSONArray data = loadData(context);
        JSONObject list = null;
        Object res = data.get(index - 1);

        if (res instanceof JSONObject) {
            list = (JSONObject) res;
        } else {
            JSONObject converted = (JSONObject) JSON.toJSON(res);
            list = converted;
        }

        // Unlike getDescription, this has no dash fallback: whatever getString returns for name_
        // plus the suffix is passed back as is.
        return list.getString("name_" + localisationSuffix);
    }

    public final String joinNames(Context context, String localisationSuffix, List<Integer> indexList) {
        if (indexList == null || indexList.isEmpty())
            return "-";

        StringBuilder sb = new StringBuilder();
        for(int i=0;i<indexList.size();i++) {
            // getName is virtual, so each index gets the subclass's shift. For a subclass that
            // adds one, indices [0, 2] give the first and third names.
            String name =  getName(context, indexList.get(i), localisationSuffix);
            sb.append(name + " ");
        }
        // trim drops the space appended after the last name, so two names come back as "A B".
        return sb.toString().trim();
    }

    public final JSONArray loadData(Context context) {
        if (this.cache == null) {
            String fileName = getAssetPath();
            String localisationKey = getAssetKey();
            String country = "";
            try {
                AssetManager am = context.getAssets();
                Properties properties = new Properties();
                InputStream is = am.open(fileName);
                // Reading through a UTF-8 reader lets the properties file hold non-Latin text;
                // Properties.load given only an InputStream would decode ISO-8859-1.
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

            JSONArray d = null;
            if(country == null){
                TimeZone timeZone = JSON.defaultTimeZone;
            }else{
                // Parse the property value into the list of localised entries.
                int features = JSON.DEFAULT_PARSER_FEATURE;
                DefaultJSONParser parser = new DefaultJSONParser(country, ParserConfig.global, features);
                JSONLexer lexer = parser.lexer;
                int token = lexer.token();
                // For lexer tokens 8 and 20, no array is built and d stays null.
                if (token == 8) {
                    lexer.nextToken();
                } else if (token != 20) {
                    d = new JSONArray();
                    // parseArray fills d, and handleResovleTask then settles references recorded
                    // during parsing.
                    parser.parseArray(d, null);
                    parser.handleResovleTask(d);
                }
                parser.close();
            }

            // Storing a null d leaves the instance unloaded, so the next call tries the asset
            // again and callers receive null.
            this.cache = d;
        }

        return (JSONArray)this.cache;
    }

    public abstract String getAssetPath();

    public abstract String getAssetKey();

    // Not supplied by any localisation table.
    public long getTimeOffset() {
        throw new UnsupportedOperationException();
    }

    // Not supplied by any localisation table.
    public Object getDataSource() {
        throw new UnsupportedOperationException();
    }
}
