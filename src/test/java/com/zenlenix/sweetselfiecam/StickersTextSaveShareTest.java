/*
 * Runs every test once for each of four editors and the collage screen, which screens() hands to
 * the constructor through the parameterized runner. open() readies the screen under test. Each
 * test then clicks its buttons and dialogs and checks views, FirebaseAnalytics log lines, toasts,
 * started intents and the JPEG written to the SweetSelfie folder under the public Pictures
 * directory. Save and share go through an AsyncTask, so press() swaps in an executor that runs the
 * task inline and then idles the main looper.
 */
package com.zenlenix.sweetselfiecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

//stickers, text, save and share, in each editor and in the collage
@RunWith(ParameterizedRobolectricTestRunner.class)
public class StickersTextSaveShareTest {
    private final Class<? extends Activity> screen;
    /**
     * True only for the collage screen, whose ids, event names, messages and way of opening differ
     * from the editors'.
     */
    private final boolean collage;

    public StickersTextSaveShareTest(Class<? extends Activity> screen) {
        this.screen = screen;
        this.collage = screen == CollageActivity.class;
    }

    /**
     * The {0} pattern names each run after its screen class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{{PIPEditor.class}, {MagazineEditor.class}, {IndiaEditor.class}, {PakEditor.class},
                {CollageActivity.class}});
    }

    private Activity open() throws Exception {
        // Editors get a gallery photo through EditorsTest, whose result yields the activity by
        // get(); the collage is opened by CollageTest.
        return collage ? CollageTest.openCollage() : EditorsTest.withGalleryPhoto(screen).get();
    }

    @Test
    public void stickerTogglesAndFollowsFingers() throws Exception {
        Activity screen = open();
        screen.findViewById(R.id.btn_emoticons).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_stickers).getVisibility());
        View sticker = screen.findViewById(R.id.img_control_3);
        // Stickers start hidden; a click on control_3 shows img_control_3 and a second click hides
        // it again.
        assertEquals(View.GONE, sticker.getVisibility());

        screen.findViewById(R.id.control_3).performClick();
        assertEquals(View.VISIBLE, sticker.getVisibility());
        String event = collage ? "Sticker 3 Button Pressed" : "Emoji Button 3 Pressed";
        // The event must appear in the log under the FirebaseAnalytics tag, and its wording
        // differs between the collage and the editors.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains(event)));
        TestPhotos.drag(sticker, 10, 10, 40, 30);
        // Drag from (10,10) to (40,30): the translation equals the finger's offset, 30 across and
        // 20 down.
        assertEquals(30, sticker.getTranslationX(), 0.01);
        assertEquals(20, sticker.getTranslationY(), 0.01);
        //the second finger moves twice as far out and a quarter turn round
        TestPhotos.pinch(sticker, 10, 10, 30, 10, 10, 50);
        // Against the fixed finger at (10,10), the second finger's offset goes from (20,0), length
        // 20 at 0°, to (0,40), length 40 at 90°: scale 40/20 = 2 on both axes and rotation 90.
        assertEquals(2, sticker.getScaleX(), 0.01);
        assertEquals(2, sticker.getScaleY(), 0.01);
        assertEquals(90, sticker.getRotation(), 0.01);

        screen.findViewById(R.id.control_3).performClick();
        assertEquals(View.GONE, sticker.getVisibility());
    }

    @Test
    public void typedTextIsPlacedInChosenColour() throws Exception {
        Activity screen = open();
        screen.findViewById(R.id.btn_text).performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        ((EditText) text.findViewById(R.id.et_field)).setText("Hello");
        text.findViewById(R.id.style_btn3).performClick();
        text.findViewById(R.id.size_btn5).performClick();

        text.findViewById(R.id.btn_color).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker is accepted without a choice, so its starting colour is used; the counts
        // below require that colour to be pure blue.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the dialogs posted to the main thread before Done is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        text.findViewById(R.id.btn_done).performClick();

        assertFalse(text.isShowing());
        Bitmap placed = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.txt_image)).getDrawable()).getBitmap();
        int blue = 0;
        int other = 0;
        for (int x = 0; x < placed.getWidth(); x++) {
            for (int y = 0; y < placed.getHeight(); y++) {
                int pixel = placed.getPixel(x, y);
                if (pixel == Color.BLUE) {
                    blue++;
                } else if (Color.alpha(pixel) == 255) {
                    other++;
                }
            }
        }
        // More than 100 blue pixels shows text was really drawn; zero others shows the background
        // stays transparent and no second colour appears.
        assertTrue(blue > 100);
        assertEquals(0, other);
    }

    //types Hello, takes a key off it, and places it in the given size
    private Bitmap placeText(Activity screen, int sizeButton) {
        screen.findViewById(R.id.btn_text).performClick();
        // Lets the click's posted work run before the newest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog text = ShadowDialog.getLatestDialog();
        EditText field = (EditText) text.findViewById(R.id.et_field);
        field.setText("Hello!");
        field.requestFocus();
        // The cursor sits after the '!' of Hello!, so the DEL sent through the dialog to the
        // focused field deletes it, leaving Hello.
        field.setSelection(6);
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("Hello", field.getText().toString());
        text.findViewById(sizeButton).performClick();
        text.findViewById(R.id.btn_done).performClick();
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.txt_image)).getDrawable()).getBitmap();
    }

    @Test
    public void textDialogTakesKeysAndChosenSize() throws Exception {
        Activity screen = open();
        Bitmap small = placeText(screen, R.id.size_btn1);
        Bitmap large = placeText(screen, R.id.size_btn12);
        // size_btn12 must give a taller text image than size_btn1.
        assertTrue(large.getHeight() > small.getHeight());

        screen.findViewById(R.id.btn_text).performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        // Back sent to a freshly opened dialog must close it.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(text.isShowing());
    }

    //the picture that save wrote
    private File saved() {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SweetSelfie").listFiles();
        // Exactly one file is allowed, so a test may save or share only once before calling this.
        assertEquals(1, files.length);
        return files[0];
    }

    private void press(Activity screen, int button) {
        // Runs the task's background step on the calling thread during execute, so the click does
        // the work; the idle then runs what the task posted, such as the toast.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveWritesSnapshotAsJpeg() throws Exception {
        Activity screen = open();
        press(screen, R.id.btn_save);
        View snapshot = screen.findViewById(collage ? R.id.collagebox : R.id.ll_main);
        Bitmap written = BitmapFactory.decodeFile(saved().getPath());
        // The written JPEG must match the size of collagebox or ll_main, so the snapshot is saved
        // unscaled.
        assertEquals(snapshot.getWidth(), written.getWidth());
        assertEquals(snapshot.getHeight(), written.getHeight());
        assertEquals(collage ? "Your collage has been saved successfully" : "Your image has been saved successfully",
                ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The latest dialog must have been closed by dismiss, not just hidden.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
    }

    @Test
    public void snapshotIsTakenOnUiThread() throws Exception {
        Activity screen = open();
        //the background step never runs
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        screen.findViewById(R.id.btn_save).performClick();
        // There is no idle and no background step, yet the file already has bytes, so the click
        // alone writes it.
        assertTrue(saved().length() > 0);
    }

    @Test
    public void failedWriteIsNeitherReportedSavedNorShared() throws Exception {
        Activity screen = open();
        //a file where the folder should be
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // createNewFile must succeed, so a plain file takes the folder's place and the SweetSelfie
        // folder cannot be made.
        assertTrue(new File(pictures, "SweetSelfie").createNewFile());

        press(screen, R.id.btn_save);
        assertEquals(collage ? "Your collage could not be saved" : "Your image could not be saved", ShadowToast.getTextOfLatestToast());
        // Clears what save started so that only share's activities are examined.
        shadowOf(screen).clearNextStartedActivities();
        press(screen, R.id.btn_share);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Neither press may ask the media scanner to index a file.
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertFalse(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(broadcast.getAction()));
        }
    }

    @Test
    public void shareOffersSavedFile() throws Exception {
        Activity screen = open();
        press(screen, R.id.btn_share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // Share writes the same single file that saved() finds and sends it as a file uri.
        assertEquals(Uri.fromFile(saved()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backLeavesScreen() throws Exception {
        Activity screen = open();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
