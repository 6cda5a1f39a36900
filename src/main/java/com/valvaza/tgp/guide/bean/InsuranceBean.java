/*
 * Holds one insurance option: an id, a name and a price as an int, which leaves no room for
 * fractional amounts.
 */
package com.valvaza.tgp.guide.bean;

public class InsuranceBean {
    private String id;
    private String insuranceName;
    private int price;

    public String getId() {
        return id;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public int getPrice() {
        return price;
    }
}
