/*
 * Drives MainTranslatorActivity in Robolectric against the copied database and a local translation
 * server that runs as a separate Java process for the whole class. Recent rows are inserted
 * through DBManager.insertRecent before launch, while translations go through the real Translator,
 * made synchronous in setUp and delivered when translate idles the looper. Assertions read both
 * the shown rows through Rows and the table through showRecentData or getFavrts.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree.UI;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lanteria.all.languagetranslator.multilanguagetranslatorfree.Database.DBManager;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Model.FavrouitModel;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.R;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Rows;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Speech;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTranslatorActivityTest {

    /**
     * Shared by every test in the class, started once before the first and destroyed after the
     * last.
     */
    private static Process translationServer;
    private DBManager db;

    @BeforeClass
    public static void startTranslationServer() throws Exception {
        // The java launcher runs the single source file directly, its path resolved against the
        // working directory; readLine blocks until the first line, so no test sends a request
        // before the server listens.
        translationServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/TranslationServer.java")
                .redirectErrorStream(true).start();
        // Its first line says that it listens.
        new BufferedReader(new InputStreamReader(translationServer.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopTranslationServer() {
        // destroy ends the server process so it does not outlive the test run.
        translationServer.destroy();
    }

    @Before
    public void setUp() throws Exception {
        db = new DBManager(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.open();
        // The translation runs at once on the calling thread; its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void addRecent(String word, String mean) {
        // The same fixed values the activity passes after a translation, except for a null
        // inflater.
        db.insertRecent("English", "Spanish", "en", "es", word, mean, "en-US", "es-ES", 0, null, null, R.drawable.flag_us, R.drawable.flag_es, null);
    }

    private MainTranslatorActivity launch() {
        return Robolectric.buildActivity(MainTranslatorActivity.class).setup().get();
    }

    private RecyclerView list(MainTranslatorActivity activity) {
        return activity.findViewById(R.id.recent_recycler);
    }

    private void translate(MainTranslatorActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edInput)).setText(text);
        activity.findViewById(R.id.btnTranslate).performClick();
        // Idling delivers the posted result to onGetTranslation before the test asserts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startShowsTheSavedRecentRowsNewestFirst() {
        addRecent("good morning", "buenos días");
        addRecent("thank you", "gracias");
        MainTranslatorActivity activity = launch();

        // The later insert shows first, and with no preferences written the labels show the
        // default English and Spanish.
        assertEquals(Arrays.asList("thank you", "good morning"), Rows.texts(list(activity), R.id.txtWord));
        assertEquals("English", ((TextView) activity.findViewById(R.id.txtFrom)).getText().toString());
        assertEquals("Spanish", ((TextView) activity.findViewById(R.id.txtTo)).getText().toString());
    }

    @Test
    public void translatesWithTheServiceAndSavesTheRow() {
        MainTranslatorActivity activity = launch();
        translate(activity, "good morning");

        // The server maps good morning to buenos días; the result shows, the list reloads with it,
        // and the saved row keeps the word and the target code.
        assertEquals("buenos días", ((TextView) activity.findViewById(R.id.txtResult)).getText().toString());
        assertEquals(Collections.singletonList("buenos días"), Rows.texts(list(activity), R.id.txtmean));
        FavrouitModel saved = db.showRecentData().get(0);
        assertEquals("good morning", saved.getWord());
        assertEquals("es", saved.getScode());
    }

    @Test
    public void aFailedTranslationOrAnEmptyInputSavesNothing() {
        // English to French: the service has no such pair.
        RuntimeEnvironment.getApplication().getSharedPreferences("tolng", Context.MODE_PRIVATE).edit().putString("lngcode", "fr").commit();
        MainTranslatorActivity activity = launch();

        translate(activity, "good morning");
        // A failed translation toasts and saves nothing; whitespace-only input is refused before
        // any request.
        assertEquals("Translation failed", ShadowToast.getTextOfLatestToast());
        translate(activity, "  ");
        assertEquals("Enter text to translate", ShadowToast.getTextOfLatestToast());
        // Neither attempt left a row in the table or the list.
        assertEquals(0, db.showRecentData().size());
        assertEquals(0, Rows.of(list(activity)).size());
    }

    @Test
    public void starThenUnstarAddsAndRemovesTheFavourite() {
        addRecent("good morning", "buenos días");
        int recentId = db.showRecentData().get(0).getId();
        MainTranslatorActivity activity = launch();

        // Starring from the word side links the favourite to the recent row's id and fills the
        // star icon.
        Rows.of(list(activity)).get(0).findViewById(R.id.btnStarFirst).performClick();
        assertEquals(recentId, db.getFavrts().get(0).getFvrtid());
        assertEquals(R.drawable.ic_star_white, starIcon(activity));

        // The meaning-side star runs the same toggle, so it removes the favourite and empties the
        // icon.
        Rows.of(list(activity)).get(0).findViewById(R.id.btnStarSecond).performClick();
        assertEquals(0, db.getFavrts().size());
        assertEquals(R.drawable.star_empty_white, starIcon(activity));
    }

    private int starIcon(MainTranslatorActivity activity) {
        ImageView star = Rows.of(list(activity)).get(0).findViewById(R.id.btnStarFirst);
        // The icon is identified by the drawable resource it was created from.
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void deletesOneThenAll() {
        addRecent("good morning", "buenos días");
        addRecent("thank you", "gracias");
        addRecent("water", "agua");
        MainTranslatorActivity activity = launch();

        // Row 0 is the newest, water, so its delete removes that row and leaves the other two
        // newest first.
        Rows.of(list(activity)).get(0).findViewById(R.id.btnDeleteSecond).performClick();
        assertEquals(Arrays.asList("thank you", "good morning"), Rows.texts(list(activity), R.id.txtWord));
        assertEquals(2, db.showRecentData().size());

        // The clear-all button empties both the table and the list.
        activity.findViewById(R.id.btnDeleteAll).performClick();
        assertEquals(0, Rows.of(list(activity)).size());
        assertEquals(0, db.showRecentData().size());
    }

    @Test
    public void tappingALanguageOpensThePickerForThatSide() {
        MainTranslatorActivity activity = launch();

        activity.findViewById(R.id.txtTo).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectLnfFromActivity.class.getName(), started.getComponent().getClassName());
        // The target label's tag parses to 2, which the picker receives as val.
        assertEquals(2, started.getIntExtra("val", 0));
    }

    @Test
    public void speakingStreamsTheMeaningFromTheSpeechTemplate() {
        addRecent("good morning", "buenos días");
        // The meaning side speaks buenos días with the target code es, URL-encoded as
        // buenos+d%C3%ADas.
        String url = "http://localhost:47310/speech?tl=es&q=buenos+d%C3%ADas";
        List<ShadowMediaPlayer> players = Speech.playersFor(url);
        MainTranslatorActivity activity = launch();

        Rows.of(list(activity)).get(0).findViewById(R.id.btnSpeakerSecond).performClick();
        // Finishes the engine start-up that the tap began, which then streams the meaning.
        Speech.engineReady();

        ShadowMediaPlayer first = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(url), first.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, first.getState());
        // A second tap stops the first stream before the next one starts.
        Rows.of(list(activity)).get(0).findViewById(R.id.btnSpeakerSecond).performClick();
        // Releasing the earlier player before the second stream puts it in END.
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
    }
}
