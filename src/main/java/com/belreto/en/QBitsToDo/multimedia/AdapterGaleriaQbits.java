/*
 * Shows a grid of multimedia notes of one note type, each with its file name, creation date and a
 * thumbnail or type icon, and keeps a list of the notes the user has selected. The constructor
 * loads the notes once from the local database by note-type id. onBindViewHolder passes each note
 * to GalleryViewHolder.bind, which sets the picture and attaches click and long-click listeners.
 * toggleSelection adds a note to SelecNotas or removes it and recolours the item's status area to
 * match, and getSelecNotas exposes that same list.
 */
package com.belreto.en.QBitsToDo.multimedia;

import android.content.Context;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class AdapterGaleriaQbits extends RecyclerView.Adapter<AdapterGaleriaQbits.GalleryViewHolder> {
    private static final String TAG = AdapterGaleriaQbits.class.getSimpleName();

    private static final int MAX_WIDTH = 180;
    private static final int MAX_HEIGHT = 180;

    /**
     * With both limits at 180, sqrt(180 * 180) is exactly 180, so size is 180.
     */
    int size = (int) Math.ceil(Math.sqrt(MAX_HEIGHT * MAX_WIDTH));
    /**
     * Selected notes, compared by note id; getSelecNotas returns this list itself, so changes made
     * by a caller act on the adapter's selection.
     */
    List<ActivityNote> SelecNotas = new ArrayList<>();
    List<RelativeLayout> RelativeList = new ArrayList<>();
    ArrayList<ActivityNote> tempNotes;
    Context context;
    String ActivityOrigen;
    public boolean bandera = false;

    public AdapterGaleriaQbits(Context context, String activityID, String notetypeId, String ActOrigen) {
        tempNotes = (ArrayList<ActivityNote>) LocalDatabase.notes().getNotesNoteTypeId(notetypeId);
        this.context = context;
        ActivityOrigen = ActOrigen;

    }


    @Override
    public int getItemCount() {

        return tempNotes.size();

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public List<ActivityNote> getSelecNotas() {
        return SelecNotas;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);


    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        ActivityNote note = tempNotes.get(position);

        holder.bind(note, position, context);
        holder.itemView.setTag(note);


    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate a new grid item view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.multimedia_grid_item, parent, false);


        return new GalleryViewHolder(itemView);
    }

    /**
     * Returning the position makes every item its own view type, and RecyclerView reuses a holder
     * only for the same type. A holder, together with the selection background toggleSelection set
     * on it, is therefore not handed to a different note.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public TextView gridName;
        public ProgressBar progressBar;
        public ImageView gridImage;
        public ImageView acceptanceIcon;
        public RelativeLayout statusImage;
        public View rootView;

        public GalleryViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            gridName = (TextView) itemView.findViewById(R.id.grid_name);
            gridImage = (ImageView) itemView.findViewById(R.id.grid_image);
            acceptanceIcon = (ImageView) itemView.findViewById(R.id.icon_acceptance);
            statusImage = (RelativeLayout) itemView.findViewById(R.id.statusimage);
            rootView = itemView;
        }

        public void bind(ActivityNote note, int position, Context context) {
            String dateStr = DateFormatter.format(note.getCreatedAt(), "MMM dd, yyyy hh:mm a");
            // The label has two lines: the file name, then the creation date in the pattern "MMM
            // dd, yyyy hh:mm a".
            gridName.setText(note.getFileName() + "\n" + dateStr);


            // the icon depends on the note type
            switch (note.getNoteTypeID()) {
                case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
                case "787B16D1-A009-4A54-8938-AF3224845C1D":

                    // The two note types in this case share the same picture logic: a failed
                    // upload shows a warning icon, a null or empty path shows a placeholder, and
                    // otherwise the file itself is shown.
                    if (note.hasUploadFailed()) {
                        gridImage.setImageResource(R.drawable.icon_warning);

                    } else {
                        if (note.getContentPath() != null && !note.getContentPath().toString().equals("")) {
                            String path = note.getContentPath();

                            if (!path.equals("")) {
                                Uri uri = Uri.fromFile(new File(path));
                                // Both image sources are cleared first; ImageView does not reload
                                // when given the URI it already holds, so this forces the file to
                                // be read again after it changes on disk.
                                gridImage.setImageResource(0);

                                gridImage.setImageURI(null);
                                // The type is guessed from the file name alone. A name with a
                                // video extension gets a small thumbnail frame, and a null or
                                // non-video type is loaded as an image.
                                String mime = URLConnection.guessContentTypeFromName(path);
                                if (mime != null && mime.startsWith("video/")) {
                                    gridImage.setImageBitmap(ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND));
                                } else {
                                    gridImage.setImageURI(uri);
                                }


                            }
                        } else {
                            gridImage.setImageResource(R.drawable.icos_phpicture);
                        }

                    }
                    break;
                case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
                    if (note.hasUploadFailed()) {
                        gridImage.setImageResource(R.drawable.icon_warning);
                    } else {
                        gridImage.setImageResource(R.drawable.icos__phaudio);
                    }
                    break;
                case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                    if (note.hasUploadFailed()) {
                        gridImage.setImageResource(R.drawable.icon_warning);
                    } else {
                        gridImage.setImageResource(R.drawable.icos__phtextnote);
                    }
                    break;
                // Types without an upload check always show their fixed icon; a type id that
                // matches no case leaves the image as it was.
                case "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D":
                    gridImage.setImageResource(R.drawable.icos__phurl);
                    break;
                case "A3ED4C1A-87F6-46E9-AC7B-AA59282A6206":

                    gridImage.setImageResource(R.drawable.icos__phpdf);

                    break;
                case "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1":
                    gridImage.setImageResource(R.drawable.icos__phpolls);
                    break;
            }


            acceptanceIcon.setVisibility(View.GONE);


            // The listeners are replaced on every bind, so they refer to the note now shown.
            rootView.setOnLongClickListener(new ItemLongClickListener(this, note));
            rootView.setOnClickListener(new ItemClickListener(this, note));


        }


        /**
         * Looks the note up in SelecNotas by note id. If it is found at index n, it is removed at
         * n and the status area turns white; if not, it is appended and the green drawable is
         * shown. Two calls on the same note therefore return the item to its starting state.
         */
        final void toggleSelection(ActivityNote note) {
            boolean remove = false;
            int position = 0;
            int count = 0;
            AdapterGaleriaQbits adapterGallery = AdapterGaleriaQbits.this;
            for (ActivityNote item : adapterGallery.SelecNotas) {
                if (item.getNoteID().equals(note.getNoteID())) {
                    remove = true;
                    position = count;
                    break;
                }
                count = count + 1;
            }


            if (remove) {
                AdapterGaleriaQbits.this.SelecNotas.remove(position);
                statusImage.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {

                AdapterGaleriaQbits.this.SelecNotas.add(note);
                statusImage.setBackground((AdapterGaleriaQbits.this.context.getResources().getDrawable(R.drawable.image_green)));
            }

        }
    }

}
