/*
 * Binds purchased gift-card rows from the base adapter's mDataList into a RecyclerView. Each row
 * shows a cover sized to 16:9, a name with a colored usage suffix and a card number. Tapping the
 * cover opens MineGiftCardDetailActivity with the card's gcid and gcname. Cover height comes from
 * the inflated layout unless that is MATCH_PARENT, in which case it is derived from the height
 * given to setAllHeight, so that value must be set before such rows look right.
 */
package com.valmeza.aiyaya.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.MineGiftCardBean;
import com.valmeza.aiyaya.ui.MineGiftCardDetailActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.GlideUtils;
import com.valmeza.aiyaya.utils.LogUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;

public class MineGiftCardListAdapter extends ListBaseAdapter<MineGiftCardBean.DataBean.ListBean> {
boolean isHide=false;
    private OnRefreshListener refreshListener;
    private LayoutInflater mLayoutInflater;
    private DecimalFormat mDecimalFormat = new DecimalFormat("##0.00");
    private String from;

    /**
     * Total height used only for MATCH_PARENT covers; it stays 0 until setAllHeight is called.
     */
    private int mAllHeight = 0;

    public MineGiftCardListAdapter(Context context, String from) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.from = from;
    }

    public void addClickRefresh(OnRefreshListener listener){
        refreshListener = listener;
    }


    public void setHide(boolean ishide){
        this.isHide = ishide;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_mine_gift_card_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only used when the cover's layout height is MATCH_PARENT.
     * Changing it rebinds every row.
     */
    public void setAllHeight(int height) {
        this.mAllHeight = height;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (MineGiftCardListAdapter.ViewHolder) holder;

        final MineGiftCardBean.DataBean.ListBean item = mDataList.get(position);
        // coverHeight is the XML height captured when the holder was built, so MATCH_PARENT (-1)
        // is still visible here even after earlier binds changed the real params.
        int height = viewHolder.coverHeight;
        if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
            // Half the total height less 20dp. Example: mAllHeight 1000 and dp2px giving 60 make
            // the height 1000 / 2 - 60 = 440.
            height = mAllHeight / 2 - CommonTools.dp2px(mContext, 20);
        }
        // 封面按16:9比例设置宽度
        int width = height * 16 / 9;
        // A fresh params object carries only this width and height, and it replaces the cover's
        // params from the layout on every bind.
        AutoRelativeLayout.LayoutParams layoutParams1 = new AutoRelativeLayout.LayoutParams(width, height);

        viewHolder.iv_cover.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.iv_cover.setLayoutParams(layoutParams1);
        GlideUtils.loadImage(mContext, item.getGcimage(), viewHolder.iv_cover, 10);

        String gcname = item.getGcname();
        String usedtext = item.getUsedtext();

        String gcstatus = item.getGcstatus();
        // String concatenation turns a null number into the text "NO.null".
        String gcnumber="NO."+item.getGcnumber();

        // The colored name is set only when both name and usage text are non-empty; otherwise
        // tv_name shows the plain name.
        if (gcname!=null&&usedtext!=null&&gcname.length()>0&&usedtext.length()>0){

            // Example: gcname "Card" and usedtext "Used" give "Card(Used)". The first span covers
            // indexes 0 to 4 ("Card"), and the second covers 4 to 10, which takes in the
            // parentheses too.
            String wholetext = gcname+"("+ usedtext+")";
            SpannableString spannableString = new SpannableString(wholetext);

            /**
             * 构建要设置的字体颜色
             */
            //构建ForegroundColorSpan对象，并设置颜色
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF57361A"));
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#CCCCCC"));
            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#FF4173"));
            //将字体颜色作用到SpannableString对象
            //设置部分文字的颜色(起始位置下标，结束位置下标)
            spannableString.setSpan(colorSpan1,0,gcname.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // "0".equals handles a null gcstatus, which falls to the else branch together with
            // every other status.
            if("0".equals(gcstatus)){
                spannableString.setSpan(colorSpan3,gcname.length(),wholetext.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                spannableString.setSpan(colorSpan2,gcname.length(),wholetext.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            viewHolder.tv_name.setText(spannableString);

        } else {
            // Reached when either string is null or empty; a null gcname simply sets null text.
            viewHolder.tv_name.setText(gcname);
        }
        viewHolder.tv_gcnumber.setText(gcnumber);
        // The listener is reset on each bind and captures this row's final item, so a recycled
        // view opens the card it currently shows.
        viewHolder.iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, MineGiftCardDetailActivity.class);
                LogUtil.d("zxn", "已购礼品卡Id:" +item.getGcid());
                intent.putExtra("gcid",item.getGcid());
                intent.putExtra("gcname",item.getGcname());
                mContext.startActivity(intent);
            }

        });
    }


    public interface OnRefreshListener{
        void onClick();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_name;
        TextView tv_gcnumber;
        int coverHeight;

        public ViewHolder(View view) {
            super(view);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_gcnumber = (TextView) view.findViewById(R.id.tv_gcnumber);
            // Read right after inflation, before any bind changes the params, so it keeps the
            // height declared in item_mine_gift_card_list.
            coverHeight = iv_cover.getLayoutParams().height;
        }
    }
}
