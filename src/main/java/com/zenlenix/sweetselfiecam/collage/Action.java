/*
 * Custom intent action strings for single and multiple image picking, prefixed with the package
 * name.
 */
package com.zenlenix.sweetselfiecam.collage;

public class Action {
    public static final String ACTION_MULTIPLE_PICK = "com.zenlenix.sweetselfiecam.ACTION_MULTIPLE_PICK";
    public static final String ACTION_PICK = "com.zenlenix.sweetselfiecam.ACTION_PICK";
}
