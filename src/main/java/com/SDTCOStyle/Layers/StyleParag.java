/*
 * Lists the app's style names and applies a paragraph's named style to a row's text view.
 */
package com.SDTCOStyle.Layers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.misarex.ticket.Config;
import com.misarex.ticket.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Paragraph styles: each is a style of res/values/styles.xml named by a paragraph's StylePath.
 */
public class StyleParag {
    public static final List<String> AllStyles = new ArrayList<String>();

    static {
        // Reflection over the fields of R.style fills AllStyles once, when the class loads.
        for (Field style : R.style.class.getFields()) {
            AllStyles.add(style.getName());
        }
    }

    public static void setStyleTextView(Context context, View row, String StylePath) {
        TextView text = row.findViewById(R.id.Row_txt);
        // The name becomes a style id through getIdentifier, which gives 0 when no style has that
        // name.
        text.setTextAppearance(Config.getStringResourceByName(context, "style", StylePath));
    }

    public static boolean isEvent(String StylePath) {
        return StylePath.startsWith("Event");
    }
}
