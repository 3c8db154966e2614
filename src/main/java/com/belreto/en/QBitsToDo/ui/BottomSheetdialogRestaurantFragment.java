package com.belreto.en.QBitsToDo.ui;

/** The sheet of a restaurant reservation task (see TaskInfoSheet). */
public class BottomSheetdialogRestaurantFragment extends TaskInfoSheet {

    public static BottomSheetdialogRestaurantFragment newInstance(String data) {
        return withData(new BottomSheetdialogRestaurantFragment(), data);
    }
}
