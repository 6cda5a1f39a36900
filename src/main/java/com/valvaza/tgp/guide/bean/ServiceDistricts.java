package com.valvaza.tgp.guide.bean;

/**
 * A service district: a numeric id and a name, set once by the two-arg constructor or left at 0
 * and null by the empty one.
 */
public class ServiceDistricts {
    private int distId;
    private String cname;

    public ServiceDistricts() {
    }

    public ServiceDistricts(int distId, String cname) {
        this.distId = distId;
        this.cname = cname;
    }

    public int getDistId() {
        return distId;
    }

    public String getCname() {
        return cname;
    }
}
