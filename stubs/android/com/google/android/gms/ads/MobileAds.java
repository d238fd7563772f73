/*
 * Stand-in for the Google Mobile Ads SDK (not served on the registries): the members the app
 * calls, with no ad network and no ad content. Ads "load" at once; a shown ad reports that it was
 * closed, so the app's own flow after an ad runs.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Nothing to set up: the stand-in has no ad network. */
    public static void initialize(Context context, String applicationId) {
    }
}
