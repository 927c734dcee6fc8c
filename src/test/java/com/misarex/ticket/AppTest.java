/*
 * Robolectric tests that launch MainActivity through Start over the packaged parags.json. They
 * check row layouts, search filtering and highlighting, sharing, links, styles, image loading, and
 * the activities that image taps open. Row positions refer to that asset's six paragraphs. The row
 * helpers build a fresh view on every call, so each assertion reads a newly bound row.
 */
package com.misarex.ticket;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.SDTCOStyle.Layers.Parag;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private ListView list;
    private Activity activity;

    private void start(String search, boolean onlySearch) throws Exception {
        list = Start.launch(search, onlySearch);
        activity = (Activity) list.getContext();
    }

    /**
     * Passing null as convertView makes the adapter inflate and bind a new row, so no earlier row
     * is reused.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private TextView text(int position) {
        return row(position).findViewById(R.id.Row_txt);
    }

    private ImageView image(int position) {
        return row(position).findViewById(R.id.Row_img);
    }

    /** Taps a row's image; the manifest must route the intent it starts to the expected activity. */
    private Intent tapImage(int position, Class<?> expected) {
        image(position).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next activity started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // resolveActivity asks the package manager, so this checks the manifest's intent filters
        // and not only the intent.
        assertEquals(expected.getName(), activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return intent;
    }

    @Test
    public void listShowsParagraphsInTheirLayouts() throws Exception {
        start(null, false);
        assertEquals(6, list.getCount());
        assertEquals("Ticket office", text(0).getText().toString());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) row(4)).getOrientation());
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) row(3)).getOrientation());
        assertEquals(View.GONE, image(1).getVisibility());
        assertEquals(View.GONE, text(4).getVisibility());
        // textRowType's toString gives its first argument.
        assertEquals("a", new textRowType("a", "b.png").toString());
    }

    @Test
    public void onlySearchHidesRowsWithoutTheString() throws Exception {
        start("ticket", true);
        assertEquals(View.VISIBLE, row(2).getVisibility());
        assertEquals(View.GONE, row(0).getVisibility());
    }

    @Test
    public void searchHighlightsRowsWithoutImage() throws Exception {
        start("prices", false);
        Spanned s = (Spanned) text(1).getText();
        // Only the first bold span is checked, and it must cover exactly the searched word.
        StyleSpan bold = s.getSpans(0, s.length(), StyleSpan.class)[0];
        assertEquals("prices", s.subSequence(s.getSpanStart(bold), s.getSpanEnd(bold)).toString());
        // The color span is compared against the resolved searched_color value, not its resource
        // id.
        assertEquals(activity.getColor(R.color.searched_color), s.getSpans(0, s.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void shareableRowSendsItsText() throws Exception {
        start("", false);
        assertEquals(View.GONE, row(3).findViewById(R.id.ParagrafShare_BTN).getVisibility());
        assertFalse(text(3).isTextSelectable());
        assertTrue(text(2).isTextSelectable());
        row(2).findViewById(R.id.ParagrafShare_BTN).performClick();
        // The started intent is the chooser, and the actual send intent rides inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(text(2).getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void webLinksAreClickable() throws Exception {
        start("", false);
        assertEquals("https://example.com/times", ((Spanned) text(1).getText()).getSpans(0, 99, URLSpan.class)[0].getURL());
        // LinkMovementMethod is what makes the URL spans respond to taps.
        assertTrue(text(1).getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void stylePathRestylesText() throws Exception {
        start("", false);
        // The style sets the text size in sp, so the expected pixels scale by scaledDensity; 0.01
        // allows for float rounding.
        assertEquals(22 * activity.getResources().getDisplayMetrics().scaledDensity, text(0).getTextSize(), 0.01);
    }

    @Test
    public void imagesLoadAtTheirSizes() throws Exception {
        start("", false);
        assertEquals(Resources.getSystem().getDisplayMetrics().widthPixels, image(2).getLayoutParams().width);
        // The intrinsic widths show that the decoded asset images arrived after Start.launch
        // idled.
        assertEquals(800, image(2).getDrawable().getIntrinsicWidth());
        assertEquals(300, image(3).getDrawable().getIntrinsicWidth());
        Parag missing = new Parag();
        missing.Image = "missing.png";
        View row = new textRowAddapter(activity, Arrays.asList(missing), "", false).getView(0, null, list);
        // Image loading finishes asynchronously, so the looper is idled before checking that the
        // failed load hid the image view.
        Start.idle();
        assertEquals(View.GONE, row.findViewById(R.id.Row_img).getVisibility());
    }

    @Test
    public void imageTapOpensViewerThatSharesOnlyShareableImages() throws Exception {
        start("", false);
        // Rows 5 and 0 must not open anything: one has no listener, and tapping the other starts
        // no activity.
        assertFalse(image(5).hasOnClickListeners());
        image(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The intent from tapping row 2 is replayed to build the viewer, and idle lets its image
        // load before the drawable check.
        Activity viewer = Robolectric.buildActivity(ImageViewActivity.class, tapImage(2, ImageViewActivity.class)).setup().get();
        Start.idle();
        assertNotNull(((ImageView) viewer.findViewById(R.id.Row_img)).getDrawable());
        viewer.findViewById(R.id.ParagrafShare_BTN).performClick();
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The shared Uri must point at a non-empty copy of the asset in the external cache.
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        viewer = Robolectric.buildActivity(ImageViewActivity.class, tapImage(3, ImageViewActivity.class)).setup().get();
        // Row 3 is not shareable, so its viewer hides the share button.
        assertEquals(View.GONE, viewer.findViewById(R.id.ParagrafShare_BTN).getVisibility());
    }

    @Test
    public void gifTapOpensHtmlPage() throws Exception {
        start("", false);
        Activity page = Robolectric.buildActivity(HtmlActivity.class, tapImage(4, HtmlActivity.class)).setup().get();
        assertEquals("Gif", page.getTitle().toString());
        // setContentView(web) makes the WebView the first child of the content frame.
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", loaded.baseUrl);
        // The page markup must reference the gif by a relative path, which the asset base URL
        // resolves.
        assertTrue(loaded.data.contains("src='anim.gif'"));
    }
}
