package com.belreto.en.QBitsToDo.qbits.model;

/**
 * Check-in of a user at a place for an order group, with the device's position.
 */
public class CheckInRequest {
    private String orderGroupId;
    private String userId;
    private Coordinates coordinates;

    public CheckInRequest(String orderGroupId, String userId, Coordinates coordinates) {
        this.orderGroupId = orderGroupId;
        this.userId = userId;
        this.coordinates = coordinates;
    }

    public static class Coordinates {
        private double latitude;
        private double longitude;
        private String placeId;

        public Coordinates(double latitude, double longitude, String placeId) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.placeId = placeId;
        }
    }
}
