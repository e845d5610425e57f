/*
 * Runs the music search page. A SearchMusicFragment added to the container receives each keyword,
 * a local SearchHistoryBean table keeps past keywords, and a server request fills a hot-keyword
 * list. Taps on history rows, on hot rows and on the search area all go to search, which hides the
 * keyboard, sends the keyword to the fragment, stores new keywords newest first and hides the
 * history panel. The fragment is reached only through a WeakReference; db is opened in
 * initSearchHistory and closed in onDestroy. The watcher brings the history panel back when the
 * field is emptied while the fragment has no results.
 */
package com.valmeza.aiyaya.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.SearchMusicHistoryAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.HotSearchBean;
import com.valmeza.aiyaya.beans.SearchHistoryBean;
import com.valmeza.aiyaya.fragment.SearchMusicFragment;
import com.valmeza.aiyaya.setting.AddressApi;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 音乐搜索页面
 */
public class SearchMusicActivity extends BaseActivity {

    /**
     * The views below are assigned by SearchMusicActivity_ViewBinding from the layout and set to
     * null by its unbind.
     */
    @BindView(R.id.et_name_search_music)
    EditText et_name_search_music;
    @BindView(R.id.tv_right_search_music)
    TextView tv_right_search_music;
    @BindView(R.id.fl_container_search_music)
    FrameLayout fl_container_search_music;
    @BindView(R.id.tv_clear_history_search_music)
    TextView tv_clear_history_search_music;
    @BindView(R.id.tv_history_empty_search_music)
    View tv_history_empty_search_music;
    @BindView(R.id.rv_history_search_music)
    RecyclerView rv_history_search_music;
    @BindView(R.id.ll_history_search_music)
    View ll_history_search_music;
    @BindView(R.id.rv_hot_search_music)
    RecyclerView rv_hot_search_music;

    /**
     * Both lists are handed to their adapters and changed in place before notifyDataSetChanged, so
     * they must stay the same list objects.
     */
    private List<SearchHistoryBean> mSearchHistoryList = new ArrayList<>();
    /**
     * Hot keywords use SearchHistoryBean only to hold text; nothing in this list is saved to db.
     */
    private List<SearchHistoryBean> mHotList = new ArrayList<>();
    private SearchMusicHistoryAdapter mHistoryAdapter, mHotAdapter;

    private DbUtils db;
    /**
     * search and the watcher call get() and skip the fragment work when it returns null.
     */
    private WeakReference<SearchMusicFragment> mFragmentRef;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {

        // "Type" defaults to false and is passed on to the fragment unchanged, together with
        // isfree set to true.
        boolean Type = getIntent().getBooleanExtra("Type", false);
        et_name_search_music.addTextChangedListener(watcher);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SearchMusicFragment mFragment = new SearchMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isfree", true);
        bundle.putBoolean("Type", Type);
        mFragment.setArguments(bundle);
        mFragmentRef = new WeakReference<>(mFragment);
        transaction.add(R.id.fl_container_search_music, mFragment);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, though that add is then not part of the saved state.
        transaction.commitAllowingStateLoss();
        // Opens db, which search relies on, and loads both lists.
        initSearchHistory();
    }

    /**
     * 初始化搜索历史
     */
    private void initSearchHistory() {
        db = DbUtils.create(this);
        mHistoryAdapter = new SearchMusicHistoryAdapter(this, mSearchHistoryList);
        mHotAdapter = new SearchMusicHistoryAdapter(this, mHotList);
        rv_history_search_music.setLayoutManager(new com.valmeza.aiyaya.view.LinearLayoutManager(this));
        rv_history_search_music.setAdapter(mHistoryAdapter);
        rv_hot_search_music.setLayoutManager(new com.valmeza.aiyaya.view.LinearLayoutManager(this));
        rv_hot_search_music.setAdapter(mHotAdapter);
        mHistoryAdapter.setOnItemClickListener(new SearchMusicHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the clicked row by position, puts its text in the field with the cursor at
                // the end, then searches.
                String searchTxt = mSearchHistoryList.get(position).getSearchTxt();
                et_name_search_music.setText(searchTxt);
                et_name_search_music.setSelection(searchTxt.length());
                search(searchTxt);
            }
        });
        mHotAdapter.setOnItemClickListener(new SearchMusicHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String searchTxt = mHotList.get(position).getSearchTxt();
                et_name_search_music.setText(searchTxt);
                et_name_search_music.setSelection(searchTxt.length());
                search(searchTxt);
            }
        });

        // The history loads at once; the hot list fills later, when the request returns.
        initHistoryData();
        loadHotData();
    }



    @Override
    @OnClick({R.id.iv_back_search_music, R.id.ll_search_music, R.id.tv_clear_history_search_music})
    public void onClick(View view) {
        // ButterKnife routes clicks on the three listed ids here; widgetClick is left empty.
        switch (view.getId()) {
            case R.id.iv_back_search_music:
                onBackPressed();
                break;
            case R.id.ll_search_music:
                // getEditText trims, so text made only of spaces does nothing in search.
                search(getEditText());
                break;
            case R.id.tv_clear_history_search_music:
                try {
                    // Deletes whatever rows the table holds, then shows the empty label and hides
                    // the list and the clear button; INVISIBLE keeps their layout space. An empty
                    // table changes nothing.
                    List<SearchHistoryBean> data = db.findAll(SearchHistoryBean.class);
                    if (data != null && data.size() > 0) {
                        db.deleteAll(data);
                        mSearchHistoryList.clear();
                        mHistoryAdapter.notifyDataSetChanged();
                        rv_history_search_music.setVisibility(View.INVISIBLE);
                        tv_history_empty_search_music.setVisibility(View.VISIBLE);
                        tv_clear_history_search_music.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void search(String value) {
        // A null or empty value does nothing, not even hide the keyboard.
        if (!TextUtils.isEmpty(value)) {
            hideInput(this, et_name_search_music);
            // If the fragment reference is cleared, the keyword is neither searched nor stored.
            if (mFragmentRef != null) {
                SearchMusicFragment fragment = mFragmentRef.get();
                if (fragment != null) {
                    fragment.search(value);
                    SearchHistoryBean bean = new SearchHistoryBean();
                    bean.setSearchTxt(value);
                    try {
                        // Each text is stored once. Searching "piano" when it is already saved
                        // adds no row and only hides the panel below.
                        SearchHistoryBean data = db.findFirst(Selector.from(SearchHistoryBean.class).where("searchTxt", "=", bean.getSearchTxt()));
                        if (data == null) {
                            db.saveBindingId(bean);
                            // New entries go to the top, as initHistoryData loads stored ones
                            // newest first.
                            mSearchHistoryList.add(0, bean);
                            mHistoryAdapter.notifyDataSetChanged();
                            tv_history_empty_search_music.setVisibility(View.INVISIBLE);
                            rv_history_search_music.setVisibility(View.VISIBLE);
                            tv_clear_history_search_music.setVisibility(View.VISIBLE);
                        }
                        // The history panel is hidden for every search that reaches the fragment,
                        // whether the keyword is new or not.
                        if (ll_history_search_music.getVisibility() == View.VISIBLE) {
                            ll_history_search_music.setVisibility(View.INVISIBLE);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 输入键盘的弹出和隐藏
     *
     * @param context, view
     */
    private void hideInput(Context context, View view) {
        // Shows and then hides the soft keyboard for the view; the hide call comes last, so it
        // ends up hidden.
        InputMethodManager inputmanger = (InputMethodManager) context.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public String getEditText() {
        // Trimmed, so leading and trailing spaces never reach search from the search area.
        return et_name_search_music.getText().toString().trim();
    }

    /**
     * 输入框内容发生改变的响应
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            // Empty text disables the right-side text view. The history panel reappears only when
            // the fragment is still reachable and its result list is empty.
            if (s.toString().length() == 0) {
                tv_right_search_music.setEnabled(false);
                if (mFragmentRef != null && mFragmentRef.get() != null && mFragmentRef.get().getResultList().size() == 0) {
                    if (ll_history_search_music.getVisibility() != View.VISIBLE) {
                        ll_history_search_music.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                tv_right_search_music.setEnabled(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    private void initHistoryData() {
        try {
            // Newest first by descending id. A null or empty result hides the list and the clear
            // button and leaves the empty label as it is.
            List<SearchHistoryBean> result = db.findAll(Selector.from(SearchHistoryBean.class).orderBy("id", true));
            if (result == null || result.size() == 0) {
                rv_history_search_music.setVisibility(View.INVISIBLE);
                tv_clear_history_search_music.setVisibility(View.INVISIBLE);
            } else {
                // Appends to the same list object the history adapter already holds.
                mSearchHistoryList.addAll(result);
                tv_history_empty_search_music.setVisibility(View.INVISIBLE);
                rv_history_search_music.setVisibility(View.VISIBLE);
                mHistoryAdapter.notifyDataSetChanged();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Posts to the hot-keyword address once per activity. Errors are ignored, so the hot list then
     * stays empty.
     */
    private void loadHotData() {
        //请求网络
        OkHttpUtils.post().url(AddressApi.musicHot())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        HotSearchBean bean;
                        try {
                            // A parse failure returns without touching the list; rows are added
                            // only when status is 1 and hotSearch is non-empty.
                            bean = JSON.parseObject(response, HotSearchBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (bean != null && bean.getStatus() == 1) {
                            HotSearchBean.DataBean data = bean.getData();
                            if (data != null) {
                                List<String> hotSearch = data.getHotSearch();
                                if (hotSearch != null && hotSearch.size() > 0) {
                                    for (String name : hotSearch) {
                                        // Each name is wrapped in a SearchHistoryBean only to fit
                                        // the shared adapter type.
                                        mHotList.add(new SearchHistoryBean(name));
                                    }
                                    mHotAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db != null) {
            try {
                // Any failure while closing is swallowed so it does not escape onDestroy.
                db.close();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_music;
    }
}
