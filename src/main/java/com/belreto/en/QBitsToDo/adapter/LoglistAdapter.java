/*
 * Lists the log files kept in the app's external files directory and opens one when its card is
 * tapped. The constructor scans the directory once and keeps the names containing "-log_todo" in
 * listOptions. Each bind shows one name and stores the row index in the holder.
 * LogItemClickListener receives the adapter and that holder, so it can read both the index and the
 * name array.
 */
package com.belreto.en.QBitsToDo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoglistAdapter extends RecyclerView.Adapter<LoglistAdapter.LoglistViewHolder> {
    Context context;
    /**
     * Fixed when the adapter is built; a log file created later appears only in a new adapter.
     */
    public String[] listOptions;

    public static class LoglistViewHolder extends RecyclerView.ViewHolder {
        int position;
        CardView card;
        TextView text;

        LoglistViewHolder(View view) {
            super(view);
            this.card = (CardView) view.findViewById(R.id.loglist_item);
            this.text = (TextView) view.findViewById(R.id.loglist_item_text);
        }
    }

    public LoglistAdapter(Context context) {
        this.context = context;
        String logPath = ApplicationSingleton.getInstance().getExternalFilesDir(null).toString();
        System.out.println("LogPath: " + logPath);
        File[] listFiles = new File(logPath).listFiles();
        // Only the log files are listed
        List<String> logNames = new ArrayList<>();
        // For example, files named "a-log_todo.txt" and "notes.txt" give a list holding only the
        // first name.
        for (File file : listFiles) {
            if (file.getName().contains("-log_todo")) {
                System.out.println("File: " + file.getName());
                logNames.add(file.getName());
            }
        }
        // Names keep the order listFiles returned, which java.io.File does not define, so row
        // order is not sorted.
        this.listOptions = logNames.toArray(new String[0]);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(LoglistViewHolder loglistViewHolder, int i) {
        // Stored for the click listener, which gets the holder rather than an index.
        loglistViewHolder.position = i;
        loglistViewHolder.text.setText(this.listOptions[i]);
        loglistViewHolder.card.setOnClickListener(new LogItemClickListener(this, loglistViewHolder));
    }

    @Override
    public LoglistViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LoglistViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_loglist_layout, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.listOptions.length;
    }
}
