package com.belreto.en.QBitsToDo.qbits.model;

/**
 * What was chosen for one order line: an extra, a complement or an optional ingredient.
 */
public class ExtraSelection {
    private Extras extra;
    private ComplementosIngredientes complementoIngrediente;
    private MenuIngredientes menuIngrediente;

    public Extras getExtra() {
        return extra;
    }

    public ComplementosIngredientes getComplementoIngrediente() {
        return complementoIngrediente;
    }

    public MenuIngredientes getMenuIngrediente() {
        return menuIngrediente;
    }
}
