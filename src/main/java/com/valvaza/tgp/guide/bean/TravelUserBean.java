package com.valvaza.tgp.guide.bean;

import java.io.Serializable;

/**
 * Read-only traveller record: id, name, id card number, mobile and type. It is Serializable, so it
 * can be put in an Intent or Bundle; no serialVersionUID is declared, so changing the fields
 * changes the computed one.
 */
public class TravelUserBean implements Serializable {
    private String id;
    private String uname;
    private String idcardno;
    private String mobile;
    private String type;

    public String getId() {
        return id;
    }

    public String getUname() {
        return uname;
    }

    public String getIdcardno() {
        return idcardno;
    }

    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }
}
