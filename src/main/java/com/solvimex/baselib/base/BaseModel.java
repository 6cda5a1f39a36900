package com.solvimex.baselib.base;

/**
 * model基类
 */
public interface BaseModel {
}
