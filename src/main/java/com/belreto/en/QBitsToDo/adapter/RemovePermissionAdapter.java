/*
 * Lists PolygonControlVisits entries, each row showing the address of its first place and a map
 * image of its polygon. The map is drawn by UtilActivity.INSTANCE.getMapPoligon from a string
 * joining every place's coordinates. Tapping the row container runs RemovePermissionClickListener
 * with the holder, context and visits. The constructor also keeps a Dialog in a package-visible
 * field.
 */
package com.belreto.en.QBitsToDo.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.model.Place;
import com.belreto.en.QBitsToDo.utils.PolygonControlVisits;
import com.belreto.en.QBitsToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.List;

public class RemovePermissionAdapter extends RecyclerView.Adapter<RemovePermissionAdapter.RemovePermissionViewHolder> {

    private List<PolygonControlVisits> polygonControlVisitsList;
    private Context context;
    /**
     * Set only by the constructor; nothing else in this adapter reads it.
     */
    Dialog dialog;

    public class RemovePermissionViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public ImageView mapImage;
        public LinearLayout container;

        public RemovePermissionViewHolder(View view){
            super(view);
            title = view.findViewById(R.id.txt_title);
            mapImage = view.findViewById(R.id.img_mapa);
            container = view.findViewById(R.id.linearlayout_title);
        }

        /**
         * Needs at least one place: get(0) fails on an empty list, and so does the substring
         * below, because the string would then be empty.
         */
        public void bindVisits(PolygonControlVisits visits, Context context){
            // Polygon points as "lat,lng" pairs separated by '|'
            String mapLoc = "";
            // For example, places (1.5,2.5) and (3.0,4.0) build "1.5,2.5|3.0,4.0|".
            for(Place p : visits.getPlaceList()){
                mapLoc += String.valueOf(p.getLatitude()) + "," + String.valueOf(p.getLongitude()) + "|";
            }

            title.setText(visits.getPlaceList().get(0).getFormattedAddress());
            // Drops the trailing bar, so the example becomes "1.5,2.5|3.0,4.0".
            mapLoc = mapLoc.substring(0, mapLoc.length()-1);
            UtilActivity.INSTANCE.getMapPoligon(mapLoc, mapImage, context);

            // A new listener is set on each bind, so a recycled row acts on the visits it now
            // shows.
            container.setOnClickListener(new RemovePermissionClickListener(this, context, visits));
        }
    }

    public RemovePermissionAdapter(Context context, List<PolygonControlVisits> polygonControlVisitsList, Dialog dialog){

        this.context = context;
        this.polygonControlVisitsList = polygonControlVisitsList;
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        return this.polygonControlVisitsList.size();
    }

    @Override
    public void onBindViewHolder(RemovePermissionViewHolder removePermissionViewHolder, int i) {
        removePermissionViewHolder.bindVisits(this.polygonControlVisitsList.get(i), context);
    }

    @Override
    public RemovePermissionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view  = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_remove_permission, viewGroup, false);

        return new RemovePermissionViewHolder(view);
    }
}
