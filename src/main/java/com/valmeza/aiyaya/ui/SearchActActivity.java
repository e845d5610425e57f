/*
 * Runs the search page for activities or themes. Typing drives the search button state and the
 * history block. A confirmed search stores the keyword in a local SearchThemeHistoryBean table,
 * shows the results area and passes the keyword to the single SearchActFragment held in the
 * ViewPager. initView wires the listeners, opens db, loads the history and builds the pager before
 * it replays any keyword from the launching Intent, so db, mSearchAdapter and searchActFragment
 * all exist before the search branch of widgetClick can run. History rows can be tapped to search
 * again, removed one at a time through deleteHistory, or all cleared after a confirm dialog.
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

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapter;
import com.valmeza.aiyaya.adapter.SearchThemeHistotyAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.SearchThemeHistoryBean;
import com.valmeza.aiyaya.fragment.SearchActFragment;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.MyAlertDialog;
import com.valmeza.aiyaya.view.CustomLinearLayoutView;
import com.valmeza.aiyaya.view.ListViewForScrollView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：搜索活动或者主题的Activity
 */
public class SearchActActivity extends BaseActivity {

    /*******************************控件相关定义********************************/
    private ViewPager mPager;
    private TextView tvRightComplete;
    private EditText search_edittext;
    private ImageView search_delect;
    private ListViewForScrollView mHistoryList;

    private AutoRelativeLayout history_layout;
    private AutoRelativeLayout history_item_layout;
    private View search_after_layout;
    private CustomLinearLayoutView rootLayout;

    /*******************************参数相关定义********************************/
    private List<SearchThemeHistoryBean> mSearchHistoryList;
    /**
     * Database handle opened in initView; every history read, save and delete in this class goes
     * through it.
     */
    private DbUtils db;
    /**
     * Only page of the pager; the search branch of widgetClick hands it each keyword.
     */
    private SearchActFragment searchActFragment;
    /**
     * Backs the history list. New keywords are inserted at index 0 so it stays newest first, like
     * the database load.
     */
    private SearchThemeHistotyAdapter mSearchAdapter;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.llLeftGoBack).setOnClickListener(this);
        view.findViewById(R.id.clear_search_layout).setOnClickListener(this);
        search_delect = (ImageView) view.findViewById(R.id.search_delect);
        search_delect.performClick();
        tvRightComplete = (TextView) view.findViewById(R.id.tvRightComplete);//确定按钮
        search_edittext = (EditText) view.findViewById(R.id.tvCenterTitle);//输入框
        mHistoryList = (ListViewForScrollView) view.findViewById(R.id.history_list);//历史记录列表
        history_layout = (AutoRelativeLayout) view.findViewById(R.id.history_layout);
        history_item_layout = (AutoRelativeLayout) view.findViewById(R.id.history_item_layout);
        search_after_layout = view.findViewById(R.id.search_after_layout);
        //按钮点击事件
        tvRightComplete.setOnClickListener(this);
        search_delect.setOnClickListener(this);
        // The watcher is attached before the Intent replay below, so the setText there runs
        // onTextChanged like typed input.
        search_edittext.addTextChangedListener(watcher);
        db = DbUtils.create(this);
        mSearchAdapter = new SearchThemeHistotyAdapter(this);
        mHistoryList.setAdapter(mSearchAdapter);
        // Needs mSearchAdapter from the line above, because setHistoryList clears and refills it.
        setHistoryList();
        //设置加载内容的viewpager
        mPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Creates searchActFragment, which the search branch calls, so this must come before any
        // search, including the Intent replay below.
        initViewPager();
        //输入框的状态响应
        rootLayout = (CustomLinearLayoutView) findViewById(R.id.rootLayout);
        rootLayout.setKeyBordStateListener(new CustomLinearLayoutView.KeyBordStateListener() {
            @Override
            public void stateChange(int state) {
            }

        });
        //点击弹出历史记录
        mHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Takes the keyword from the row's own text view, not from the adapter by
                // position, then follows the same path as pressing the search button.
                TextView historyText = (TextView) view.findViewById(R.id.history_text);
                search_edittext.setText(historyText.getText().toString());
                tvRightComplete.performClick();
            }
        });

        // A "key" extra starts a search with that keyword at once. Focus is then requested back on
        // the field after the search has closed the keyboard.
        if (getIntent() != null && getIntent().getStringExtra("key") != null) {
            String key = getIntent().getStringExtra("key");
            search_edittext.setText(key);
            tvRightComplete.performClick();
            search_edittext.setFocusable(true);
            search_edittext.setFocusableInTouchMode(true);
            search_edittext.requestFocus();
            search_edittext.requestFocusFromTouch();
        }
    }

    /**
     * 输入键盘的弹出和隐藏
     *
     * @param context, view
     */
    private void hideInput(Context context, View view) {
        // Asks for the soft keyboard to be shown for the view, then hides it through the view's
        // window token; the hide call comes last, so the keyboard ends up hidden.
        InputMethodManager inputmanger = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public String getEditText() {
        // Returns the raw text without trimming, unlike the keyword read by the search button.
        return search_edittext.getText().toString();
    }

    /**
     * 输入框内容发生改变的响应
     */
    private TextWatcher watcher = new TextWatcher() {
        // Only onTextChanged acts. It toggles the clear icon, the search button colour and enabled
        // state, and the history block, based only on whether the text is empty.
        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            // Empty text reloads the history from the database first. While results are on screen
            // the history stays hidden; otherwise it shows only when it has rows.
            if (s.toString().length() == 0) {
                search_delect.setVisibility(View.GONE);
                setHistoryList();
                // Grey #999999 with the button disabled marks that there is nothing to search; the
                // else branch restores #007aff and enables it.
                tvRightComplete.setTextColor(Color.parseColor("#999999"));
                tvRightComplete.setEnabled(false);
                if (search_after_layout.getVisibility() == View.VISIBLE) {
                    history_item_layout.setVisibility(View.GONE);
                } else if (mSearchAdapter.getCount() > 0) {
                    history_item_layout.setVisibility(View.VISIBLE);
                }
            } else {
                search_delect.setVisibility(View.VISIBLE);
                // Any non-empty text hides the history rows, whether or not results are showing.
                history_item_layout.setVisibility(View.GONE);
                tvRightComplete.setTextColor(Color.parseColor("#007aff"));
                tvRightComplete.setEnabled(true);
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

    /**
     * viewpager 绑定fragment
     */
    private void initViewPager() {
        // The pager holds exactly one fragment; page 0 is shown and kept loaded.
        ArrayList<Fragment> list = new ArrayList<>();
        searchActFragment = new SearchActFragment();
        list.add(searchActFragment);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), list));
        mPager.setCurrentItem(0);
        mPager.setOffscreenPageLimit(1);
    }

    /**
     * 设置历史记录列表
     */
    private void setHistoryList() {
        try {
            // Clearing first makes each call a full reload, so repeated calls, as the watcher
            // makes on empty text, do not duplicate rows.
            mSearchAdapter.clear();
            // orderBy with true sorts by id descending, so the most recently saved keyword comes
            // first.
            mSearchHistoryList = db.findAll(Selector.from(SearchThemeHistoryBean.class).orderBy("id", true));
            // A null result and an empty result are handled alike: both hide the history block.
            if (mSearchHistoryList == null || mSearchHistoryList.size() == 0) {
                history_item_layout.setVisibility(View.GONE);
            } else {
                history_item_layout.setVisibility(View.VISIBLE);
                mSearchAdapter.addAll(mSearchHistoryList);
                mSearchAdapter.notifyDataSetChanged();
            }

        } catch (DbException e) {
            // On a database error the adapter is left cleared and the block's visibility is not
            // changed.
            e.printStackTrace();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.search_delect://删除按钮，清空输入框
                // Clearing the text goes through the watcher, which reloads the history and
                // disables the search button.
                search_edittext.setText("");
                break;
            case R.id.llLeftGoBack:
                MobUtils.onEvent(SearchActActivity.this, "b_search_close");
                finish();
                break;
            case R.id.tvRightComplete://搜索按钮

                MobUtils.onEvent(SearchActActivity.this, "b_search_search");
                // The keyword is trimmed, so input made only of spaces counts as empty and shows
                // the toast instead.
                String key = search_edittext.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    hideInput(this, search_edittext);
                    //请求数据
                    search_after_layout.setVisibility(View.VISIBLE);
                    //保存数据到数据
                    SearchThemeHistoryBean bean = new SearchThemeHistoryBean();
                    bean.setSearchTxt(key);
                    try {
                        // Each keyword is stored once. Searching "yoga" a second time finds the
                        // existing row, saves nothing and leaves that row where it already is in
                        // the list.
                        SearchThemeHistoryBean data = db.findFirst(Selector.from(SearchThemeHistoryBean.class).where("searchTxt", "=", key));
                        if (data == null) {
                            // The new row goes to index 0 of the adapter, matching the
                            // newest-first order of setHistoryList.
                            db.saveBindingId(bean);
                            mSearchAdapter.add(0, bean);
                            mSearchAdapter.notifyDataSetChanged();
                            history_item_layout.setVisibility(View.VISIBLE);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // Runs after the try block, so the search still goes to the fragment when
                    // reading or saving history fails.
                    searchActFragment.search(key);
                } else {
                    Toast.makeText(SearchActActivity.this, "请输入搜索的关键词", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.clear_search_layout: {
                // The cancel listener is empty; deletion happens only in the confirm listener.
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
                            // Reads all rows fresh instead of trusting mSearchHistoryList. When
                            // the table has no rows, nothing is deleted and the views stay as they
                            // are.
                            List<SearchThemeHistoryBean> data = db.findAll(SearchThemeHistoryBean.class);
                            if (data != null && data.size() > 0) {
                                db.deleteAll(data);
                                // the cached list is null when the table did not exist at the last load
                                if (mSearchHistoryList != null) {
                                    mSearchHistoryList.clear();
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


    }

    /**
     * Removes one keyword. pos must be its index in mSearchAdapter and key its text; the adapter
     * row is removed only when a stored row with that text exists. The table is then queried
     * again, and the history block is hidden once no rows remain.
     */
    public void deleteHistory(int pos, String key) {
        try {
            SearchThemeHistoryBean data = db.findFirst(Selector.from(SearchThemeHistoryBean.class).where("searchTxt", "=", key));
            if (data != null) {
                db.delete(data);
                mSearchAdapter.remove(pos);
                mSearchAdapter.notifyDataSetChanged();
            }
            List<SearchThemeHistoryBean> result = db.findAll(SearchThemeHistoryBean.class);
            if (result == null || result.size() == 0) {
                history_item_layout.setVisibility(View.GONE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_act;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobUtils.openActivityDurationTrack(false);
    }


}
