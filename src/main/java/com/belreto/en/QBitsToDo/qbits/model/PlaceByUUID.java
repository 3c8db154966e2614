/*
 * Read-only view of one place looked up by uuid, with getters only. The values are filled field by
 * field by whatever reads the place in, and the table number sits one level down, inside a nested
 * Table object.
 */
package com.belreto.en.QBitsToDo.qbits.model;

/**
 * A place found by its QR uuid: where it is, its table and how it takes orders.
 */
public class PlaceByUUID {
    private String placeId;
    private String geolocation;
    private Table table;
    private boolean payAtTheEnd;
    private String deliveries;
    private boolean groupable;
    private String ordersGroup;
    private String activityId;

    public String getPlaceId() {
        return placeId;
    }

    public String getGeolocation() {
        return geolocation;
    }

    /**
     * Null when the source gave no table, so check for null before calling getTableId.
     */
    public Table getTable() {
        return table;
    }

    public boolean isPayAtTheEnd() {
        return payAtTheEnd;
    }

    public String getDeliveries() {
        return deliveries;
    }

    public boolean isGroupable() {
        return groupable;
    }

    public String getOrdersGroup() {
        return ordersGroup;
    }

    public String getActivityId() {
        return activityId;
    }

    public static class Table {
        private int tableId;

        public int getTableId() {
            return tableId;
        }
    }
}
