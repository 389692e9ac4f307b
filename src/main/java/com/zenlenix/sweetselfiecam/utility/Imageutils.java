/*
 * Runs the two ways of getting a picture, camera capture and gallery pick, on behalf of one
 * activity, which must also implement ImageAttachmentListener because the constructor casts it.
 * Each launch stores the caller's from tag in a single field that is reported back with the
 * result, so the last launch's tag is the one delivered. The host activity has to forward its
 * permission results to request_permission_result and its activity results to onActivityResult:
 * the first re-runs the launch once access is granted, and the second turns the returned data into
 * a bitmap, file name and uri for the listener. createImage writes a bitmap to disk as JPEG.
 */
package com.zenlenix.sweetselfiecam.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Imageutils {
    private static final String TAG = "Imageutils";
    /**
     * Capture asks for write access as well as the camera.
     */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] GALLERY_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Activity current_activity;
    private ImageAttachmentListener imageAttachment_callBack;
    private int from = 0;

    public interface ImageAttachmentListener {
        void image_attachment(int from, String filename, Bitmap file, Uri uri);
    }

    public Imageutils(Activity act) {
        this.current_activity = act;
        // An activity that does not implement the listener fails here with a ClassCastException.
        this.imageAttachment_callBack = (ImageAttachmentListener) act;
    }

    public void launchCamera(int from) {
        this.from = from;
        // Every listed permission must already be held; if any one is missing, the whole array is
        // requested.
        if (permission_granted(CAMERA_PERMISSIONS)) {
            camera_call();
        } else {
            // The launch goes ahead later from request_permission_result, under this request code.
            current_activity.requestPermissions(CAMERA_PERMISSIONS, Constants.REQUEST_CAMERA);
        }
    }

    public void launchGallery(int from) {
        this.from = from;
        if (permission_granted(GALLERY_PERMISSIONS)) {
            gallery_call();
        } else {
            current_activity.requestPermissions(GALLERY_PERMISSIONS, Constants.REQUEST_GALLERY);
        }
    }

    private boolean permission_granted(String[] permissions) {
        for (String permission : permissions) {
            if (current_activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void camera_call() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No output uri is passed, so the camera app returns its picture as a small bitmap in the
        // data extra.
        current_activity.startActivityForResult(intent, Constants.REQUEST_CAMERA);
    }

    private void gallery_call() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        current_activity.startActivityForResult(intent, Constants.REQUEST_GALLERY);
    }

    public void request_permission_result(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array does nothing, not even show a message.
        if (grantResults.length == 0) {
            return;
        }
        // A single denial shows the message and drops the pending launch.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toaster.make(current_activity, "Permission denied");
                return;
            }
        }
        // The request code picks which launch to retry; any other code is ignored even when
        // everything was granted.
        if (requestCode == Constants.REQUEST_CAMERA) {
            camera_call();
        } else if (requestCode == Constants.REQUEST_GALLERY) {
            gallery_call();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a result without data returns without calling the listener.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == Constants.REQUEST_CAMERA) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            // The name is IMG_ followed by the current date and time to the second in
            // yyyyMMdd_HHmmss form, then .jpg.
            String file_name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
            imageAttachment_callBack.image_attachment(from, file_name, bitmap, data.getData());
        } else if (requestCode == Constants.REQUEST_GALLERY) {
            Uri uri = data.getData();
            Bitmap bitmap = null;
            try {
                InputStream in = current_activity.getContentResolver().openInputStream(uri);
                // The whole stream is decoded at full size, with no sampling.
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                // On a read failure the bitmap stays null, and the listener below is still called
                // with it.
                Log.e(TAG, "cannot read " + uri, e);
            }
            imageAttachment_callBack.image_attachment(from, file_name(uri), bitmap, uri);
        }
    }

    //the picked file's own name, from MediaStore's path where it has one
    private String file_name(Uri uri) {
        // The uri's own path is the fallback when the query gives no row or a null path; either
        // way only the last path segment is kept, so a path ending in holiday.jpg gives
        // holiday.jpg.
        String path = uri.getPath();
        Cursor cursor = current_activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return new File(path).getName();
    }

    public void createImage(Bitmap bitmap, String file_name, String filepath, boolean file_replace) {
        File path = new File(filepath);
        // Missing parent directories are created before the file is opened.
        if (!path.exists()) {
            path.mkdirs();
        }
        File file = new File(path, file_name);
        // An existing file is left untouched unless file_replace is set, and nothing is written in
        // that case.
        if (file.exists() && !file_replace) {
            return;
        }
        // try-with-resources closes the stream; write failures are only logged, so the caller gets
        // no signal.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 100, whatever extension file_name carries.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            Log.e(TAG, "cannot write " + file, e);
        }
    }
}
