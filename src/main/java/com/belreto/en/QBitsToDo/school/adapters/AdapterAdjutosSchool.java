/*
 * Binds a list of AdjutoItem entries into rows that show the item name with an icon resolved from
 * its type id and a count badge, and forwards row clicks through an AdjutoClickListener that
 * carries the shared SelectionCallback and the item id. onCreateViewHolder inflates a row,
 * onBindViewHolder looks up the item by position and hands it to the holder's bind, and updateAll
 * swaps the whole list and redraws every row. The context and callback given to the constructor
 * are kept for the adapter's lifetime and read by each bind.
 */
package com.belreto.en.QBitsToDo.school.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.application.IconResolver;
import com.belreto.en.QBitsToDo.school.listeners.AdjutoClickListener;
import com.belreto.en.QBitsToDo.school.listeners.SelectionCallback;
import com.belreto.en.QBitsToDo.school.model.AdjutoItem;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.List;

public class AdapterAdjutosSchool extends RecyclerView.Adapter<AdapterAdjutosSchool.AdjutosViewHolder> {
    private List<AdjutoItem> adjutosTypeList;

    private SelectionCallback callback;
    public class AdjutosViewHolder extends RecyclerView.ViewHolder  {
        public TextView title,count;
        public View rootView;
        public AdjutosViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            count = view.findViewById(R.id.count);
            rootView = view;
        }
        public void bind(AdjutoItem adjuntoTypeCard) {
            title.setText(adjuntoTypeCard.getName());


            // The icon comes from IconResolver using the item's type id; the drawable goes into
            // the adapter-wide field, so each bind overwrites whatever the previous bind stored
            // there.
            drawable =  mContext.getResources().getDrawable(IconResolver.resolveIcon(adjuntoTypeCard.getTypeId()));
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to a 24dp
            // square first; without them the icon would not get this size.
            drawable.setBounds(0, 0,  AppUtils.dpToPx(24), AppUtils.dpToPx(24));
            title.setCompoundDrawables(drawable, null, null, null);
            // padding between text and drawable
            title.setCompoundDrawablePadding(AppUtils.dpToPx(16));
            // Both branches set text and background, so a recycled row never keeps the previous
            // item's badge. Example: count 5 shows "5" on the green circle, while count 0 shows
            // nothing on a transparent background.
            if (adjuntoTypeCard.getCount()!=0){
                count.setText(""+String.valueOf(adjuntoTypeCard.getCount()));
                count.setBackgroundResource(R.drawable.circle_green);
            }
            else {
                count.setText("");
                count.setBackgroundResource(R.color.zxing_transparent);
            }

            // A new listener is attached on every bind, so a click reports the id of the item
            // currently shown in this row and not one from an earlier bind.
            rootView.setOnClickListener(new AdjutoClickListener(callback,adjuntoTypeCard.getId()));

        }
    }

    public AdapterAdjutosSchool(List<AdjutoItem> adjutosTypeList, Context mContext, SelectionCallback selectionCallback) {
        this.adjutosTypeList = adjutosTypeList;
        this.mContext = mContext;
        this.callback=selectionCallback;
    }
    private Context mContext;
    private Drawable drawable;

    @Override
    public AdjutosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_adjuntos, parent, false);
        return new AdjutosViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdjutosViewHolder holder, final int position) {
       AdjutoItem a=adjutosTypeList.get(position);
       holder.bind(a);
    }


    @Override
    public int getItemCount() {
        return adjutosTypeList.size();
    }

    /**
     * The adapter keeps the given list reference rather than a copy, and notifyDataSetChanged
     * rebinds all visible rows against it.
     */
    public void updateAll(List<AdjutoItem> adjutosItems) {
        this.adjutosTypeList = adjutosItems;
        notifyDataSetChanged();
    }
}
