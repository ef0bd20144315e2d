// Stand-in for the ads SDK's ad size, which is not served here: a width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The full given width, and a banner's usual 50 dp height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
