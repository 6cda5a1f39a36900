package com.solvimex.baselib.base;

/**
 * 承载v4 Fragment的Activity基类；Fragment通过强转getActivity()调用加载框
 */
public class BaseV4Activity extends BaseActivity {
}
