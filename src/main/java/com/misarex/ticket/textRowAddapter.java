/*
 * Builds list rows for paragraphs: getView inflates a layout picked by each paragraph's V and
 * fills in its style, text, share button and link detection, then starts an OpenImageTask for that
 * row. The task's onPostExecute rewrites the row text as HTML, with each match of StrSearch bolded
 * and coloured. It then loads the row's asset image through Glide at a size picked from V.
 * Clicking a loaded image opens either a GIF page or an image viewer, handing the data over
 * through static fields before starting the activity.
 */
package com.misarex.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.SDTCOStyle.Layers.Model;
import com.SDTCOStyle.Layers.Parag;
import com.SDTCOStyle.Layers.StyleParag;
import com.SDTCOStyle.Layers.eventDitails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Adapter for paragraph rows. Each position's row is built once, kept in rows and returned as-is
 * afterwards, so convertView is never reused.
 */
public class textRowAddapter extends ArrayAdapter<Parag> {
    /**
     * Holds its own copy of the caller's list, so later additions or removals in that list do not
     * change which paragraph a position maps to here.
     */
    private final List<Parag> values = new ArrayList<Parag>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Position-to-row cache; a row built for a position is returned for it from then on, even if
     * the paragraph data changes.
     */
    private Hashtable<Integer,View> rows=new Hashtable<Integer, View>();
    private String StrSearch="";
    private  Boolean OnlySearchparag=false;

    public textRowAddapter(Context context, List<Parag> values, String _StrSearch,Boolean _OnlySearchparag) {
        super(context, R.layout.row_text0, values);
        this.context = context;
        this.values.addAll(values);
        this.StrSearch=_StrSearch;
        this.OnlySearchparag=_OnlySearchparag;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        if (!this.rows.containsKey(position)) {
            final Parag value = values.get(position);



            // In search-only mode a non-matching paragraph becomes an empty GONE view, cached like
            // a real row; contains is case-sensitive.
            if(this.OnlySearchparag && !value.Text.contains(this.StrSearch)) {
                view = new View(this.context);
                view.setVisibility(View.GONE);
                this.rows.put(position, view);
                return view;
            }

            // V picks the layout by name, e.g. V = 2 looks up "row_text2"; V of zero or below
            // keeps row_text0.
            int layout = R.layout.row_text0;
            if (value.V > 0) {
                layout = Config.getStringResourceByName(this.context, "layout", "row_text" + value.V);
            }



            view = inflater.inflate(layout, parent, false);
            final TextView text = view.findViewById(R.id.Row_txt);
            final ImageView image = view.findViewById(R.id.Row_img);
            final Button shareBTN=view.findViewById(R.id.ParagrafShare_BTN);

            shareBTN.setVisibility(View.GONE);



            // An empty StylePath leaves the layout's own styling untouched.
            if(value.StylePath.length()>0){
                StyleParag.setStyleTextView(this.context, view, value.StylePath);
            }



            if (!value.Text.equals("")) {


                // Shareable text gets a visible share button; otherwise the button stays hidden
                // and false is passed to setTextIsSelectable.
                if (value.CanShare){
                    shareBTN.setVisibility(View.VISIBLE);

                    shareBTN.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Config.Share(context,value.Text);
                        }
                    });
                }else{
                    shareBTN.setVisibility(View.GONE);
                    OldNew.setTextIsSelectable(text,false);
                }




                // The auto-link mask is set before setText because TextView applies it when text
                // is assigned.
                if (Config.isLinkifyText()) {
                    //Search for links
                    text.setAutoLinkMask(Linkify.ALL);
                    text.setMovementMethod(LinkMovementMethod.getInstance());
                }



                text.setText(value.Text);
                text.setVisibility(View.VISIBLE);
            } else {
                text.setVisibility(View.GONE);
                shareBTN.setVisibility(View.GONE);
            }

            // Rows without an image hide the ImageView here; the task still runs so search
            // highlighting applies, and it returns before Glide for these rows.
            if (value.Image == null || value.Image.length() == 0) {
                image.setVisibility(View.GONE);
            }
            // The task highlights the search string in every row and loads the row's image.
            new OpenImageTask(value, image, text).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            this.rows.put(position, view);
        } else {
            view = this.rows.get(position);
        }
        return view;
    }

    private class OpenImageTask extends AsyncTask<String, Void, Object> {
        TextView Text;
        ImageView imageView;
        Parag parag;
        /**
         * Target size for Glide's override: 300 when V > 2, otherwise 800.
         */
        int W = 0;

        public OpenImageTask(Parag parag, ImageView image, TextView text) {
            Text = text;
            imageView = image;
            this.parag = parag;
            if (parag.V > 2) {
                W = 300;
            }else{
                W = 800;
            }
        }

        @Override
        protected Object doInBackground(String... urls) {
            // Returns null, so onPostExecute gets no data and works only from the fields set in
            // the constructor.
            return  null;
        }

        @Override
        protected void onPostExecute(Object object) {
            // With an empty or null search string the text is left as plain text.
            if (StrSearch != null && StrSearch.length() > 0){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Text.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reads the plain text set in getView, so the highlighting works
                                // on the paragraph as displayed.
                                String Res = Text.getText().toString();
                                if (StrSearch.length() > 0) {
                                    // toHexString of the ARGB colour drops the first two hex
                                    // digits (alpha), e.g. 0xFFFF0000 gives "ffff0000", then
                                    // "ff0000".
                                    String Mark = "<font color='#" + Integer.toHexString(OldNew.getColor(context,R.color.searched_color)).substring(2) + "'><b>" + TextUtils.htmlEncode(StrSearch) + "</b></font>";
                                    // Pattern.quote makes regex characters in the search literal;
                                    // limit -1 keeps trailing empties, so "abXcdX" split on "X"
                                    // gives ["ab","cd",""] and both matches get a mark.
                                    String[] Parts = Res.split(Pattern.quote(StrSearch), -1);
                                    // Each piece is HTML-encoded so characters like < or & in the
                                    // paragraph are not read as markup by Html.fromHtml.
                                    Res = TextUtils.htmlEncode(Parts[0]);
                                    for (int i = 1; i < Parts.length; i++) {
                                        Res += Mark + TextUtils.htmlEncode(Parts[i]);
                                    }

                                    // Html.fromHtml does not keep plain newlines, so they become
                                    // <br/> to preserve line breaks.
                                    Res= Res.replace("\n", "<br/>");

                                }
                                Text.setText(Html.fromHtml(Res));
                            }

                        });
                    }
                }).start();
            }

            if (parag.Image == null || parag.Image.length() == 0) {
                return;
            }
            // Image is a path relative to the app's assets folder.
            Glide.with(context).load("file:///android_asset/"+parag.Image)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // A failed load hides the image; returning false lets Glide carry on
                            // with its default failure handling.
                            imageView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // For V below 3 the existing layout params are changed in place:
                            // height wraps content and width comes from
                            // Extensions.getImageParagWith().
                            if(parag.V<3){
                                ViewGroup.LayoutParams para =  imageView.getLayoutParams();
                                para.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                                para.width= Extensions.getImageParagWith();
                            }


                            // Images whose style StyleParag.isEvent reports as an event get no
                            // click listener here.
                            if(!StyleParag.isEvent(parag.StylePath)) {
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {



                                        if(!StyleParag.AllStyles.contains(parag.StylePath)) {

                                            // A lowercase ".gif" anywhere in the name sends the
                                            // image to an HTML page; other images go to the image
                                            // viewer.
                                            if (parag.Image.toLowerCase().contains(".gif")) {
                                                Model mod = new Model("Gif", false, "", Model.eventType.html, null);
                                                mod.e = new eventDitails();

                                                mod.e.URL = "<html><body style='background-color:black;text-align:center;'><img src='" + parag.Image + "' style='width:100%;max-height:100%'/></body></html>";
                                                // The static model is set before startActivity, so
                                                // the started activity can find it.
                                                HtmlActivity.model = mod;
                                                Intent intent = new Intent(Config.GetActivityName("HtmlActivity"));
                                                context.startActivity(intent);
                                            } else {
                                                // Image and share flag go through static fields, set
                                                // before the activity starts.
                                                ImageViewActivity.Image = parag.Image;
                                                ImageViewActivity.AlowShare = parag.CanShare;
                                                Intent intent = new Intent(Config.GetActivityName("ImageViewActivity"));
                                                context.startActivity(intent);

                                            }
                                        }
                                    }

                                });
                            }
                            return false;
                        }
                    }) .override(W,W)
                    .into(imageView);

        }

    }
}
