/*
 * Thin wrappers that call the TextView and Context methods directly, giving callers one place for
 * these version-dependent calls.
 */
package com.misarex.ticket;

import android.content.Context;
import android.widget.TextView;

/** Calls whose form depends on the Android version; minSdk 23 has both in their new form. */
public class OldNew {
    public static void setTextIsSelectable(TextView text, boolean selectable) {
        text.setTextIsSelectable(selectable);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
