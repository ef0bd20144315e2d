package lanteria.all.languagetranslator.multilanguagetranslatorfree.Interface;

import android.view.View;

/**
 * Receives the tapped view, its list position, a speech string and a type.
 */
public interface SelectLangInterface {
    void onclick(View view, int pos, String speek, int type);
}
