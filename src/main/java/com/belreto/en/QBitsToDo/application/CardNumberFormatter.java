package com.belreto.en.QBitsToDo.application;

/**
 * Masks a card number for receipts: only the last four digits stay, in groups of four.
 */
public class CardNumberFormatter {

    private CardNumberFormatter() {
    }

    public static String format(String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                out.append(' ');
            }
            out.append(i < digits.length() - 4 ? '*' : digits.charAt(i));
        }
        return out.toString();
    }
}
