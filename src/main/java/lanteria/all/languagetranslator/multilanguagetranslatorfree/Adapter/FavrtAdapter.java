/*
 * Shows a list of saved translation entries as RecyclerView rows, each with a word, its meaning,
 * both language names and two flag images. onCreateViewHolder inflates the row layout once per
 * holder. onBindViewHolder fills the row from the shared list and wires each icon to a single
 * SelectLangInterface callback, tagged with an action string such as "copyF" or "DeleteS" plus the
 * row position. The hosting screen then does the copying, speaking, sharing or deleting itself.
 * Tapping the word or meaning text opens a dialog through txtfun instead of reaching the callback.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lanteria.all.languagetranslator.multilanguagetranslatorfree.Interface.SelectLangInterface;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.Model.FavrouitModel;
import lanteria.all.languagetranslator.multilanguagetranslatorfree.R;

import java.util.ArrayList;

public class FavrtAdapter extends RecyclerView.Adapter<FavrtAdapter.Holder> {

    // define interface
    SelectLangInterface clickListener;

    /**
     * Looks up every row view once when the holder is created, so binding a recycled row only
     * assigns data and listeners.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TextView txt_first_language;
        public TextView txt_word, second_language;
        public TextView txt_meaning;
        ImageView btnSpeakerSecond, btnSpeakerFirst, btnShareSecond, btnShareFirst, btnCopyFirst, btnCopySecond, btnDeleteSecond, btnDeleteFirst, fimg, simg;
        public Holder(@NonNull View itemView) {
            super(itemView);
            txt_first_language = itemView.findViewById(R.id.txtFirstLng);
            txt_word = itemView.findViewById(R.id.txtWord);
            second_language = itemView.findViewById(R.id.txtsecondLng);
            txt_meaning = itemView.findViewById(R.id.txtmean);
            btnSpeakerSecond = itemView.findViewById(R.id.btnSpeakerSecond);
            btnSpeakerFirst = itemView.findViewById(R.id.btnSpeakerFirst);
            btnShareSecond = itemView.findViewById(R.id.btnShareSecond);
            btnShareFirst = itemView.findViewById(R.id.btnShareFirst);
            btnCopyFirst = itemView.findViewById(R.id.btnCopyFirst);
            btnCopySecond = itemView.findViewById(R.id.btnCopySecond);
            btnDeleteSecond = itemView.findViewById(R.id.btnDeleteSecond);
            btnDeleteFirst = itemView.findViewById(R.id.btnDeleteFirst);
            fimg = itemView.findViewById(R.id.firstImg);
            simg = itemView.findViewById(R.id.secondImg);
        }
    }

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up here once
     * the adapter is notified.
     */
    ArrayList<FavrouitModel> list;
    Context context;
    /**
     * Position of the row whose meaning was last tapped; only the meaning click handler writes it.
     */
    int pos;

    /**
     * Stores the caller's list and context as given; the context is later used for resource
     * lookups and to build dialogs.
     */
    public FavrtAdapter(ArrayList<FavrouitModel> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // define view
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fvrt_custom_cell, parent, false);

        // return holder class object and inflate defined view
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        // Texts are set first because the word and meaning passed to the dialogs are read back
        // from these views below.
        holder.second_language.setText(list.get(position).getSlng());
        holder.txt_meaning.setText(list.get(position).getMeaning());
        holder.txt_first_language.setText(list.get(position).getFlang());
        holder.txt_word.setText(list.get(position).getWord());

        // Kept final so the click handlers show exactly the text displayed at bind time; a null
        // model value shows as no text and so becomes an empty string here.
        final String text = holder.txt_word.getText().toString();
        final String mean = holder.txt_meaning.getText().toString();


        /*********************************************
         * look up drawable by identifier name
         **********************************************/
        final int resId = context.getResources().getIdentifier(list.get(position).getFimg() + "", null, context.getPackageName());
        holder.fimg.setImageResource(resId);

        /*********************************************
         * get drawable from drawable folder
         **********************************************/
        holder.fimg.setImageResource(list.get(position).getFimg());
        // Both flag images take the model's values directly as drawable resource ids.
        holder.simg.setImageResource(list.get(position).getSimg());

        // set click listener of first copy
        holder.btnCopyFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each icon handler forwards the tapped view, the position captured at bind time
                // and an action tag, with 0 as the last argument; while no listener is set the tap
                // does nothing. Example: tapping the second copy icon on row 3 calls onclick(v, 3,
                // "copyS", 0).
                if (clickListener!=null){

                    clickListener.onclick(v,position,"copyF",0);
                }
            }
        });

        // set click listener of second copy
        holder.btnCopySecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){

                    clickListener.onclick(v,position,"copyS",0);
                }
            }
        });

        // set click listener of first speaker
        holder.btnSpeakerFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){

                    clickListener.onclick(v,position,"speakF",0);
                }
            }
        });

        // set click listener of second speaker
        holder.btnSpeakerSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){

                    clickListener.onclick(v,position,"speakS",0);
                }
            }
        });

        // set click listener of first delete
        holder.btnDeleteFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){

                    // The adapter neither removes the entry nor notifies itself here, so the
                    // listener must change the list and notify the adapter for the row to
                    // disappear.
                    clickListener.onclick(v,position,"DeleteF",0);
                }
            }
        });

        // set click listener of second delete
        holder.btnDeleteSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){

                    clickListener.onclick(v,position,"DeleteS",0);
                }
            }
        });

        // set click listener of first share
        holder.btnShareFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){

                    clickListener.onclick(v,position,"shareF",0);
                }
            }
        });

        // set click listener of second share
        holder.btnShareSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){

                    clickListener.onclick(v,position,"shareS",0);
                }
            }
        });

        // set click listener of first speaker
        holder.btnSpeakerFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){

                    clickListener.onclick(v,position,"speakF",0);
                }
            }
        });

        // set click listener of second speaker
        holder.btnSpeakerSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){

                    clickListener.onclick(v,position,"speakS",0);
                }
            }
        });

        // show meaning in a dialog
        holder.txt_meaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // Records which row's meaning was opened before the dialog is built.
                 pos = position;
                txtfun(2,pos,mean);

            }
        });

        // show word in a dialog
        holder.txt_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtfun(1,position,text);
            }
        });


    }

    @Override
    public int getItemCount() {

        // return size of list
        return list.size();
    }

    /**
     * Handlers read this field at tap time, so a listener set after rows are bound still receives
     * their taps without a rebind.
     */
    public void setClickListener(SelectLangInterface clickListener) {

        // initialize listener
        this.clickListener = clickListener;
    }

    /**
     * Builds a new Dialog on every call and shows txt in the customtxt layout's text view;
     * int_data 1 (word) and 2 (meaning) both set the text, and any other value shows the dialog
     * with the layout's own text.
     */
    public void txtfun(int int_data, int position, String txt) {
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
