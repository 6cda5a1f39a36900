/* Stand-in for Alibaba OpenIM (not served here): makes messages. */
package com.alibaba.mobileim.conversation;

public class YWMessageChannel {

    public static YWMessage createTextMessage(String text) {
        return new YWMessage(text, text);
    }

    public static YWMessage createCustomMessage(YWCustomMessageBody body) {
        return new YWMessage(body.getContent(), body.getSummary());
    }
}
