/*
 * Robolectric tests that drive the gallery and collage screens end to end. A test MediaStore
 * provider from TestPhotos is filled with four JPEGs, one per entry in COLOURS, the gallery is
 * opened on the multiple-pick action, grid taps choose photos, and the intent fired by the done
 * button is used to build CollageActivity. openCollage builds on openGallery and tap, and each
 * openGallery call resets the provider's photo list. The tests cover selection marks, photos
 * landing in cells in grid order at screen width, a layout switch that reuses the same bitmaps,
 * pan and pinch on a cell, the three-photo minimum, and a refused permission.
 */
package com.zenlenix.sweetselfiecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenlenix.sweetselfiecam.collage.Action;
import com.zenlenix.sweetselfiecam.collage.GallerySelection;
import com.zenlenix.sweetselfiecam.utility.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {
    /**
     * Photo i uses COLOURS[i], so the colour at a cell's centre shows which photo landed there.
     */
    static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    //four photos in MediaStore, and the gallery screen open on them
    static GallerySelection openGallery() throws Exception {
        // Granted before the activity is built, so onCreate loads the grid at once instead of
        // requesting access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // PHOTOS is static and shared across tests; clearing it makes each call register exactly
        // four photos.
        TestPhotos.MediaStoreProvider.PHOTOS.clear();
        for (int i = 0; i < COLOURS.length; i++) {
            TestPhotos.MediaStoreProvider.PHOTOS.add(TestPhotos.jpeg(RuntimeEnvironment.getApplication().getCacheDir(),
                    "photo" + i + ".jpg", COLOURS[i], COLOURS[i]));
        }
        // Registered under MediaStore's authority so the gallery's query of the external images
        // uri reaches this provider.
        Robolectric.setupContentProvider(TestPhotos.MediaStoreProvider.class, MediaStore.AUTHORITY);
        GallerySelection gallery = Robolectric.buildActivity(GallerySelection.class, new Intent(Action.ACTION_MULTIPLE_PICK)).setup().get();
        // Runs pending main-looper work so the grid has laid out its children before getChildAt is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    static void tap(GallerySelection gallery, int position) {
        GridView grid = (GridView) gallery.findViewById(R.id.grid_gallery);
        // Goes through the grid's item click path to onItemClick; the id passed equals the
        // position, as in the adapter.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Lets the grid rebind after the tap's notifyDataSetChanged, so the selection mark is
        // current.
        shadowOf(Looper.getMainLooper()).idle();
    }

    //the collage as the gallery's done button opens it with all four photos
    static CollageActivity openCollage() throws Exception {
        GallerySelection gallery = openGallery();
        for (int i = 0; i < COLOURS.length; i++) {
            tap(gallery, i);
        }
        gallery.findViewById(R.id.btn_done).performClick();
        // The started intent is captured, not run, and is then used to build the collage activity
        // here.
        Intent started = shadowOf(gallery).getNextStartedActivity();
        return Robolectric.buildActivity(CollageActivity.class, started).setup().get();
    }

    @Test
    public void fourChosenPhotosFillEachLayout() throws Exception {
        GallerySelection gallery = openGallery();
        GridView grid = (GridView) gallery.findViewById(R.id.grid_gallery);
        assertEquals(COLOURS.length, grid.getCount());
        tap(gallery, 1);
        // Only the tapped cell shows its mark.
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.img_selected).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.img_selected).getVisibility());
        // A second tap on the same photo clears the mark.
        tap(gallery, 1);
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.img_selected).getVisibility());

        // Opens a fresh gallery, which clears and registers the four photos again.
        CollageActivity collage = openCollage();
        View one = collage.findViewById(R.id.cs4_one);
        assertEquals(View.VISIBLE, one.getVisibility());
        int[] cells = {R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_four};
        int width = collage.getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < cells.length; i++) {
            Bitmap photo = ((BitmapDrawable) ((ImageView) one.findViewById(cells[i])).getDrawable()).getBitmap();
            TestPhotos.assertColour(COLOURS[i], photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
            //as wide as the screen, the photo's aspect kept
            assertEquals(width, photo.getWidth());
            // Height half the width, since the test photos come out twice as wide as tall.
            assertEquals(width / 2, photo.getHeight());
        }

        // The btn_3 layout must show and the first one hide, with its img_two holding the very
        // bitmap object from the first layout.
        collage.findViewById(R.id.btn_3).performClick();
        assertEquals(View.VISIBLE, collage.findViewById(R.id.cs4_three).getVisibility());
        assertEquals(View.GONE, one.getVisibility());
        ImageView cell = (ImageView) collage.findViewById(R.id.cs4_three).findViewById(R.id.img_two);
        assertEquals(((BitmapDrawable) ((ImageView) one.findViewById(R.id.img_two)).getDrawable()).getBitmap(),
                ((BitmapDrawable) cell.getDrawable()).getBitmap());
    }

    @Test
    public void cellPhotoPansAndZooms() throws Exception {
        CollageActivity collage = openCollage();
        ImageView cell = (ImageView) collage.findViewById(R.id.cs4_one).findViewById(R.id.img_one);
        float[] before = new float[9];
        cell.getImageMatrix().getValues(before);

        // A drag from (10,10) to (30,25) must move the translation by 20 and 15.
        TestPhotos.drag(cell, 10, 10, 30, 25);
        float[] values = new float[9];
        cell.getImageMatrix().getValues(values);
        assertEquals(before[Matrix.MTRANS_X] + 20, values[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 15, values[Matrix.MTRANS_Y], 0.01);

        TestPhotos.pinch(cell, 10, 10, 30, 10, 50, 10);
        cell.getImageMatrix().getValues(values);
        // A doubled scale matches the finger span growing from 20 to 40 pixels.
        assertEquals(before[Matrix.MSCALE_X] * 2, values[Matrix.MSCALE_X], 0.01);

        //of three fingers the first lifts; the two left, held still, leave the zoom as it is
        cell.dispatchTouchEvent(TestPhotos.event(MotionEvent.ACTION_DOWN, 10, 10));
        cell.dispatchTouchEvent(TestPhotos.event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 30, 10));
        cell.dispatchTouchEvent(TestPhotos.event(MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 30, 10, 100, 10));
        // The first finger, index 0, lifts: oldDistance resets to 0, so the next move measures the
        // span of the remaining pair, from 30 to 100, as 70 against itself and scales by 1.
        cell.dispatchTouchEvent(TestPhotos.event(MotionEvent.ACTION_POINTER_UP, 10, 10, 30, 10, 100, 10));
        cell.dispatchTouchEvent(TestPhotos.event(MotionEvent.ACTION_MOVE, 30, 10, 100, 10));
        cell.getImageMatrix().getValues(values);
        assertEquals(before[Matrix.MSCALE_X] * 2, values[Matrix.MSCALE_X], 0.01);
    }

    @Test
    public void fewerThanThreeChosenShowsMessage() throws Exception {
        GallerySelection gallery = openGallery();
        tap(gallery, 0);
        tap(gallery, 2);
        gallery.findViewById(R.id.btn_done).performClick();
        // The message text must match the gallery screen's literal exactly.
        assertEquals("Please select at least 3 photos", ShadowToast.getTextOfLatestToast());
        // No collage is started when too few photos are chosen.
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void refusedPermissionShowsMessageAndNoPhotos() {
        // Nothing is granted here, so onCreate must request the read permission.
        GallerySelection gallery = Robolectric.setupActivity(GallerySelection.class);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
        // Called directly with a denial, as the system would answer the request.
        gallery.onRequestPermissionsResult(Constants.REQUEST_GALLERY, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        // The grid stays empty because the gallery was never loaded.
        assertEquals(0, ((GridView) gallery.findViewById(R.id.grid_gallery)).getCount());
    }
}
