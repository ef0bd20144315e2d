/*
 * Lists languages with a flag and name for the user to pick from, and narrows the list by a search
 * string. The constructor copies the passed list into allLanguages. filter then rebuilds the
 * passed list, which is what the adapter displays, from that copy and refreshes every row. A
 * radio-button tap is reported through SelectLangInterface with the tag "rad", the position in the
 * currently shown (possibly filtered) list, and the flag's resource id.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lanteria.all.languagetranslator.multilanguagetranslatorfree.Interface.SelectLangInterface;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Model.LanguagesModel;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.R;

import java.util.ArrayList;
import java.util.Locale;

public class SelectLangAdapter extends RecyclerView.Adapter<SelectLangAdapter.Holder> {

    // define interface and int
    SelectLangInterface clickListener;
    int val;

    public class Holder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView language;
        RadioButton radioButton;
        LinearLayout linear_customrow;

        public Holder(@NonNull View itemView) {
            super(itemView);
            linear_customrow = itemView.findViewById(R.id.linear_customrow);
            language = itemView.findViewById(R.id.txtlang);
            imageView = itemView.findViewById(R.id.imgFlag);
            radioButton = itemView.findViewById(R.id.radLng);
        }
    }

    Context context;
    int pos;
    ArrayList<LanguagesModel> arrayList;
    /**
     * Full language set copied at construction; filter only reads it, so clearing the search
     * brings back every language.
     */
    ArrayList<LanguagesModel> allLanguages;
    Typeface typeface;

    public SelectLangAdapter(Context context, ArrayList<LanguagesModel> arrayList, int val) {
        this.context = context;
        // The caller's list is kept by reference, and filter clears and refills it, so the
        // caller's list changes along with the display.
        this.arrayList = arrayList;
        this.val = val;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ProximaNovaReg.ttf");
        allLanguages = new ArrayList<>();
        allLanguages.addAll(this.arrayList);

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        // define view
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_select_from, parent, false);

        // return holder class object and inflate defined view
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        // Turns the model's flag name into a drawable id at bind time. getIdentifier returns 0
        // when no such drawable exists, and then setting the image is skipped.
        final String mDrawableName = "drawable/" + arrayList.get(position).getFlag();
        final int imageResource = context.getResources().getIdentifier(mDrawableName, null, context.getPackageName());
        if (imageResource > 0) {
            holder.imageView.setImageResource(imageResource);
        }

        holder.language.setText(arrayList.get(position).getLanguage());

        // set click listener of language radio button
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {

                    // Passes the flag's resource id as the last argument so the host has the
                    // chosen flag without another lookup; it is 0 when the drawable was not found.
                    clickListener.onclick(v, position, "rad",imageResource);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // return size of list
        return arrayList.size();
    }

    public void setClickListener(SelectLangInterface clickListener) {
        // initialize listener
        this.clickListener = clickListener;
    }

    /**
     * Matches the search text as a case-insensitive substring of each language name, using the
     * default locale, and empty text restores the full list. Example: "EN" becomes "en", which
     * keeps "English" and "French" but drops "German".
     */
    public void filter(String text) {
        text = text.toLowerCase(Locale.getDefault());
        arrayList.clear();
        if (text.length() == 0) {
            arrayList.addAll(allLanguages);
        } else {
            for (LanguagesModel language : allLanguages) {
                String name = language.getLanguage();
                if (name.toLowerCase(Locale.getDefault()).contains(text.toLowerCase(Locale.getDefault()))) {
                    arrayList.add(language);
                    notifyDataSetChanged();
                }

            }
        }

        notifyDataSetChanged();
    }
}
