/*
 * One day's reply. prev_date is the date that XbtjListPresenter sends on its next load to reach
 * the day before.
 */
package com.brilaro.shoppingguide.model;

import java.util.List;

/**
 * The editor-recommends posts of one day.
 */
public class XbtjListBean {
    private String prev_date;
    private List<String> banner;
    private List<XbtjBean> list;

    public String getPrev_date() {
        return prev_date;
    }

    public List<String> getBanner() {
        return banner;
    }

    public List<XbtjBean> getList() {
        return list;
    }
}
