/*
 * Holds fixed banner dimensions, 320 by 50, as shared constants.
 */
package com.zenlenix.sweetselfiecam.InMobi;

public class Constants {
    //Banner sizes
    public static final int BANNER_WIDTH = 320;
    public static final int BANNER_HEIGHT = 50;
}
