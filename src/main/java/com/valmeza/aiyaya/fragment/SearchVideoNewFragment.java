/*
 * Inflates the shared fragment_new_item layout and does no view setup, since initView is empty.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.view.View;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseFragment;

public class SearchVideoNewFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


    }

}
