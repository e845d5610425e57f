/*
 * Shows one list of users in two modes chosen by the from value. With 0 or 1 it shows follow and
 * fan rows with fan counts, a follow button and a tap that opens the user's profile. With 2 it
 * shows activity participants and a vote button. That button asks for confirmation and then posts
 * the vote with the stored activityid and the device ID. A follow tap marks every row of that user
 * as followed in mDataList before sending the request, then redraws the whole list. After any vote
 * response with no request error, a VotEvent is posted on the default EventBus.
 */
package com.valmeza.aiyaya.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.AllNewUserAttentionBean;
import com.valmeza.aiyaya.beans.VoteBean;
import com.valmeza.aiyaya.eventtype.VotEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class PtGuanZhuAdapter extends ListBaseAdapter<AllNewUserAttentionBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;
    private String usernick;
    /**
     * Set to "1" after a successful vote response.
     */
    private String voteflag = "";   //voteflag 1 投过票啦
    private String activityid;

    /**
     * 0 and 1 pick the follow layout and behavior, 2 the vote layout; onCreateViewHolder and the
     * holder constructor both read it, so it must not change once rows exist.
     */
    private int from;

    public PtGuanZhuAdapter(Context mContext, int from) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.from = from;
    }

    /**
     * Only the activityid taken here is stored, and postActivityLike later sends it.
     */
    public PtGuanZhuAdapter(Context mContext, int from, String activityid, String voteflag) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.from = from;
        this.activityid = activityid;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The choice rests only on from, not viewType, so all rows of one adapter share a layout.
        if (2 == from) {
            return new PtGuanZhuHolder(
                    mLayoutInflater.inflate(R.layout.item_vote, parent, false));
        } else {
            return new PtGuanZhuHolder(
                    mLayoutInflater.inflate(R.layout.guanzhumore_adater_more, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class's bind runs first, then this method fills the row from the same mDataList
        // entry.
        super.onBindViewHolder(holder, position);
        PtGuanZhuHolder vh = (PtGuanZhuHolder) holder;
        final AllNewUserAttentionBean.DataBean.ListBean itembean = mDataList.get(position);
        if (itembean != null) {


            Glide.with(mContext)
                    .load(itembean.getUserpic())
                    .apply(new RequestOptions().dontAnimate().centerCrop()
                            .placeholder(R.drawable.touxiang_moren))
                    .into(vh.imgHeadMore);
            // usernick is shared scratch space that is overwritten on each bind. A 15-character
            // name shows its first 11 characters plus "..."; a name of 11 or fewer shows
            // unchanged, and an empty one shows as blank.
            usernick = itembean.getUsernick();
            if (TextUtils.isEmpty(usernick))
                usernick = "";
            else if (usernick.length() > 11) {
                usernick = (usernick.substring(0, 11)) + "...";
            }
            vh.tvNameMore.setText(usernick);
            // 0 and 1 bind the follow button, 2 the vote button.
            switch (from) {

                case 0://关注，粉丝
                case 1:
                    vh.tvJianjieMore.setText(itembean.getFanscount() + "粉丝");
                    // The follow button is hidden on the signed-in user's own row, because the
                    // user ID is compared as a string with the stored uid.
                    if (String.valueOf(itembean.getUserid()).equals(UserInfoUtils.getUid(
                            mContext))) {
                        vh.vote_imge.setVisibility(View.INVISIBLE);
                    } else {
                        // Only a uaflag of "0" shows the button; any other value, including null,
                        // hides it.
                        if ("0".equals(itembean.getUaflag())) {
                            vh.vote_imge.setVisibility(View.VISIBLE);
                        } else {
                            vh.vote_imge.setVisibility(View.INVISIBLE);
                        }
                    }
                    vh.vote_imge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When no user is logged in, the tap does nothing.
                            if (UserInfoUtils.isLogin(mContext)) {

                                // Every entry with the same userid is marked, so duplicate rows of
                                // one user all hide their button after notifyDataSetChanged
                                // rebinds them.
                                int uid = itembean.getUserid();
                                for (AllNewUserAttentionBean.DataBean.ListBean ab : mDataList) {
                                    if (ab.getUserid() == uid)
                                        ab.setUaflag("1");
                                }
                                // The list changes at once without waiting for the request, so a
                                // failed request still leaves the rows marked "1".
                                HttpApi.userAttention(UserInfoUtils.getUid(mContext),
                                        String.valueOf(itembean.getUserid()), 0);
                                notifyDataSetChanged();
                            }
                        }
                    });
                    vh.rl_item_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The analytics event name depends on the mode, 0 or 1, before the
                            // profile opens.
                            if (from == 0) {
                                MobUtils.onEvent(mContext, "b_myattention_fzh");
                            } else {
                                MobUtils.onEvent(mContext, "b_myfans_fzh");
                            }
                            CommonTools.openUserDetail(mContext, String.valueOf(itembean.getUserid()
                            ), "0");
                        }
                    });
                    break;
                // In this mode the fan count and row tap are not set; only the vote button gets a
                // listener.
                case 2://参加活动的人，投票
                    vh.vote_imge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The user ID goes in as showDialog's videoId argument and ends up as
                            // the first argument of AddressApi.postActivityLike.
                            showDialog(String.valueOf(itembean.getUserid()));
                        }
                    });
                    break;

            }

        }
    }


    /**
     * 弹框
     */
    public void showDialog(final String videoId) {
        // Only the positive button sends a vote; the negative one just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("您确认将宝贵的一票投给该用户吗？\n\n该活动只能投票给一位参与用户！\n\n确认后您将无法继续投票！");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                postActivityLike(videoId);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        builder.show();
    }

    private void postActivityLike(String videoId) {

        // The vote is a POST to a URL built from the id, the stored activityid and
        // CommonTools.getDeviceId; no request body is added.
        OkHttpUtils.post().url(AddressApi.postActivityLike(videoId, activityid,
                CommonTools.getDeviceId(mContext)))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only shows a toast; no VotEvent is posted in this case.
                Toast.makeText(mContext, "服务异常，请重试！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                VoteBean bean = JSONObject.parseObject(response, VoteBean.class);
                // A status other than 1 skips both toasts, but the event below is still posted.
                if (bean.getStatus() == 1) {


                    // Flag 1 means the vote was counted; any other flag shows the already-voted
                    // message.
                    if (bean.getData().getFlag() == 1) {
                        voteflag = "1";
                        Toast.makeText(mContext, "投票成功！", Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(mContext, "您已投过票了", Toast.LENGTH_LONG).show();
                    }

                }
                // Posted after every parsed response, so listeners are told whatever the vote's
                // outcome.
                EventBus.getDefault().post(new VotEvent(""));
            }
        });
    }

    class PtGuanZhuHolder extends RecyclerView.ViewHolder {

        private CircleImageView imgHeadMore;//头像
        private TextView tvNameMore;//昵称
        private TextView tvJianjieMore;//简介
        private AutoRelativeLayout rl_item_more;
        private ImageView vote_imge;
        private TextView vote_count;//投票数

        public PtGuanZhuHolder(View itemView) {
            super(itemView);
            imgHeadMore = (CircleImageView) itemView.findViewById(R.id.img_head_more);
            tvNameMore = (TextView) itemView.findViewById(R.id.tv_name_more);
            tvJianjieMore = (TextView) itemView.findViewById(R.id.tv_jianjie_more);
            // vote_count is only looked up for the vote layout, so it stays null in modes 0 and 1.
            if (2 == from) {
                vote_count = (TextView) itemView.findViewById(R.id.vote_count);
            }
            rl_item_more = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item_more);
            // Both layouts must contain vote_imge, since every mode sets its visibility or click
            // listener.
            vote_imge = (ImageView) itemView.findViewById(R.id.vote_imge);
        }

    }

}
