/* Stand-in for Alibaba OpenIM (not served here): the kinds of conversation. */
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P, Custom
}
