/*
 * Lists the languages read by QueryUtils.getJsonLanguagesFile, narrows the list as the user types,
 * and when a row is picked saves the choice to SharedPreferences and opens MainTranslatorActivity.
 * The intent extra "val", read once in onCreate and passed to the adapter, decides the target of
 * the pick. A value of 1 saves to the "fromlng" preference file and sends key 1; any other value
 * saves to "tolng" and sends key 2 plus the language code.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree.UI;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanteria.all.languagetranslator.multilanguagetranslatorfree.Adapter.SelectLangAdapter;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Interface.SelectLangInterface;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Model.LanguagesModel;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.R;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Utils.QueryUtils;

import java.util.ArrayList;

public class SelectLnfFromActivity extends AppCompatActivity implements SelectLangInterface {

    private RecyclerView lstFrom;
    private ArrayList<LanguagesModel> countrylst = new ArrayList<>();
    private SelectLangAdapter selectLanguageAdapter;
    private EditText edSearch;
    private TextView btnmenu;
    private Typeface typeface;
    private Context mContext;
    /**
     * Stays 0 when the "val" extra is missing, which sends picks down the target-language branch.
     */
    private int passedArg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lnf_from);
        lstFrom = findViewById(R.id.lstFrom);
        btnmenu = findViewById(R.id.btnmenu);
        edSearch = findViewById(R.id.edSearch);
        mContext = this;
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/ProximaNovaReg.ttf");
        btnmenu.setTypeface(typeface);
        countrylst = QueryUtils.getJsonLanguagesFile(this);
        try {
            // getExtras() may return null when the intent has no extras; the resulting exception
            // is swallowed and passedArg keeps its default.
            passedArg = getIntent().getExtras().getInt("val");
        } catch (Exception e) {

        }

        selectLanguageAdapter = new SelectLangAdapter(SelectLnfFromActivity.this, countrylst, passedArg);
        selectLanguageAdapter.setClickListener(this);
        lstFrom.setLayoutManager(new LinearLayoutManager(SelectLnfFromActivity.this));
        lstFrom.setAdapter(selectLanguageAdapter);

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the field's text rather than s and re-filters the adapter on every
                // keystroke.
                selectLanguageAdapter.filter(edSearch.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onclick(View view, int Position, String action, int drawable) {
        Intent intent;

        switch (action) {
            // "rad" is the only action handled; any other action string is ignored.
            case "rad":
                intent = new Intent(mContext, MainTranslatorActivity.class);

                if (passedArg == 1) {
                    // Position is used as an index into countrylst, the full list loaded in
                    // onCreate.
                    intent.putExtra("language", countrylst.get(Position).getLanguage());
                    intent.putExtra("key", 1);
                    intent.putExtra("index", Position);
                    // The locale is built as language code, hyphen, country code, so "en" and "US"
                    // give "en-US".
                    savePref("fromlng", "index", Position, countrylst.get(Position).getLanguage_code(), countrylst.get(Position).getLanguage_code() + "-" + countrylst.get(Position).getCountry_code(), drawable);
                    startActivity(intent);
                } else {
                    // to lang
                    intent.putExtra("language", countrylst.get(Position).getLanguage());
                    intent.putExtra("key", 2);
                    intent.putExtra("index", Position);
                    savePref("tolng", "index", Position, countrylst.get(Position).getLanguage_code(), countrylst.get(Position).getLanguage_code() + "-" + countrylst.get(Position).getCountry_code(),drawable);
                    // Only the target branch sends the language code as an extra; both branches
                    // save it to preferences.
                    intent.putExtra("lngcode", countrylst.get(Position).getLanguage_code());
                    startActivity(intent);
                }

                break;

        }

    }

    /**
     * Writes the index under the given key and stores lngcode, locale and imguri under fixed keys
     * in the named file, overwriting any earlier pick; apply saves asynchronously.
     */
    public void savePref(String prefname, String key, int index, String lcode, String locale, int imguri) {
        SharedPreferences sharedPreferences = getSharedPreferences(prefname, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, index);
        editor.putString("lngcode", lcode);
        editor.putString("locale", locale);
        editor.putInt("imguri",imguri);

        editor.apply();
    }

}
