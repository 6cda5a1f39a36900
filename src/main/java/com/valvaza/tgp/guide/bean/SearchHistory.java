/*
 * One search-history row holding only its content text, with no setter.
 */
package com.valvaza.tgp.guide.bean;

public class SearchHistory {
    private String content;

    public String getContent() {
        return content;
    }
}
