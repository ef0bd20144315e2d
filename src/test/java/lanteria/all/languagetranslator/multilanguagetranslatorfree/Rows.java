/*
 * Gives tests the rows in child order, and texts the TextView with a given id from each row, so
 * they compare straight against expected lists.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Reads what a list shows once the main looper has laid it out. */
public class Rows {

    public static List<View> of(RecyclerView list) {
        // Idling first runs pending layout and binding, so the rows reflect the adapter's latest
        // data; only laid-out children are returned.
        shadowOf(getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : of(list)) {
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
