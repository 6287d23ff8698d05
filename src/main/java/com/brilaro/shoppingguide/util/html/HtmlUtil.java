/*
 * Puts the content as it is into the body; the viewport width and the img max-width rule keep
 * pictures within the screen.
 */
package com.brilaro.shoppingguide.util.html;

/**
 * Wraps a post's html text in a whole page for a web view.
 */
public class HtmlUtil {

    public static String buildHtml(String content) {
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{max-width:100%}</style></head><body>" + content + "</body></html>";
    }
}
