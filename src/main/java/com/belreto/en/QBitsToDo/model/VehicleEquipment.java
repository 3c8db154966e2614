/*
 * A mutable bean that describes one vehicle by id, brand, model, colour, plate and year. It has
 * only the implicit no-argument constructor and plain accessors. Next to the stored fields it
 * carries a UI-only selection flag.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * A vehicle of the user's equipment, taken along on visits.
 */
public class VehicleEquipment {

    private String uuid;
    private String brand;
    private String model;
    private String color;
    private String licensePlate;
    /**
     * year is free text like the other fields, so no number format or range is enforced.
     */
    private String year;
    // Ticked in the equipment dialog; not stored.
    private transient boolean selected;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Because selected is transient, serializers that honour that modifier (Gson does by default)
     * skip it, and a rebuilt vehicle reads false here until setSelected is called.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
