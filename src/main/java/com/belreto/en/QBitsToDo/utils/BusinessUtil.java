package com.belreto.en.QBitsToDo.utils;

/** The app's business rules that several screens share. */
public class BusinessUtil {

    /** The home page shown until the user picks another (ChangePageActivity). */
    public int getDefaultPage() {
        return 0;
    }

    /** The theme used until the user picks another (ChangeThemesActivity). */
    public String getDefaultTheme() {
        return "default";
    }
}
