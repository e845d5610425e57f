/*
 * Shows RewardUserBean rows either as a reward list with amounts (type 0) or as a ranking with up
 * and down arrows (type 1). onCreateViewHolder inflates the row and ButterKnife fills the holder's
 * views. onBindViewHolder then draws a hat and medal for ranks 1 to 3 or a numeric rank otherwise,
 * loads the avatar, and toggles the money or trend view by mType. Because holders are recycled,
 * each branch sets the visibility of every view it governs instead of relying on the layout's
 * defaults.
 */
package com.valmeza.aiyaya.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.RewardUserBean;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.widget.CircleImageView;

public class RewardListAdapter extends ListBaseAdapter<RewardUserBean> {
    private Activity mActivity;
    /**
     * Fixed at construction; values other than 0 or 1 leave the money and trend views as the
     * recycled holder last had them.
     */
    private int mType; // 0为打赏，1为排行榜

    public RewardListAdapter(Activity activity, int type) {
        mActivity = activity;
        mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes in the XML are not applied
        // and RecyclerView gives the row its default layout params.
        return new ViewHolder(View.inflate(mActivity, R.layout.item_reward_list, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder rewardHolder = (ViewHolder) holder;
        final RewardUserBean rewardUserBean = mDataList.get(position);
        // Ranks 1, 2 and 3 each get a hat drawable over the avatar and a medal icon in place of
        // the number; any other rownum, including 0 or a negative one, shows the number.
        if (rewardUserBean.getRownum() == 1) {
            rewardHolder.iv_rank_hat_reward.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(R.drawable.rank_avatar_first_reward).apply(new RequestOptions().placeholder(R.drawable.touxiang_moren).dontAnimate()
                    .centerCrop()).into(rewardHolder.iv_rank_hat_reward);
            rewardHolder.tv_rank_reward.setVisibility(View.GONE);
            rewardHolder.iv_rank_icon_reward.setVisibility(View.VISIBLE);
            rewardHolder.iv_rank_icon_reward.setImageResource(R.drawable.rank_first_reward);
        } else if (rewardUserBean.getRownum() == 2) {
            rewardHolder.iv_rank_hat_reward.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(R.drawable.rank_avatar_second_reward).apply(new RequestOptions()
                    .placeholder(R.drawable.touxiang_moren).dontAnimate()).into(rewardHolder.iv_rank_hat_reward);
            rewardHolder.tv_rank_reward.setVisibility(View.GONE);
            rewardHolder.iv_rank_icon_reward.setVisibility(View.VISIBLE);
            rewardHolder.iv_rank_icon_reward.setImageResource(R.drawable.rank_second_reward);
        } else if (rewardUserBean.getRownum() == 3) {
            rewardHolder.iv_rank_hat_reward.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(R.drawable.rank_avatar_third_reward).apply(new RequestOptions()
                    .placeholder(R.drawable.touxiang_moren).dontAnimate()).into(rewardHolder.iv_rank_hat_reward);
            rewardHolder.tv_rank_reward.setVisibility(View.GONE);
            rewardHolder.iv_rank_icon_reward.setVisibility(View.VISIBLE);
            rewardHolder.iv_rank_icon_reward.setImageResource(R.drawable.rank_third_reward);
        } else {
            // Both icons are hidden here so a holder that showed a medal before recycling doesn't
            // keep it.
            rewardHolder.iv_rank_icon_reward.setVisibility(View.GONE);
            rewardHolder.iv_rank_hat_reward.setVisibility(View.GONE);
            rewardHolder.tv_rank_reward.setVisibility(View.VISIBLE);
        }
        rewardHolder.civ_avatar_reward.setBorderColor(0);
        rewardHolder.civ_avatar_reward.setBorderWidth(0);
        // The text is set even for ranks 1 to 3, where it stays hidden.
        rewardHolder.tv_rank_reward.setText(rewardUserBean.getRownum() + "");
        // The verify badge shows only for usertype 0.
        rewardHolder.iv_verify_reward.setVisibility(rewardUserBean.getUsertype() == 0 ? View.VISIBLE : View.GONE);
        Glide.with(mActivity).load(rewardUserBean.getUserpic()).apply(new RequestOptions()
                .dontAnimate().placeholder(R.drawable.touxiang_moren)).into(rewardHolder.civ_avatar_reward);
        rewardHolder.civ_avatar_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonTools.openUserDetail(mActivity, rewardUserBean.getUserid() + "", "0");
            }
        });
        rewardHolder.tv_name_reward.setText(rewardUserBean.getUsernick());

        // Reward mode: the amount is prefixed with "¥ ", so a money value of 12.5 shows "¥ 12.5",
        // and any trend arrow left from earlier use is removed.
        if (mType == 0) {
            rewardHolder.tv_money_reward.setVisibility(View.VISIBLE);
            if (rewardHolder.iv_rank_reward.getVisibility() == View.VISIBLE) {
                rewardHolder.iv_rank_reward.setVisibility(View.GONE);
            }
            rewardHolder.tv_money_reward.setText("¥ " + rewardUserBean.getMoney());
        } else if (mType == 1) {
            rewardHolder.iv_rank_reward.setVisibility(View.VISIBLE);
            // Ranking mode: updownflag "1" shows the up arrow and "-1" the down arrow; any other
            // value makes the arrow INVISIBLE so the row keeps its spacing.
            if ("1".equals(rewardUserBean.getUpdownflag())) {
                rewardHolder.iv_rank_reward.setImageResource(R.drawable.rank_icon_up);
            } else if ("-1".equals(rewardUserBean.getUpdownflag())) {
                rewardHolder.iv_rank_reward.setImageResource(R.drawable.rank_icon_down);
            } else {
                rewardHolder.iv_rank_reward.setVisibility(View.INVISIBLE);
            }
            // The amount is hidden in ranking mode.
            if (rewardHolder.tv_money_reward.getVisibility() == View.VISIBLE) {
                rewardHolder.tv_money_reward.setVisibility(View.GONE);
            }

        }


    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_rank_icon_reward)
        ImageView iv_rank_icon_reward;
        @BindView(R.id.iv_rank_reward)
        ImageView iv_rank_reward;
        @BindView(R.id.civ_avatar_reward)
        CircleImageView civ_avatar_reward;
        @BindView(R.id.iv_rank_hat_reward)
        ImageView iv_rank_hat_reward;
        @BindView(R.id.iv_verify_reward)
        ImageView iv_verify_reward;
        @BindView(R.id.tv_rank_reward)
        TextView tv_rank_reward;
        @BindView(R.id.tv_name_reward)
        TextView tv_name_reward;
        @BindView(R.id.tv_money_reward)
        TextView tv_money_reward;

        public ViewHolder(View view) {
            super(view);
            // Fills each @BindView field by id, so every one of these views must exist in
            // item_reward_list or binding fails.
            ButterKnife.bind(this, view);
        }
    }
}
