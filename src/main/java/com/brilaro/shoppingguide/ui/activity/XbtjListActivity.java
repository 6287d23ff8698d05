/*
 * Shows a back link that finishes the screen, and a list that a presenter fills.
 */
package com.brilaro.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilaro.shoppingguide.presenter.apresenter.XbtjListPresenter;
import com.dataoke.shoppingguide.app46398.R;

/**
 * The editor's recommended posts.
 */
public class XbtjListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xbtj_list);
        findViewById(R.id.linear_xbtj_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // No field keeps the presenter; it is given the activity and list and starts loading at
        // once.
        new XbtjListPresenter(this, (RecyclerView) findViewById(R.id.recycler_xbtj_list)).load();
    }
}
