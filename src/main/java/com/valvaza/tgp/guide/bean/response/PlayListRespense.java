/*
 * Public-field holder of one page of RealeasdPlay entries, with pageNum and resultCount kept as
 * Strings.
 */
package com.valvaza.tgp.guide.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayListRespense {
    public String returnCode;
    public String message;
    /**
     * The page number is kept as text, not as an int.
     */
    public String pageNum;
    public String resultCount;

    public ArrayList<RealeasdPlay> result;

    public static class RealeasdPlay implements Serializable {
        public String id;
        public String title;
        public String distName;
        public String distid;
        public String price;
        public ArrayList<Tag> secondTagIds;
        public String createTime;
        public String status;
        public String statusName;
        public String fsign;
    }

    /**
     * A separate type from PlayDetailRespense.Tag, though it has the same id and name fields.
     */
    public static class Tag {
        public String id;
        public String name;
    }
}
