/*
 * Binds the RecyclerView with ID swipe_target to recyclerGoodsList of an
 * EveryRushListIngFragment1120 and sets it back to null on unbind; the fragment calls these
 * through ButterKnife in onCreateView and onDestroyView.
 */
package com.brilaro.shoppingguide.ui.fragment.every;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app46398.R;

public class EveryRushListIngFragment1120$$ViewBinder<T extends EveryRushListIngFragment1120> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target,  Object source) {
        target.recyclerGoodsList = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
    }
}
