/*
 * Launches MainActivity with a launcher intent under Robolectric and drains its queued work.
 * AppTest reuses launch and idle, and the start test prints a one-line summary of each row's
 * visibility and text.
 */
package com.misarex.ticket;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the launcher does and prints each row it shows. Run only by name:
 * mvn test -Dtest=Start [-Dsearch=STRING] [-DonlySearch=true]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Starts MainActivity, builds every row and lets the rows' tasks finish. */
    static ListView launch(String search, boolean onlySearch) throws Exception {
        // A null search still goes in as a null extra, which MainActivity reads back as null and
        // turns into "".
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("StrSearch", search).putExtra("OnlySearchparag", onlySearch);
        ViewGroup content = Robolectric.buildActivity(MainActivity.class, intent).setup().get().findViewById(android.R.id.content);
        ListView list = (ListView) content.getChildAt(0);
        for (int p = 0; p < list.getCount(); p++) {
            // Building each row once starts every row's image load before idling.
            list.getAdapter().getView(p, null, list);
        }
        idle();
        return list;
    }

    static void idle() throws Exception {
        // Thirty rounds of idling the main looper with 30 ms sleeps, about 0.9 s, give background
        // loads time to post their results back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean is true only when the system property onlySearch is "true", ignoring
        // case.
        ListView list = launch(System.getProperty("search", ""), Boolean.getBoolean("onlySearch"));
        for (int p = 0; p < list.getCount(); p++) {
            View row = list.getAdapter().getView(p, null, list);
            System.out.println(p + ": " + (row.getVisibility() == View.GONE ? "hidden" : "text " + shows(row, R.id.Row_txt)
                    + " \"" + ((TextView) row.findViewById(R.id.Row_txt)).getText() + "\", image "
                    + shows(row, R.id.Row_img) + ", share " + shows(row, R.id.ParagrafShare_BTN)));
        }
    }

    private static String shows(View row, int id) {
        // Anything not VISIBLE, including INVISIBLE, prints as hidden.
        return row.findViewById(id).getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
