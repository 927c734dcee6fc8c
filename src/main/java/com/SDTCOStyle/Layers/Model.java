/*
 * Plain data for one titled item with a read flag, text and event kind; HtmlActivity reads Title
 * and e.URL from it.
 */
package com.SDTCOStyle.Layers;

public class Model {
    public enum eventType { html }

    public String Title;
    public boolean Read;
    public String Text;
    public eventType Type;
    public eventDitails e;

    public Model(String _title, boolean _read, String _text, eventType _type, eventDitails _e) {
        this.Title = _title;
        this.Read = _read;
        this.Text = _text;
        this.Type = _type;
        this.e = _e;
    }
}
