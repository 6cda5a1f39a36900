/* Stand-in for Alibaba OpenIM (not served here): one chat message (text, or an app-defined body). */
package com.alibaba.mobileim.conversation;

public class YWMessage {

    private final String content;
    private final String summary;
    private int customMsgSubType;

    YWMessage(String content, String summary) {
        this.content = content;
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    /** What a chat shows for the message: the text, or a custom message's summary. */
    public String getSummary() {
        return summary;
    }

    public void setCustomMsgSubType(int subType) {
        customMsgSubType = subType;
    }
}
