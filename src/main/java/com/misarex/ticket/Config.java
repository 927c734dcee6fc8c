/*
 * Static helpers that look up resources by name, build activity action names and share text.
 */
package com.misarex.ticket;

import android.content.Context;
import android.content.Intent;

public class Config {
    public static int getStringResourceByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static boolean isLinkifyText() {
        // Fixed at true; nothing here changes it.
        return true;
    }

    /** The intent action under which the manifest registers the named activity. */
    public static String GetActivityName(String name) {
        return "com.misarex.ticket." + name;
    }

    public static void Share(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The text travels as EXTRA_TEXT of a text/plain send, wrapped in a chooser titled with
        // the share string so the user picks the app.
        context.startActivity(Intent.createChooser(send, context.getString(R.string.share)));
    }
}
