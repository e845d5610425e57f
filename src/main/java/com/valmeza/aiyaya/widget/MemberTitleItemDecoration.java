package com.valmeza.aiyaya.widget;

import android.content.Context;

import com.valmeza.aiyaya.beans.BaseIndexPinyinBean;

import java.util.List;

/**
 * Letter titles for the channel member list; drawn like TitleItemDecoration.
 */
public class MemberTitleItemDecoration extends TitleItemDecoration {

    public MemberTitleItemDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        super(context, datas);
    }
}
