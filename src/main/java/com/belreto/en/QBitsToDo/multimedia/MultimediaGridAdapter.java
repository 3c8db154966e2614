/*
 * Shows the notes of one activity and note type as a RecyclerView grid, using a list loaded once
 * from LocalDatabase in the constructor into tempNotes, which every other method reads and edits
 * in place. onBindViewHolder draws each cell from its note: a thumbnail or type icon, a green
 * background for unread notes, a progress bar and an acceptance icon. Each view holder wires click
 * and long-click listeners that receive the holder and this adapter. getImage and getAudio check
 * whether a note's local files exist. If they do, a FileReadyEvent is posted on the EventBus; if
 * not, disableOptions is set and a DownloadFileFromURL task starts, and taps stay blocked until
 * terminoDown resets the flag.
 */
package com.belreto.en.QBitsToDo.multimedia;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.data.local.ActivityPermissions;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.lists.ImageRefreshEvent;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.monarch.DownloadFileFromURL;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.en.QBitsToDo.utils.MediaOpener;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

public class MultimediaGridAdapter extends RecyclerView.Adapter<MultimediaGridAdapter.GridItemViewHolder> {

    private static final String TAG = "MultimediaGridAdapter";
    private static final int MAX_WIDTH = 180;
    private static final int MAX_HEIGHT = 180;
    Context context;
    ArrayList<ActivityNote> tempNotes;
    String ActivityOrigen;
    public Dialog dialog;

    /**
     * Worked value: sqrt(180 * 180) = sqrt(32400) = 180, and ceil keeps it at 180.
     */
    int size = (int) Math.ceil (Math.sqrt (MAX_HEIGHT * MAX_WIDTH));
    /**
     * downloading and termino are shared by the whole adapter, not kept per note; updateProgress
     * sets them, and every row bound afterwards uses them to decide whether its progress bar
     * shows.
     */
    boolean downloading = false;
    boolean termino = true;
    /**
     * While true, getImage and getAudio return at once without opening, notifying or downloading
     * anything.
     */
    boolean disableOptions = false;
    String path = "";

    /**
     * Constructor
     *
     * @param context Context
     * @param shortcutId String
     * @param catalogId String
     */
    public MultimediaGridAdapter(Context context,String shortcutId, String catalogId,String ActivityOrigen) {
        // The cast needs the DAO to return an ArrayList at runtime, otherwise a ClassCastException
        // is thrown. The list keeps the query's order, and grid positions index straight into it.
        this.context = context;
        // Fetch the activityNotes from the notes Database
        tempNotes = (ArrayList<ActivityNote>)LocalDatabase.notes().getNotesByActivityIdAndNoteTypeId (shortcutId, catalogId);
        this.ActivityOrigen = ActivityOrigen;
    }

    /**
     * Resolves the note at position in four ways. A failed upload opens at once through
     * MediaOpener. A null thumbnail path checks only the content file. An empty thumbnail path
     * downloads the thumbnail. A thumbnail that is present on disk then checks the content file.
     * puntero is passed on as getDownloadThumnail's third argument, where 1 selects the second of
     * its two type IDs.
     */
    final void getImage(int position, int puntero) {
        if(!(disableOptions)){


            ActivityNote note = tempNotes.get (position);

            if(note.hasUploadFailed()) {
                disableOptions = false;

                // getContentPath must be non-null here, since new File(null) throws
                // NullPointerException; the thumbnail File is optional and passed as null when no
                // path is recorded.
                new MediaOpener(note,new File(note.getContentPath()), note.getThumbnailPath() != null ? new File(note.getThumbnailPath()) : null,context,ActivityOrigen);

            } else {

                if(note.getThumbnailPath() == null) {

                    if(note.getContentPath() != null) {
                        File file = new File (note.getContentPath());
                        if(file.exists()) {
                            disableOptions = false;
                            notifyEventBus(position);
                        }else{
                            disableOptions = true;
                            // The trailing 1 is handed to DownloadFileFromURL as its puntero
                            // argument.
                            getDownload(position,1);
                        }
                    }else{
                        disableOptions = true;
                        getDownload(position,1);
                    }
                }else {
                    // An empty path is the state updateImage leaves behind after clearing a note,
                    // so the thumbnail is fetched again, with 0 as the download's puntero.
                    if(note.getThumbnailPath().equals("") || note.getThumbnailPath().isEmpty()){
                        disableOptions = true;
                        getDownloadThumnail(position,0,puntero);
                    }else{
                        if(note.getThumbnailPath() != null) {
                            File file = new File (note.getThumbnailPath ());

                            if (file.exists()) {
                                // With the thumbnail on disk, a null content path counts as ready,
                                // but a recorded content path whose file is missing starts the
                                // full download.
                                if(note.getContentPath() != null){

                                    File file2 = new File (note.getContentPath());

                                    if (file2.exists()) {
                                        disableOptions = false;
                                        notifyEventBus(position);
                                    } else {
                                        disableOptions = true;
                                        getDownload(position,1);
                                    }
                                }else{
                                    disableOptions = false;
                                    notifyEventBus(position);
                                }
                            } else {
                                disableOptions = true;
                                getDownloadThumnail(position,0,puntero);
                            }
                        }else{
                            disableOptions = false;
                            notifyEventBus(position);
                        }


                    }
                }
            }
        }
    }

    /**
     * Same pattern for audio, without a thumbnail step. A failed upload opens through the
     * four-argument MediaOpener, a present file posts the ready event and a missing file
     * downloads. A null content path posts the event with no download.
     */
    final void getAudio(int position) {
        if(!(disableOptions)) {


            ActivityNote note = tempNotes.get (position);

            if(note.getContentPath() != null) {
                File file = new File (note.getContentPath());
                if (note.hasUploadFailed()) {
                    disableOptions = false;
                    new MediaOpener (note, file, ActivityOrigen, context);

                } else {

                    if (file.exists()) {
                        disableOptions = false;
                        notifyEventBus (position);
                    } else {
                        disableOptions = true;
                        getDownload (position,1);
                    }

                }
            }else{// Notifica cuando no hay descarga requerida

                disableOptions = false;
                notifyEventBus(position);
            }
        }
    }

    /**
     * Adds getLeft of the view and of each ancestor until the parent is the root view, giving an x
     * offset inside the root. Example: left 10 inside a container at left 40 that sits under the
     * root gives 50.
     */
    final int getRelativeLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

    /**
     * Vertical counterpart of getRelativeLeft, summing getTop up the same ancestor chain.
     */
    final int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    /**
     * Builds a popup menu for one note. TOP|LEFT gravity makes wmlp.x and wmlp.y absolute window
     * offsets, which are shifted 20 left and 160 down from the given point. Example: x=300 and
     * y=500 place the dialog at 280, 660.
     */
    final void showDialog(int x, int y, ActivityNote note) {

        dialog = new Dialog(context);

        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
        dialog.setContentView (R.layout.shortcutimages);
        dialog.getWindow ().setBackgroundDrawable(new ColorDrawable (Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp = dialog.getWindow ().getAttributes ();

        wmlp.gravity = Gravity.TOP | Gravity.LEFT;
        wmlp.x = x-20;   //x position
        wmlp.y = y+160;

        dialog.setCanceledOnTouchOutside (true);

        View v1 = dialog.findViewById(R.id.anotacion);

        // Only notes of this first type ID keep the annotation option visible; every other type
        // hides it.
        if (note.getNoteTypeID().equals("38ABA34C-91CF-4A6F-90B0-D25DA036EA36")) {

        } else v1.setVisibility(View.GONE);

        // The listener is attached even when v1 is hidden, but a GONE view receives no clicks.
        v1.setOnClickListener (new AnnotationClickListener (this));

        View v2 = dialog.findViewById(R.id.contacts);
        v2.setOnClickListener (new ContactsClickListener (this, note));
        dialog.show ();
    }
    /**

     * Inflate a View from the layout
     */
    @Override
    public GridItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from (parent.getContext()).inflate (R.layout.multimedia_grid_item, parent, false);
        return new GridItemViewHolder(itemView);
    }

    /**
     * Bind the note data to the grid item
     */
    @Override
    public void onBindViewHolder(GridItemViewHolder holder, int position) {
        ActivityNote note = tempNotes.get (position);
        // The holder keeps the bound position and note so its click listeners can act on the right
        // item.
        holder.position = position;
        holder.note = note;

        String date = DateFormatter.formatDate (note.getCreatedAt(), "MMM dd, yyyy hh:mm a");

        // Notas no leidas con fondo verde
        if (!note.wasRead()) {
            holder.statusLayout.setBackground (context.getResources ().getDrawable (R.drawable.image_green));
        } else {
            holder.statusLayout.setBackgroundColor (Color.parseColor ("#FFFFFF"));
        }

        holder.nameText.setText (note.getFileName() + "\n" + date);

        // The bar shows whenever downloading is true or termino is false. Because both flags are
        // global, every row rebound during a download shows its own note's stored progress.
        if (!downloading && termino) {
            holder.progressBar.setVisibility (View.GONE);
        } else {
            holder.progressBar.setVisibility (View.VISIBLE);
            holder.progressBar.setProgress (note.getProgress ());
        }

        // Three type IDs show a thumbnail, and the other listed IDs show fixed icons. The first
        // five cases swap in a warning icon after a failed upload. An unlisted ID leaves the image
        // view untouched. A null type ID throws NullPointerException, as switching on a null
        // String does.
        switch (note.getNoteTypeID()) {
            case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
            case "787B16D1-A009-4A54-8938-AF3224845C1D":
            case "61D37011-53B1-4AAC-A96A-662BD73D70B4":
                if (note.hasUploadFailed()) {
                    holder.imageView.setImageResource (R.drawable.icon_warning);
                    break;
                }
                if (note.getThumbnailPath () != null && !note.getThumbnailPath ().equals ("")) {
                    Uri uri = Uri.fromFile (new File (note.getThumbnailPath ()));
                    // Clearing the resource and the URI first makes the ImageView reload, because
                    // setImageURI skips the reload when given the same URI again. Without this, a
                    // thumbnail rewritten at the same path would keep showing the old image.
                    holder.imageView.setImageResource (0);
                    holder.imageView.setImageURI (null);
                    holder.imageView.setImageURI (uri);
                } else {
                    holder.imageView.setImageResource (R.drawable.icos_phpicture);
                }
                break;
            case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
                if (note.hasUploadFailed()) {
                    holder.imageView.setImageResource (R.drawable.icon_warning);
                    break;
                }
                holder.imageView.setImageResource (R.drawable.icos__phaudio);
                break;
            case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                if (note.hasUploadFailed()) {
                    holder.imageView.setImageResource (R.drawable.icon_warning);
                    break;
                }
                holder.imageView.setImageResource (R.drawable.icos__phtextnote);
                break;
            case "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D":
                holder.imageView.setImageResource (R.drawable.icos__phurl);
                break;
            case "A3ED4C1A-87F6-46E9-AC7B-AA59282A6206":
                holder.imageView.setImageResource (R.drawable.icos__phpdf);
                break;
            case "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1":
                holder.imageView.setImageResource (R.drawable.icos__phpolls);
                break;
            default:
                break;
        }

        // Status codes other than 0, 1, 2, 3 and 9999 yield null, which clears the icon.
        holder.acceptanceIcon.setImageDrawable (addIconAcceptance (note.getGlobalDeliveryStatus()));

        // The permission key is the note's own activity ID when ActivityOrigen is "TASK",
        // otherwise ActivityOrigen itself.
        if (!ActivityPermissions.canViewAcceptance (ActivityOrigen.equals ("TASK") ? note.getActivityID() : ActivityOrigen)) {
            holder.acceptanceIcon.setVisibility (View.GONE);
        } else {
            holder.acceptanceIcon.setVisibility (View.VISIBLE);
        }

        holder.itemView.setTag (note);
    }

    /**
     * Get the item ViewType
     */
    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means RecyclerView only reuses a holder for the
        // same position.
        return position;
    }

    /**
     * Get the item ID.
     */
    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    /**
     * gets the total number of items in the data set held by the adapter.
     */
    @Override
    public int getItemCount() {
        return tempNotes.size();
    }

    /**
     * Get the note
     *
    * @param position int
    */
    public ActivityNote getNote(int position) {
        return tempNotes.get (position);
    }

    /**
     * Maps the delivery status to a 24dp-square icon: 0 clock, 1 check_gray, 2 check_all, 3
     * check_all_blue, 9999 account_multiple_outline. Any other value returns null.
     */
    public Drawable addIconAcceptance(int acceptance) {

        Drawable icon = null;
        if(acceptance == 0){

            icon = context.getResources ().getDrawable (R.drawable.clock);

            icon.setBounds(
                    0,
                    0,
                    AppUtils.dpToPx(24),
                    AppUtils.dpToPx(24));


        }else if(acceptance == 1){

            icon = context.getResources ().getDrawable (R.drawable.check_gray);

            icon.setBounds(
                    0,
                    0,
                    AppUtils.dpToPx(24),
                    AppUtils.dpToPx(24));

        }else if(acceptance == 2){

            icon = context.getResources ().getDrawable (R.drawable.check_all);
            icon.setBounds(
                    0,
                    0,
                    AppUtils.dpToPx(24),
                    AppUtils.dpToPx(24));

        }else if(acceptance == 3){

            icon = context.getResources ().getDrawable (R.drawable.check_all_blue);
            icon.setBounds(
                    0,
                    0,
                    AppUtils.dpToPx(24),
                    AppUtils.dpToPx(24));

        }else if(acceptance == 9999){

            icon = context.getResources ().getDrawable (R.drawable.account_multiple_outline);

            icon.setBounds(
                    0,
                    0,
                    AppUtils.dpToPx(24),
                    AppUtils.dpToPx(24));

        }

        return icon;
    }

    /**
     * Linear search by note ID that updates the first match only; an unknown ID changes nothing
     * and notifies nothing.
     */
    public void updateAcceptance(String noteId, int acceptance) {
        boolean found = false;
        int i = 0;

        for (ActivityNote n : tempNotes) {
            if (n.getNoteID().equals(noteId)) {
                found = true;
                break;
            }
            i += 1;
        }
        if (found) {
            tempNotes.get(i).setGlobalDeliveryStatus(acceptance);
            notifyItemChanged(i);
        }
    }

    /**
     * Stores the new thumbnail path and rebinds that row; onBindViewHolder then reloads the image
     * through the URI reset.
     */
    public void changeImage(String noteId, String imagen) {
        boolean found = false;
        int i = 0;

        for (ActivityNote n : tempNotes) {
            if (n.getNoteID().equals(noteId)) {
                found = true;
                break;
            }
            i += 1;
        }
        if (found) {
            tempNotes.get(i).setThumbnailPath(imagen);
            notifyItemChanged(i);
        }
    }

    /**
     * Matches by note ID, not by object identity, so a different ActivityNote instance with the
     * same ID removes the listed one.
     */
    public void deleteImage(ActivityNote note) {
        boolean found = false;
        int i = 0;

        for (ActivityNote n : tempNotes) {
            if (n.getNoteID().equals(note.getNoteID())) {
                found = true;
                break;
            }
            i += 1;
        }
        if (found) {
            tempNotes.remove (i);
            notifyItemRemoved(i);
        }
    }

    public void updateImage(ActivityNote note) {
        boolean found = false;
        int i = 0;

        for (ActivityNote n : tempNotes) {
            if (n.getNoteID().equals(note.getNoteID())) {
                found = true;
                break;
            }
            i += 1;
        }
        if (found) {

            // Blanking both paths makes the row show the placeholder picture on rebind. The next
            // getImage then takes the empty-thumbnail branch and downloads the thumbnail again.
            tempNotes.get (i).setContentPath("");
            tempNotes.get (i).setThumbnailPath("");

            tempNotes.get(i).setThumbnailPath("");
            tempNotes.get(i).setContentPath("");

            // System.gc only requests a collection; the runtime may ignore it.
            System.gc();
            Runtime.getRuntime().gc();

            // Muestra los cambios
            notifyItemChanged(i);

        }
    }

    /**
     * fileName is compared against note IDs. The global flags are set before the search, so they
     * take effect on the next bind of any row even when no note matches.
     */
    public void updateProgress(String fileName, int progress, boolean sePuede, boolean termino) {

        downloading = sePuede;
        this.termino = termino;

        boolean found = false;
        int i = 0;

        for (ActivityNote n : tempNotes) {

            if (n.getNoteID().equals(fileName)) {

                found = true;
                break;
            }
            i += 1;
        }
        if (found) {
            tempNotes.get (i).setProgress(progress);
            notifyItemChanged(i);

        }
    }

    public void getDownload(int position, int puntero){

        ActivityNote n = tempNotes.get(position);
        String shortcutId = n.getNoteTypeID();
        String activityShortcutId = n.getNoteID();

        // The task receives the remote content ID appended to a fixed base URL as its single
        // parameter. It also receives the note type ID, note ID, position and puntero.
        String[] myTaskParams = {"https://media-storage.example/" + n.getRemoteContentID() };
        DownloadFileFromURL downloadFileFromURL = new DownloadFileFromURL(context, shortcutId, activityShortcutId, position,puntero, n.getRemoteContentID() );
        downloadFileFromURL.execute (myTaskParams);
    }


    public void getDownloadThumnail(int position,int puntero,int puntero2){

        ActivityNote n = tempNotes.get(position);
        String activityShortcutId = n.getNoteID();

        // getImage passes its own puntero here as puntero2: 1 selects the third-case type ID, and
        // any other value selects the first.
        String shortCut = puntero2 == 1 ? "61D37011-53B1-4AAC-A96A-662BD73D70B4" : "38ABA34C-91CF-4A6F-90B0-D25DA036EA36";

       String[] myTaskParams = {"https://media-storage.example/" + n.getRemoteThumbnailID() };
       DownloadFileFromURL downloadFileFromURL = new DownloadFileFromURL(context, shortCut, activityShortcutId, position,puntero, n.getRemoteThumbnailID() );
        // Descargar la Thumbnail
        downloadFileFromURL.execute (myTaskParams);
    }

    public void notifyEventBus(int position){
        ActivityNote n = tempNotes.get(position);
        // Posts the fixed code 32 together with the note ID and position, for any EventBus
        // subscriber listening for FileReadyEvent.
        EventBus.getDefault().post(new FileReadyEvent(32,n.getNoteID(),position));
    }

    public void terminoDown(boolean puntero){
        // Passing false re-enables getImage and getAudio; passing true keeps them blocked.
        disableOptions = puntero;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView (recyclerView);
    }


    public void insertNota(ActivityNote nota) {
        boolean found = false;
        int i = 0;

        for (ActivityNote n : tempNotes) {
            if (n.getNoteID().equals(nota.getNoteID())) {
                found = true;
                break;
            }
            i += 1;
        }
        if (found) {
            // A note that is already listed only has its failed flag cleared, so its warning icon
            // gives way to the normal image on rebind. An unknown note is appended at the end.
            tempNotes.get(i).setUploadHasFailed(false);

            // Muestra los cambios
            notifyItemChanged(i);

        } else {
            tempNotes.add(nota);
            notifyItemInserted(tempNotes.size () - 1);
            notifyDataSetChanged();
        }
    }

    /**
     * Marks every note read, both in memory and in the database, stamped with the current date and
     * time. It then posts ImageRefreshEvent and rebinds all rows, so the green unread backgrounds
     * turn white.
     */
    public void changeStatusWasRead() {

        for(int i = 0; i < tempNotes.size ();i++) {

            tempNotes.get (i).setWasRead(true);
            // Actualiza en la base de datos
            LocalDatabase.notes().updateWasReadByID(tempNotes.get (i).getNoteID(), AppUtils.getCurrentDate(), AppUtils.getCurrentTime());
        }

        EventBus.getDefault().post(new ImageRefreshEvent ());
        notifyDataSetChanged();

    }

    /**
     * Grid ViewHolder
     */
    public class GridItemViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public ImageView imageView;
        public TextView nameText;
        public ActivityNote note;
        public ImageView acceptanceIcon;

        // Barra de progreso
        public ProgressBar progressBar;

        // Estatus de Imagen
        public RelativeLayout statusLayout;


        /**
         * Constructor
         *
         * @param view View
         */
        public GridItemViewHolder(View view) {

            super (view);
            // Barra de progreso
            progressBar = (ProgressBar) view.findViewById (R.id.progressBar);
            // Hidden until onBindViewHolder decides from the download flags whether to show it.
            progressBar.setVisibility(View.GONE);

            nameText = (TextView) view.findViewById (R.id.grid_name);
            imageView = (ImageView) view.findViewById(R.id.grid_image);
            acceptanceIcon = (ImageView) view.findViewById(R.id.icon_acceptance);

            statusLayout = (RelativeLayout) view.findViewById(R.id.statusimage);

            // Both listeners receive this holder, whose note and position fields change on each
            // bind, and the enclosing adapter.
            imageView.setOnLongClickListener (new GridLongClickListener (this, MultimediaGridAdapter.this));

            imageView.setOnClickListener ((new ImageClickListener(this, MultimediaGridAdapter.this)));

        }
    }
}
