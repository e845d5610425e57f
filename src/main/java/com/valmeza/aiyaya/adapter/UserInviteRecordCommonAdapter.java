/*
 * Shows invitation records as rows, each with a date, a count text and a collapsible nested list
 * of invited users. Each bind builds a fresh details adapter for the row's invite details and
 * attaches it with a vertical layout manager. Which rows are expanded is kept in mOpenIndex, keyed
 * by adapter position. The map is read on every bind and flipped by taps on the arrow area, and
 * the arrow's selected state and the nested list's visibility both follow it.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.UserInviteRecordBean;
import com.zhy.autolayout.AutoLinearLayout;

public class UserInviteRecordCommonAdapter extends ListBaseAdapter<UserInviteRecordBean.DataBean.ListBean> {
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the expanded rows, keyed by adapter position. Only the presence of a key matters, and
     * the value is just the position as text. The map starts empty, so every row starts collapsed.
     */
    private SparseArray<String> mOpenIndex = new SparseArray<>();

    public UserInviteRecordCommonAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewUserTypeHolder(mLayoutInflater.inflate(R.layout.item_user_invite_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        UserInviteRecordBean.DataBean.ListBean recordItemBean = mDataList.get(position);
        final ViewUserTypeHolder userTypeHolder = (ViewUserTypeHolder) holder;
        userTypeHolder.tv_invite_time.setText(recordItemBean.getInvitedate());
        userTypeHolder.tv_invite_count_text.setText(recordItemBean.getNumstext());
        // A new nested adapter is made on every bind, so a recycled holder never shows the
        // previous record's invitees.
        final UserInviteRecordDetailsCommonAdapter adapter = new UserInviteRecordDetailsCommonAdapter(mContext);
        userTypeHolder.rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        userTypeHolder.rv_list.setAdapter(adapter);
        adapter.addAll(recordItemBean.getInviteDetail());
        // Restores the open or closed state from mOpenIndex. Holders are reused, so without the
        // else branch a recycled row that was open would stay open for a closed record.
        if (mOpenIndex.get(position) != null) {
            userTypeHolder.iv_invite_arrow.setSelected(true);
            userTypeHolder.rv_list.setVisibility(View.VISIBLE);
        } else {
            userTypeHolder.iv_invite_arrow.setSelected(false);
            userTypeHolder.rv_list.setVisibility(View.GONE);
        }
        userTypeHolder.all_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works as a toggle: an absent key opens the list and records the position, while
                // a present key hides it and removes the entry. Example: the first tap on row 2
                // stores key 2 and shows the list, and a second tap removes key 2 and hides it.
                if (mOpenIndex.get(position) == null) {
                    userTypeHolder.rv_list.setVisibility(View.VISIBLE);
                    mOpenIndex.put(position, String.valueOf(position));
                } else {
                    userTypeHolder.rv_list.setVisibility(View.GONE);
                    mOpenIndex.remove(position);
                }
                // Syncs the arrow's selected state with the map entry just changed. Visibility is
                // set again to the value chosen above.
                if (mOpenIndex.get(position) != null) {
                    userTypeHolder.iv_invite_arrow.setSelected(true);
                    userTypeHolder.rv_list.setVisibility(View.VISIBLE);
                } else {
                    userTypeHolder.iv_invite_arrow.setSelected(false);
                    userTypeHolder.rv_list.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Holder for one record row. ButterKnife.bind fills the fields in the constructor, and the
     * fields must not be private so the binding class can assign them.
     */
    class ViewUserTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_invite_time)
        TextView tv_invite_time;
        @BindView(R.id.tv_invite_count_text)
        TextView tv_invite_count_text;
        @BindView(R.id.iv_invite_arrow)
        ImageView iv_invite_arrow;
        @BindView(R.id.all_arrow)
        AutoLinearLayout all_arrow;
        @BindView(R.id.rv_list)
        RecyclerView rv_list;

        public ViewUserTypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
