// Stand-in for the payment gateway core SDK's OrderDetails: only what this project reads.
package com.cashfree.pg.core.hidden.network.response.models.config;

public class OrderDetails {
    private final double orderAmount;
    private final String orderCurrency;
    private final String customerPhone;

    public OrderDetails(double orderAmount, String orderCurrency, String customerPhone) {
        this.orderAmount = orderAmount;
        this.orderCurrency = orderCurrency;
        this.customerPhone = customerPhone;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }
}
