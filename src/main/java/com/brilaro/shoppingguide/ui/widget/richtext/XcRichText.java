/*
 * Turns an html string into styled spans with Html.fromHtml and shows them as the view's text; the
 * view keeps no copy of the html.
 */
package com.brilaro.shoppingguide.ui.widget.richtext;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a post's html text as styled text.
 */
public class XcRichText extends TextView {

    public XcRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html) {
        setText(Html.fromHtml(html));
    }
}
