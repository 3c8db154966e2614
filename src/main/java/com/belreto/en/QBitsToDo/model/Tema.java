/*
 * A mutable holder of a theme's id, name and description, each a String filled through setters
 * after the no-argument constructor; all start null and nothing checks them.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * A theme places are linked to.
 */
public class Tema {

    private String temaId;
    private String name;
    private String description;

    public Tema() {
    }

    public String getTemaId() {
        return temaId;
    }

    public void setTemaId(String temaId) {
        this.temaId = temaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
