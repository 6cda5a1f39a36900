/*
 * Holds one coin history row: a note, its time as text and an int amount; Kkb rows extend it.
 */
package com.valvaza.tgp.guide.bean;

public class CoinItemInfo {
    private String mark;
    private String createTime;
    private int num;

    public String getMark() {
        return mark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getNum() {
        return num;
    }
}
