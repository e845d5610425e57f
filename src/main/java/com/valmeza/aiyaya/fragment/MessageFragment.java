/*
 * Hosts the library's conversation list as a child fragment and routes its clicks. Item clicks
 * open the chat screen for that conversation. Header clicks either open a web page or, for a
 * logged-in user, the channel message screen. A type argument of 1 is passed on to the child list.
 * The fragment registers with EventBus in initView and unregisters in onDestroyView, and in
 * between the string events "refresh" and "login" reload the child list.
 */
package com.valmeza.aiyaya.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.ui.ChannelMessageActivity;
import com.valmeza.aiyaya.ui.TestEasyUiActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

import de.greenrobot.event.EventBus;

public class MessageFragment extends BaseFragment {
    private EaseConversationListFragment conversationListFragment;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registration must pair with the unregister in onDestroyView; while registered,
        // onEventMainThread receives posted String events on the main thread.
        EventBus.getDefault().register(this);
        conversationListFragment = new EaseConversationListFragment();
        Bundle data = this.getArguments();
        if (data != null) {
            int type = data.getInt("type");
            // Only type 1 is copied to the child. Any other value, including 0 when the key is
            // absent, leaves the child with no arguments.
            if (1 == type) {
                Bundle bd = new Bundle();
                bd.putInt("type", 1);
                conversationListFragment.setArguments(bd);
            }
        }
        conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                MobUtils.onEvent(getContext(), "b_attention_chat_fzh");

                // The conversation id is passed under the extra name "userId", which is the key
                // the chat screen is given.
                startActivity(new Intent(mActivity, TestEasyUiActivity.class).putExtra("userId", conversation.conversationId()));
            }
        });

        conversationListFragment.setConversationListItemHearViewClickListener(new EaseConversationListFragment.EaseConversationListItemHearViewClickListener() {
            @Override
            public void onListItemClicked(int type){
                switch (type) {
                    case 1:
                        // Header type 1 opens this fixed shop address in the web view under the
                        // "ad" tag.
                        String url = "https://shop.example/Shop/Mincircle/Rebate";
                        if (!TextUtils.isEmpty(url)) {
                            CommonTools.openWebView(mActivity, "ad", url, "", "", "", -1);
                        }
                        break;
                    case 10:
                        // For users who are not logged in, a type-10 header click does nothing.
                        if (UserInfoUtils.isLogin(mActivity)) {
                            startActivity(new Intent(mActivity, ChannelMessageActivity.class));

                        }
                        break;
                    default:
                        break;
                }

            }
        });


        initTab();

    }


    private void initTab() {

        // commitAllowingStateLoss lets the add go through even if the host state was already
        // saved, at the cost that the transaction may not be restored.
        getChildFragmentManager().beginTransaction().add(R.id.message_fragment_layout, conversationListFragment).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobUtils.onPageStart("关注-钟聊");
    }

    public void onEventMainThread(String refresh) {
        // Only the exact strings "refresh" and "login" have an effect; any other String event is
        // ignored.
        if (refresh.equals("refresh")) {
            refreshUIWithMessage();
        } else if (refresh.equals("login")) {
            if (null != conversationListFragment) {
                conversationListFragment.showTopView();
                conversationListFragment.refresh();
            }
        }
    }

    /**
     * 刷新UI
     */
    private void refreshUIWithMessage() {
        // Posting through runOnUiThread runs the refresh at once when the caller is already on the
        // UI thread, and queues it otherwise.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                // 刷新ui
                if (conversationListFragment != null)
                    conversationListFragment.refresh();
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Unregistering here stops events from reaching the fragment once its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("关注-钟聊");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_message;
    }
}
