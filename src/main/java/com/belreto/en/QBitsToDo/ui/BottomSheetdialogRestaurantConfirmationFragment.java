package com.belreto.en.QBitsToDo.ui;

/** The sheet of a restaurant reservation-confirmation task (see TaskInfoSheet). */
public class BottomSheetdialogRestaurantConfirmationFragment extends TaskInfoSheet {

    public static BottomSheetdialogRestaurantConfirmationFragment newInstance(String data) {
        return withData(new BottomSheetdialogRestaurantConfirmationFragment(), data);
    }
}
