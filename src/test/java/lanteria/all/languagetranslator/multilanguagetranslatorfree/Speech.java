package lanteria.all.languagetranslator.multilanguagetranslatorfree;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The device's part of speech: a playable stream and a TextToSpeech engine that gets ready. */
public class Speech {

    /** Makes url playable and returns the players created from now on. */
    public static List<ShadowMediaPlayer> playersFor(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    /** The last TextToSpeech engine reports that it is ready. */
    public static void engineReady() {
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(getMainLooper()).idle();
    }
}
