/*
 * Public-field holder of a list of ReleasePlayPriceList entries, each with id, weight and value
 * kept as Strings.
 */
package com.valvaza.tgp.guide.bean.response;

import java.util.ArrayList;

public class PelasePlayPriceListRespense {
    public String returnCode;
    public String message;

    public ArrayList<ReleasePlayPriceList> list;

    public static class ReleasePlayPriceList {
        public String id;
        public String weight;
        public String value;

    }
}
