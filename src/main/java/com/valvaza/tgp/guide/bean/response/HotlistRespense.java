/*
 * Public-field holder of a list of PlayType entries, with returnCode, message and resultCount, all
 * kept as Strings.
 */
package com.valvaza.tgp.guide.bean.response;

import java.util.ArrayList;

public class HotlistRespense {
    public String returnCode;
    public String message;
    /**
     * A String, not a number, so it must be parsed before use as a count.
     */
    public String resultCount;

    public ArrayList<PlayType> result;

    public static class PlayType {
        public String id;
        public String name;
        public String level;
        public String recommend;
        public String fsign;
        public String iconFsign;
        public String strongInsurance;
    }
}
