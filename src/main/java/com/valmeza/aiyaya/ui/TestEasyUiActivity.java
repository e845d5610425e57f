/*
 * Runs a one-to-one text chat through the EMClient chat manager. initView reads the peer id, picks
 * the title, creates an empty list adapter and registers mMessageListener. sendText sends the
 * typed text and appends it to the list itself, while the listener appends incoming text from the
 * same peer on the UI thread. The listener is removed in onDestroy, and no earlier messages are
 * loaded here, so the list only holds what passes while the screen exists.
 */
package com.valmeza.aiyaya.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.view.EaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat with one user, whose chat id comes in the "userId" extra. The title is the nickname cached
 * for that id. Text messages sent here, and those received from that user while the screen is
 * open, are listed in order.
 */
public class TestEasyUiActivity extends BaseActivity {
    @BindView(R.id.tv_title_test_easy_ui)
    TextView tv_title_test_easy_ui;
    @BindView(R.id.lv_message_test_easy_ui)
    ListView lv_message_test_easy_ui;
    @BindView(R.id.et_message_test_easy_ui)
    EditText et_message_test_easy_ui;

    /**
     * Null when the intent lacks the extra; then sendText returns early and no incoming message
     * can match, so the list stays empty.
     */
    private String mUserId;
    private String mNickName;
    /**
     * Owns the row list; ArrayAdapter.add appends a row and refreshes the ListView, and it must
     * run on the UI thread, which is why the listener posts its work there.
     */
    private ArrayAdapter<String> mAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_test_easy_ui;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        mUserId = getIntent().getStringExtra("userId");
        mNickName = EaseUtils.getEaseNickName(this, mUserId);
        // Example: extra "u1" with no cached nickname shows "u1" as the title; with the nickname
        // "Ann" cached, it shows "Ann".
        tv_title_test_easy_ui.setText(TextUtils.isEmpty(mNickName) ? mUserId : mNickName);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_message_test_easy_ui.setAdapter(mAdapter);
        // The adapter is created before this registration because every received message is added
        // to mAdapter.
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    @OnClick({R.id.iv_back_test_easy_ui, R.id.tv_send_test_easy_ui})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_test_easy_ui:
                finish();
                break;
            case R.id.tv_send_test_easy_ui:
                sendText();
                break;
        }
    }

    private void sendText() {
        String text = et_message_test_easy_ui.getText().toString();
        // Blank input sends nothing.
        if (TextUtils.isEmpty(text.trim()) || TextUtils.isEmpty(mUserId)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, mUserId);
        EMClient.getInstance().chatManager().sendMessage(message);
        // The user's own message is added here because the listener shows only messages whose
        // sender is mUserId.
        mAdapter.add("我: " + text);
        et_message_test_easy_ui.setText("");
    }

    /**
     * Kept in a field so that onDestroy removes the same instance that initView added.
     */
    private EMMessageListener mMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(final List<EMMessage> messages) {
            // Delivered on the SDK's thread; the list is changed on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (EMMessage message : messages) {
                        EMMessageBody body = message.getBody();
                        // A message from another user, or a non-text body from this user, is
                        // skipped, so a batch of three messages can add anywhere from zero to
                        // three rows.
                        if (mUserId != null && mUserId.equals(message.getFrom()) && body instanceof EMTextMessageBody) {
                            String name = TextUtils.isEmpty(mNickName) ? mUserId : mNickName;
                            mAdapter.add(name + ": " + ((EMTextMessageBody) body).getMessage());
                        }
                    }
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void onDestroy() {
        // Without this removal the chat manager would keep calling into the finished activity,
        // which the anonymous listener references.
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        super.onDestroy();
    }

    @Override
    public void widgetClick(View v) {

    }
}
