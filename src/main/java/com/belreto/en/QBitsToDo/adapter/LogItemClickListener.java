/*
 * Shares a log file from the app's external files directory through an ACTION_SEND chooser. The
 * file is picked by the tapped row's position in the adapter's list of names, and its content URI
 * comes from the FileProvider.
 */
package com.belreto.en.QBitsToDo.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares the tapped log file (e.g. by mail) through the app's FileProvider.
 */
class LogItemClickListener implements View.OnClickListener {
    final LoglistAdapter adapter;
    final LoglistAdapter.LoglistViewHolder holder;

    LogItemClickListener(LoglistAdapter adapter, LoglistAdapter.LoglistViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The name at the holder's position is resolved against the root of the app's external
        // files directory.
        File file = new File(adapter.context.getExternalFilesDir(null), adapter.listOptions[holder.position]);
        // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with this
        // authority is declared and its paths cover this directory.
        Uri uri = FileProvider.getUriForFile(adapter.context, "com.belreto.qbitsapp.todo.monarchleaders.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, file.getName());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The receiving app gets temporary read access to the content URI, so it needs no storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser is shown on every tap, so no default target is remembered.
        adapter.context.startActivity(Intent.createChooser(intent, file.getName()));
    }
}
