/*
 * Shows each GroupModel as a row with its name and an icon that reflects its source value,
 * attaching a GroupClickListener that receives the holder and the group. The constructor copies
 * the incoming list, so the rows reflect that list's contents at construction time.
 * onBindViewHolder fetches the group by position and calls the holder's bind.
 */
package com.belreto.en.QBitsToDo.school.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.model.GroupModel;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter para desplegar los grupos con su nombre.
 */
public class AdapterAssistence extends RecyclerView.Adapter<AdapterAssistence.AssistenceViewHolder> {

    /**
     * Configuracion de la vista correspondiente al grupo (Group).
     */

    public class AssistenceViewHolder extends RecyclerView.ViewHolder  {
        public TextView titleView ;
        public ImageView groupIcon;
        public AssistenceViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            groupIcon= itemView.findViewById(R.id.imgGroupSource);

        }
        public void bind(GroupModel groupModel) {
            // Appending an empty string turns a null name into the text "null" instead of passing
            // null to setText.
            titleView.setText(groupModel.getName() + "");

            titleView.setOnClickListener(new GroupClickListener(this, groupModel));

            // Source 1 shows the remote icon and 0 the local one; any other value sets no image,
            // leaving whatever the recycled view showed before.
            if(groupModel.getSource() == 1){
                    groupIcon.setImageResource(R.drawable.ic_group_remote);
            }else if(groupModel.getSource() == 0){
                groupIcon.setImageResource(R.drawable.ic_group_local);
            }
        }
    }

    Context mContext;
    List<GroupModel> groupsList;
    int activityType;
    String categoryId;

    public AdapterAssistence(Context context, List<GroupModel> moviesList, int activityType, String categoryId) {
        this.mContext = context;
        // Because of the copy, later additions or removals on the caller's list do not change this
        // adapter's rows, and getItemCount stays consistent with what was bound.
        this.groupsList = new ArrayList<>(moviesList);
        this.activityType = activityType;
        this.categoryId = categoryId;
    }

    @Override
    public AssistenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_adapter_group, parent, false);
        return new AssistenceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AssistenceViewHolder holder, final int position) {
        GroupModel a=groupsList.get(position);
        holder.bind(a);



    }


    @Override
    public int getItemCount() {
        return groupsList.size();
    }

}
