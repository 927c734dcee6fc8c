/*
 * Viewer for one asset image that reuses the paragraph row layout with its text hidden. Its share
 * button copies the asset to the external cache and sends that file to another app.
 */
package com.misarex.ticket;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Shows the asset Image in a row layout, whose Share button shows only when AlowShare. */
public class ImageViewActivity extends Activity {
    /**
     * Both fields must be set before the activity starts, because onCreate and the share click
     * read them.
     */
    public static String Image;
    public static boolean AlowShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.row_text0);
        // Hiding the text leaves only the image and the share button of the row.
        findViewById(R.id.Row_txt).setVisibility(View.GONE);
        Glide.with(this).load("file:///android_asset/" + Image).into((ImageView) findViewById(R.id.Row_img));
        View share = findViewById(R.id.ParagrafShare_BTN);
        share.setVisibility(AlowShare ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Other apps read the image from a copy in the external cache.
                File file = new File(getExternalCacheDir(), Image);
                try (InputStream in = getAssets().open(Image); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the asset, which ends the loop, and each pass
                    // writes only the n bytes just read.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // A failed copy ends the click with an unchecked exception, and nothing is
                    // sent.
                    throw new RuntimeException(e);
                }
                Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                startActivity(Intent.createChooser(send, getString(R.string.share)));
            }
        });
    }
}
