/* Stand-in for Alibaba OpenIM (not served here): an app-defined message: its content and the summary shown for it. */
package com.alibaba.mobileim.conversation;

public class YWCustomMessageBody {

    private String content;
    private String summary;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }
}
