/*
 * Serializable, so a round can be put in a Bundle or Intent. DdqPresenter indexes its three tab
 * colors by status, so only 0, 1 and 2 are allowed.
 */
package com.brilaro.shoppingguide.model;

/**
 * A rush round; status 0 ended, 1 ongoing, 2 upcoming.
 */
public class RushBuyRoundBean implements java.io.Serializable {
    private String id;
    private String round_show;
    private int status;

    public String getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
