/*
 * Wraps two tag lists, good and bad, each row an int id and a name.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

public class MarkBean extends BaseResponse {
    private List<GoodListBean> goodList;
    private List<BadListBean> badList;

    public List<GoodListBean> getGoodList() {
        return goodList;
    }

    public List<BadListBean> getBadList() {
        return badList;
    }

    /**
     * GoodListBean and BadListBean have the same shape but are distinct types, so a list of one
     * cannot be passed where the other is expected.
     */
    public static class GoodListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class BadListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
