package com.zenlenix.sweetselfiecam.collage;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlenix.sweetselfiecam.utility.TouchImageView;

//a collage cell: its photo pans and zooms inside the cell's bounds
public class CollageTouchImageView extends TouchImageView {

    public CollageTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
