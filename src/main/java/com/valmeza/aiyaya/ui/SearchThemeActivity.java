/*
 * Screen for searching themes and music: a typed keyword is saved to a local history table and
 * sent to both pages of a two-page pager, a theme results fragment and a music results fragment.
 * initView wires the views, loads stored history newest first and builds the pager. If the
 * launching intent carries a "key" extra, initView searches for it at once, then requests the
 * hot-search list from the server. As the box empties or fills, the text watcher toggles the clear
 * icon, the search button and the history panel. widgetClick routes tab, clear, close, search and
 * wipe-history clicks, and history rows stay unique by their text.
 */
package com.valmeza.aiyaya.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapter;
import com.valmeza.aiyaya.adapter.HotSearchAdapter;
import com.valmeza.aiyaya.adapter.SearchThemeHistotyAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.HotSearchBean;
import com.valmeza.aiyaya.beans.SearchThemeHistoryBean;
import com.valmeza.aiyaya.fragment.SearchMusicFragment;
import com.valmeza.aiyaya.fragment.SearchThemeFragment;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.MusicManager;
import com.valmeza.aiyaya.utils.MyAlertDialog;
import com.valmeza.aiyaya.view.CustomLinearLayoutView;
import com.valmeza.aiyaya.view.GridViewForScrollView;
import com.valmeza.aiyaya.view.ListViewForScrollView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Views are given this activity as their click listener, and widgetClick matches their ids; the
 * pager also reports page changes here so onPageSelected can restyle the two tab labels.
 */
public class SearchThemeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private EditText search_edittext;
    private TextView tvRightComplete;
    private ListViewForScrollView mHistoryList;
    private SearchThemeHistotyAdapter mSearchAdapter;
    private CustomLinearLayoutView rootLayout;
    /**
     * Last list read from the history table by setHistoryList; the watcher checks it to decide
     * whether to show the history panel again, and the clear-all dialog empties it.
     */
    private List<SearchThemeHistoryBean> mSearchHistoryList;
    /**
     * xUtils database handle created in initView; it holds the SearchThemeHistoryBean table used
     * for history.
     */
    private DbUtils db;
    private ImageView search_delect;
    private TextView tv_left;
    private TextView tv_right;
    private View v_left_line;
    private View v_right_line;
    private AutoRelativeLayout history_layout;//搜索框上面的显示的布局
    private AutoRelativeLayout history_item_layout;//整个历史记录布局，无记录时隐藏
    private ViewPager mPager;
    /**
     * Made visible by the first accepted search and never hidden again here; while visible,
     * emptying the search box keeps the history panel hidden.
     */
    private View search_after_layout;

    /**
     * Page 0 of the pager; every accepted search calls startSearch(key) on it.
     */
    private SearchThemeFragment hotVideoFragment;
    /**
     * Page 1 of the pager, created with isfree set to false; every accepted search calls
     * search(key) on it.
     */
    private SearchMusicFragment searchMusicFragment;

    private HotSearchAdapter mHotAdapter;
    private GridViewForScrollView mHot_List;
    private AutoRelativeLayout hot_search_layout;

    @Override
    public void initView(View rootView) {
        rootView.findViewById(R.id.llLeftGoBack).setOnClickListener(this);
        rootView.findViewById(R.id.clear_search_layout).setOnClickListener(this);
        search_delect = ((ImageView) rootView.findViewById(R.id.search_delect));
        search_delect.performClick();
        //右侧搜索按钮
        tvRightComplete = ((TextView) rootView.findViewById(R.id.tvRightComplete));
        //输入搜索条件的编辑框
        search_edittext = ((EditText) rootView.findViewById(R.id.tvCenterTitle));
        //搜索历史列表
        mHistoryList = ((ListViewForScrollView) rootView.findViewById(R.id.history_list));
        //上面的历史搜索记录标题
        history_layout = ((AutoRelativeLayout) rootView.findViewById(R.id.history_layout));
        //整个历史记录的item包含标题属于,判断是否没记录的时候隐藏布局
        history_item_layout = ((AutoRelativeLayout) rootView.findViewById(R.id.history_item_layout));
        mHot_List = (GridViewForScrollView) rootView.findViewById(R.id.hot_list);

//        滑动布局
        search_after_layout = rootView.findViewById(R.id.search_after_layout);
        tv_left = (TextView) rootView.findViewById(R.id.tv_left);
        tv_left.setText("主题");
        v_left_line = rootView.findViewById(R.id.v_left_line);
        tv_right = (TextView) rootView.findViewById(R.id.tv_right);
        tv_right.setText("音乐");
        v_right_line = rootView.findViewById(R.id.v_right_line);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        //热词显示布局
        hot_search_layout = (AutoRelativeLayout) rootView.findViewById(R.id.hot_search_layout);
        //点击右侧搜索
        tvRightComplete.setOnClickListener(this);
        search_delect.setOnClickListener(this);
        //设置输入条件编辑框的监听
        search_edittext.addTextChangedListener(watcher);

        // The database and adapter must exist before setHistoryList reads the table and fills the
        // list.
        db = DbUtils.create(this);
        mSearchAdapter = new SearchThemeHistotyAdapter(this);
        mHistoryList.setAdapter(mSearchAdapter);
        setHistoryList();

        mPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // Pager and fragments are created here, before the intent check below clicks search,
        // because that click calls methods on both fragments.
        initViewPager();


        rootLayout = (CustomLinearLayoutView) findViewById(R.id.rootLayout);
        rootLayout.setKeyBordStateListener(new CustomLinearLayoutView.KeyBordStateListener() {
            @Override
            public void stateChange(int state) {
            }
        });
        //增加历史记录点击tiem的监听
        mHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's history_text view supplies the keyword; setting it fires the watcher,
                // which hides history and enables the search button, and the click then runs the
                // same path as a tap.
                TextView textView = (TextView) view.findViewById(R.id.history_text);
                String text = textView.getText().toString();
                search_edittext.setText(text);
                //点击搜索
                tvRightComplete.performClick();
            }
        });

        //热搜点击的监听

        mHot_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A hot grid cell keeps its keyword in the view with id num, and it is searched
                // the same way as a history row.
                TextView textView = (TextView) view.findViewById(R.id.num);
                String text = textView.getText().toString();
                search_edittext.setText(text);
                //点击搜索
                tvRightComplete.performClick();
            }
        });

        // When the intent has a "key" extra, that text is searched immediately and the box is
        // given focus so the user can edit it.
        if (getIntent() != null && getIntent().getStringExtra("key") != null) {
            String searchTxt = getIntent().getStringExtra("key");
            search_edittext.setText(searchTxt);
            tvRightComplete.performClick();
            search_edittext.setFocusable(true);
            search_edittext.setFocusableInTouchMode(true);
            search_edittext.requestFocus();
            search_edittext.requestFocusFromTouch();
        }

        // Runs asynchronously. The hot section is hidden on a network error, an unreadable
        // answer, a status other than 1, or an empty list.
        loadHotData();


    }

    /**
     * POSTs to the hot-theme-search address and fills the grid from data.hotSearch; the callback
     * arrives later, so the grid stays empty until then.
     */
    private void loadHotData() {
        OkHttpUtils
                .post()
                .url(AddressApi.getHotThemeSearch())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hot_search_layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        HotSearchBean bean;
                        try {
                            // Parsing is caught on its own so a malformed body hides the section
                            // instead of throwing out of the callback.
                            bean = JSON.parseObject(response, HotSearchBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            hot_search_layout.setVisibility(View.GONE);
                            return;
                        }
                        // Only status 1 counts as success; any other status, or a null parse
                        // result, hides the hot section.
                        if (bean != null && bean.getStatus() == 1) {
                            if (bean.getData().getHotSearch().size() != 0) {
                                mHotAdapter = new HotSearchAdapter(SearchThemeActivity.this, bean.getData().getHotSearch());

                                mHot_List.setAdapter(mHotAdapter);
                            } else {
                                hot_search_layout.setVisibility(View.GONE);
                            }
                        } else {
                            hot_search_layout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Called before each accepted search so the keyboard is dismissed from the window that holds
     * view.
     */
    private void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns the box text as typed, untrimmed, unlike the trimmed key used for searching.
     */
    public String getEditText() {
        return search_edittext.getText().toString();
    }

    /**
     * Pages are added in a fixed order, theme at index 0 and music at index 1; the tab clicks and
     * onPageSelected rely on these indexes.
     */
    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        hotVideoFragment = new SearchThemeFragment();
        searchMusicFragment = new SearchMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isfree", false);
        searchMusicFragment.setArguments(bundle);
        fragments.add(hotVideoFragment);
        fragments.add(searchMusicFragment);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragments));
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(this);
        // With only two pages, a limit of one keeps both fragments alive, so both can receive each
        // search.
        mPager.setOffscreenPageLimit(1);
    }

    //    加载表中数据
    private void setHistoryList() {

        // Rebuilds the adapter from the table sorted by id descending, so the newest keyword comes
        // first; an empty table hides the whole history block, and a read error leaves the adapter
        // empty.
        try {
            mSearchAdapter.clear();
            mSearchHistoryList = db.findAll(Selector.from(SearchThemeHistoryBean.class).orderBy("id", true));
            if (mSearchHistoryList != null && mSearchHistoryList.size() != 0) {
                history_item_layout.setVisibility(View.VISIBLE);
                mSearchAdapter.addAll(mSearchHistoryList);
                mSearchAdapter.notifyDataSetChanged();
            } else {
                history_item_layout.setVisibility(View.GONE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty box: hide the clear icon, reload history, then grey and disable the search
            // button.
            if (s.toString().length() == 0) {
                search_delect.setVisibility(View.GONE);
                setHistoryList();
                tvRightComplete.setTextColor(Color.parseColor("#999999"));
                tvRightComplete.setEnabled(false);
                // setHistoryList may have just shown the block; once results are showing it is
                // hidden again, otherwise it is shown when history exists.
                if (search_after_layout.getVisibility() == View.VISIBLE) {
                    history_item_layout.setVisibility(View.GONE);
                } else if (mSearchHistoryList != null && mSearchHistoryList.size() != 0) {
                    history_item_layout.setVisibility(View.VISIBLE);
                }

            } else {//文本不为空或者输入中
                // Any non-empty text, even only spaces, enables the button; the search step trims
                // and rejects blank keys.
                search_delect.setVisibility(View.VISIBLE);
                //隐藏历史记录
                history_item_layout.setVisibility(View.GONE);
                tvRightComplete.setTextColor(Color.parseColor("#007aff"));
                tvRightComplete.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                // Tab clicks only move the pager; the tab styling changes in onPageSelected.
                if (mPager.getCurrentItem() != 0) {
                    mPager.setCurrentItem(0);
                }
                break;
            case R.id.tv_right:
                if (mPager.getCurrentItem() != 1) {
                    mPager.setCurrentItem(1);
                }
                break;
//            删除文字
            case R.id.search_delect:
                // Clearing the text fires the watcher's empty branch, which reloads history and
                // disables the search button.
                search_edittext.setText("");
                break;
//            关闭
            case R.id.llLeftGoBack:
                MobUtils.onEvent(this, "b_search_close");
                finish();
                break;
//              搜索
            case R.id.tvRightComplete:
                MobUtils.onEvent(this, "b_search_search");
                // The keyword is trimmed, so "  cat " is saved and searched as "cat", and a box of
                // only spaces shows the toast.
                String key = search_edittext.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    hideInput(this, search_edittext);

                    search_after_layout.setVisibility(View.VISIBLE);
                    //保存历史记录
                    SearchThemeHistoryBean mCBean = new SearchThemeHistoryBean();
                    mCBean.setSearchTxt(key);
                    try {
                        // Duplicate check by exact text: a keyword already stored is neither saved
                        // again nor moved to the top, but it is still searched.
                        SearchThemeHistoryBean tag = db.findFirst(Selector.from(SearchThemeHistoryBean.class).where("searchTxt", "=", key));
                        if (tag == null) {
                            // saveBindingId writes the row and sets the bean's id; the bean is put
                            // at position 0 to match the newest-first order of setHistoryList.
                            db.saveBindingId(mCBean);
                            mSearchAdapter.add(0, mCBean);
                            mSearchAdapter.notifyDataSetChanged();
                            history_item_layout.setVisibility(View.VISIBLE);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }


                    // Both pages get the same key, whichever page is currently shown.
                    hotVideoFragment.startSearch(key);
                    searchMusicFragment.search(key);
                } else {
                    Toast.makeText(this, "请输入搜索的关键词", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.clear_search_layout:
                //清除历史记录弹窗
                MyAlertDialog dialog = new MyAlertDialog(this).builder()
                        .setMsg("确定删除所有历史消息？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Deletes every stored row, then clears the cached list and the
                            // adapter; when the table is already empty nothing changes.
                            List<SearchThemeHistoryBean> mSearchHistoryList = db.findAll(SearchThemeHistoryBean.class);
                            if (mSearchHistoryList != null && mSearchHistoryList.size() > 0) {
                                db.deleteAll(mSearchHistoryList);
                                // The local list above shadows the field, so the field is reached
                                // through SearchThemeActivity.this.
                                if (SearchThemeActivity.this.mSearchHistoryList != null) {
                                    SearchThemeActivity.this.mSearchHistoryList.clear();
                                }
                                mSearchAdapter.clear();
                                mSearchAdapter.notifyDataSetChanged();
                                history_item_layout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    //    删除单条历史记录
    public void deleteHistory(int pos, String key) {
        // Finds the row by its text, deletes it and drops adapter position pos, so pos must be
        // that keyword's position in the adapter; the table is then read again to hide the block
        // once the last row is gone.
        try {
            SearchThemeHistoryBean tag = db.findFirst(Selector.from(SearchThemeHistoryBean.class).where("searchTxt", "=", key));
            if (tag != null) {
                db.delete(tag);
                mSearchAdapter.remove(pos);
                mSearchAdapter.notifyDataSetChanged();

            }
            List<SearchThemeHistoryBean> mSearchHistoryList = db.findAll(SearchThemeHistoryBean.class);
            if (mSearchHistoryList == null || mSearchHistoryList.size() == 0) {
                history_item_layout.setVisibility(View.GONE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Index 0 is the theme page: its tab label and underline are highlighted, and the shared
        // MusicManager instance is released when this page is selected.
        if (position == 0) {
            v_left_line.setVisibility(View.VISIBLE);
            v_right_line.setVisibility(View.INVISIBLE);
            tv_left.setTextColor(getResources().getColor(R.color.system_color_pink));
            tv_right.setTextColor(getResources().getColor(R.color.top_tab_normal_magnanimity));
            MusicManager.getInstance().release();
        } else {
            // Any other index is the music page, which gets the highlight; the player is not
            // touched here.
            v_left_line.setVisibility(View.INVISIBLE);
            v_right_line.setVisibility(View.VISIBLE);
            tv_left.setTextColor(getResources().getColor(R.color.top_tab_normal_magnanimity));
            tv_right.setTextColor(getResources().getColor(R.color.system_color_pink));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_theme;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobUtils.openActivityDurationTrack(false);
    }
}
