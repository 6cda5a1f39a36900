/*
 * Wraps one travel entry: its text and picture signs, address, display and creation times,
 * coordinates with their type, and int type and status codes.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

public class NotesDay extends BaseResponse {
    private TravelsBean travels;

    public TravelsBean getTravels() {
        return travels;
    }

    public static class TravelsBean {
        private String id;
        private String outlineid;
        /**
         * A single string although the name is plural; nothing here splits it.
         */
        private String fsigns;
        private String textsign;
        private String address;
        /**
         * showtime and createtime are both strings and are not parsed here.
         */
        private String showtime;
        /**
         * coorx and coory are doubles paired with coortype, which names their system as text;
         * nothing here converts between systems.
         */
        private double coorx;
        private double coory;
        private String coortype;
        /**
         * type and status are ints, and nothing here names their values.
         */
        private int type;
        private int status;
        private String createtime;
        private String createuid;

        public String getId() {
            return id;
        }

        public String getOutlineid() {
            return outlineid;
        }

        public String getFsigns() {
            return fsigns;
        }

        public String getTextsign() {
            return textsign;
        }

        public String getAddress() {
            return address;
        }

        public String getShowtime() {
            return showtime;
        }

        public double getCoorx() {
            return coorx;
        }

        public double getCoory() {
            return coory;
        }

        public String getCoortype() {
            return coortype;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCreateuid() {
            return createuid;
        }
    }
}
