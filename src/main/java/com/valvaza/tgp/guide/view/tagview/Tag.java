/*
 * Only passes the text to BlueTag, which holds the text and style fields.
 */
package com.valvaza.tgp.guide.view.tagview;

/**
 * TagView中的标签，样式取BlueTag的默认值
 */
public class Tag extends BlueTag {

    public Tag(String text) {
        super(text);
    }
}
