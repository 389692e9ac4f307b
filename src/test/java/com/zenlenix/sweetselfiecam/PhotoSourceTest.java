/*
 * Robolectric tests of how an editor gets its first photo: a camera capture, the runtime
 * permission request, a cancelled or unreadable gallery pick, and a copy already in the app's
 * folder. Tests that build an editor directly set Utility.int_image_type and grant permissions on
 * the application shadow beforehand, because setup already starts the capture, pick or permission
 * request. Replies go in through the activity shadow's receiveResult or through
 * onRequestPermissionsResult. Results are read from the image view, the SweetSelfie folder on
 * external storage, toasts and isFinishing.
 */
package com.zenlenix.sweetselfiecam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

//the camera, refused permissions, a cancelled pick and back, in one editor
@RunWith(RobolectricTestRunner.class)
public class PhotoSourceTest {

    @Test
    public void cameraPhotoIsDrawnAndKept() {
        // Both permissions are granted up front so setup goes straight to the capture request;
        // without them the editor asks for permissions first, as the second test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set before the activity is built because setup itself starts the intent checked next;
        // the assertions show that 1 leads to the camera.
        Utility.int_image_type = 1;
        ActivityController<MagazineEditor> controller = Robolectric.buildActivity(MagazineEditor.class).setup();
        MagazineEditor editor = controller.get();
        // Takes the earliest intent started for a result, here the one setup fired.
        ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(Constants.REQUEST_CAMERA, capture.requestCode);

        Bitmap thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Color.GREEN);
        // The reply carries the thumbnail as the "data" extra, the way a camera app answers
        // ACTION_IMAGE_CAPTURE when no output file was given.
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        controller.windowFocusChanged(true);

        Bitmap picture = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imageview_id)).getDrawable()).getBitmap();
        // Only the centre pixel is compared, within assertColour's tolerance, because the shown
        // picture may be scaled or recompressed.
        TestPhotos.assertColour(Color.GREEN, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        String[] kept = new File(Environment.getExternalStorageDirectory(), "SweetSelfie").list();
        assertEquals(1, kept.length);
        // Exactly one copy must be written, named like IMG_12345678_123456.jpg: IMG_, eight
        // digits, an underscore, six digits.
        assertTrue(kept[0].matches("IMG_\\d{8}_\\d{6}\\.jpg"));
    }

    @Test
    public void refusedPermissionShowsMessageAndGrantedOneOpensCamera() {
        Utility.int_image_type = 1;
        PIPEditor editor = Robolectric.setupActivity(PIPEditor.class);
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Constants.REQUEST_CAMERA, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        //the system's permission screen, not the camera
        assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(shadowOf(editor).getNextStartedActivityForResult().intent.getAction()));

        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        // The permission screen was already taken off the queue above, so null here means the
        // denial started no camera.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        // One denied permission out of two is enough for the message, and the editor stays open.
        assertFalse(editor.isFinishing());

        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The same request code is answered again, now with both granted, and the camera intent
        // follows.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(editor).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void cancelledPickFinishesEditor() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Utility.int_image_type = 2;
        IndiaEditor editor = Robolectric.setupActivity(IndiaEditor.class);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // A cancelled pick comes back with no data intent at all.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void unreadablePickFinishesEditorAndKeepsNoCopy() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Utility.int_image_type = 2;
        IndiaEditor editor = Robolectric.setupActivity(IndiaEditor.class);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        File notes = new File(editor.getCacheDir(), "notes.jpg");
        FileOutputStream out = new FileOutputStream(notes);
        out.write("not a picture".getBytes());
        out.close();
        // PHOTOS is static and shared between tests; clearing it first makes notes the only entry,
        // so its uri ends in id 0.
        TestPhotos.MediaStoreProvider.PHOTOS.clear();
        TestPhotos.MediaStoreProvider.PHOTOS.add(notes);
        // Registered under MediaStore's authority so the editor's queries and opens of the
        // returned uri reach this provider.
        Robolectric.setupContentProvider(TestPhotos.MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(TestPhotos.MediaStoreProvider.uri(notes)));
        assertTrue(editor.isFinishing());
        // Looks in the folder for a file under the picked file's own name.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "SweetSelfie/notes.jpg").exists());
    }

    @Test
    public void earlierCopyOfPhotoIsKept() throws Exception {
        File copy = new File(Environment.getExternalStorageDirectory(), "SweetSelfie/holiday.jpg");
        copy.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(copy);
        out.write(new byte[]{1, 2, 3});
        out.close();
        EditorsTest.withGalleryPhoto(PakEditor.class);
        // Still three bytes after a gallery photo is opened in PakEditor, so the file already in
        // the folder was neither replaced nor extended.
        assertEquals(3, copy.length());
    }
}
