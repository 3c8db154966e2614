package com.belreto.en.QBitsToDo.application;

/**
 * Text of a payment receipt, one line per field, that UtilActivity.textAsBitmap renders: who paid,
 * the amount (pesos), the two gateway codes, then four lines of the business (terminal or
 * tax id, name, address...). Empty lines are left out.
 */
public class ReceiptBuilder {

    private ReceiptBuilder() {
    }

    public static String build(String name, String amount, String code1, String code2, String line1,
                               String line2, String line3, String line4, String line5, String line6) {
        StringBuilder receipt = new StringBuilder();
        append(receipt, "", line2);
        append(receipt, "", line3);
        append(receipt, "", line4);
        append(receipt, "", line1);
        receipt.append("\n");
        append(receipt, "", name);
        append(receipt, "Importe: ", amount);
        append(receipt, "", code1);
        append(receipt, "", code2);
        append(receipt, "", line5);
        append(receipt, "", line6);
        return receipt.toString();
    }

    private static void append(StringBuilder receipt, String label, String value) {
        if (value != null && !value.isEmpty()) {
            receipt.append(label).append(value).append("\n");
        }
    }
}
