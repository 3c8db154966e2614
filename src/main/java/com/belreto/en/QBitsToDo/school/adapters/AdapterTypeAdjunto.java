/*
 * Displays the available AttachmentOption entries as cards with a name and an icon, and reports a
 * card tap as its position through PositionClickListener and the AttachmentCallback. Each row's
 * view is also tagged with its option, so code holding the view can read the option back without
 * the position. getItemViewType returns the position, giving every card its own view type.
 */
package com.belreto.en.QBitsToDo.school.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.model.AttachmentOption;
import com.belreto.en.QBitsToDo.school.listeners.AttachmentCallback;
import com.belreto.en.QBitsToDo.school.listeners.PositionClickListener;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.List;

/**
 * Adapter para desplegar los tipos de adjuntos con su nombre e icono representativo
 */
public class AdapterTypeAdjunto extends RecyclerView.Adapter<AdapterTypeAdjunto.TypeAdjuntoViewHolder> {
    private List<AttachmentOption> lista;
    private AttachmentCallback callback;

    public class TypeAdjuntoViewHolder extends RecyclerView.ViewHolder  {
        public TextView titleView ;

        View rootView;
        public TypeAdjuntoViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            rootView = view;
        }
        public void bind(AttachmentOption adjuntoCard, final int lPosition) {
            titleView.setText(adjuntoCard.getName());

            // Setting an icon for the layout
            Drawable drawable =  mContext.getResources().getDrawable(adjuntoCard.getIconRes());
            // setCompoundDrawables uses the drawable's bounds, so a 24dp square is set first; the
            // icon resource comes from the option itself.
            drawable.setBounds(0, 0,  AppUtils.dpToPx(24), AppUtils.dpToPx(24));
            titleView.setCompoundDrawables(drawable, null, null, null);

            // Tag the item with its attachment option
            itemView.setTag(adjuntoCard);
            // The callback receives the position captured at bind time rather than the option.
            rootView.setOnClickListener(new PositionClickListener(callback,lPosition));

        }
    }
    private Context mContext;

    public AdapterTypeAdjunto(Context context, List<AttachmentOption> BtnModal, AttachmentCallback callback) {
        this.mContext = context;
        this.lista =  BtnModal;
        this.callback=callback;
    }

    @Override
    public TypeAdjuntoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_grid_card, parent, false);
        return new TypeAdjuntoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TypeAdjuntoViewHolder holder, final int position) {
        AttachmentOption a=lista.get(position);
        holder.bind(a,position);
        // Sets the same tag bind already set, so the view carries the option whichever of the two
        // runs last.
        holder.itemView.setTag(a);


    }


    @Override
    public int getItemCount() {
        return lista.size();
    }
    /**
     * Returning the position gives each card a distinct view type, so holders are not reused
     * between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
