/*
 * Reply carrying a list of PlayType entries and a resultCount; every field, including numbers and
 * flags, is held as a String.
 */
package com.valvaza.tgp.guide.bean;

import java.util.ArrayList;

public class HotlistRespense {
    public String returnCode;
    public String message;

    public ArrayList<PlayType> result;

    public static class PlayType {
        public String id;
        public String name;
        public String fsign;
        public String iconFsign;
        public String level;
        public String recommend;
        public String strongInsurance;

    }

    public String resultCount;


}
