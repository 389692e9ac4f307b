package com.zenlenix.sweetselfiecam;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.zenlenix.sweetselfiecam.utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

//the mask cuts the photo and the frame is drawn over it (the placeholder art: masks opaque, frames a ring with a clear middle)
@RunWith(RobolectricTestRunner.class)
public class FrameDrawingTest {

    /**
     * a 10 by 10 red photo drawn into a 30 by 20 frame
     */
    private static Bitmap draw(int mask, int frame) {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap photo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ImageView view = new ImageView(context);
        Utility.makeMaskImage(context, view, photo, mask, frame, 30, 20);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void maskCutsPhotoAndFrameCoversIt() {
        // at the middle, the opaque mask keeps the photo and the frame's clear centre shows it
        assertEquals(Color.RED, draw(R.drawable.mask_1, R.drawable.frame_1).getPixel(15, 10));
        //a clear mask leaves nothing of the photo
        assertEquals(Color.TRANSPARENT, draw(R.drawable.frame_2, R.drawable.frame_1).getPixel(15, 10));
        //the frame's ring hides it at the edge
        Bitmap framed = draw(R.drawable.mask_1, R.drawable.frame_1);
        // the result has the size asked for, not the photo's
        assertEquals(30, framed.getWidth());
        assertEquals(20, framed.getHeight());
        assertEquals(Color.rgb(227, 23, 23), framed.getPixel(0, 0));
    }
}
