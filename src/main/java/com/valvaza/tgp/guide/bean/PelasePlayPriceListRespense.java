/*
 * Reply holding a list of ReleasePlayPriceList entries, each with id, value and weight as text.
 */
package com.valvaza.tgp.guide.bean;

import java.util.ArrayList;

public class PelasePlayPriceListRespense {
    public String returnCode;
    public String message;
    public ArrayList<ReleasePlayPriceList> list;

    public static class ReleasePlayPriceList {
        public String id;
        public String value;
        public String weight;

    }
}
