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

//the mask cuts the photo and the frame is drawn over it (the placeholder art: frames clear, masks and stickers opaque)
@RunWith(RobolectricTestRunner.class)
public class FrameDrawingTest {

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
        assertEquals(Color.RED, draw(R.drawable.mask_1, R.drawable.frame_1).getPixel(15, 10));
        //a clear mask leaves nothing of the photo
        assertEquals(Color.TRANSPARENT, draw(R.drawable.frame_2, R.drawable.frame_1).getPixel(15, 10));
        //an opaque frame hides it
        Bitmap covered = draw(R.drawable.mask_1, R.drawable.a1);
        assertEquals(30, covered.getWidth());
        assertEquals(20, covered.getHeight());
        assertEquals(Color.rgb(230, 220, 240), covered.getPixel(15, 10));
    }
}
