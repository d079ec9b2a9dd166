// Stands in for the Facebook SDK's Utility.convertJSONArrayToHashSet.
package settings;

import java.util.HashSet;

import org.json.JSONArray;

public final class SettingsUtils {
    public static HashSet<String> toStringSet(JSONArray array) {
        if (array == null || array.length() == 0) {
            return null;
        }
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            set.add(array.optString(i));
        }
        return set;
    }
}
