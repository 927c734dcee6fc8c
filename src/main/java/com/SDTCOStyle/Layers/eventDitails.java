/*
 * Holds the string that HtmlActivity loads as page markup.
 */
package com.SDTCOStyle.Layers;

public class eventDitails {
    /** The HTML page that HtmlActivity shows. */
    public String URL;
}
