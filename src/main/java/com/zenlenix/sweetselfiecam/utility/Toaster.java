/*
 * Shows a long-duration toast from either a string resource id or literal text.
 */
package com.zenlenix.sweetselfiecam.utility;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    public static void make(Context context , int stringId) {
        Toast.makeText(context,stringId,Toast.LENGTH_LONG).show();
    }

    public static void make(Context context , String msg) {
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
    }

}
