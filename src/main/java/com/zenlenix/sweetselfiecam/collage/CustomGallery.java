/*
 * Pairs a path string with a selection flag that starts false.
 */
package com.zenlenix.sweetselfiecam.collage;

public class CustomGallery {
    public String sdcardPath;

    public boolean isSelected = false;
}
