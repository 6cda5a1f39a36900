/*
 * A read-only id and value pair; the nested ListBean subclass adds no fields.
 */
package com.valvaza.tgp.guide.bean;

public class PersonLabel {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public static class ListBean extends PersonLabel {
    }
}
