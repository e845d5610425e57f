/*
 * Shows one music category by adding a TemplateMusicFragment to a container and offers back,
 * search and usage-history buttons. initView turns the extras into fragment arguments, with a
 * missing or zero typeid replaced by a fixed value. The boolean "Type" extra is stored in a field
 * so onClick can forward it to both the history and the search screens.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.fragment.TemplateMusicFragment;

/**
 * *@describe : 模板中音乐分类
 */
public class TemplateMusicTypeActivity extends BaseActivity {
    /**
     * Holds the "Type" extra, false when absent, read again when opening history or search.
     */
    private boolean type;


    @Override
    public void initView(View viewContent) {

        int typeid = getIntent().getIntExtra("typeid", 0);
        type = getIntent().getBooleanExtra("Type", false);
        TemplateMusicFragment musicFragment = new TemplateMusicFragment();
        Bundle bundle = new Bundle();
        // A typeid of 0, which is also what a missing extra gives, becomes 70000; for example an
        // extra of 5 is passed as 5, no extra as 70000.
        bundle.putInt("typeid", typeid == 0 ? 70000 : typeid);
        // getStringExtra yields null when the extra is absent, so the fragment may receive a null
        // musictypeid.
        bundle.putString("musictypeid", getIntent().getStringExtra("musictypeid"));
        bundle.putBoolean("isFree", getIntent().getBooleanExtra("isFree", false));
        bundle.putBoolean("Type", type);
        musicFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the add go through even if the activity state was already
        // saved, at the cost of that change not being kept in the saved state.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container_music_type, musicFragment).commitAllowingStateLoss();
    }


    @OnClick({R.id.rl_back_music_type, R.id.ll_search_music_type, R.id.ll_music_history})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_music_type:
                onBackPressed();
                break;
            // History and search both receive the same Type flag this screen was opened with.
            case R.id.ll_music_history:
                Intent intent = new Intent(this, TemplateMusicUseHistoryActivity.class);
                intent.putExtra("Type", type);
                startActivity(intent);
                break;
            case R.id.ll_search_music_type:
                Intent intent_search = new Intent(this, SearchMusicActivity.class);
                intent_search.putExtra("Type", type);
                startActivity(intent_search);
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_music_type;
    }


    @Override
    public void widgetClick(View v) {

    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

}
