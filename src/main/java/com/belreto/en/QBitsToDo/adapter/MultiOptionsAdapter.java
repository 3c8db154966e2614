/*
 * Keeps a growing list of option strings shown as cards. setOptions appends one string and redraws
 * the whole list. getOptions joins all strings into one bracketed, comma-separated text. Tapping
 * any card hands the adapter to MultiOptionClickListener.
 */
package com.belreto.en.QBitsToDo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;
import java.util.List;

public class MultiOptionsAdapter extends RecyclerView.Adapter<MultiOptionsAdapter.MultiOptionsViewHolder> {
    String TAG = "MultiOptionsAdapter";
    List<String> options = new ArrayList<>();


    public static class MultiOptionsViewHolder extends RecyclerView.ViewHolder {
        int position;
        CardView card;
        TextView text;

        MultiOptionsViewHolder(View view) {
            super(view);
            this.card = (CardView) view.findViewById(R.id.card_view);
            this.text = (TextView) view.findViewById(R.id.txtOption);
        }
    }


    /**
     * A comma goes before an item only when the text is longer than the opening bracket. For
     * example, ["a","b"] gives "[" then "[a" then "[a,b", and the result is "[a,b]". An empty list
     * gives "[]".
     */
    public String getOptions() {
        String str = "[";
        for (String str2 : this.options) {
            if (str.length() == 1) {
                str = str + str2;
            } else {
                str = str + "," + str2;
            }
        }
        return str + "]";
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Appends one option rather than replacing the list; notifyDataSetChanged rebinds every row.
     */
    public void setOptions(String str) {
        this.options.add(str);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MultiOptionsViewHolder multiOptionsViewHolder, int i) {
        // The index is stored on the holder, but the listener itself is given only the adapter.
        multiOptionsViewHolder.position = i;
        multiOptionsViewHolder.text.setText(this.options.get(i));
        multiOptionsViewHolder.card.setOnClickListener(new MultiOptionClickListener(this));
    }

    @Override
    public MultiOptionsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MultiOptionsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_layout_option, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }
}
