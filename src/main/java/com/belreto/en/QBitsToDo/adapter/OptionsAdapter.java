/*
 * Shows a fixed set of five option labels from the static listOptions array as cards. Each bind
 * stores the row index on the holder, and OptionClickListener gets the adapter and that holder, so
 * it can tell which label was tapped.
 */
package com.belreto.en.QBitsToDo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.monarchleaders.R;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionsViewHolder> {
    /**
     * Public and static, so every instance shares it, and the row count is its length. Index i
     * maps to a label, for example 0 to "Bar Code" and 4 to "Multi Options".
     */
    public static String[] listOptions = {"Bar Code", "Alphanumeric", "Range", "Open Text", "Multi Options"};
    String TAG = "OptionsAdapter";

    public static class OptionsViewHolder extends RecyclerView.ViewHolder {
        int position;
        CardView card;
        TextView text;

        OptionsViewHolder(View view) {
            super(view);
            this.card = (CardView) view.findViewById(R.id.card_view);
            this.text = (TextView) view.findViewById(R.id.txtOption);
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(OptionsViewHolder optionsViewHolder, int i) {
        optionsViewHolder.position = i;
        // The holder's index and this label come from the same i, so a listener reading the index
        // finds this label.
        optionsViewHolder.text.setText(listOptions[i]);
        optionsViewHolder.card.setOnClickListener(new OptionClickListener(this, optionsViewHolder));
    }

    @Override
    public OptionsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OptionsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_layout_option, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return listOptions.length;
    }
}
