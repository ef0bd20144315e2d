/*
 * Shows recent translation rows in a RecyclerView, with a custom font, flag images and a star that
 * shows whether each entry is saved as a favourite. The constructor loads the font once. Each bind
 * fills the texts, applies the font, and opens the database just long enough to look up the row's
 * favourite state by id and set the first star's icon. Every icon, both stars included, reports to
 * one SelectLangInterface callback with an action tag and the row position, leaving copy, share,
 * delete, speak and favourite handling to the host screen. Tapping the word or meaning opens a
 * dialog through txtfun.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import lanteria.all.languagetranslator.multilanguagetranslatorfree.Database.DBManager;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Interface.SelectLangInterface;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Model.FavrouitModel;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.R;

import java.util.ArrayList;

public class MainlstAdapter extends RecyclerView.Adapter<MainlstAdapter.Holder> {

    // define interface
    SelectLangInterface clickListener;

    // define condition
    int count = 0;
    /**
     * Position of the row whose meaning was last tapped; it is set just before that dialog opens.
     */
    int meaningPosition = 0;
    int tolng;
    /**
     * Replaced by a new DBManager on every bind and closed before the bind returns, so no
     * connection stays open between binds.
     */
    DBManager dbManager;
    ArrayList<FavrouitModel> list2;

    public class Holder extends RecyclerView.ViewHolder {

        /**
         * Row views are looked up once per holder and reused each time the holder is recycled for
         * another entry.
         */
        private TextView textView, txt_first_language;
        private TextView txt_word, second_language, txt_meaning;
        private LinearLayout LinearparentId;
        private CardView cardView;
        ImageButton btnSpeakFirst, btn_favrouit, speechBtnSecond, btnDelete;
        private ImageView btnStarSecond, btnStarFirst, btnShareF, btnShareS, btnSpeakerFirst, btnSpeakerSecond, btnCopyF, btnCopyS, btnDeleteFirst, fimg, simg, btnDeleteSecond;

        public Holder(@NonNull View itemView) {
            super(itemView);

            // find out initialization
            txt_first_language = itemView.findViewById(R.id.txtFirstLng);
            btnShareF = itemView.findViewById(R.id.btnShareFirst);
            btnShareS = itemView.findViewById(R.id.btnShareSecond);
            btnSpeakerFirst = itemView.findViewById(R.id.btnSpeakerFirst);
            btnSpeakerSecond = itemView.findViewById(R.id.btnSpeakerSecond);
            btnCopyF = itemView.findViewById(R.id.btnCopyFirst);
            btnCopyS = itemView.findViewById(R.id.btnCopySecond);
            btnDeleteFirst = itemView.findViewById(R.id.btnDeleteFirst);
            btnDeleteSecond = itemView.findViewById(R.id.btnDeleteSecond);
            btnStarFirst = itemView.findViewById(R.id.btnStarFirst);
            btnStarSecond = itemView.findViewById(R.id.btnStarSecond);
            txt_word = itemView.findViewById(R.id.txtWord);
            second_language = itemView.findViewById(R.id.txtsecondLng);
            txt_meaning = itemView.findViewById(R.id.txtmean);
            LinearparentId = itemView.findViewById(R.id.LinearparentId);
            fimg = itemView.findViewById(R.id.firstImg);
            simg = itemView.findViewById(R.id.secondImg);
        }
    }

    ArrayList<FavrouitModel> list;
    Context context;
    int pos;
    Typeface typeface;

    /**
     * Keeps the caller's list by reference. Reads the typeface from assets once so binds only
     * reuse it; Typeface.createFromAsset throws if the font file is absent.
     */
    public MainlstAdapter(ArrayList<FavrouitModel> list, Context context) {
        this.list = list;
        this.context = context;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ProximaNovaReg.ttf");
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // define view
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_custom_row, parent, false);

        // return holder class object and inflate defined view
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        // set data on views
        holder.txt_first_language.setText(list.get(position).getFlang());
        holder.second_language.setText(list.get(position).getSlng());
        holder.txt_word.setText(list.get(position).getWord());
        holder.txt_meaning.setText(list.get(position).getMeaning());
        holder.fimg.setImageResource(list.get(position).getFimg());
        holder.simg.setImageResource(list.get(position).getSimg());
        // All four text views share the single typeface loaded in the constructor.
        holder.txt_word.setTypeface(typeface);
        holder.second_language.setTypeface(typeface);
        holder.txt_meaning.setTypeface(typeface);
        holder.txt_first_language.setTypeface(typeface);

        // convert text into string
        final String text = holder.txt_word.getText().toString();
        final String mean = holder.txt_meaning.getText().toString();

        // initialize database
        dbManager = new DBManager(context);
        // The database must be open for isFavouriteWord and is closed right after, so each bound
        // row costs one open and close.
        dbManager.open();

        // check condition if it is favourite word
        if (dbManager.isFavouriteWord(list.get(position).getId())) {
            holder.btnStarFirst.setImageResource(R.drawable.ic_star_white);
        } else {
            holder.btnStarFirst.setImageResource(R.drawable.star_empty_white);
        }
        dbManager.close();


        // set click listener of first copy
        holder.btnCopyF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each icon handler forwards the view, the bind-time position, an action tag and
                // 0, and does nothing while no listener is set. Example: tapping the second share
                // icon on row 0 calls onclick(v, 0, "shareS", 0).
                if (clickListener != null) {

                    clickListener.onclick(v, position, "copyF",0);
                }
            }
        });

        // set click listener of second copy
        holder.btnCopyS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {

                    clickListener.onclick(v, position, "copyS",0);
                }
            }
        });

        // set click listener of first share
        holder.btnShareF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {

                    clickListener.onclick(v, position, "shareF",0);
                }
            }
        });

        // set click listener of second share
        holder.btnShareS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {

                    clickListener.onclick(v, position, "shareS",0);
                }
            }
        });

        // set click listener of first delete
        holder.btnDeleteFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {

                    clickListener.onclick(v, position, "DeleteF",0);
                }
            }
        });

        // set click listener of second delete
        holder.btnDeleteSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {

                    clickListener.onclick(v, position, "DeleteS",0);
                }
            }
        });

        // set click listener of first star
        holder.btnStarFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {

                    // Star taps only report "StarF" or "StarS"; the icon here changes only when
                    // the row is bound again after the host updates the favourite.
                    clickListener.onclick(v, position, "StarF",0);
                }
            }
        });

        // set click listener of second star
        holder.btnStarSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {

                    clickListener.onclick(v, position, "StarS",0);
                }
            }
        });

        // set click listener of first speaker
        holder.btnSpeakerFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {

                    clickListener.onclick(v, position, "speakF",0);
                }
            }
        });

        // set click listener of second speaker
        holder.btnSpeakerSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {

                    clickListener.onclick(v, position, "speakS" ,0);
                }
            }
        });

        // show meaning in a dialog
        holder.txt_meaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                meaningPosition = position;
                txtfun(2, mean);

            }
        });

        // show word in a dialog
        holder.txt_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtfun(1, text);
            }
        });


    }

    @Override
    public int getItemCount() {

        // return size of list
        return list.size();
    }

    /**
     * Handlers read the field when tapped, so a listener set after binding still gets taps from
     * rows already shown.
     */
    public void setClickListener(SelectLangInterface clickListener) {
        // initialize listener
        this.clickListener = clickListener;
    }

    /**
     * Creates a new Dialog on each call; int_data 1 (word) and 2 (meaning) both put txt in the
     * layout's text view, and any other value leaves the layout's own text.
     */
    public void txtfun(int int_data, String txt) {
        Dialog dialog = new Dialog(context);

        dialog.setContentView(R.layout.customtxt);
        TextView textView = dialog.findViewById(R.id.txtmean);
        if (int_data == 1) {
            textView.setText(txt);
        }
        if (int_data == 2) {
            textView.setText(txt);
        }

        dialog.show();
    }
}
