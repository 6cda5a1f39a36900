/*
 * Retrofit converter factory that overrides none of Converter.Factory's methods, so it converts no
 * type; create() returns a new instance.
 */
package com.solvimex.baselib.retrofit2.converter.simplexml;

import retrofit2.Converter;

/**
 * XML转换工厂占位：不处理任何类型(各方法返回null，Retrofit会交给其它转换器)，目前没有加到Retrofit中
 */
public final class SimpleXmlConverterFactory extends Converter.Factory {

    public static SimpleXmlConverterFactory create() {
        return new SimpleXmlConverterFactory();
    }

    private SimpleXmlConverterFactory() {
    }
}
