package com.belreto.en.QBitsToDo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The sheets that TaskBottomSheets opens by module or category: argument "data" is the JSON array
 * [title, description, internal module ID, activity ID, completed]; the sheet shows title and
 * description, and its close button dismisses it.
 */
public abstract class TaskInfoSheet extends BottomSheetDialogFragment {

    static <T extends TaskInfoSheet> T withData(T sheet, String data) {
        Bundle args = new Bundle();
        args.putString("data", data);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_task_info, container, false);
        try {
            JSONArray data = new JSONArray(requireArguments().getString("data"));
            ((TextView) view.findViewById(R.id.sheet_title)).setText(data.getString(0));
            ((TextView) view.findViewById(R.id.sheet_description)).setText(data.getString(1));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        view.findViewById(R.id.sheet_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
