/* Stand-in for Alibaba OpenIM (not served here): the point of the IM kit that a customisation class hooks into. */
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
