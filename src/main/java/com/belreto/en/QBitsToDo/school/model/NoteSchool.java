/*
 * Keeps one picked attachment and carries it in a Parcel. The four identifying strings are fixed
 * at construction. uploaded and selected change through setters and travel in the Parcel as 0 or 1
 * ints.
 */
package com.belreto.en.QBitsToDo.school.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An attachment picked on a school/questions screen before it is sent: its file, thumbnail and
 * note type. Passed between screens in intent extras.
 */
public class NoteSchool implements Parcelable {

    private final String id;
    private final String filePath;
    private final String thumbnailPath;
    private final String typeId;
    /**
     * Neither flag is a constructor argument, so a new note starts with both false.
     */
    private boolean uploaded;
    private boolean selected;

    public NoteSchool(String id, String filePath, String thumbnailPath, String typeId) {
        this.id = id;
        this.filePath = filePath;
        this.thumbnailPath = thumbnailPath;
        this.typeId = typeId;
    }

    private NoteSchool(Parcel in) {
        // Reads in exactly the order writeToParcel writes: four strings, then uploaded, then
        // selected. Changing one side means changing the other.
        this(in.readString(), in.readString(), in.readString(), in.readString());
        // Only 1 reads as true; any other int gives false.
        uploaded = in.readInt() == 1;
        selected = in.readInt() == 1;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(filePath);
        out.writeString(thumbnailPath);
        out.writeString(typeId);
        // The flags go out as 1 or 0, which the reading constructor turns back into booleans.
        out.writeInt(uploaded ? 1 : 0);
        out.writeInt(selected ? 1 : 0);
    }

    public static final Creator<NoteSchool> CREATOR = new Creator<NoteSchool>() {
        @Override
        public NoteSchool createFromParcel(Parcel in) {
            return new NoteSchool(in);
        }

        @Override
        public NoteSchool[] newArray(int size) {
            return new NoteSchool[size];
        }
    };
}
