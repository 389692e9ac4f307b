/*
 * Helpers for the editor tests: jpeg writes a two-coloured photo, assertColour compares colours
 * loosely, and drag and pinch replay finger gestures on a view through MotionEvents built by
 * event. MediaStoreProvider serves MediaStore image queries and file opens from the static PHOTOS
 * list. A test clears and fills PHOTOS, registers the provider under MediaStore.AUTHORITY and
 * hands the app uri(file), whose id the provider maps back to a list index.
 */
package com.zenlenix.sweetselfiecam;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//photos, touches and a MediaStore for the tests
public class TestPhotos {

    //a JPEG whose left half is one colour and right half another
    public static File jpeg(File dir, String name, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        Paint paint = new Paint();
        paint.setColor(right);
        // Fills x from 100 to 200 of the 200 by 100 bitmap, so the right half takes the second
        // colour.
        new Canvas(bitmap).drawRect(100, 0, 200, 100, paint);
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        // Even quality 100 is lossy JPEG, so readers compare colours with assertColour rather than
        // by exact equality.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }

    public static void assertColour(int expected, int actual) {
        // Red, green and blue must each differ by less than 20, and alpha is ignored; 0xff00ff00
        // against 0xff0aef05 passes with differences of 10, 16 and 5.
        assertTrue(String.format("expected %08x, was %08x", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 20
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 20
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 20);
    }

    //one finger from (x0, y0) to (x1, y1)
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x0, y0));
        // A single move jumps straight to the end point, with no steps in between.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x1, y1));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x1, y1));
    }

    //a first finger stays at (x, y); the second moves from (x0, y0) to (x1, y1)
    public static void pinch(View view, float x, float y, float x0, float y0, float x1, float y1) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        // Pointer index 1 is shifted into the action, which marks the second finger as the one
        // going down; the event carries both fingers.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x0, y0));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x, y, x1, y1));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x1, y1));
        // The second finger lifts first, so the final ACTION_UP carries the first finger alone.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
    }

    static MotionEvent event(int action, float... xy) {
        // Coordinates come as x, y pairs; the integer division drops an odd last value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, precision is 1 on both axes, and
        // meta state, buttons, device, edge flags, source and flags are 0.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    //MediaStore's images: the files in PHOTOS
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so that the tests and the provider instance Robolectric creates see one list; a
         * file's index in it is its id in every uri.
         */
        public static final List<File> PHOTOS = new ArrayList<File>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (File photo : PHOTOS) {
                // The collection uri lists every photo and an item uri lists only the photo whose
                // uri it equals; any other uri gives an empty cursor.
                if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || uri.equals(uri(photo))) {
                    cursor.addRow(new Object[]{photo.getPath()});
                }
            }
            return cursor;
        }

        //content://media/external/images/media/N for the Nth photo
        public static Uri uri(File photo) {
            // The id is the list position, so removing an earlier entry changes the uris of later
            // ones.
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PHOTOS.indexOf(photo));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The requested mode is ignored, and the file is always opened read-only.
            return ParcelFileDescriptor.open(PHOTOS.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Reports JPEG for any uri, even for a file that holds no picture.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert gives null, and delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
