/*
 * Appends a space and the app's mark, so the default agent stays whole at the start.
 */
package com.brilaro.shoppingguide.util.web;

/**
 * The web views' user agent: the default one with the app's mark added.
 */
public class UserAgentUtil {

    public static String buildUserAgent(String defaultUserAgent) {
        return defaultUserAgent + " ShoppingGuide";
    }
}
