/*
 * Builds one state-saving pager page per rush round, each a new list fragment for its round,
 * titled with that round's display text.
 */
package com.brilaro.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brilaro.shoppingguide.model.RushBuyRoundBean;
import com.brilaro.shoppingguide.ui.fragment.IndexDdqListFragment;

import java.util.List;

/**
 * One goods page per rush round.
 */
public class DdqFragmentAdapter extends ShownPageStateAdapter {
    private List<RushBuyRoundBean> rounds;

    public DdqFragmentAdapter(FragmentManager fm, List<RushBuyRoundBean> rounds) {
        super(fm);
        this.rounds = rounds;
    }

    /**
     * Together with getItemPosition returning POSITION_NONE, this replaces every page after the
     * list changes, not only the pages whose rounds differ.
     */
    public void setData(List<RushBuyRoundBean> rounds) {
        this.rounds = rounds;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made each time the pager asks for a page it does not hold.
        return IndexDdqListFragment.newInstance(rounds.get(position));
    }

    @Override
    public int getCount() {
        return rounds.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The rounds may have changed, so every page is built again.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rounds.get(position).getRound_show();
    }
}
