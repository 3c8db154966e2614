package com.belreto.en.QBitsToDo.ui;

import android.os.Bundle;
import android.view.View;

import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * The meeting editor (activity type 2). Inviting people is not there yet: the search row says so.
 */
public class MeetingActivity extends EditorActivity {

    View messageAnchor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageAnchor = findViewById(R.id.editor_root);
        findViewById(R.id.layout_search).setVisibility(View.VISIBLE);
        View invite = findViewById(R.id.btn_search);
        invite.setEnabled(true);
        invite.setOnClickListener(new ComingSoonClickListener(this));
    }
}
