/*
 * Paged list reply: resultCount and pageNum as text, and a result list of RealeasdPlay entries,
 * each holding tags.
 */
package com.valvaza.tgp.guide.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayListRespense {

    public String returnCode;
    public String message;
    public String resultCount;
    public String pageNum;

    public ArrayList<RealeasdPlay> result;

    /**
     * This entry type implements Serializable, while the Tag class nested below does not.
     */
    public static class RealeasdPlay implements Serializable {
        public String id;
        public String distName;
        public String price;
        public String title;
        public String distid;
        public String createTime;
        public String fsign;
        public String status;
        public String statusName;
        public ArrayList<Tag>  secondTagIds;


    }

    /**
     * This Tag type is also used by OrderOutingBean.playOutingBean.
     */
    public static class Tag {
        public String id;
        public String name;
    }
}
