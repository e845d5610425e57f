/*
 * Fills earnings, expense and reward record rows in a `RecyclerView`, and the `from` value given
 * to the constructor picks one of four display modes in `onBindViewHolder`. Every mode loads the
 * avatar and video picture with Glide and sets the time, name and amount. Every mode also sets an
 * avatar click that opens a user detail page, but each mode passes a different user id field. The
 * format helpers build HTML that `Html.fromHtml` renders. Nicknames are escaped with `htmlEncode`,
 * but remark, amount and goods text are inserted as given.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.valmeza.aiyaya.beans.MyIncomeRecordBean;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class EarningsAndExpenseAdapter extends ListBaseAdapter<MyIncomeRecordBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;
    /**
     * Display mode: 0, 2 and 3 have their own branches, and any other value uses the last branch.
     */
    private int from;

    public EarningsAndExpenseAdapter(Context mContext, int from) {
        // The inflater is created once here, and `mContext` is the base adapter's field, which the
        // Glide calls and click handlers use later.
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.from=from;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single row layout, so `viewType` is ignored.
        return new ViewUserTypeHolder(mLayoutInflater.inflate(R.layout.item_video_earnings_expense, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The click listeners below capture this `item`. Each rebind installs new listeners, so a
        // click always acts on the record shown at that moment.
        MyIncomeRecordBean.DataBean.ListBean item = mDataList.get(i);
        final ViewUserTypeHolder itemHolder = (ViewUserTypeHolder) holder;

        // The avatar loads in every mode, with a placeholder shown until the image arrives.
        // `dontAnimate` turns off Glide's transition.
        Glide.with(mContext)
                    .load(item.getUserpic())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_imag2)
                            .dontAnimate())
                    .into(itemHolder.ivUserIcon);


        // Mode 0 formats `createtime`, and the amount comes from `formatVideoText`. For example,
        // income 5 becomes "打赏了 " plus a red "5元". The avatar opens `fromuserid`.
        if(from==0){
            itemHolder.tvTime.setText(  CommonTools.formatTimeMM(item.getCreatetime())   );
            itemHolder.tv_name.setText(item.getUsernick());
            itemHolder.tv_num.setText(Html.fromHtml(formatVideoText  (String.valueOf(item.getIncome())+"元")) );
            itemHolder.tv_num.setTextColor(Color.parseColor("#999999"));

            itemHolder.ivUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonTools.openUserDetail(mContext, String.valueOf(item.getFromuserid()), "0");
                }
            });
        }else if(from==2){
            // Mode 2 shows `recordtime` as given, colours the name pink and opens the page of
            // `userid`.
            itemHolder.tvTime.setText(item.getRecordtime());

            itemHolder.ivUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonTools.openUserDetail(mContext, String.valueOf(item.getUserid()), "0");
                }
            });

            itemHolder.tv_name.setTextColor(Color.parseColor("#FB7299"));
                int incometype=   item.getIncometype();


                // `tv_num` shows `getNum()` as given, and the first diamond is always visible in
                // this mode.
                itemHolder.tv_num.setText(item.getNum());
              itemHolder.iv_diamond_first_earns_exp.setVisibility(View.VISIBLE);
                // Type 1 hides the reward text, second diamond and parenthesis view. Types 2 and 3
                // show them and append the recipient nickname. Any other value changes none of
                // these views and does not set the name.
                switch (incometype){
                    case 1:
                        itemHolder.tv_reward_des_earns_exp.setVisibility(View.GONE);
                       itemHolder.iv_diamond_second_earns_exp.  setVisibility(View.GONE);
                        itemHolder.tv_parentheses_earns_exp.setVisibility(View.GONE);
                        // With an empty third part the result is just the escaped nick followed by
                        // the white remark. For example, nick "A" and remark "R" give `A<FONT
                        // COLOR="#FFFFFF">R</FONT>`.
                        itemHolder.tv_name.setText(Html.fromHtml(formatZhongProfit(item.getUsernick(),item.getRemark(),"")));
                        break;
                    case 2:
                        itemHolder.tv_reward_des_earns_exp.setVisibility(View.VISIBLE);
                       itemHolder.iv_diamond_second_earns_exp. setVisibility(View.VISIBLE);
                        itemHolder.tv_parentheses_earns_exp.setVisibility(View.VISIBLE);
                      // The opening parenthesis is added to the reward text here, and the separate
                      // parenthesis view is made visible alongside it.
                      itemHolder.tv_reward_des_earns_exp.setText("("+item.getReward());
                        itemHolder.tv_name.setText(Html.fromHtml(formatZhongProfit(item.getUsernick(),item.getRemark(),item.getTousernick())));
                        break;
                    case 3:
                        itemHolder.tv_reward_des_earns_exp.setVisibility(View.VISIBLE);
                        itemHolder.iv_diamond_second_earns_exp.  setVisibility(View.VISIBLE);
                        itemHolder.tv_parentheses_earns_exp.setVisibility(View.VISIBLE);
                        itemHolder.tv_reward_des_earns_exp.setText("("+item.getReward());
                        itemHolder.tv_name.setText(Html.fromHtml(formatZhongProfit(item.getUsernick(),item.getRemark(),item.getTousernick())));
                        break;
                }


        }else  if(from==3){
            // Mode 3 shows `recordtime` and a white name built as the remark followed by a pink
            // nickname. The amount is `num` and `goods` joined, and the avatar opens `userid`.
            itemHolder.tvTime.setText(item.getRecordtime());

            itemHolder.tv_name.setTextColor(Color.parseColor("#FFFFFF"));
            itemHolder.tv_name.setText(Html.fromHtml(formatZhongExpendsName(item.getRemark(),item.getUsernick())));
            itemHolder.tv_num.setText(Html.fromHtml(formatZhongExpendsNum(item.getNum(),item.getGoods())));
            itemHolder.ivUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonTools.openUserDetail(mContext, String.valueOf(item.getUserid()), "0");
                }
            });
        }else{
            // The fallback mode shows the formatted `createtime` and a grey "打赏给 " prefix before
            // the escaped nickname. The expense is shown as plain text with 元, and the avatar
            // opens `touserid`.
            itemHolder.tvTime.setText(  CommonTools.formatTimeMM(item.getCreatetime())   );
            // `String.valueOf` turns a null nickname into the text "null" before it is escaped.
            itemHolder.tv_name.setText(Html.fromHtml(formatVideoText1(String.valueOf(item.getUsernick()))));
            itemHolder.tv_num.setText(String.valueOf(item.getExpend())+"元");
            itemHolder.ivUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonTools.openUserDetail(mContext, String.valueOf(item.getTouserid()), "0");
                }
            });
        }
        // The video picture loads in every mode and is centre-cropped to fill its view.
        Glide.with(mContext)
                .load(item.getVideopic())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_image)
                        .dontAnimate()
                        .centerCrop())
                .into(itemHolder.iv_video_pic);

        // An empty listener makes `otherLayout` clickable, so taps on it are handled here and do
        // nothing.
        itemHolder.otherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * `text` goes into the red FONT tag without escaping.
     */
    public String formatVideoText(String text) {
        return "打赏了 <FONT COLOR=\"#fa5a5a\">" + text + "</FONT>";
    }

    /**
     * Only the name is escaped, and it follows the grey prefix.
     */
    public String formatVideoText1(String name) {
        return "<FONT COLOR=\"#333333\">打赏给 </FONT>"+TextUtils.htmlEncode(name) ;
    }

    /**
     * Both nicknames pass through `String.valueOf`, so null becomes "null", and then they are
     * escaped. The remark sits raw in a white FONT tag, so any markup in it is rendered.
     */
    public String formatZhongProfit(String ustName,String rema,String touserNam) {
        return TextUtils.htmlEncode(String.valueOf(ustName))+"<FONT COLOR=\"#FFFFFF\">"+rema+"</FONT>"+TextUtils.htmlEncode(String.valueOf(touserNam)) ;

    }

    /**
     * The remark comes first and unescaped, followed by the escaped nickname in pink.
     */
    public String formatZhongExpendsName(String rema,String ustName) {
        return rema+"<FONT COLOR=\"#FB7299\">"+TextUtils.htmlEncode(String.valueOf(ustName))+"</FONT>"  ;

    }
    /**
     * Both arguments are joined unescaped inside one white FONT tag, for example "3" and "x" give
     * "3x".
     */
    public String formatZhongExpendsNum(String rema,String ustName) {
        return "<FONT COLOR=\"#FFFFFF\">"+rema+ustName+"</FONT>"  ;

    }

    /**
     * The fields are package-private so the binding class can assign them, and a missing id fails
     * when the holder is built.
     */
    class ViewUserTypeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_icon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.other_layout)
        AutoRelativeLayout otherLayout;
        @BindView(R.id.iv_video_pic)
        ImageView iv_video_pic;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_reward_des_earns_exp)
        TextView tv_reward_des_earns_exp;
        @BindView(R.id.tv_parentheses_earns_exp)
        View tv_parentheses_earns_exp;
        @BindView(R.id.iv_diamond_first_earns_exp )
        View iv_diamond_first_earns_exp;
        @BindView(R.id.iv_diamond_second_earns_exp )
        View iv_diamond_second_earns_exp;

        public ViewUserTypeHolder(View itemView) {
            super(itemView);
            // This fills every `@BindView` field from the inflated row. It must run before the
            // adapter touches any field.
            ButterKnife.bind(this, itemView);
        }
    }
}
