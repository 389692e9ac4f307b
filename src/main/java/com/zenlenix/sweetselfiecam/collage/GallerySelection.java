/*
 * Lists every image path MediaStore reports in a grid, lets the user toggle photos on and off, and
 * on the done button decodes the chosen ones at screen width into static fields before starting
 * CollageActivity. Reading the store needs the read-storage permission: onCreate loads at once if
 * it is held, otherwise it asks, and onRequestPermissionsResult loads once it is granted.
 * gallery_list is the one list that the adapter draws from and that taps flip, and each tap
 * refreshes the whole grid. int_photo_size and the six bitmaps are all set before the collage
 * activity is started.
 */
package com.zenlenix.sweetselfiecam.collage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenlenix.sweetselfiecam.CollageActivity;
import com.zenlenix.sweetselfiecam.R;
import com.zenlenix.sweetselfiecam.utility.Constants;
import com.zenlenix.sweetselfiecam.utility.Toaster;
import com.zenlenix.sweetselfiecam.utility.Utility;

import java.util.ArrayList;

//the device's photos in a grid: choose 3 to 6 of them for the collage
public class GallerySelection extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Number of photos chosen at the last accepted done press; it is the full count even when more
     * than six were chosen.
     */
    public static int int_photo_size = 0;
    /**
     * Filled in grid order, not in the order the photos were tapped; slots past the chosen count
     * are null, so with four chosen bm_five and bm_six are null. Being static, they keep their
     * values across activity instances until the next accepted done press.
     */
    public static Bitmap bm_one, bm_two, bm_three, bm_four, bm_five, bm_six;
    /**
     * One entry per MediaStore row, in cursor order; an entry's index is also its grid position
     * and its adapter item id.
     */
    private ArrayList<CustomGallery> gallery_list = new ArrayList<CustomGallery>();
    private GalleryAdapter adapter;
    private Button btn_done;
    /**
     * Longest side, in pixels, that grid thumbnails are decoded to: a third of the screen width,
     * so 360 on a 1080-pixel-wide screen.
     */
    private int thumb_size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_selection);
        thumb_size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid_gallery = (GridView) findViewById(R.id.grid_gallery);
        adapter = new GalleryAdapter();
        grid_gallery.setAdapter(adapter);
        grid_gallery.setOnItemClickListener(this);
        btn_done = (Button) findViewById(R.id.btn_done);
        btn_done.setOnClickListener(this);

        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            load_gallery();
        } else {
            // The answer arrives in onRequestPermissionsResult; until then the grid stays empty.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.REQUEST_GALLERY);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only one permission is asked for, so only the first result is read; an empty result
        // array counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            load_gallery();
        } else {
            Toaster.make(this, "Permission denied");
        }
    }

    private void load_gallery() {
        // Only the DATA column, the file path, is asked for, so column 0 below is the path; with
        // no selection or sort order given, rows come in the provider's own order.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // A null cursor leaves the list empty, but the grid is still refreshed below.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CustomGallery item = new CustomGallery();
                item.sdcardPath = cursor.getString(0);
                gallery_list.add(item);
            }
            cursor.close();
        }
        // Without this the grid keeps the count it had when the adapter was set, which is zero.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CustomGallery item = gallery_list.get(position);
        // Toggling means a second tap on the same photo unselects it; nothing caps how many may be
        // selected.
        item.isSelected = !item.isSelected;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == btn_done) {
            ArrayList<String> paths = new ArrayList<String>();
            for (CustomGallery item : gallery_list) {
                if (item.isSelected) {
                    paths.add(item.sdcardPath);
                }
            }
            // Fewer than three chosen stops here with a message, and the static fields keep
            // whatever an earlier press left in them.
            if (paths.size() < 3) {
                Toaster.make(this, "Please select at least 3 photos");
                return;
            }
            // Screen width becomes the longest-side limit for each collage photo.
            int int_width = getResources().getDisplayMetrics().widthPixels;
            Bitmap[] bitmaps = new Bitmap[6];
            // Stops at six or at the number chosen, whichever is smaller; four chosen fills
            // indexes 0 to 3 and leaves 4 and 5 null.
            for (int i = 0; i < bitmaps.length && i < paths.size(); i++) {
                bitmaps[i] = decode(paths.get(i), int_width);
            }
            int_photo_size = paths.size();
            bm_one = bitmaps[0];
            bm_two = bitmaps[1];
            bm_three = bitmaps[2];
            bm_four = bitmaps[3];
            bm_five = bitmaps[4];
            bm_six = bitmaps[5];
            startActivity(new Intent(this, CollageActivity.class));
        }
    }

    //decoded no larger than needed: the longer side maxSize
    private Bitmap decode(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the size, with no pixels allocated, so the sample size can be
        // picked before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while halving once more would still leave the longer side at
        // least maxSize. A 4000x3000 file with maxSize 1080: 4000/2 = 2000 passes, so the size
        // becomes 2; 4000/4 = 1000 fails, so the file is decoded at 2000x1500. An unreadable file
        // reports -1 for both sides, the loop never runs, and the decode below returns null.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded yields null and skips the resize.
        return bitmap == null ? null : Utility.getResizedBitmap(bitmap, maxSize);
    }

    /**
     * Reads gallery_list directly, so list changes show only after notifyDataSetChanged.
     */
    private class GalleryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gallery_list.size();
        }

        @Override
        public Object getItem(int position) {
            return gallery_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.gallery_item, parent, false);
            }
            CustomGallery item = gallery_list.get(position);
            ImageView img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
            ImageView img_selected = (ImageView) convertView.findViewById(R.id.img_selected);
            // The file is decoded again at thumb_size on every bind, with nothing cached; a null
            // result leaves the cell without a picture.
            img_photo.setImageBitmap(decode(item.sdcardPath, thumb_size));
            // Set both ways because a recycled cell may still carry the mark of the item it showed
            // before.
            img_selected.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
