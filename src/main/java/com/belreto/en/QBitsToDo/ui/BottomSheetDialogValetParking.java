package com.belreto.en.QBitsToDo.ui;

/** The sheet of a valet task, for profiles with valet-parking access (see TaskInfoSheet). */
public class BottomSheetDialogValetParking extends TaskInfoSheet {

    public static BottomSheetDialogValetParking newInstance(String data) {
        return withData(new BottomSheetDialogValetParking(), data);
    }
}
