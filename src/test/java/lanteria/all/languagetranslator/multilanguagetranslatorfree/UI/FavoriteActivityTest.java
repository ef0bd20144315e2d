/*
 * Drives FavoriteActivity in Robolectric against the copied database: rows are added through
 * DBManager.insertFvrt before launch, then taps on row and screen buttons are checked against both
 * the shown list and the table. Speech tests register the expected stream URL with
 * Speech.playersFor before launch and finish the engine start-up with Speech.engineReady, so the
 * URL a player receives shows which text and language code were spoken.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lanteria.all.languagetranslator.multilanguagetranslatorfree.Database.DBManager;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.R;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Rows;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Speech;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    private DBManager db;

    @Before
    public void setUp() throws Exception {
        // The main screen, the launcher, copies the asset database before this screen opens.
        db = new DBManager(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.open();
    }

    /**
     * Every favourite here is English to Spanish with the US and Spanish flags; recentId is stored
     * as the favourite's link to a recent row.
     */
    private void addFavourite(String word, String mean, int recentId) {
        db.insertFvrt("English", "Spanish", word, mean, "en", "es", "en-US", "es-ES", recentId, R.drawable.flag_us, R.drawable.flag_es);
    }

    /**
     * A fresh activity per call, taken through Robolectric's full setup.
     */
    private FavoriteActivity launch() {
        return Robolectric.buildActivity(FavoriteActivity.class).setup().get();
    }

    private RecyclerView list(FavoriteActivity activity) {
        return activity.findViewById(R.id.favrt_recycler);
    }

    @Test
    public void showsFavouritesAndCopiesOne() {
        addFavourite("good morning", "buenos días", 1);
        addFavourite("thank you", "gracias", 2);
        FavoriteActivity activity = launch();

        // Favourites appear in insertion order, unlike the main screen's newest-first recent list.
        assertEquals(Arrays.asList("good morning", "thank you"), Rows.texts(list(activity), R.id.txtWord));
        // The second copy button of row 1 copies that row's meaning, not its word.
        Rows.of(list(activity)).get(1).findViewById(R.id.btnCopySecond).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("gracias", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deletesOneThenAll() {
        addFavourite("good morning", "buenos días", 1);
        addFavourite("thank you", "gracias", 2);
        addFavourite("water", "agua", 3);
        FavoriteActivity activity = launch();

        // The first delete button removes row 0 from both the list and the table.
        Rows.of(list(activity)).get(0).findViewById(R.id.btnDeleteFirst).performClick();
        assertEquals(Arrays.asList("thank you", "water"), Rows.texts(list(activity), R.id.txtWord));
        assertEquals(2, db.getFavrts().size());

        // Clearing all leaves the no-data panel shown and hides the clear-all button itself.
        activity.findViewById(R.id.btnDeleteFvrt).performClick();
        assertEquals(0, Rows.of(list(activity)).size());
        assertEquals(0, db.getFavrts().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearNoData).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnDeleteFvrt).getVisibility());
    }

    @Test
    public void anEmptyTableShowsTheNoDataPanel() {
        // Nothing is inserted, so the screen opens on an empty table.
        FavoriteActivity activity = launch();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearNoData).getVisibility());
        assertEquals(0, Rows.of(list(activity)).size());
    }

    @Test
    public void tappingTheMeaningOpensItInADialog() {
        addFavourite("good morning", "buenos días", 1);
        FavoriteActivity activity = launch();

        // Tapping a row's meaning text opens a dialog whose own txtmean shows the meaning.
        Rows.of(list(activity)).get(0).findViewById(R.id.txtmean).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("buenos días", ((TextView) dialog.findViewById(R.id.txtmean)).getText().toString());
    }

    @Test
    public void speakingStreamsTheWordFromTheSpeechTemplate() {
        addFavourite("good morning", "buenos días", 1);
        // The first speaker speaks the word with the source code en, so the URL carries tl=en and
        // the encoded good+morning.
        String url = "http://localhost:47310/speech?tl=en&q=good+morning";
        List<ShadowMediaPlayer> players = Speech.playersFor(url);
        FavoriteActivity activity = launch();

        Rows.of(list(activity)).get(0).findViewById(R.id.btnSpeakerFirst).performClick();
        // The tap only started the engine; reporting it ready runs the deferred speak, which
        // builds the stream URL and starts playback.
        Speech.engineReady();

        // The newest player created is the one this tap made.
        ShadowMediaPlayer first = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(url), first.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, first.getState());
        // A second tap stops the first stream before the next one starts.
        Rows.of(list(activity)).get(0).findViewById(R.id.btnSpeakerFirst).performClick();
        // END is the released state, reached when the next speak releases the old player before
        // making a new one.
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
    }

    @Test
    public void withAnInterstitialLoadedTheFirstSpeakTapSpeaksAtOnce() {
        // With this permission the screen requests an interstitial, which the stand-in loads at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        addFavourite("good morning", "buenos días", 1);
        String url = "http://localhost:47310/speech?tl=es&q=buenos+d%C3%ADas";
        List<ShadowMediaPlayer> players = Speech.playersFor(url);
        FavoriteActivity activity = launch();

        Rows.of(list(activity)).get(0).findViewById(R.id.btnSpeakerSecond).performClick();
        // The engine exists right after the first tap, and the stream follows once it reports
        // ready.
        assertNotNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        Speech.engineReady();

        // btnSpeakerSecond speaks the meaning with the target code es, encoded as
        // buenos+d%C3%ADas.
        assertEquals(DataSource.toDataSource(url), players.get(players.size() - 1).getDataSource());
    }
}
