// Stand-in for InMobi's banner view, an ad service that is not rebuilt here: an empty view that never loads an ad.
package com.inmobi.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class InMobiBanner extends View {

    public InMobiBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing; InMobi's banner fetches an ad.
     */
    public void load() {
    }
}
