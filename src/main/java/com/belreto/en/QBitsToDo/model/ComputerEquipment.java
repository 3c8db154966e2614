/*
 * Describes one computer as a mutable bean with no constructor of its own, so every field starts
 * null, 0 or false and is filled through setters.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * A computer of the user's equipment, taken along on visits.
 */
public class ComputerEquipment {

    private String uuid;
    private String brand;
    private String model;
    /**
     * hardwareType is a plain int stored without a check, while uuid, brand, model and
     * serialNumber are free text stored as given.
     */
    private int hardwareType;
    private String serialNumber;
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

    public int getHardwareType() {
        return hardwareType;
    }

    public void setHardwareType(int hardwareType) {
        this.hardwareType = hardwareType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Because selected is transient, a copy rebuilt by Java serialization comes back with it
     * false.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
