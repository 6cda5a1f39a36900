/*
 * Called once for every page instantiated, so each page gets its own holder.
 */
package com.solvimex.viewlib.convenientbanner;

/**
 * 为ConvenientBanner的每一页创建Holder
 */
public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
