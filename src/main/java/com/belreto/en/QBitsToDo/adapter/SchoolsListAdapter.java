/*
 * Shows GroupModel items as a name with a checkbox that mirrors isSelected. Checkbox changes are
 * handed to SchoolCheckedChangeListener with the holder and the model. The adapter keeps its own
 * list, filled by the constructor and replaced by refreshRoster. getSeleccionados returns that
 * internal list itself.
 */
package com.belreto.en.QBitsToDo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.model.GroupModel;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import lib.logging.core.Logger;

import java.util.ArrayList;

public class SchoolsListAdapter extends RecyclerView.Adapter<SchoolsListAdapter.SchoolsViewHolder> {

    /**
     * A list of the adapter's own, but it holds the same GroupModel objects as the caller's list,
     * since addAll copies references.
     */
    private ArrayList<GroupModel> customViewList = new ArrayList<>();
    private Context mContext;

    public class SchoolsViewHolder extends RecyclerView.ViewHolder{

        public TextView nameText ;
        public CheckBox checkBox;

        public SchoolsViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.txtName);
            checkBox = view.findViewById(R.id.switchList);

        }

        public void bind(GroupModel groupModel) {
            nameText.setText(groupModel.getName());
            // The checkbox is set before this row's new listener is attached, so this call never
            // reaches that new listener.
            checkBox.setChecked(groupModel.isSelected());
            Logger.debug("jid: " + groupModel.isSelected() + " " + groupModel.getJid());

            checkBox.setOnCheckedChangeListener(new SchoolCheckedChangeListener(this, groupModel));
        }
    }

    public SchoolsListAdapter(ArrayList<GroupModel> groupModels, Context context) {
        this.mContext = context;
        this.customViewList.addAll(groupModels);
    }

    @Override
    public int getItemCount() {
        return this.customViewList.size();
    }

    /**
     * Returns every model, not only checked ones; callers must test isSelected themselves.
     */
    public ArrayList<GroupModel> getSeleccionados(){
        return customViewList;
    }

    /**
     * A fresh list is built, so later changes to the caller's newModels list do not reach the
     * adapter; every row is then rebound.
     */
    public void refreshRoster (ArrayList<GroupModel> newModels) {
        customViewList = new ArrayList<>();
        customViewList.clear();
        customViewList.addAll(newModels);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SchoolsViewHolder schoolsViewHolder, int i) {
        GroupModel groupModel = this.customViewList.get(i);
        schoolsViewHolder.bind(groupModel);
        // Tags the row view with its model, so code holding only the item view can get the model
        // back.
        schoolsViewHolder.itemView.setTag(groupModel);
    }

    @Override
    public SchoolsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view  = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_school_list, viewGroup, false);

        return new SchoolsViewHolder(view);
    }
}
