/*
 * Hosts an ActListFragment in the container of activity_act_list and closes when its back arrow is
 * tapped.
 */
package com.valmeza.aiyaya.ui;

import android.view.View;

import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.fragment.ActListFragment;

public class ActListActivity extends BaseActivity {

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {

        // commitAllowingStateLoss lets the add go through even after state is saved, at the cost
        // of that change possibly being lost on restore. Each initView call adds a new fragment.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container_act_list, new ActListFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    @OnClick({R.id.iv_back_act_lise})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_act_lise:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_act_list;
    }
}
