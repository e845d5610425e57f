/*
 * Search screen that runs in one of four modes chosen by the "search" intent extra, each with its
 * own stored keyword history and its own result fragments. initView reads the mode, sets up the
 * history list (and, outside modes 1 and 2, the hot-keyword list) through initSearchHistory, then
 * either adds a single result fragment to a container or builds a three-page pager. A query from
 * the search button, a tap on a history or hot item, or the "key" extra all go through search(),
 * which closes the keyboard, passes the text to the mode's fragments through startSearch and
 * stores the keyword in the mode's table if it is not there yet. The in-memory history lists
 * mirror the database rows and change together with each save or clear, so the adapters show the
 * stored state. Tab clicks and page changes keep the tab underlines and colours in step with the
 * current page.
 */
package com.valmeza.aiyaya.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapter;
import com.valmeza.aiyaya.adapter.SearchMyVideoHistoryAdapter;
import com.valmeza.aiyaya.adapter.SearchUserVideoHistoryAdapter;
import com.valmeza.aiyaya.adapter.SearchVideoHistoryAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.HotSearchBean;
import com.valmeza.aiyaya.beans.SearchHistoryBean;
import com.valmeza.aiyaya.beans.SearchHistoryVideoBean;
import com.valmeza.aiyaya.beans.SearchMyHistoryVideoBean;
import com.valmeza.aiyaya.beans.SearchUserHistoryVideoBean;
import com.valmeza.aiyaya.fragment.SearchCourseFragment;
import com.valmeza.aiyaya.fragment.SearchFengzhongFragment;
import com.valmeza.aiyaya.fragment.SearchFengzhongNewFragment;
import com.valmeza.aiyaya.fragment.SearchVideoFragment;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.view.LinearLayoutManager;
import com.valmeza.aiyaya.widget.NoScrollViewPager;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchVideoActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Pager pages for the combined mode. Modes 1 and 2 create only hotVideoFragment, and mode 3
     * creates none of these three, so search() calls startSearch only on the fragments its own
     * mode builds.
     */
    private SearchFengzhongFragment hotFenZhongFragment;
    private SearchVideoFragment hotVideoFragment;
    private SearchCourseFragment hotCourseFragment;
    private AutoLinearLayout ll_search_video;
    private AutoRelativeLayout ll_search_user;
    private ImageView videoLine, courseLine, tizhuLine;
    private TextView videoTab, courseTab, tizhuTab;//视频  课程 体主
    private NoScrollViewPager mPager;
    /**
     * Fragments made for the current mode: one in modes 1 to 3, three in the combined mode. The
     * text watcher re-shows the history panel only once this list is non-empty.
     */
    private ArrayList<Fragment> mFragmentList;
    @BindView(R.id.iv_back_search_video)
    ImageView iv_back_search_video;
    @BindView(R.id.et_name_search_video)
    EditText et_name_search_video;
    private TextView tv_right_search_video;
    @BindView(R.id.rv_hot_search_video)
    RecyclerView rv_hot_search_video;
    @BindView(R.id.ll_history_search_video)
    AutoRelativeLayout ll_history_search_video;
    @BindView(R.id.ll_hot_search_video)
    AutoLinearLayout ll_hot_search_video;
    private AutoRelativeLayout search_after_layout;
    @BindView(R.id.rv_history_search_video)
    RecyclerView rv_history_search_video;
    /**
     * Hot keywords from the server, each wrapped in a SearchHistoryVideoBean so that the same
     * adapter class that shows combined-mode history can show them.
     */
    private List<SearchHistoryVideoBean> mHotList = new ArrayList<>();
    private SearchVideoHistoryAdapter mHotNewAdapter;
    private SearchVideoHistoryAdapter mHistoryNewAdapter;
    private SearchUserVideoHistoryAdapter uHistoryNewAdapter;
    private SearchMyVideoHistoryAdapter mHistoryMyNewAdapter;
    /**
     * One history list per mode: mHistoryNewList for the combined mode, mHistoryList for mode 1
     * and uHistoryList for mode 2. Each one mirrors the database table of its own bean class.
     */
    private List<SearchHistoryVideoBean> mHistoryNewList = new ArrayList<>();
    private List<SearchMyHistoryVideoBean> mHistoryList = new ArrayList<>();
    private List<SearchUserHistoryVideoBean> uHistoryList = new ArrayList<>();
    @BindView(R.id.tv_clear_history_search_video)
    TextView tv_clear_history_search_video;
    @BindView(R.id.tv_history_empty_search_video)
    TextView tv_history_empty_search_video;
    /**
     * Every history read, save and delete goes through this handle; each mode's history lives in
     * the table of a different bean class.
     */
    private DbUtils db;
    private int search;    //1搜我的视频  2搜TA的视频  3搜索yaya号  其他为综合搜索
    private String uid;

    @Override
    public int bindLayout() {
        return R.layout.activity_new_search;
    }

    @Override
    public void initView(View view) {
        Intent intent = getIntent();
        // A missing extra gives 0, which takes the combined-mode branch everywhere below.
        search = intent.getIntExtra("search",0);
        uid = intent.getStringExtra("uid");
        tv_clear_history_search_video.setVisibility(View.INVISIBLE);
        // The watcher field is initialized when the object is constructed, so it already exists
        // here even though it is declared lower in the class.
        et_name_search_video.addTextChangedListener(watcher);
        tv_right_search_video = ((TextView) view.findViewById(R.id.tv_right_search_video));
        ll_search_video = (AutoLinearLayout) view.findViewById(R.id.ll_search_video);
        ll_search_user = (AutoRelativeLayout) view.findViewById(R.id.ll_search_user);
        ll_search_video.setOnClickListener(this);
        // Shown only by a combined-mode search and hidden by searches in modes 1 and 2.
        search_after_layout = (AutoRelativeLayout) view.findViewById(R.id.search_after_layout);
        mPager = (NoScrollViewPager) view.findViewById(R.id.view_pager);
        mPager.enableScroll(false);
        videoTab = (TextView) view.findViewById(R.id.video_txt);
        courseTab = (TextView) view.findViewById(R.id.course_txt);
        tizhuTab = (TextView) view.findViewById(R.id.tizhu_txt);
        videoLine = (ImageView) view.findViewById(R.id.video_line);
        courseLine = (ImageView) view.findViewById(R.id.course_line);
        tizhuLine = (ImageView) view.findViewById(R.id.tizhu_line);
        db = DbUtils.create(this);
        // This must run before the mode branch below. In mode 3 it takes the combined-mode path,
        // which shows the hot list and requests hot keywords, and the mode-3 branch then hides the
        // hot and history panels again.
        initSearchHistory();
        mFragmentList = new ArrayList<>();
        // Modes 1 and 2 put one video result fragment straight into the container and do not use
        // the pager. The fragment gets both the mode and the uid.
        if (search == 1 || search == 2){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            hotVideoFragment = new SearchVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("search",search);
            bundle.putString("uid",uid);
            hotVideoFragment.setArguments(bundle);
            mFragmentList.add(hotVideoFragment);
            transaction.add(R.id.fl_container_search_video,hotVideoFragment);
            // commitAllowingStateLoss does not throw if the activity state has already been saved;
            // the added fragment may then be lost on restore.
            transaction.commitAllowingStateLoss();
        }else if (search == 3){
            ll_hot_search_video.setVisibility(View.GONE);
            ll_history_search_video.setVisibility(View.GONE);
            ll_search_user.setVisibility(View.VISIBLE);
            et_name_search_video.setHint("搜索yaya号");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            hotUserFragment = new SearchFengzhongNewFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("search",search);
            hotUserFragment.setArguments(bundle);
            mFragmentList.add(hotUserFragment);
            transaction.add(R.id.fl_container_search_video,hotUserFragment);
            transaction.commitAllowingStateLoss();
        }else{
            // Every other mode value builds the three-page pager.
            initViewPager();
        }
        view.findViewById(R.id.video_layout).setOnClickListener(this);
        view.findViewById(R.id.user_layout).setOnClickListener(this);
        view.findViewById(R.id.course_layout).setOnClickListener(this);

        // In the combined mode initViewPager has already set these listeners; setting the same
        // listener again simply replaces it.
        videoTab.setOnClickListener(this);
        tizhuTab.setOnClickListener(this);
        // A "key" extra fills in the box and runs a search. The text watcher fires on setText and
        // enables the right-hand button, and the focus calls put the cursor in the box.
        if (getIntent()!=null && getIntent().getStringExtra("key") != null){
            final String keyWord = getIntent().getStringExtra("key");
            et_name_search_video.setText(keyWord);
            // Run once the screen is laid out, so the result fragments have their views.
            ll_search_video.post(new Runnable() {
                @Override
                public void run() {
                    search(keyWord);
                }
            });
            et_name_search_video.setFocusable(true);
            et_name_search_video.setFocusableInTouchMode(true);
            et_name_search_video.requestFocus();
            et_name_search_video.requestFocusFromTouch();
        }

    }

    /**
     * Attaches the mode's history adapter (and, outside modes 1 and 2, the hot adapter) to the
     * RecyclerViews, sets the box hint, then loads stored history. Every item-click handler copies
     * the item's text into the box, sets its colour, moves the cursor to the end and passes the
     * text to search().
     */
    private void initSearchHistory() {
        db = DbUtils.create(this);
        // Mode 1 has no hot list; its history rows are SearchMyHistoryVideoBean.
        if (search == 1){
            ll_hot_search_video.setVisibility(View.GONE);
            et_name_search_video.setHint("搜我的视频");
            mHistoryMyNewAdapter = new SearchMyVideoHistoryAdapter(this, mHistoryList);
            rv_history_search_video.setLayoutManager(new LinearLayoutManager(this));
            rv_history_search_video.setAdapter(mHistoryMyNewAdapter);
            mHistoryMyNewAdapter.setOnItemClickListener(new SearchMyVideoHistoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    String searchTxt = mHistoryList.get(position).getSearchTxt();
                    et_name_search_video.setText(searchTxt);
                    et_name_search_video.setTextColor(getResources().getColor(R.color.text_color_57361a));
                    // setText comes first, so a cursor index equal to the text length is in range.
                    et_name_search_video.setSelection(searchTxt.length());
                    search(searchTxt);
                }
            });
        }else if (search == 2){
            // Mode 2 has the same shape as mode 1 but uses the SearchUserHistoryVideoBean table
            // and list.
            ll_hot_search_video.setVisibility(View.GONE);
            et_name_search_video.setHint("搜TA的视频");
            uHistoryNewAdapter = new SearchUserVideoHistoryAdapter(this, uHistoryList);
            rv_history_search_video.setLayoutManager(new LinearLayoutManager(this));
            rv_history_search_video.setAdapter(uHistoryNewAdapter);
            uHistoryNewAdapter.setOnItemClickListener(new SearchUserVideoHistoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    String searchTxt = uHistoryList.get(position).getSearchTxt();
                    et_name_search_video.setText(searchTxt);
                    et_name_search_video.setTextColor(getResources().getColor(R.color.text_color_57361a));
                    et_name_search_video.setSelection(searchTxt.length());
                    search(searchTxt);
                }
            });
        }else{
            // The combined mode and mode 3 come here: two adapters of the same class, one over
            // stored history and one over hot keywords.
            ll_hot_search_video.setVisibility(View.VISIBLE);
            mHistoryNewAdapter = new SearchVideoHistoryAdapter(this, mHistoryNewList);
            mHotNewAdapter = new SearchVideoHistoryAdapter(this, mHotList);
            rv_history_search_video.setLayoutManager(new LinearLayoutManager(this));
            rv_history_search_video.setAdapter(mHistoryNewAdapter);
            rv_hot_search_video.setLayoutManager(new LinearLayoutManager(this));
            rv_hot_search_video.setAdapter(mHotNewAdapter);
            // The request is asynchronous. Its callback appends to mHotList and refreshes
            // mHotNewAdapter, which has already been created above.
            loadHotData();
            mHistoryNewAdapter.setOnItemClickListener(new SearchVideoHistoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    String searchTxt = mHistoryNewList.get(position).getSearchTxt();
                    et_name_search_video.setText(searchTxt);
                    et_name_search_video.setTextColor(getResources().getColor(R.color.text_color_57361a));
                    et_name_search_video.setSelection(searchTxt.length());
                    search(searchTxt);
                }
            });
            mHotNewAdapter.setOnItemClickListener(new SearchVideoHistoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    String searchTxt = mHotList.get(position).getSearchTxt();
                    et_name_search_video.setTextColor(getResources().getColor(R.color.text_color_57361a));
                    et_name_search_video.setText(searchTxt);
                    et_name_search_video.setSelection(searchTxt.length());
                    search(searchTxt);
                }
            });
        }
        // Runs last because it calls notifyDataSetChanged on the adapter that the branch above
        // created.
        initHistoryData();
    }

    /**
     * Loads the mode's table ordered by id with the descending flag set, so ids 1, 2, 3 come back
     * as 3, 2, 1, and appends the rows to the matching list. With no rows it hides the list and
     * the clear button and leaves the empty label as it was. A DbException is only printed and the
     * lists stay unchanged.
     */
    private void initHistoryData() {
        try {
            if (search == 1){
                // It appends rather than replaces, so the list must still be empty here; this is
                // called once, from initSearchHistory.
                List<SearchMyHistoryVideoBean> list = db.findAll(Selector.from(SearchMyHistoryVideoBean.class).orderBy("id", true));
                if (list != null && list.size() != 0) {
                    mHistoryList.addAll(list);
                    tv_history_empty_search_video.setVisibility(View.INVISIBLE);
                    rv_history_search_video.setVisibility(View.VISIBLE);
                    tv_clear_history_search_video.setVisibility(View.VISIBLE);
                    mHistoryMyNewAdapter.notifyDataSetChanged();
                } else {
                    rv_history_search_video.setVisibility(View.INVISIBLE);
                    tv_clear_history_search_video.setVisibility(View.INVISIBLE);
                }
            }else if (search == 2){
                List<SearchUserHistoryVideoBean> list = db.findAll(Selector.from(SearchUserHistoryVideoBean.class).orderBy("id", true));
                if (list != null && list.size() != 0) {
                    uHistoryList.addAll(list);
                    tv_history_empty_search_video.setVisibility(View.INVISIBLE);
                    rv_history_search_video.setVisibility(View.VISIBLE);
                    tv_clear_history_search_video.setVisibility(View.VISIBLE);
                    uHistoryNewAdapter.notifyDataSetChanged();
                } else {
                    rv_history_search_video.setVisibility(View.INVISIBLE);
                    tv_clear_history_search_video.setVisibility(View.INVISIBLE);
                }
            }else{
                List<SearchHistoryVideoBean> list = db.findAll(Selector.from(SearchHistoryVideoBean.class).orderBy("id", true));
                if (list != null && list.size() != 0) {
                    mHistoryNewList.addAll(list);
                    tv_history_empty_search_video.setVisibility(View.INVISIBLE);
                    rv_history_search_video.setVisibility(View.VISIBLE);
                    tv_clear_history_search_video.setVisibility(View.VISIBLE);
                    mHistoryNewAdapter.notifyDataSetChanged();
                } else {
                    rv_history_search_video.setVisibility(View.INVISIBLE);
                    tv_clear_history_search_video.setVisibility(View.INVISIBLE);

                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the hot keywords. A failed call, an unreadable answer or any status other than 1
     * leaves the hot list empty without a message.
     */
    private void loadHotData() {
        OkHttpUtils.post().url(AddressApi.getHotSearch()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //调接口失败
            }

            @Override
            public void onResponse(String response, int id) {
                HotSearchBean bean;
                try {
                    // The parse runs inside try so a malformed body ends the callback quietly
                    // instead of crashing on the main thread.
                    bean = JSON.parseObject(response, HotSearchBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (bean != null && bean.getStatus() == 1) {
                    HotSearchBean.DataBean data = bean.getData();
                    if (data!=null){
                        List<String> hotSearch = data.getHotSearch();
                        if (hotSearch != null && hotSearch.size() > 0) {
                            // Keywords are appended in server order, and mHotList is not cleared
                            // first, so a second call would add to the earlier entries.
                            for (String txt : hotSearch) {
                                mHotList.add(new SearchHistoryVideoBean(txt));
                            }
                            mHotNewAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Ends by hiding the soft keyboard from the window that holds v; search() calls this before
     * handing the query to the fragments.
     */
    private void hideInput(Context cx, View v) {
        InputMethodManager imm = (InputMethodManager) cx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
    }

    /**
     * Returns the raw, untrimmed box text. search() treats only a zero-length string as empty, so
     * a string of only spaces is still searched.
     */
    public String getEditText() {
        return et_name_search_video.getText().toString();
    }

    /**
     * Builds the combined mode's pages in the order video 0, course 1, hotFenZhong 2. Only the
     * video and course fragments get the mode/uid Bundle, and they share one Bundle instance.
     */
    private void initViewPager() {
        hotVideoFragment = new SearchVideoFragment();
        hotCourseFragment = new SearchCourseFragment();
        hotFenZhongFragment = new SearchFengzhongFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("search",search);
        bundle.putString("uid",uid);
        hotVideoFragment.setArguments(bundle);
        hotCourseFragment.setArguments(bundle);
        mFragmentList.add(hotVideoFragment);
        mFragmentList.add(hotCourseFragment);
        mFragmentList.add(hotFenZhongFragment);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), mFragmentList));
        mPager.setOnPageChangeListener(this);
        // With three pages, a limit of 2 keeps every page alive whatever page is current, so
        // search() can call startSearch on all three fragments.
        mPager.setOffscreenPageLimit(2);
        // Opens on page 1, the course page.
        mPager.setCurrentItem(1);

        videoTab.setOnClickListener(this);
        courseTab.setOnClickListener(this);
        tizhuTab.setOnClickListener(this);
    }

    /**
     * Back closes the screen. Clear reads every row of the current mode's table, deletes them,
     * empties the matching list and shows the empty label; if the table already has no rows,
     * nothing on screen changes. Mode 3 takes the last branch and so the combined-mode table.
     * Exceptions are printed and the list is left as it was.
     */
    @OnClick({R.id.iv_back_search_video,R.id.tv_clear_history_search_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_search_video:
                finish();
                break;
            case R.id.tv_clear_history_search_video:
                if (search == 1){
                    try {
                        List<SearchMyHistoryVideoBean> list = db.findAll(SearchMyHistoryVideoBean.class);
                        if (list != null && list.size() > 0) {
                            db.deleteAll(list);
                            mHistoryList.clear();
                            mHistoryMyNewAdapter.notifyDataSetChanged();
                            rv_history_search_video.setVisibility(View.INVISIBLE);
                            tv_history_empty_search_video.setVisibility(View.VISIBLE);
                            tv_clear_history_search_video.setVisibility(View.INVISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (search == 2){
                    try {
                        List<SearchUserHistoryVideoBean> list = db.findAll(SearchUserHistoryVideoBean.class);
                        if (list != null && list.size() > 0) {
                            db.deleteAll(list);
                            uHistoryList.clear();
                            uHistoryNewAdapter.notifyDataSetChanged();
                            rv_history_search_video.setVisibility(View.INVISIBLE);
                            tv_history_empty_search_video.setVisibility(View.VISIBLE);
                            tv_clear_history_search_video.setVisibility(View.INVISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        List<SearchHistoryVideoBean> list = db.findAll(SearchHistoryVideoBean.class);
                        if (list != null && list.size() > 0) {
                            db.deleteAll(list);
                            mHistoryNewList.clear();
                            mHistoryNewAdapter.notifyDataSetChanged();
                            rv_history_search_video.setVisibility(View.INVISIBLE);
                            tv_history_empty_search_video.setVisibility(View.VISIBLE);
                            tv_clear_history_search_video.setVisibility(View.INVISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The search button runs search() on the box text. Each tab click logs an event, moves the
     * pager and sets the underlines directly; the tab text colours change only in onPageSelected.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            /* 搜索 */
            case R.id.ll_search_video:
                et_name_search_video.setTextColor(getResources().getColor(R.color.text_color_57361a));
                search(getEditText());
                break;
            /* 视频 */
            case R.id.video_layout:
            case R.id.video_txt:
                MobUtils.onEvent(this, "b_search_video");
                mPager.setCurrentItem(0);
                videoLine.setVisibility(View.VISIBLE);
                tizhuLine.setVisibility(View.INVISIBLE);
                courseLine.setVisibility(View.INVISIBLE);
                break;
            /* 课程 */
            case R.id.course_layout:
            case R.id.course_txt:
                MobUtils.onEvent(this, "b_search_course");
                mPager.setCurrentItem(1);
                videoLine.setVisibility(View.INVISIBLE);
                courseLine.setVisibility(View.VISIBLE);
                tizhuLine.setVisibility(View.INVISIBLE);
                break;
            /* 体主 */
            case R.id.user_layout:
            case R.id.tizhu_txt:
                MobUtils.onEvent(this, "b_search_fzh");
                mPager.setCurrentItem(2);
                videoLine.setVisibility(View.INVISIBLE);
                tizhuLine.setVisibility(View.VISIBLE);
                courseLine.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * The selected tab turns red and shows its underline, and the other two go back to the normal
     * text colour. Positions other than 0 to 2 change nothing.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0://第1页
                videoTab.setTextColor(getResources().getColor(R.color.system_color_red));
                courseTab.setTextColor(getResources().getColor(R.color.text_color_57361a));
                tizhuTab.setTextColor(getResources().getColor(R.color.text_color_57361a));
                videoLine.setVisibility(View.VISIBLE);
                courseLine.setVisibility(View.INVISIBLE);
                tizhuLine.setVisibility(View.INVISIBLE);
                break;
            case 1://第2页
                courseTab.setTextColor(getResources().getColor(R.color.system_color_red));
                videoTab.setTextColor(getResources().getColor(R.color.text_color_57361a));
                tizhuTab.setTextColor(getResources().getColor(R.color.text_color_57361a));
                videoLine.setVisibility(View.INVISIBLE);
                courseLine.setVisibility(View.VISIBLE);
                tizhuLine.setVisibility(View.INVISIBLE);
                break;
            case 2://第3页
                videoTab.setTextColor(getResources().getColor(R.color.text_color_57361a));
                courseTab.setTextColor(getResources().getColor(R.color.text_color_57361a));
                tizhuTab.setTextColor(getResources().getColor(R.color.system_color_red));
                videoLine.setVisibility(View.INVISIBLE);
                courseLine.setVisibility(View.INVISIBLE);
                tizhuLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onResume and onPause below pair MobUtils.onResume and MobUtils.onPause with this
        // activity's lifecycle.
        MobUtils.openActivityDurationTrack(false);


    }

    @Override
    protected void onResume() {
        super.onResume();
        MobUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPause(this);
    }
    /**
     * Removes the first row of the SearchHistoryBean table whose searchTxt equals the argument.
     * This table differs from the three that this screen loads and saves. A DbException is printed
     * and swallowed.
     */
    public void deleteHistory(int which, String searchTxt){
        try {
            SearchHistoryBean searchHistory = db.findFirst(Selector.from(SearchHistoryBean.class).where("searchTxt", "=", searchTxt));
            if (searchHistory != null) {
                db.delete(searchHistory);
            }
            List<SearchHistoryBean> list = db.findAll(SearchHistoryBean.class);
            if (list != null){
                list.size();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * Mode 3's only result fragment; search() uses it in place of the pager fragments.
     */
    private SearchFengzhongNewFragment hotUserFragment;
    private WeakReference<SearchVideoFragment> mFragmentRef;
    /**
     * Watches the search box so the right-hand button and the history panel follow whether the box
     * is empty.
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text disables tv_right_search_video and, outside mode 3, brings the history
            // panel back once the result fragments exist; any text enables the button again.
            // search() hides the panel, so clearing the box is how history comes back.
            if (s.toString().length() == 0) {
                tv_right_search_video.setEnabled(false);
                if (mFragmentList!=null && mFragmentList.size()>0){
                    if (search != 3 && ll_history_search_video.getVisibility() != View.VISIBLE) {
                        ll_history_search_video.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                tv_right_search_video.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Logs an event for every call, including empty ones, then does nothing else but show a toast
     * when the text has zero length. Otherwise it closes the keyboard, starts the mode's fragments
     * searching and, except in mode 3, stores the keyword and hides the history panel.
     */
    private void search(String searchTxt) {
        MobUtils.onEvent(this, "b_search_search");
        if ("".equals(searchTxt)) {
            Toast.makeText(this, "请输入搜索的关键词", Toast.LENGTH_LONG).show();
        } else {
            hideInput(SearchVideoActivity.this, et_name_search_video);
            if (search == 1){
                search_after_layout.setVisibility(View.GONE);
                // In modes 1 and 2 only the video fragment exists, so only it is told to search,
                // and the tab area stays hidden.
                hotVideoFragment.startSearch(searchTxt);
                SearchMyHistoryVideoBean searchMyHistoryVideoBean = new SearchMyHistoryVideoBean();
                searchMyHistoryVideoBean.setSearchTxt(searchTxt);
                try {
                    // Looks up an exact searchTxt match, so searching "a" twice stores one row,
                    // and the old entry keeps its place in the list. On a miss, saveBindingId
                    // writes the row and sets the bean's id. The bean then goes to index 0, the
                    // end where initHistoryData puts the highest id.
                    SearchMyHistoryVideoBean searchHistory = db.findFirst(Selector.from(SearchMyHistoryVideoBean.class).where("searchTxt", "=", searchTxt));
                    if (searchHistory == null) {
                        db.saveBindingId(searchMyHistoryVideoBean);
                        mHistoryList.add(0, searchMyHistoryVideoBean);
                        mHistoryMyNewAdapter.notifyDataSetChanged();
                    }
                    // The panel is hidden after every search, whether or not the keyword was new,
                    // so the results underneath can be seen. If the lookup throws, this step is
                    // skipped as well.
                    if (ll_history_search_video.getVisibility() == View.VISIBLE) {
                        ll_history_search_video.setVisibility(View.INVISIBLE);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }else if (search == 2){
                search_after_layout.setVisibility(View.GONE);
                hotVideoFragment.startSearch(searchTxt);
                SearchUserHistoryVideoBean searchUserHistoryVideoBean = new SearchUserHistoryVideoBean();
                searchUserHistoryVideoBean.setSearchTxt(searchTxt);
                try {
                    SearchUserHistoryVideoBean searchHistory = db.findFirst(Selector.from(SearchUserHistoryVideoBean.class).where("searchTxt", "=", searchTxt));
                    if (searchHistory == null) {
                        db.saveBindingId(searchUserHistoryVideoBean);
                        uHistoryList.add(0, searchUserHistoryVideoBean);
                        uHistoryNewAdapter.notifyDataSetChanged();
                    }
                    if (ll_history_search_video.getVisibility() == View.VISIBLE) {
                        ll_history_search_video.setVisibility(View.INVISIBLE);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }else if (search == 3){
                // Mode 3 keeps no history; it sends the text to the user fragment and hides the
                // user panel.
                hotUserFragment.startSearch(searchTxt);
                if (ll_search_user.getVisibility() == View.VISIBLE) {
                    ll_search_user.setVisibility(View.INVISIBLE);
                }
            }else{
                // The combined mode shows the tab area and sends the same text to all three pages,
                // which the offscreen limit keeps alive.
                search_after_layout.setVisibility(View.VISIBLE);
                hotVideoFragment.startSearch(searchTxt);
                hotCourseFragment.startSearch(searchTxt);
                hotFenZhongFragment.startSearch(searchTxt);
                SearchHistoryVideoBean searchHistoryBean = new SearchHistoryVideoBean();
                searchHistoryBean.setSearchTxt(searchTxt);
                try {
                    SearchHistoryVideoBean searchHistory = db.findFirst(Selector.from(SearchHistoryVideoBean.class).where("searchTxt", "=", searchTxt));
                    if (searchHistory == null) {
                        db.saveBindingId(searchHistoryBean);
                        // It is stored in the combined-mode table, the same table the clear button
                        // empties for this mode.
                        mHistoryNewList.add(0, searchHistoryBean);
                        mHistoryNewAdapter.notifyDataSetChanged();
                    }
                    if (ll_history_search_video.getVisibility() == View.VISIBLE) {
                        ll_history_search_video.setVisibility(View.INVISIBLE);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
