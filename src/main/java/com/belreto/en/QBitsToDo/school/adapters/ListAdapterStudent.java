/*
 * Shows students as rows labelled with name and detail, with a delete icon that gets a
 * DeleteStudentListener built from the holder and the student. The list is held by reference, and
 * updateAll swaps it for a new one before redrawing every row.
 */
package com.belreto.en.QBitsToDo.school.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.model.StudentModel;
import com.belreto.en.QBitsToDo.school.listeners.SelectionCallback;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.List;

/**
 * Adapter para desplegar a los student
 */
public class ListAdapterStudent  extends RecyclerView.Adapter<ListAdapterStudent.StudentViewHolder> {
    private SelectionCallback callback;

    public class StudentViewHolder extends RecyclerView.ViewHolder  {

        public TextView nameView ;
        public ImageView deleteIcon;
        public View rootView;
        public StudentViewHolder(View view) {
            super(view);
            deleteIcon = view.findViewById(R.id.delete);
            nameView = view.findViewById(R.id.title);
            rootView = view;
        }
        public void bind(StudentModel studentModel) {
            // The label joins name and detail in parentheses: name "A" with detail "2B" gives "A
            // (2B)", and a null part appears as the text "null".
            String name= studentModel.getName() + " (" + studentModel.getDetail() +")";
            nameView.setText(name);
            // A fresh listener on each bind makes the delete act on the student now shown in this
            // recycled row.
            deleteIcon.setOnClickListener(new DeleteStudentListener(this,studentModel));
        }
    }
    private List<StudentModel> studentsList;
    private Context mContext;

    public ListAdapterStudent(  List<StudentModel> studentsList, Context  mContext) {
        this.studentsList = studentsList;
        this.mContext=mContext;
    }
    

    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_students, parent, false);
        return new StudentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StudentViewHolder holder, final int position) {
        StudentModel a=studentsList.get(position);
         holder.bind(a);
    }


    @Override
    public int getItemCount() {
        return studentsList.size();
    }

    /**
     * The new list replaces the old reference without copying, so later changes the caller makes
     * to it show up at the next rebind.
     */
    public void updateAll(List<StudentModel> studentList) {
        this.studentsList = studentList;
        notifyDataSetChanged();
    }
}
