/*
 * Filled by MainActivity from parags.json, where a missing key leaves an empty string, zero or
 * false.
 */
package com.SDTCOStyle.Layers;

/**
 * One paragraph: its text, image asset, style name, layout variant and whether it can be shared.
 */
public class Parag {
    public String Text = "";
    public String Image;
    public String StylePath = "";
    public int V;
    public boolean CanShare;
}
