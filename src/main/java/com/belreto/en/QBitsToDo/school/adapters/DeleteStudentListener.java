/*
 * On a tap, casts the view's context to SelectionCallback and passes the student's id. The context
 * must implement that interface, or the click throws ClassCastException.
 */
package com.belreto.en.QBitsToDo.school.adapters;

import android.view.View;

import com.belreto.en.QBitsToDo.model.StudentModel;
import com.belreto.en.QBitsToDo.school.listeners.SelectionCallback;

/**
 * Tells the host screen (a SelectionCallback) which student to take off the list.
 */
class DeleteStudentListener implements View.OnClickListener {
    final ListAdapterStudent.StudentViewHolder holder;
    final StudentModel student;

    DeleteStudentListener(ListAdapterStudent.StudentViewHolder holder, StudentModel student) {
        this.holder = holder;
        this.student = student;
    }

    @Override
    public void onClick(View v) {
        ((SelectionCallback) v.getContext()).onSelected(student.getId());
    }
}
