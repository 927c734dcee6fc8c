/*
 * Pairs a row's text with an image string; toString yields only the text.
 */
package com.misarex.ticket;

public class textRowType{
    public String Image;
    public String Text;

    public textRowType(String _text,String _image){
        this.Image= _image;
        this.Text=_text;
    }

    @Override
    public String toString(){
        return this.Text;
    }
}
