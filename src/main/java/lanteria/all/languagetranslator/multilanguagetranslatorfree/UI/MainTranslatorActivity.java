/*
 * Translates the typed text through Translator, saves each successful result as a recent row
 * through DBManager and redraws the list from the database. onCreate opens the database, and
 * onResume, which runs after it and again whenever the picker returns, reloads the chosen codes,
 * locales and flags from preferences, maps the codes to names and rebuilds the list. Each row
 * action reaches onclick with a position into modelList, and setAdapter replaces that list and the
 * adapter together so the two stay in step. Speech uses one lazily created TextToSpeech engine and
 * one MediaPlayer, both held in fields.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree.UI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import lanteria.all.languagetranslator.multilanguagetranslatorfree.Adapter.MainlstAdapter;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Database.DBManager;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Interface.SelectLangInterface;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Model.FavrouitModel;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Model.LanguagesModel;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.R;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.TranslatorApi.FileIOUtils;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.TranslatorApi.Translator;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Utils.QueryUtils;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Utils.SharedClass;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The first screen: translates the typed text from the source to the target language picked in
 * SelectLnfFromActivity (English to Spanish until one is picked), and lists the recent
 * translations, newest first, with the row actions of MainlstAdapter.
 */
public class MainTranslatorActivity extends AppCompatActivity implements SelectLangInterface, Translator.TranslateListener {

    private DBManager dbManager;
    private RecyclerView recent_recycler;
    private MainlstAdapter mainlstAdapter;
    /**
     * The list the current adapter was built from; onclick indexes it with the adapter's position,
     * so it must never be swapped without a new adapter.
     */
    private ArrayList<FavrouitModel> modelList = new ArrayList<>();
    private EditText edInput;
    private TextView txtFrom, txtTo, txtResult;
    /**
     * word is the text last sent for translation and is saved with the result in onGetTranslation;
     * the codes, locales and names describe the current source and target sides.
     */
    private String word, fromName, toName, fromCode, toCode, fromLocale, toLocale;
    private int fromImg, toImg;
    private TextToSpeech mTextToSpeech;
    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_translator);
        recent_recycler = findViewById(R.id.recent_recycler);
        edInput = findViewById(R.id.edInput);
        txtFrom = findViewById(R.id.txtFrom);
        txtTo = findViewById(R.id.txtTo);
        txtResult = findViewById(R.id.txtResult);

        // This is the first screen, so the asset database is copied here, before open.
        dbManager = new DBManager(this);
        // A failed copy is only printed, and open still runs.
        try {
            dbManager.createDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbManager.open();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The picker stores its choice in the "fromlng" and "tolng" preferences files.
        SharedPreferences from = getSharedPreferences("fromlng", MODE_PRIVATE);
        SharedPreferences to = getSharedPreferences("tolng", MODE_PRIVATE);
        // Defaults apply until the picker has written a side: English with en-US and the US flag
        // as source, Spanish with es-ES and the Spanish flag as target.
        fromCode = from.getString("lngcode", "en");
        fromLocale = from.getString("locale", "en-US");
        fromImg = from.getInt("imguri", R.drawable.flag_us);
        toCode = to.getString("lngcode", "es");
        toLocale = to.getString("locale", "es-ES");
        toImg = to.getInt("imguri", R.drawable.flag_es);
        // The stored index is a position in the picker's possibly filtered list, so the name is
        // looked up by code.
        for (LanguagesModel language : QueryUtils.getJsonLanguagesFile(this)) {
            if (language.getLanguage_code().equals(fromCode)) fromName = language.getLanguage();
            if (language.getLanguage_code().equals(toCode)) toName = language.getLanguage();
        }
        txtFrom.setText(fromName);
        txtTo.setText(toName);
        // Reloading on every resume picks up database changes made while another screen was in
        // front.
        setAdapter();
    }

    @Override
    protected void onDestroy() {
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
        }
        super.onDestroy();
    }

    private void setAdapter() {
        // A fresh query and a new adapter each time, with this activity as the click listener; row
        // order comes from showRecentData.
        modelList = dbManager.showRecentData();
        mainlstAdapter = new MainlstAdapter(modelList, this);
        mainlstAdapter.setClickListener(this);
        recent_recycler.setAdapter(mainlstAdapter);
    }

    public void translatefun(View view) {
        // Trimming makes whitespace-only input count as empty, so "  " gets the prompt toast and
        // no request is sent.
        word = edInput.getText().toString().trim();
        if (word.isEmpty()) {
            SharedClass.showToast(this, "Enter text to translate");
        } else if (!SharedClass.isOnline(this)) {
            SharedClass.showToast(this, getString(R.string.nonet));
        } else {
            // A new task per tap; the text and both codes are handed over before execute, and the
            // result comes back through onGetTranslation.
            Translator translator = new Translator(this, this);
            translator.getTranslation(word, fromCode, toCode);
            translator.execute();
        }
    }

    @Override
    public void onGetTranslation(String text) {
        // Translator gives an empty string when the service fails.
        if (text.isEmpty()) {
            SharedClass.showToast(this, "Translation failed");
            return;
        }
        // The row is saved with word and the sides' names, codes, locales and flags as they are
        // when the result arrives; setAdapter then re-reads the table so the new row shows.
        txtResult.setText(text);
        dbManager.insertRecent(fromName, toName, fromCode, toCode, word, text, fromLocale, toLocale, 0, null, null, fromImg, toImg, getLayoutInflater());
        setAdapter();
    }

    public void selectLanguage(View view) {
        Intent intent = new Intent(this, SelectLnfFromActivity.class);
        // The view's tag names the side to pick and must parse as an integer, else parseInt throws
        // NumberFormatException; the target label carries 2.
        intent.putExtra("val", Integer.parseInt(view.getTag().toString()));
        startActivity(intent);
    }

    public void openFavorite(View view) {
        startActivity(new Intent(this, FavoriteActivity.class));
    }

    public void deleteRecentAll(View view) {
        dbManager.deleteRecentAll();
        setAdapter();
    }

    @Override
    public void onclick(View view, int Position, String action, int drawable) {
        FavrouitModel model = modelList.get(Position);
        // "F" actions work on the word and its source language, "S" on the meaning and the target.
        boolean first = action.endsWith("F");
        String text = first ? model.getWord() : model.getMeaning();
        switch (action) {
            case "copyF":
            case "copyS":
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(text);
                SharedClass.showToast(this, getString(R.string.txtcopy));
                break;
            case "shareF":
            case "shareS":
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Translator Text");
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(shareIntent, "Share Text"));
                break;
            case "DeleteF":
            case "DeleteS":
                // The row is removed by its meaning rather than by position, and the list is
                // reloaded rather than updated in place.
                dbManager.deleteRecent(model.getMeaning());
                setAdapter();
                break;
            case "StarF":
            case "StarS":
                // Toggles by the recent row's id: when that id is linked to a favourite, the
                // favourite is removed by meaning; otherwise one is added with every field of the
                // row and the row's id as its link.
                if (dbManager.isFavouriteWord(model.getId())) {
                    dbManager.deleteFvrt(model.getMeaning());
                } else {
                    dbManager.insertFvrt(model.getFlang(), model.getSlng(), model.getWord(), model.getMeaning(), model.getFcode(), model.getScode(), model.getFlocale(), model.getSlocale(), model.getId(), model.getFimg(), model.getSimg());
                }
                // Only this row is re-bound, so its star icon follows the new state while the
                // loaded list stays as it is.
                mainlstAdapter.notifyItemChanged(Position);
                break;
            case "speakF":
            case "speakS":
                // The check comes before both speech paths, so speaking needs a connection even
                // when the engine has the language.
                if (!SharedClass.isOnline(this)) {
                    SharedClass.showToast(this, getString(R.string.nonet));
                } else {
                    // F speaks the word with the source locale and code, S the meaning with the
                    // target's.
                    speak(new Locale(first ? model.getFlocale() : model.getSlocale()), first ? model.getFcode() : model.getScode(), text);
                }
                break;
        }
    }

    /**
     * Speaks with TextToSpeech when it has the locale, else streams the audio from the oprovider
     * template, as FavoriteActivity does. The engine starts on the first call, which speaks once
     * it is ready.
     */
    private void speak(final Locale locale, final String speakLangCode, final String sentence) {
        // First call: create the engine and return at once; onInit repeats the same request once
        // it is ready, and a failed start clears the field so the next tap tries again.
        if (mTextToSpeech == null) {
            mTextToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        speak(locale, speakLangCode, sentence);
                    } else {
                        mTextToSpeech = null;
                    }
                }
            });
            return;
        }
        int result = mTextToSpeech.setLanguage(locale);
        // Results other than the three listed, that is a country or country-variant match, are
        // spoken by the engine; LANG_AVAILABLE, like missing data and an unsupported language,
        // falls through to the stream.
        if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED && result != TextToSpeech.LANG_AVAILABLE) {
            mTextToSpeech.speak(sentence, TextToSpeech.QUEUE_FLUSH, null, hashCode() + "");
            return;
        }
        try {
            // The template is read once and kept in the static field, shared by any screen that
            // speaks.
            if (QueryUtils.oProvider.equals("")) {
                QueryUtils.oProvider = FileIOUtils.getOData(this);
            }
            // Releasing the previous player stops its audio, so two streams never overlap.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // ** takes the language code and ## the sentence, which URLEncoder makes query-safe:
            // "buenos días" becomes buenos+d%C3%ADas, the space as + and í as its two UTF-8 bytes.
            mMediaPlayer.setDataSource(QueryUtils.oProvider.replace("**", speakLangCode).replace("##", URLEncoder.encode(sentence, "UTF-8")));
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            // prepareAsync returns at once; playback starts in onPrepared and the player releases
            // itself on completion.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any failure, such as an unreadable template or a bad data source, is shown as the
            // exception text in a toast.
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
