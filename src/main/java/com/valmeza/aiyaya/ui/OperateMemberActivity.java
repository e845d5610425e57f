/*
 * Lets a channel owner pick members from an indexed list and then add them, remove them, or turn
 * counselor status on and off, depending on the integer "type" extra (0, 1 or 2). initView reads
 * the channel id and type, sets the title and calls loadData. loadData fetches either the
 * addable-member list (type 0) or the channel's current list (types 1 and 2) and binds it to the
 * adapter, the index bar and the section decoration. For types 0 and 1, taps build mSelectList and
 * the confirm button sends it in one request through operateMember; for type 2, each tap sends its
 * own request at once through operateCounselor. Both of those paths share the mIsOperating flag,
 * so only one member request is pending at a time.
 */
package com.valmeza.aiyaya.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.OperateMemberAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.AddChannelMemberListBean;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.MemberListBean;
import com.valmeza.aiyaya.beans.SetCounselorListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.widget.IndexBar;
import com.valmeza.aiyaya.widget.MemberTitleItemDecoration;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 频道成员操作界面（添加成员、删除成员、设置辅导老师）
 */
public class OperateMemberActivity extends BaseActivity {


    //频道id
    private String mCid;
    private IndexBar indexBar;
    private TextView tv_confirm_operate_member;
    private TextView tv_title_operate_member;
    /**
     * Read from the intent as 0, 1 or 2; any other value keeps the layout's default title, loads
     * no data, and leaves the confirm button doing nothing.
     */
    private int mType;
    private RecyclerView rv_operate_member;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set in loadData on a successful response; its list is the same object that the delete and
     * revert code below edit in place.
     */
    private OperateMemberAdapter mDataAdapter;
    private MemberTitleItemDecoration mDecoration;
    /**
     * True while a member or counselor request is pending and cleared in both callbacks of that
     * request, so a confirm pressed meanwhile is ignored and a counselor tap is undone.
     */
    private boolean mIsOperating;
    /**
     * Members ticked in add or delete mode, in tap order; the confirm button's count always shows
     * its size.
     */
    private List<MemberListBean> mSelectList = new ArrayList<>();

    @Override
    public void initView(View view) {

        indexBar = (IndexBar) findViewById(R.id.indexBar);
        // getStringExtra gives null when the extra is absent, and that null is passed as is to
        // every request.
        mCid = getIntent().getStringExtra("cid");
        // Defaults to 0, so an intent without "type" opens in add mode.
        mType = getIntent().getIntExtra("type", 0);
        findViewById(R.id.rl_back_operate_member).setOnClickListener(this);
        tv_title_operate_member = (TextView) findViewById(R.id.tv_title_operate_member);
        tv_confirm_operate_member = (TextView) findViewById(R.id.tv_confirm_operate_member);
        tv_confirm_operate_member.setOnClickListener(this);
        if (mType == 0) {
            tv_title_operate_member.setText("添加成员");
        } else if (mType == 1) {
            tv_title_operate_member.setText("删除成员");
        } else if (mType == 2) {
            tv_title_operate_member.setText("添加辅导老师");
            // Counselor changes are sent per tap, so there is nothing to confirm; INVISIBLE hides
            // the button but keeps its space in the layout.
            tv_confirm_operate_member.setVisibility(View.INVISIBLE);
        }
        rv_operate_member = (RecyclerView) findViewById(R.id.rv_operate_member);
        mLayoutManager = new LinearLayoutManager(this);
        rv_operate_member.setLayoutManager(mLayoutManager);

        // mLayoutManager is assigned above because the response callbacks hand it to the index
        // bar.
        loadData();
    }

    /**
     * Both branches parse the body with fastjson. On status 1 they build the adapter with the list
     * and a mode value, and give that same list to the index bar and the title decoration, so all
     * three work on the same items. Any other status shows the server's message, and a network
     * error shows a fixed toast, leaving the list empty.
     */
    private void loadData() {
        if (mType == 0) {
            HttpApi.channelAddList(mCid, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonTools.showToast(OperateMemberActivity.this, "网络异常，请稍后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("zhqw", " OperateMemberActivity response : " + response);


                    AddChannelMemberListBean addChannelMemberListBean = JSON.parseObject(response, AddChannelMemberListBean.class);
                    if (addChannelMemberListBean.getStatus() == 1) {
                        // Mode 0 is passed literally; it equals mType in this branch.
                        mDataAdapter = new OperateMemberAdapter(OperateMemberActivity.this, addChannelMemberListBean.getData().getList(), 0);
                        indexBar.setNeedRealIndex(false)
                                .setmLayoutManager(mLayoutManager)
                                .setmSourceDatas(addChannelMemberListBean.getData().getList());
                        mDataAdapter.setOnItemClickListener(mOnItemClickListener);
                        rv_operate_member.setAdapter(mDataAdapter);
                        mDecoration = new MemberTitleItemDecoration(OperateMemberActivity.this, addChannelMemberListBean.getData().getList());
                        // loadData runs only from initView, so one decoration is added.
                        rv_operate_member.addItemDecoration(mDecoration);
                    } else {
                        CommonTools.showToast(OperateMemberActivity.this, addChannelMemberListBean.getMessage());
                    }

                }
            });
        } else if (mType == 1 || mType == 2) {
            HttpApi.channelSetList(mCid, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonTools.showToast(OperateMemberActivity.this, "网络异常，请稍后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("zhqw", " OperateMemberActivity response : " + response);


                    SetCounselorListBean bean = JSON.parseObject(response, SetCounselorListBean.class);
                    if (bean.getStatus() == 1) {
                        // Passes mType (1 or 2) to the adapter, where the add branch passes a
                        // fixed 0.
                        mDataAdapter = new OperateMemberAdapter(OperateMemberActivity.this, bean.getData().getList(), mType);
                        indexBar.setNeedRealIndex(false)
                                .setmLayoutManager(mLayoutManager)
                                .setmSourceDatas(bean.getData().getList());
                        mDataAdapter.setOnItemClickListener(mOnItemClickListener);
                        rv_operate_member.setAdapter(mDataAdapter);
                        mDecoration = new MemberTitleItemDecoration(OperateMemberActivity.this, bean.getData().getList());
                        rv_operate_member.addItemDecoration(mDecoration);
                    } else {
                        CommonTools.showToast(OperateMemberActivity.this, bean.getMessage());
                    }

                }
            });
        }
    }


    /**
     * Sends all of mSelectList in one add ("0") or remove ("1") request. The ids are joined as
     * "[a,b]": for ids 5 and 9 the builder holds "[5,9," until deleteCharAt drops the trailing
     * comma. That trim needs at least one selection, because with an empty list it would remove
     * the "[" itself; widgetClick only calls this when mSelectList is non-empty.
     */
    private void operateMember() {

        if (mIsOperating) {
            return;
        }
        // Set before the request and cleared only in its two callbacks.
        mIsOperating = true;

        LogUtil.d("zhqw", ".............." + "OperateMemberActivity.... mSelectList : " + mSelectList.toString());

        StringBuilder users = new StringBuilder();
        users.append("[");

        for (MemberListBean bean : mSelectList) {
            users.append(bean.getUserid()).append(",");
        }
        users.deleteCharAt(users.length() - 1);
        users.append("]");

        if (mType == 0 || mType == 1) {
            // mType is sent as the operation code.
            HttpApi.channelOwnerOperate(mCid, String.valueOf(mType),

                    users.toString(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The selection is kept, so confirm can simply be pressed again.
                            mIsOperating = false;
                            CommonTools.showToast(OperateMemberActivity.this, "网络异常，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mIsOperating = false;
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

                            if (baseBean.getStatus() == 1) {
                                // A successful add closes the screen; the toast below still shows
                                // the server message.
                                if (mType == 0 || mType == 2) {  //添加成功
                                    finish();
                                } else if (mType == 1) { // 删除成功
                                    // A successful delete removes each selected member from the
                                    // adapter's own list in place, matching by userid and taking
                                    // only the first match per selection, then clears the
                                    // selection and resets the confirm label to a count of 0.
                                    List<MemberListBean> list = mDataAdapter.getList();
                                    for (MemberListBean bean : mSelectList) {
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).getUserid() == bean.getUserid()) {
                                                list.remove(i);
                                                break;
                                            }
                                        }
                                    }

                                    mDataAdapter.notifyDataSetChanged();
                                    mSelectList.clear();
                                    tv_confirm_operate_member.setText("确定(0)");
                                }
                            }

                            // Shown for every parsed response, success or not.
                            CommonTools.showToast(OperateMemberActivity.this, baseBean.getMessage());

                        }
                    });
        }

    }


    /**
     * Sets or clears one counselor. type "2" sets and "1" clears, matching the checkbox state, and
     * userids has the form "[id]". A failed request, or a tap dropped while one is pending, flips
     * that member's checkbox back.
     */
    private void operateCounselor(String type, final String userids) {

        if (mIsOperating) {
            // The adapter flips the tapped checkbox after this returns, so it is flipped back
            // after that.
            rv_operate_member.post(new Runnable() {
                @Override
                public void run() {
                    revertCounselorCheck(userids);
                }
            });
            return;
        }
        mIsOperating = true;

        HttpApi.channelOwnerSet(mCid, type, userids, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mIsOperating = false;
                // The server state did not change, so the adapter's flip of that checkbox is
                // undone.
                revertCounselorCheck(userids);
            }

            @Override
            public void onResponse(String response, int id) {
                mIsOperating = false;
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // The server message is shown for success and failure alike.
                CommonTools.showToast(OperateMemberActivity.this, baseBean.getMessage());
                if (baseBean.getStatus() != 1) {
                    //请求失败，使checkbox返回到之前状态；
                    // 按完整id匹配，避免如 1 误匹配 [12]
                    String idList = userids.replace("[", ",").replace("]", ",");
                    List<MemberListBean> list = mDataAdapter.getList();
                    for (MemberListBean bean : list) {
                        if (idList.contains("," + bean.getUserid() + ",")) {
                            bean.setChecked(!bean.isChecked());
                            mDataAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }

            }
        });
    }

    /**
     * Uses the same lookup as the failure branch of operateCounselor: brackets become commas, so
     * "[7]" becomes ",7,". The first member whose ",id," occurs in that string has its checked
     * flag flipped, and the whole adapter is redrawn.
     */
    private void revertCounselorCheck(String userids) {
        String idList = userids.replace("[", ",").replace("]", ",");
        for (MemberListBean bean : mDataAdapter.getList()) {
            if (idList.contains("," + bean.getUserid() + ",")) {
                bean.setChecked(!bean.isChecked());
                mDataAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Confirm does nothing while the selection is empty. Add mode sends at once; delete mode first
     * asks in a dialog that lists the selected nicknames.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_operate_member:
                onBackPressed();
                break;
            case R.id.tv_confirm_operate_member:
                if (mSelectList.size() > 0) {
                    if (mType == 0) {
                        operateMember();
                    } else if (mType == 1) {
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append("确定要删除频道成员");

                        for (MemberListBean bean : mSelectList) {
                            stringBuffer.append(bean.getUsernick()).append("、");
                        }
                        // Drops the last "、" separator; the selection is non-empty here, so at
                        // least one separator exists.
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);

                        stringBuffer.append("?");

                        // Only the positive button sends the request; the negative button just
                        // closes the dialog and keeps the selection.
                        new AlertDialog.Builder(this).setMessage(stringBuffer.toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                operateMember();
                            }
                        }).setNegativeButton("取消", null).show();
                    }
                }
                break;
        }
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_operate_member;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * The adapter calls this with the tapped member and a checked flag. In counselor mode it sends
     * a single-id request: checked sends type "2" and unchecked sends "1", each with "[id]". In
     * the other modes it adds the member to mSelectList or removes it (matched by userid, first
     * match only) and updates the confirm label, so two ticks give "确定(2)".
     */
    private OperateMemberAdapter.OnItemClickListener mOnItemClickListener = new OperateMemberAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(MemberListBean bean, boolean isChecked) {
            if (mType == 2) {
                if (isChecked) {
                    operateCounselor("2", "[" + bean.getUserid() + "]");
                } else {
                    operateCounselor("1", "[" + bean.getUserid() + "]");
                }
            } else {
                if (!isChecked) {
                    for (int i = 0; i < mSelectList.size(); i++) {
                        if (mSelectList.get(i).getUserid() == bean.getUserid()) {
                            mSelectList.remove(i);
                            break;
                        }
                    }
                } else {
                    mSelectList.add(bean);
                }
                tv_confirm_operate_member.setText("确定(" + mSelectList.size() + ")");
            }
        }
    };

}
