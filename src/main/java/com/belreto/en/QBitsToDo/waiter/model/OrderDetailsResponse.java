/*
 * Holds an order's id, its detail lines and an OrderInfo whose flwrType flag gives the order's
 * kind; it only exposes getters.
 */
package com.belreto.en.QBitsToDo.waiter.model;

import com.belreto.en.QBitsToDo.qbits.model.OrderDetailReservation;
import java.util.List;

/**
 * The lines of an order and its kind.
 */
public class OrderDetailsResponse {
    private String orderId;
    private List<OrderDetailReservation> details;
    private OrderInfo orderInfo;

    public String getOrderId() {
        return orderId;
    }

    public List<OrderDetailReservation> getDetails() {
        return details;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Wraps the single flag that tells the order's kind.
     */
    public static class OrderInfo {
        private boolean flwrType;

        public boolean isFlwrType() {
            return flwrType;
        }
    }
}
