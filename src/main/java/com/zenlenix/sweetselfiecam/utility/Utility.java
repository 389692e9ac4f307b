/*
 * Static bitmap helpers plus one shared flag, the photo source picked in the launcher. Resizing
 * fits the longer side to a limit; masking stacks photo, mask and frame on one canvas and hands
 * the result to an ImageView.
 */
package com.zenlenix.sweetselfiecam.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.ImageView;

public class Utility {
    //1 camera, 2 gallery: set by the launcher before an editor starts
    public static int int_image_type = 0;

    //scale so that the longer side is maxSize, the aspect kept
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        // above 1 means landscape: 4000x3000 with maxSize 1000 gives 1000x750, while 3000x4000 or
        // a square goes to the else branch, giving 750x1000; Math.max keeps each side at least 1,
        // as createScaledBitmap throws on zero.
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = Math.max(1, (int) (width / bitmapRatio));
        } else {
            height = maxSize;
            width = Math.max(1, (int) (height * bitmapRatio));
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    //photo kept where the mask is opaque, the frame drawn over it
    public static void makeMaskImage(Context context, ImageView imageView, Bitmap original, int mask_id, int frame_id, int width, int height) {
        Bitmap mask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), mask_id), width, height, true);
        Bitmap frame = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), frame_id), width, height, true);
        // ARGB_8888 has the alpha channel that DST_IN needs to leave pixels transparent.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // stretched to the target size, so the photo's aspect is not kept.
        canvas.drawBitmap(Bitmap.createScaledBitmap(original, width, height, true), 0, 0, null);
        // keeps the photo only where the mask has alpha, scaled by it; the mask's colors are
        // dropped.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        // drawn last with a null paint, so the frame sits over the masked photo uncut.
        canvas.drawBitmap(frame, 0, 0, null);
        imageView.setImageBitmap(result);
    }
}
