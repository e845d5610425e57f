/*
 * Fills the nested invitee list for one invitation record. Each row shows the invitee's nickname
 * and mobile number, read from its InviteDetail item in mDataList at bind time. Rows are inflated
 * from their own layout, and their holder is bound through ButterKnife. A helper that masks the
 * middle of a phone string is also provided.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.UserInviteRecordBean;

public class UserInviteRecordDetailsCommonAdapter extends ListBaseAdapter<UserInviteRecordBean.DataBean.ListBean.InviteDetail> {
    private LayoutInflater mLayoutInflater;

    public UserInviteRecordDetailsCommonAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewUserTypeHolder(mLayoutInflater.inflate(R.layout.item_user_invite_record_details, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        UserInviteRecordBean.DataBean.ListBean.InviteDetail recordItemBean = mDataList.get(position);
        final ViewUserTypeHolder userTypeHolder = (ViewUserTypeHolder) holder;
        userTypeHolder.tv_nick_name.setText(recordItemBean.getUsernick());
        userTypeHolder.tv_phone.setText(recordItemBean.getUsermobile());
    }

    /**
     * 匿名电话号码
     */
    public String getAnonynousPhone(String PhoneNumber) {
        // A null input yields an empty string rather than an exception.
        if (PhoneNumber == null) return "";
        // Keeps the first three and the last four characters and puts one asterisk in place of
        // each character between them, so the length is unchanged. Example: abcdefghijk (11 chars)
        // keeps indexes 0-2 and 7-10, giving abc****hijk. Strings of seven characters or fewer
        // come back unchanged, because no index satisfies both bounds.
        StringBuffer buffer = new StringBuffer();
        char[] chars = PhoneNumber.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            if (i > 2 && i < length - 4)
                buffer.append("*");
            else buffer.append(chars[i]);
        }
        return buffer.toString();
    }

    /**
     * Holds the two text views of one invitee row, found by ButterKnife when the holder is
     * created.
     */
    class ViewUserTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nick_name)
        TextView tv_nick_name;
        @BindView(R.id.tv_phone)
        TextView tv_phone;

        public ViewUserTypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
