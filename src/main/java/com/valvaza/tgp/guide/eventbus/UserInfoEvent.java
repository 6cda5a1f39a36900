/*
 * Mutable event holder. The type stays 0 and the tag list stays null until the sender calls the
 * matching setter.
 */
package com.valvaza.tgp.guide.eventbus;

import java.util.List;

/**
 * 用户信息修改后通过EventBus发出的消息：type是修改的类型，tagList是选中的标签
 */
public class UserInfoEvent {
    private int type;
    private List<String> tagList;

    public void setType(int type) {
        this.type = type;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public int getType() {
        return type;
    }

    public List<String> getTagList() {
        return tagList;
    }
}
