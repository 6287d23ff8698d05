/*
 * Holds the title of one tab; CustomTabLayout reads it only while it builds the tabs.
 */
package com.brilaro.shoppingguide.ui.widget.tablayout;

/**
 * One tab of a CustomTabLayout.
 */
public class RushTabItem {
    private String tabTitle;

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }
}
