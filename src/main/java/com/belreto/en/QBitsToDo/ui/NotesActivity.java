package com.belreto.en.QBitsToDo.ui;

/**
 * The note editor (activity type 4): title, day and text.
 */
public class NotesActivity extends EditorActivity {
}
