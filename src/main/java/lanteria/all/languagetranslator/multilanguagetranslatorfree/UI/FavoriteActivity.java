/*
 * Shows the favourite translation pairs stored in the local database as a list and carries out the
 * row actions the adapter reports through onclick: copy, share, speak or delete, for either the
 * word or its meaning. Speaking goes speakData, then initilizemedia, which either starts the
 * speech engine (its onInit calls speakData again) or sets the locale and picks between streaming
 * audio through mMediaPlayer (getAudio) and on-device speech. modelList holds the rows, and the
 * adapter positions index into it, so every deletion changes the database and the list together
 * before notifying the adapter. A banner ad and one shared interstitial are loaded in onCreate,
 * and the interstitial is shown between speak taps.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree.UI;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import lanteria.all.languagetranslator.multilanguagetranslatorfree.Adapter.FavrtAdapter;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Database.DBManager;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Interface.SelectLangInterface;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Model.FavrouitModel;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.R;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.TranslatorApi.FileIOUtils;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Utils.QueryUtils;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Utils.SharedClass;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements SelectLangInterface so the adapter's row buttons call back into onclick with a
 * position, an action string and a drawable id.
 */
public class FavoriteActivity extends AppCompatActivity implements SelectLangInterface {

    private RecyclerView favrt_recycler;
    /**
     * Replaced by dbManager.getFavrts() in onCreate; the positions the adapter reports are used
     * directly as indexes into this list.
     */
    ArrayList<FavrouitModel> modelList = new ArrayList<>();
    private DBManager dbManager;
    private Toolbar toolbar;
    private FavrtAdapter favrtAdapter;

    private MediaPlayer mMediaPlayer;
    private TextToSpeech mTextToSpeech;
    private Context mContext;
    /**
     * Written on every onclick call; only the two delete cases read it.
     */
    private int selectedPosition = 0;
    private ImageView btnDeleteFvrt;

    //advertise
    private int adflag = 0, adflag2 = 0;
    /**
     * One interstitial serves both speak actions; each speak tap installs a new AdListener, so
     * onAdClosed speaks the row that was tapped last.
     */
    private InterstitialAd mInterstitialAd;
    private LinearLayout linearNoData;

    //Ad view
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        toolbar = findViewById(R.id.toolbar);
        linearNoData = findViewById(R.id.linearNoData);
        btnDeleteFvrt = findViewById(R.id.btnDeleteFvrt);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setTitle("Favorite");
        toolbar.setTitleTextColor(Color.WHITE);
        mContext = this;
        favrt_recycler = findViewById(R.id.favrt_recycler);
        dbManager = new DBManager(this);

        // ad add top side of screen
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        // The AdView is created in code and added to the container before loadBanner runs, because
        // loadBanner sets its size and loads into this same instance.
        adView.setAdUnitId(getResources().getString(R.string.bannertestid));
        adContainerView.addView(adView);

        loadBanner();

        mInterstitialAd = new InterstitialAd(mContext);
        // The ad unit id must be set before requestNewInterstitial calls loadAd on this instance.
        mInterstitialAd.setAdUnitId(getString(R.string.intertialtestid));
        requestNewInterstitial();

        dbManager.open();

        try {
            // A failure here is only logged, and getFavrts below still runs against the opened
            // manager.
            dbManager.createDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        modelList = dbManager.getFavrts();

        // With no favourites this shows the empty view and hides the delete-all button instead of
        // attaching an adapter.
        setAdater();

    }

    // common method pass data
    private void setAdater() {
        // Builds a new adapter on each non-empty call, so after a delete the list is rebound from
        // modelList; when the list is empty the previous adapter stays attached.
        if (modelList.size() > 0) {
            favrtAdapter = new FavrtAdapter(modelList, this);
            favrt_recycler.setAdapter(favrtAdapter);
            favrtAdapter.setClickListener(this);
        } else {
            linearNoData.setVisibility(View.VISIBLE);
            btnDeleteFvrt.setVisibility(View.GONE);
        }

    }

    @Override
    public void onclick(View view, int Position, String action, int drawable) {
        // The delete cases read the stored position from selectedPosition.
        selectedPosition = Position;
        // Action strings come from the adapter; any string not listed here does nothing apart from
        // updating selectedPosition.
        switch (action) {
            case "copyF":

                // Uses the legacy android.text.ClipboardManager, whose setText replaces the
                // current clip with plain text.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(modelList.get(Position).getWord());

                SharedClass.showToast(mContext, getResources().getString(R.string.txtcopy));
                break;
            case "copyS":

                ClipboardManager clipboardSS = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardSS.setText(modelList.get(Position).getMeaning());

                SharedClass.showToast(mContext, getResources().getString(R.string.txtcopy));
                break;
            case "shareF":
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Translator Text");
                shareIntent.putExtra(Intent.EXTRA_TEXT, modelList.get(Position).getWord());
                startActivity(Intent.createChooser(shareIntent, "Share Text"));
                break;
            case "shareS":
                Intent shareIntentS = new Intent(Intent.ACTION_SEND);
                shareIntentS.setType("text/plain");
                shareIntentS.putExtra(Intent.EXTRA_SUBJECT, "Translator Text");
                shareIntentS.putExtra(Intent.EXTRA_TEXT, modelList.get(Position).getMeaning());
                startActivity(Intent.createChooser(shareIntentS, "Share Text"));
                break;
            case "speakF":
                // Each side has its own tap counter but both share one interstitial. While an ad
                // is loaded it is shown only on every second tap, and speech then starts from
                // onAdClosed; the other taps speak at once. With no loaded ad, a new one is
                // requested, the counter resets and speech starts at once.
                adflag++;
                if (!SharedClass.isOnline(mContext)) {
                    SharedClass.showToast(mContext, getResources().getString(R.string.nonet));
                } else {
                    // The stored locale string is passed whole as the language argument of the
                    // Locale constructor.
                    final Locale locale = new Locale(modelList.get(Position).getFlocale());

                    // Trace with an ad loaded: first tap makes adflag 1 and speaks at once; second
                    // tap makes it 2, shows the ad and resets it to 0, and the speech waits for
                    // onAdClosed.
                    if (mInterstitialAd.isLoaded()) {
                        if (adflag == 2) {
                            mInterstitialAd.show();
                            adflag = 0;
                        } else {
                            speakData(locale, modelList.get(Position).getFcode(), modelList.get(Position).getWord());
                        }
                    } else {
                        requestNewInterstitial();
                        adflag = 0;
                        speakData(locale, modelList.get(Position).getFcode(), modelList.get(Position).getWord());
                    }

                    // Set after show, but the ad only closes when the user dismisses it later, so
                    // this listener is the one whose onAdClosed runs.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Starts loading the next interstitial before speaking so a later
                            // second tap can find one ready.
                            requestNewInterstitial();
                            speakData(locale, modelList.get(Position).getFcode(), modelList.get(Position).getWord());
                        }
                    });
                }
                break;
            case "speakS":
                // Mirrors speakF for the meaning side, using the second locale and code and its
                // own counter adflag2.
                adflag2++;
                if (!SharedClass.isOnline(mContext)) {
                    SharedClass.showToast(mContext, getResources().getString(R.string.nonet));
                } else {
                    final Locale locales = new Locale(modelList.get(Position).getSlocale());

                    if (mInterstitialAd.isLoaded()) {
                        if (adflag2 == 2) {
                            mInterstitialAd.show();
                            adflag2 = 0;
                        } else {
                            speakData(locales, modelList.get(Position).getScode(), modelList.get(Position).getMeaning());
                        }
                    } else {
                        requestNewInterstitial();
                        adflag2 = 0;
                        speakData(locales, modelList.get(Position).getScode(), modelList.get(Position).getMeaning());
                    }

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            speakData(locales, modelList.get(Position).getScode(), modelList.get(Position).getMeaning());
                        }
                    });
                }

                break;
            case "DeleteF":
                // The database row is chosen by its meaning text, read before the list removal
                // below, which would otherwise shift a different item into this index.
                dbManager.deleteFvrt(modelList.get(selectedPosition).getMeaning());
                modelList.remove(selectedPosition);
                favrtAdapter.notifyItemRemoved(selectedPosition);
                // Rebinds the rows after the removed one so the positions they report again match
                // their new indexes in modelList.
                favrtAdapter.notifyItemRangeChanged(selectedPosition, modelList.size());
                setAdater();
                break;

            case "DeleteS":
                // Guards against a delete arriving when the list is already empty.
                if (modelList.size() > 0) {
                    dbManager.deleteFvrt(modelList.get(selectedPosition).getMeaning());
                    modelList.remove(selectedPosition);
                    favrtAdapter.notifyItemRemoved(selectedPosition);
                    favrtAdapter.notifyItemRangeChanged(selectedPosition, modelList.size());
                    setAdater();
                }

                break;


        }
    }

    //Delete all favourite data
    public void DelFavrt(View view) {

        // Clears every favourite in the database, then empties the in-memory list and switches the
        // screen to the empty state.
        dbManager.deleteFavrtAll();
        favrtAdapter.notifyDataSetChanged();

        // The size is captured before the loop because each remove(0) shrinks the list; with four
        // items, four removals of index 0 empty it.
        int count = modelList.size();
        if (count > 0) {
            for (int k = 0; k < count; k++) {
                modelList.remove(0);
            }
        }

        btnDeleteFvrt.setVisibility(View.GONE);
        linearNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Releases the previous MediaPlayer, which stops its audio, and creates a fresh one on every
     * call, which getAudio then fills. Every branch ends in initilizemedia with the same arguments.
     */
    private void speakData(Locale locale, String speakLangCode, String sentence) {

        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        // A fresh player starts in the idle state, which getAudio's setDataSource call requires.
        mMediaPlayer = new MediaPlayer();
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;

                initilizemedia(locale, speakLangCode, sentence);
            } else {
                initilizemedia(locale, speakLangCode, sentence);
            }
        } else {
            initilizemedia(locale, speakLangCode, sentence);
        }

    }

    /**
     * Engine creation is asynchronous: on success onInit calls speakData again, which now finds
     * the engine set and reaches setLanguage. On failure the field is cleared so the next tap
     * tries to create the engine again.
     */
    private void initializeTts(final Locale locale, final String speakLangCode, final String sentence) {
        mTextToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if (locale != null) {
                        speakData(locale, speakLangCode, sentence);
                    }
                } else {
                    mTextToSpeech = null;
                    Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Public entry that either creates the speech engine or, once it exists, chooses between
     * network audio and the on-device engine for this locale.
     */
    public void initilizemedia(Locale locale, String speakLangCode, String sentence) {

        if (mTextToSpeech == null) {
            initializeTts(locale, speakLangCode, sentence);
        } else {

            int result = mTextToSpeech.setLanguage(locale);

            // MISSING_DATA (-1), NOT_SUPPORTED (-2) and AVAILABLE (0) all lead to streamed audio,
            // so the on-device engine is used only for results above zero, when the locale matches
            // at country level or finer.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_AVAILABLE) {
                getAudio(sentence, speakLangCode);
            } else {

                // The speak overload that takes an utterance id string exists from API 21; older
                // devices use the parameter map form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ttsGreater21(sentence);
                } else {
                    ttsUnder20(sentence);
                }

            }

        }
    }

    private void getAudio(String sentence, String speakLangCode) {

        try {

            // The URL template is loaded once through FileIOUtils.getOData and kept in the static
            // QueryUtils.oProvider for later calls.
            if (QueryUtils.oProvider.equals("")) {
                QueryUtils.oProvider = FileIOUtils.getOData(mContext);
            }
            // Form encoding turns spaces into '+', so "good day" becomes "good+day" before it
            // replaces the "##" marker, and the language code replaces "**".
            String speak = URLEncoder.encode(sentence, "UTF-8");
            final String url = QueryUtils.oProvider.replace("**", speakLangCode).replace("##", speak);

            // Works on the player speakData just created; playback starts from onPrepared once
            // asynchronous preparation ends.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                    }
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener for it.
                    return true;
                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Frees the player once the clip ends.
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Speech path for devices below API 21, passing the utterance id through the deprecated
     * parameter map.
     */
    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {

        if (mTextToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            // QUEUE_FLUSH drops anything still queued or being spoken before this text starts.
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);

        }

    }

    /**
     * Speech path for API 21 and above; the activity's hash code serves as the utterance id.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {

        if (mTextToSpeech != null) {
            String utteranceId = this.hashCode() + "";
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);

        }

    }

    /* advertisement code*/
    private void requestNewInterstitial() {
        // Loads the next interstitial into mInterstitialAd.
        TelephonyManager manager = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        // Without READ_PHONE_STATE no ad is ever requested, so speak taps always find no loaded ad
        // and speak at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // TODO: Consider calling
            //    ActivityCompat#requestPermissions
            // here to request the missing permissions, and then overriding
            //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
            //                                          int[] grantResults)
            // to handle the case where the user grants the permission. See the documentation
            // for ActivityCompat#requestPermissions for more details.
            return;
        }
        // Marks this device as an ad test device for the interstitial request. From Android 10 the
        // hardware id is kept from apps and asking for it throws, so none is given there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            deviceId = manager.getDeviceId();
        }
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(deviceId)
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    //Banner Ad
    private void loadBanner() {
        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device, e.g.,
        // "Use AdRequest.Builder.addTestDevice("ABCDEF012345") to get test ads on this device."
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();

        // The size is computed and set before loadAd, because the banner is sized from it.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    /**
     * Converts the screen width to density-independent pixels for the adaptive banner. For
     * example, 1080 px at density 2.75 gives 392.7, which is truncated to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine created lazily by initializeTts, if one was created.
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Public with a single View parameter, the signature an android:onClick handler needs.
     */
    public void backfun(View view) {
        onBackPressed();
    }
}
