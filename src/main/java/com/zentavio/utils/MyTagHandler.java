package com.zentavio.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Handles the tags Html.fromHtml does not know: table rows end with a line break, all other
 * unknown tags are dropped and only their text is kept.
 */
public class MyTagHandler implements Html.TagHandler {
    private Context mContext;

    public MyTagHandler(Context context) {
        mContext = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!opening && "tr".equalsIgnoreCase(tag)) {
            output.append("\n");
        }
    }
}
