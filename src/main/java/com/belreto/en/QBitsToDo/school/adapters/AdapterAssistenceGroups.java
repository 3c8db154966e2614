/*
 * Lists CheckGroupModel entries as rows with a name, a three-way radio choice and a note icon, and
 * supports filtering them by name through the Filterable interface. Two fields hold the data:
 * allGroups is the source every filter pass reads, and groupsList is what the rows show, starting
 * as the same list and replaced by each published filter result. Bind sets the radio from the
 * model status and attaches per-choice listeners that receive the holder and the model, plus a
 * note listener that also gets the position. updateStatus changes a model through groupsList and
 * redraws all rows.
 */
package com.belreto.en.QBitsToDo.school.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.school.model.CheckGroupModel;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;

/**
 * Adapter para desplegar los grupos con su nombre y opciones de seleccion.
 */
public class AdapterAssistenceGroups extends RecyclerView.Adapter<AdapterAssistenceGroups.CheckViewHolder> implements Filterable {

    ArrayList<CheckGroupModel> groupsList;
    // complete list, used as the source for filtering
    private ArrayList<CheckGroupModel> allGroups;
    public class CheckViewHolder extends RecyclerView.ViewHolder  {
        public TextView titleView;
        public ImageView notaIcon;
        public RadioGroup radioGroup;
        public RadioButton radioFirst, radioThird, radioSecond;
        public CheckViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            notaIcon = view.findViewById(R.id.nota);
            radioFirst = view.findViewById(R.id.a);
            radioThird = view.findViewById(R.id.n);
            radioSecond = view.findViewById(R.id.r);
            radioGroup = view.findViewById(R.id.radiogrupo);

        }
        public void bind(CheckGroupModel groupModel, final int position) {
            titleView.setText(groupModel.getName());
            int state = groupModel.getStatus();

            // Status 1, 2 and 3 check the first, second and third buttons; any other status, such
            // as 0, falls back to the first button, so a row shows one choice checked.
            switch (state) {

                case 1:
                    radioFirst.setChecked(true);
                    break;
                case 2:
                    radioSecond.setChecked(true);
                    break;
                case 3:
                    radioThird.setChecked(true);
                    break;
                default:
                    radioFirst.setChecked(true);
            }

            // Listeners are reattached on each bind so they refer to the model now shown in this
            // recycled row.
            radioFirst.setOnClickListener(new FirstChoiceListener(this, groupModel));
            radioThird.setOnClickListener(new ThirdChoiceListener(this, groupModel));
            radioSecond.setOnClickListener(new SecondChoiceListener(this, groupModel));

            notaIcon.setOnClickListener(new NotaClickListener(this, groupModel, position));

        }
    }

    Context mContext;
    EditText nota;
    private AssistenceGroupsFilter friendFilter;


    public AdapterAssistenceGroups(Context context, ArrayList<CheckGroupModel> moviesList) {
        this.mContext = context;
        this.groupsList = moviesList;
        // Both fields start as the same list object, so until a filter publishes a new list,
        // changes made through one are seen through the other.
        this.allGroups = moviesList;
        // Creates the filter once here; later getFilter calls return this same instance.
        getFilter();
    }

    public int getCount() {
        return groupsList.size();
    }

    @Override
    public Filter getFilter() {
        if (friendFilter == null) {
            friendFilter = new AssistenceGroupsFilter();
        }

        return friendFilter;
    }


    public ArrayList<CheckGroupModel> getGroupsList() {
        return groupsList;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reads from the displayed, possibly filtered list, so a position refers to what the row shows
     * and not to the full list.
     */
    public Object getItem(int i) { return groupsList.get(i); }


    private class AssistenceGroupsFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            try {
                // A null or empty constraint restores the full list; otherwise matching is a
                // case-insensitive substring test on the name. Example: constraint "MAT" keeps a
                // group named "Matematicas 2" and drops "Historia".
                if (constraint != null && constraint.length() > 0 ) {

                    ArrayList<CheckGroupModel> tempList = new ArrayList<>();

                    // search content in group list
                    for (CheckGroupModel model : allGroups) {
                        if (model.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            tempList.add(model);
                        }
                    }
                    filterResults.count = tempList.size();
                    // The result holds the same model objects as allGroups, so a status set on a
                    // filtered row is also kept in the full list.
                    filterResults.values = tempList;
                } else {
                    filterResults.count = allGroups.size();
                    filterResults.values = allGroups;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // Filter delivers publishResults on the main thread, so swapping groupsList and
            // notifying here keeps the data change and the redraw together.
            groupsList = (ArrayList<CheckGroupModel>) results.values;
            notifyDataSetChanged();
        }
    }



    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_adapter_checkn, parent, false);
        return new CheckViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder, final int position) {


       holder.bind((CheckGroupModel) getItem(position),position);



    }

    public void updateStatus(int pos){
        // pos indexes the displayed list, which may be filtered; status 1 is the value bind shows
        // as the first radio choice.
        groupsList.get(pos).setStatus(1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groupsList.size();
    }

}
