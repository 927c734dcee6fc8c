/*
 * Gives the display width in pixels from the system resources, not from the activity's resources.
 */
package com.misarex.ticket;

import android.content.res.Resources;

public class Extensions {
    /** The width in pixels of paragraph images with V below 3: the screen's width. */
    public static int getImageParagWith() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
