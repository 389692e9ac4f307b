package com.zenlenix.sweetselfiecam.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

//a spinner shown while the collage is saved or shared
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // asked before setContentView, since a window takes features only before content is added
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        // back and outside taps don't close it; whoever shows it must dismiss it
        setCancelable(false);
    }
}
