// Stand-in for play-services-ads' AdView (not served): a plain empty view so layouts that hold a
// banner inflate; it loads and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is served: the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
