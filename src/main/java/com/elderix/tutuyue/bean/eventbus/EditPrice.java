/*
 * Carries one price string, fixed at construction and readable through a getter.
 */
package com.elderix.tutuyue.bean.eventbus;

public class EditPrice {

    private String price;

    public EditPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
