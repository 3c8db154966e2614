package com.belreto.en.QBitsToDo.qbits.model;

import java.util.List;

/**
 * A group of complements of a menu item: its ingredients and how many of them may be chosen.
 */
public class Complementos {
    private String name;
    private boolean multiple;
    private String minIngredients;
    private String maxIngredients;
    private List<ComplementosIngredientes> ingredients;

    public String getName() {
        return name;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public String getMinIngredients() {
        return minIngredients;
    }

    public String getMaxIngredients() {
        return maxIngredients;
    }

    public List<ComplementosIngredientes> getIngredients() {
        return ingredients;
    }
}
