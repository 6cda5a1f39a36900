/*
 * Groups ResultBean only; each row keeps an address and a creation time as strings, plus a list of
 * picture objects.
 */
package com.valvaza.tgp.guide.bean;

import java.util.List;

/**
 * Old footmark rows, each with its pictures.
 */
public class FootMark {

    public static class ResultBean {
        private String address;
        private String createtime;
        private List<FileUrlResultBean> fileUrlResult;

        public String getAddress() {
            return address;
        }

        public String getCreatetime() {
            return createtime;
        }

        public List<FileUrlResultBean> getFileUrlResult() {
            return fileUrlResult;
        }

        /**
         * Wraps one url per picture, so callers read getFileUrlResult().get(i).getUrl() rather
         * than a plain string.
         */
        public static class FileUrlResultBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
