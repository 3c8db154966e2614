package com.belreto.en.QBitsToDo.tigres.model.abono;

/**
 * A season ticket for sale: its folio and seat (section, row, seat), and whether it is ticked.
 */
public class SaleAbono {
    private long folio;
    private String seccion;
    private int fila;
    private int asiento;
    private transient boolean selected;

    public long getFolio() {
        return folio;
    }

    public String getSeccion() {
        return seccion;
    }

    public int getFila() {
        return fila;
    }

    public int getAsiento() {
        return asiento;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
