/*
 * Clicks each of the four editor buttons on MainActivity, picks an item in the dialog that opens,
 * and checks the started activity and the image type that Utility records. It then checks that the
 * collage button's multiple-pick intent resolves to GallerySelection through the package manager.
 */
package com.zenlenix.sweetselfiecam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.zenlenix.sweetselfiecam.collage.Action;
import com.zenlenix.sweetselfiecam.collage.GallerySelection;
import com.zenlenix.sweetselfiecam.utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonStartsItsScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.btn_pip, R.id.btn_magazine, R.id.btn_india, R.id.btn_pakistan};
        Class<?>[] editors = {PIPEditor.class, MagazineEditor.class, IndiaEditor.class, PakEditor.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            //Camera for the even ones, Gallery for the odd ones
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i % 2);
            // Each click starts one activity, and this takes the latest one.
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Compared by class name, since the started intent names its target component.
            assertEquals(editors[i].getName(), started.getComponent().getClassName());
            // Item 0 gives type 1 and item 1 gives type 2, so i % 2 + 1 is the expected value.
            assertEquals(i % 2 + 1, Utility.int_image_type);
        }

        activity.findViewById(R.id.btn_collage).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Action.ACTION_MULTIPLE_PICK, pick.getAction());
        // Resolved through the package manager, so this holds only while GallerySelection is
        // registered for the multiple-pick action.
        ResolveInfo info = activity.getPackageManager().resolveActivity(pick, 0);
        assertEquals(GallerySelection.class.getName(), info.activityInfo.name);
    }
}
