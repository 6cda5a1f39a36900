/*
 * Pairs an int code chosen by the sender with an optional payload of any type. It has no setters,
 * so both are fixed once posted.
 */
package com.valvaza.tgp.guide.utils;

/**
 * EventBus消息：msg是消息代码（见Constants.EVENTBUS_*），object是附带的数据
 */
public class EventBusTypeObject<T> {
    private int msg;
    private T object;

    public EventBusTypeObject(int msg, T object) {
        this.msg = msg;
        this.object = object;
    }

    public int getMsg() {
        return msg;
    }

    public T getObject() {
        return object;
    }
}
