/*
 * Shows one Model's HTML as a web page titled by its Title.
 */
package com.misarex.ticket;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.SDTCOStyle.Layers.Model;

/** Shows the HTML page of model.e.URL, with relative paths read from the assets. */
public class HtmlActivity extends Activity {
    public static Model model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(model.Title);
        WebView web = new WebView(this);
        // e.URL is passed as the markup itself, and the asset base URL lets relative sources in it
        // load from assets.
        web.loadDataWithBaseURL("file:///android_asset/", model.e.URL, "text/html", "UTF-8", null);
        setContentView(web);
    }
}
