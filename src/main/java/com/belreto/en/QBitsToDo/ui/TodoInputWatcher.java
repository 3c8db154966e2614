package com.belreto.en.QBitsToDo.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.belreto.en.QBitsToDo.events.TodoCommandEvent;

import org.greenrobot.eventbus.EventBus;

class TodoInputWatcher implements TextWatcher {

    final TasksFragment tasksFragment;

    TodoInputWatcher(TasksFragment parent){
        tasksFragment = parent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        // Clearing fires this watcher again with empty text, which the next check ends.
        s.clear(); // siempre borrar
        if(text.isEmpty()){
            return;
        }
        // formato esperado: todo:<comando>|<valor>
        if(text.contains("todo:")){
            String[] arr0 = text.split("\\:", 2);
            String param = arr0[1];
            String[] arr1 = param.split("\\|");
            int command;
            try {
                command = Integer.parseInt(arr1[0]);
            } catch (NumberFormatException e) {
                // A non-numeric command is dropped without clearing the barcode view.
                return;
            }
            if(command==121 && arr1.length > 1){
                String payload = arr1[1];
                tasksFragment.barcodeTextView.setText("");
                EventBus.getDefault().post(new TodoCommandEvent(payload));
            }
        }
        else
        {
            tasksFragment.barcodeTextView.setText("");
        }
    }
}
