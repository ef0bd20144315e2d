package lanteria.all.languagetranslator.multilanguagetranslatorfree.Utils;

import android.content.Context;
import android.util.Log;

import lanteria.all.languagetranslator.multilanguagetranslatorfree.Model.LanguagesModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class QueryUtils {

    /**
     * The speech URL template, read from the oprovider asset on first use.
     */
    public static String oProvider = "";

    /**
     * Reads the languages asset, an array of objects with language, language_code, country_code
     * and flag (a drawable name). A read or parse failure is logged and gives an empty list.
     */
    public static ArrayList<LanguagesModel> getJsonLanguagesFile(Context context) {
        ArrayList<LanguagesModel> languages = new ArrayList<>();
        try {
            InputStream is = context.getAssets().open("languages.json");
            String json = new Scanner(is, "UTF-8").useDelimiter("\\A").next();
            is.close();
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                languages.add(new LanguagesModel(o.getString("language"), o.getString("language_code"), o.getString("country_code"), o.getString("flag")));
            }
        } catch (Exception e) {
            Log.e("QueryUtils", e.toString());
        }
        return languages;
    }
}
