// Stand-in for Easemob's EaseUI (com.hyphenate.easeui.ui): the conversation list. The chat client
// is never connected, so the list has no conversations and shows an empty page.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.hyphenate.chat.EMConversation;

public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    public interface EaseConversationListItemHearViewClickListener {
        void onListItemClicked(int type);
    }

    private EaseConversationListItemClickListener itemClickListener;
    private EaseConversationListItemHearViewClickListener headerClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * This stub keeps the listener but never calls it, while EaseUI calls it when a conversation
     * in the list is tapped.
     */
    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setConversationListItemHearViewClickListener(EaseConversationListItemHearViewClickListener listener) {
        headerClickListener = listener;
    }

    public void showTopView() {
    }

    public void refresh() {
    }
}
