package com.SDTCOStyle.Layers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.misarex.ticket.Config;
import com.misarex.ticket.R;

import java.util.Arrays;
import java.util.List;

/**
 * Paragraph styles: each is a style of res/values/styles.xml named by a paragraph's StylePath.
 */
public class StyleParag {
    public static final List<String> AllStyles = Arrays.asList("Title", "Event");

    public static void setStyleTextView(Context context, View row, String StylePath) {
        TextView text = (TextView) row.findViewById(R.id.Row_txt);
        text.setTextAppearance(Config.getStringResourceByName(context, "style", StylePath));
    }

    public static boolean isEvent(String StylePath) {
        return StylePath.startsWith("Event");
    }
}
