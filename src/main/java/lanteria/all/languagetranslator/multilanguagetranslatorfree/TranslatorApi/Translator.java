/*
 * Runs one translation request off the main thread and delivers the text back on it. The caller
 * first sets the sentence and languages with getTranslation(sentence, from, to), then starts the
 * task. doInBackground fills the URL template in SharedClass.dataProvider, reads the whole reply
 * and parses it. onPostExecute then passes the result to the listener, and any failure delivers an
 * empty string.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree.TranslatorApi;

import android.content.Context;
import android.os.AsyncTask;

import lanteria.all.languagetranslator.multilanguagetranslatorfree.Utils.SharedClass;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;

public class Translator extends AsyncTask<String, Void, String> {
    private TranslateListener mTranslateListener;
    private String mSentence = "";
    private String mFromLang = "";
    private String mToLang = "";

    public interface TranslateListener{
        void onGetTranslation(String text);
    }

    /**
     * The template is decrypted once and cached in the shared static field for later instances. An
     * empty result makes the next instance try again.
     */
    public Translator(Context context  , TranslateListener listener){
        mTranslateListener = listener;
        if(SharedClass.dataProvider.equals(""))
            SharedClass.dataProvider = FileIOUtils.getData(context);
    }

    /**
     * @param sentence input a sentence that you want to translate
     * @param from original language
     * @param to destinated language
     */
    public void getTranslation(String sentence, String from, String to){
        mSentence = sentence;
        mFromLang = from;
        mToLang = to;
    }

    private String getTranslation() throws Exception {
        // "##" becomes the source code and "**" the target code, and the encoded sentence is
        // appended, so "hi there" adds "hi+there" at the end.
        String url = SharedClass.dataProvider.replace("##", mFromLang).replace("**", mToLang) + URLEncoder.encode(mSentence, "UTF-8");
        URL obj = new URL(url);
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        con.setRequestProperty("User-Agent", "Mozilla/5.0");
        BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
        StringBuffer response = new StringBuffer();
        String line;
        while ((line = reader.readLine()) != null) {
            response.append(line);
        }
        reader.close();
        return parseResult(response.toString());
    }

    /**
     * Expects an array whose first element lists segments, each starting with a text. Segments are
     * joined with spaces, so [[["Hola"],["mundo"]]] gives "Hola mundo", and "null" texts are
     * skipped.
     */
    private String parseResult(String inputJson) throws Exception {
        JSONArray jsonArray = new JSONArray(inputJson);
        JSONArray segments = jsonArray.getJSONArray(0);
        String result = "";
        for (int i = 0; i < segments.length(); i++) {
            String text = segments.getJSONArray(i).getString(0);
            if (text == null || text.equals("null")) continue;
            result = result + " " + text;
        }
        return result.trim();
    }

    @Override
    protected String doInBackground(String... strings) {
        String t="";
        try {
            t = getTranslation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    @Override
    protected void onPostExecute(String s) {
        mTranslateListener.onGetTranslation(s);
    }
}
