/* Stand-in for Alibaba OpenIM (not served here): the account's conversations, kept in memory on this device. */
package com.alibaba.mobileim.conversation;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.contact.IYWContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Push listeners are stored but never called in this stub, whereas OpenIM calls them when messages
 * arrive; conversation listeners are always run on the main thread.
 */
public class YWConversationServiceImpl implements IYWConversationService {

    private final String appKey;
    private final List<YWConversation> conversations = new ArrayList<>();
    private final List<IYWConversationListener> listeners = new ArrayList<>();
    private final List<IYWPushListener> pushListeners = new ArrayList<>();
    private final YWConversationCreater creater = new YWConversationCreater(this);
    private volatile boolean online;

    public YWConversationServiceImpl(String appKey) {
        this.appKey = appKey;
    }

    /** Whether the kit's account is logged in, so that messages can be sent. */
    public void setOnline(boolean online) {
        this.online = online;
    }

    boolean isOnline() {
        return online;
    }

    String getAppKey() {
        return appKey;
    }

    YWConversation open(IYWContact contact) {
        synchronized (this) {
            for (YWConversation c : conversations) {
                if (c.getConversationId().equals(contact.getUserId())) {
                    return c;
                }
            }
        }
        YWConversation conversation = new YWConversation(this, contact);
        synchronized (this) {
            conversations.add(0, conversation);
        }
        notifyChanged();
        return conversation;
    }

    void notifyChanged() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notifyChanged();
                }
            });
            return;
        }
        for (IYWConversationListener l : new ArrayList<>(listeners)) {
            l.onItemUpdated();
        }
    }

    @Override
    public YWConversationCreater getConversationCreater() {
        return creater;
    }

    @Override
    public synchronized List<YWConversation> getConversationList() {
        return new ArrayList<>(conversations);
    }

    @Override
    public void addConversationListener(IYWConversationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeConversationListener(IYWConversationListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addPushListener(IYWPushListener listener) {
        pushListeners.add(listener);
    }

    @Override
    public void removePushListener(IYWPushListener listener) {
        pushListeners.remove(listener);
    }
}
