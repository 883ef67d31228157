package table;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/**
 * Fetus-god ids by day, read from fetusgod_id.txt: lines "officer-dayGanZhi=id", the officer
 * 0 (Jian) to 11 (Bi) and the day's stem-branch 0 (Jia-Zi) to 59 (Gui-Hai); the id is the 1-based
 * entry of localisations/fetusgod/fetusgod_localisation.txt.
 */
public final class FetusGodTable {
    private final Properties values;

    private FetusGodTable(Properties values) {
        this.values = values;
    }

    public static FetusGodTable parse(String text) {
        Properties values = new Properties();
        try {
            values.load(new StringReader(text));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return new FetusGodTable(values);
    }

    public String getValue(String key) {
        return values.getProperty(key);
    }
}
