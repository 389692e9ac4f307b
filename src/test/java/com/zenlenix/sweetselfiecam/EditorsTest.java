/*
 * A parameterised Robolectric test run once for each of four editor activities. Each run sets the
 * image type to 2, builds the editor, checks that it asked for a gallery pick, and answers with a
 * MediaStore-style uri for a photo that is red on the left and blue on the right. It then checks
 * that the picture fills ll_main with the colours in place, that tapping img_2 redraws into a new
 * bitmap, and that the photo was saved under its own name in a SweetSelfie folder on external
 * storage.
 */
package com.zenlenix.sweetselfiecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.zenlenix.sweetselfiecam.utility.Constants;
import com.zenlenix.sweetselfiecam.utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

//each of the four editors: a photo from the gallery drawn in its frames
@RunWith(ParameterizedRobolectricTestRunner.class)
public class EditorsTest {
    private final Class<? extends Activity> editor;

    public EditorsTest(Class<? extends Activity> editor) {
        this.editor = editor;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> editors() {
        // The {0} name labels each run with its editor class.
        return Arrays.asList(new Object[][]{{PIPEditor.class}, {MagazineEditor.class}, {IndiaEditor.class}, {PakEditor.class}});
    }

    //starts the editor as the launcher does and answers its gallery request with a red and blue photo
    static ActivityController<? extends Activity> withGalleryPhoto(Class<? extends Activity> editor) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Static, so it must be set before the editor is built; 2 is the value MainActivityTest
        // shows the launcher setting when Gallery is chosen.
        Utility.int_image_type = 2;
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(editor).setup();
        Activity activity = controller.get();
        // The request made during setup must match Imageutils' gallery pick exactly: pick action,
        // external images uri and the gallery request code.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(Constants.REQUEST_GALLERY, pick.requestCode);
        //the gallery answers with MediaStore's uri of the photo
        File photo = TestPhotos.jpeg(activity.getCacheDir(), "holiday.jpg", Color.RED, Color.BLUE);
        // PHOTOS is static and shared, so it is reset to hold only this photo.
        TestPhotos.MediaStoreProvider.PHOTOS.clear();
        TestPhotos.MediaStoreProvider.PHOTOS.add(photo);
        Robolectric.setupContentProvider(TestPhotos.MediaStoreProvider.class, MediaStore.AUTHORITY);
        // A provider uri, so the editor's file-name query resolves to the real path and the name
        // holiday.jpg.
        Intent picked = new Intent().setData(TestPhotos.MediaStoreProvider.uri(photo));
        // Delivers the result through the activity's result path, as the system would after a
        // pick.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // Window focus is given only after the photo has arrived.
        controller.windowFocusChanged(true);
        return controller;
    }

    @Test
    public void galleryPhotoIsDrawnInEachFrame() throws Exception {
        Activity activity = withGalleryPhoto(editor).get();
        ImageView picture = (ImageView) activity.findViewById(R.id.imageview_id);
        Bitmap first = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // The drawn bitmap must match the container's size exactly.
        assertEquals(activity.findViewById(R.id.ll_main).getWidth(), first.getWidth());
        assertEquals(activity.findViewById(R.id.ll_main).getHeight(), first.getHeight());
        // Sampling at a quarter and three quarters of the width checks that the photo is not
        // mirrored.
        TestPhotos.assertColour(Color.RED, first.getPixel(first.getWidth() / 4, first.getHeight() / 2));
        TestPhotos.assertColour(Color.BLUE, first.getPixel(first.getWidth() * 3 / 4, first.getHeight() / 2));

        activity.findViewById(R.id.img_2).performClick();
        Bitmap second = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // A new bitmap object, so the second frame is drawn afresh rather than reusing the first.
        assertNotSame(first, second);
        TestPhotos.assertColour(Color.BLUE, second.getPixel(second.getWidth() * 3 / 4, second.getHeight() / 2));

        // The picked file keeps its own name under SweetSelfie on external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "SweetSelfie/holiday.jpg").exists());
    }
}
