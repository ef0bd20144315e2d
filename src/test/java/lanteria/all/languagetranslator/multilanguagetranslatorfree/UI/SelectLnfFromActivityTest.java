/*
 * Robolectric tests for the language picker screen: the first checks that its search box filters
 * the language list, and the second checks what a pick starts and saves. Small helpers launch the
 * picker with a "val" extra, type into its search box, and tap the first row's radio button. Both
 * picks in the second test write shared preferences. The main screen, built afterwards, reads both
 * names from those preferences.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lanteria.all.languagetranslator.multilanguagetranslatorfree.R;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelectLnfFromActivityTest {

    private SelectLnfFromActivity launch(int val) {
        // The "val" extra chooses the side being picked: 1 is the source and 2 the target, as the
        // key extras and the fromlng/tolng preferences checked below show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectLnfFromActivity.class).putExtra("val", val);
        return Robolectric.buildActivity(SelectLnfFromActivity.class, intent).setup().get();
    }

    private RecyclerView search(SelectLnfFromActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edSearch)).setText(text);
        // The same list is returned after every search, so a second call on one activity replaces
        // the earlier filter text instead of narrowing it further.
        return activity.findViewById(R.id.lstFrom);
    }

    /** Searches, taps the first row's radio button and returns the intent that it started. */
    private Intent pick(int val, String text) {
        SelectLnfFromActivity activity = launch(val);
        // Index 0 is the first row left after filtering, so the search text decides which language
        // is picked.
        Rows.of(search(activity, text)).get(0).findViewById(R.id.radLng).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTranslatorActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void searchNarrowsTheList() {
        SelectLnfFromActivity activity = launch(1);

        // Upper-case "ISH" matching these names shows the filter ignores case and matches anywhere
        // in a name.
        assertEquals(Arrays.asList("Danish", "English", "Polish", "Spanish", "Swedish", "Turkish"),
                Rows.texts(search(activity, "ISH"), R.id.txtlang));
        // Text that matches no language leaves the list empty.
        assertEquals(0, Rows.of(search(activity, "xyz")).size());
    }

    @Test
    public void pickingSavesTheLanguageAndTheMainScreenShowsIt() {
        Intent from = pick(1, "fren");
        assertEquals("French", from.getStringExtra("language"));
        assertEquals(1, from.getIntExtra("key", 0));
        assertEquals(0, from.getIntExtra("index", -1));
        // The source pick sends its code only through the fromlng preferences, not through the
        // intent.
        assertFalse(from.hasExtra("lngcode"));
        SharedPreferences fromPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("fromlng", Context.MODE_PRIVATE);
        assertEquals("fr", fromPrefs.getString("lngcode", null));
        assertEquals("fr-FR", fromPrefs.getString("locale", null));
        assertEquals(R.drawable.flag_fr, fromPrefs.getInt("imguri", 0));

        Intent to = pick(2, "germ");
        assertEquals(2, to.getIntExtra("key", 0));
        assertEquals("de", to.getStringExtra("lngcode"));
        SharedPreferences toPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("tolng", Context.MODE_PRIVATE);
        assertEquals("de-DE", toPrefs.getString("locale", null));

        // Only the target intent is given here, so "French" must come from the fromlng preferences
        // that the first pick saved; dropping that pick would break this check.
        MainTranslatorActivity main = Robolectric.buildActivity(MainTranslatorActivity.class, to).setup().get();
        assertEquals("French", ((TextView) main.findViewById(R.id.txtFrom)).getText().toString());
        assertEquals("German", ((TextView) main.findViewById(R.id.txtTo)).getText().toString());
    }
}
