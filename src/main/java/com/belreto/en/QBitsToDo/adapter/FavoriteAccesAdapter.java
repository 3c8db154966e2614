/*
 * Lists PlaceDeviceControl entries as favorite-access rows. Each bind looks up the matching Device
 * in LocalDatabase.devices() by the control's device id. The row then shows the device's name and
 * a yellow or outlined star according to isFavorite. A FavoriteClickListener built from the
 * holder, device, context and position is put on the whole row view. The adapter also keeps a
 * counter field that binding sets when a favorite device is shown.
 */
package com.belreto.en.QBitsToDo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Device;
import com.belreto.en.QBitsToDo.model.PlaceDeviceControl;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.List;

public class FavoriteAccesAdapter extends RecyclerView.Adapter<FavoriteAccesAdapter.FavoriteAccesViewHolder> {

    List<PlaceDeviceControl> placeDeviceControls;
    Context context;
    /**
     * Starts at 0; this adapter only ever sets it to 1, when a bound device is a favorite, and
     * never sets it back.
     */
    int contador=0;

    public class FavoriteAccesViewHolder  extends RecyclerView.ViewHolder{
        TextView idText;
        ImageView starIcon;
        View rootView;

        public FavoriteAccesViewHolder(View view){
            super(view);
            idText = view.findViewById(R.id.txt_favotire_id);
            starIcon =  view.findViewById(R.id.img_favorite);
            rootView = view;

        }

        /**
         * The star is chosen again on every bind, so a recycled row never keeps the previous
         * device's star.
         */
        public void bind(Device  device, int position, Context context){
            idText.setText(device.getName());
            if(device.isFavorite()) {
                contador=1;
                starIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_yellow));
            }else{
                starIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_outline_white));
            }

            // A new listener is set on each bind, replacing the one left by an earlier bind of
            // this recycled row.
            rootView.setOnClickListener(new FavoriteClickListener(this, device, context, position));
        }

    }

    public FavoriteAccesAdapter(Context context, List<PlaceDeviceControl> placeDeviceControls){
        this.context = context;
        this.placeDeviceControls = placeDeviceControls;
    }

    @Override
    public int getItemCount() {
        return placeDeviceControls.size();
    }

    @Override
    public void onBindViewHolder(FavoriteAccesViewHolder favoriteAccesViewHolder, int position){

        PlaceDeviceControl placeDeviceControl  = placeDeviceControls.get(position);
        // The device is looked up at every bind rather than stored, so a rebind shows the device's
        // current name and favorite state from LocalDatabase.
        Device device = LocalDatabase.devices().get(placeDeviceControl.getDeviceControlID());
        favoriteAccesViewHolder.bind(device, position,context);
    }

    @Override
    public FavoriteAccesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view  = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_favorite_access, viewGroup, false);

        return new FavoriteAccesViewHolder(view);
    }


}
