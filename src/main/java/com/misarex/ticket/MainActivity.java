/*
 * Reads every paragraph from the asset parags.json into Parag objects. It shows them in a ListView
 * through textRowAddapter, passing the search string and only-search flag from the launch intent.
 */
package com.misarex.ticket;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.SDTCOStyle.Layers.Parag;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The launcher: the paragraphs of assets/parags.json in a list. The optional extras StrSearch and
 * OnlySearchparag give the search string and the only-search flag.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Parag> parags = new ArrayList<Parag>();
        try {
            // The \A delimiter matches only the start of input, so next() returns the whole file
            // as one string.
            JSONArray array = new JSONArray(new Scanner(getAssets().open("parags.json"), "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Parag p = new Parag();
                // The opt getters give "", 0 or false for a missing key, so Image is "" rather
                // than null when the key is absent.
                p.Text = o.optString("Text");
                p.Image = o.optString("Image");
                p.StylePath = o.optString("StylePath");
                p.V = o.optInt("V");
                p.CanShare = o.optBoolean("CanShare");
                parags.add(p);
            }
        } catch (Exception e) {
            // A missing or malformed asset stops the activity with an unchecked exception.
            throw new RuntimeException(e);
        }
        String search = getIntent().getStringExtra("StrSearch");
        ListView list = new ListView(this);
        list.setAdapter(new textRowAddapter(this, parags, search == null ? "" : search, getIntent().getBooleanExtra("OnlySearchparag", false)));
        setContentView(list);
    }
}
