package lanteria.all.languagetranslator.multilanguagetranslatorfree.Interface;

import android.view.View;

/**
 * Receives the tapped view, its list position, the tag of the tapped action and a drawable id (the
 * picked language's flag in the language list, else 0).
 */
public interface SelectLangInterface {
    void onclick(View view, int pos, String action, int drawable);
}
