/*
 * Declares an empty class with no fields or methods.
 */
package com.valvaza.tgp.guide.bean;

public class LanguageForIntent {
}
