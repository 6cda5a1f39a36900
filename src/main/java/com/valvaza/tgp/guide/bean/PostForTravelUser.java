/*
 * Write-only request body for saving a traveller; it mirrors the five fields of TravelUserBean but
 * has only setters and is not Serializable.
 */
package com.valvaza.tgp.guide.bean;

public class PostForTravelUser {
    private String id;
    private String uname;
    private String idcardno;
    private String mobile;
    /**
     * A String here, as in TravelUserBean, with no check on its value.
     */
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setIdcardno(String idcardno) {
        this.idcardno = idcardno;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }
}
