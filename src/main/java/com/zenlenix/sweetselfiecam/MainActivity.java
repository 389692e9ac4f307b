/*
 * Launcher screen: five buttons share one click handler that tells them apart by reference. Four
 * of them open a Camera/Gallery dialog, store the choice in the static Utility.int_image_type and
 * only then start the matching editor, so the field is set before the editor runs. The collage
 * button skips the dialog and starts by intent action.
 */
package com.zenlenix.sweetselfiecam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenlenix.sweetselfiecam.collage.Action;
import com.zenlenix.sweetselfiecam.utility.Utility;

//the launcher: each editor with a photo from the camera or the gallery, and the collage
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * kept as fields so onClick can match the tapped view against them.
     */
    private Button btn_pip, btn_magazine, btn_india, btn_pakistan, btn_collage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        btn_pip = (Button) findViewById(R.id.btn_pip);
        btn_pip.setOnClickListener(this);
        btn_magazine = (Button) findViewById(R.id.btn_magazine);
        btn_magazine.setOnClickListener(this);
        btn_india = (Button) findViewById(R.id.btn_india);
        btn_india.setOnClickListener(this);
        btn_pakistan = (Button) findViewById(R.id.btn_pakistan);
        btn_pakistan.setOnClickListener(this);
        btn_collage = (Button) findViewById(R.id.btn_collage);
        btn_collage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // views are compared by identity; a view not among the five falls through and nothing
        // happens.
        if (v == btn_pip) {
            choose_image(PIPEditor.class);
        } else if (v == btn_magazine) {
            choose_image(MagazineEditor.class);
        } else if (v == btn_india) {
            choose_image(IndiaEditor.class);
        } else if (v == btn_pakistan) {
            choose_image(PakEditor.class);
        } else if (v == btn_collage) {
            // no class is named, so the system picks whichever activity handles this action.
            startActivity(new Intent(Action.ACTION_MULTIPLE_PICK));
        }
    }

    private void choose_image(final Class<?> editor) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"Camera", "Gallery"}, new DialogInterface.OnClickListener() {
                    // which is the 0-based item index: Camera 0 becomes 1, Gallery 1 becomes 2.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //1 camera, 2 gallery
                        Utility.int_image_type = which + 1;
                        // a dialog dismissed without a pick starts nothing and leaves the field as
                        // it was.
                        startActivity(new Intent(MainActivity.this, editor));
                    }
                })
                .show();
    }
}
