package com.belreto.en.QBitsToDo.ui;

/** The sheet of a valet task, for profiles without valet-parking access (see TaskInfoSheet). */
public class BottomSheetdialogValet extends TaskInfoSheet {

    public static BottomSheetdialogValet newInstance(String data) {
        return withData(new BottomSheetdialogValet(), data);
    }
}
