/* Stand-in for Alibaba OpenIM (not served here): customisation hooks of the conversation list's behaviour. */
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;

public class IMConversationListOperation {

    protected final Pointcut pointcut;

    public IMConversationListOperation(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    /** 0 keeps the kit's own default head. */
    public int getConversationDefaultHead(Fragment fragment, YWConversation conversation) {
        return 0;
    }
}
