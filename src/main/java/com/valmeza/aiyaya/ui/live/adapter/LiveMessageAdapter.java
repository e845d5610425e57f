/*
 * Renders the chat feed of a live room, one TextView per ChatLiveBean, and picks the text by the
 * bean's chat type. Most types are built as HTML: htmlText escapes user-supplied names and text,
 * formatNickColor wraps the highlighted parts, and Html.fromHtml turns the result into styled
 * text. Only type 10 shows plain text and is clickable, opening a LiveUserInfoDialog for the
 * sender. The constructor supplies the room, anchor and session ids, the user type and the from
 * flag for that dialog; from also decides whether the viewer's admin status is read from the
 * hosting WatchLiveActivity.
 */
package com.valmeza.aiyaya.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.ChatLiveBean;
import com.valmeza.aiyaya.ui.live.ui.WatchLiveActivity;
import com.valmeza.aiyaya.utils.LiveUserInfoDialog;

public class LiveMessageAdapter extends ListBaseAdapter<ChatLiveBean> {

    private LayoutInflater mLayoutInflater;
    /**
     * Passed unchanged to LiveUserInfoDialog.builder when a message is clicked.
     */
    private int user_tpye;
    private String anchorid;//主播ID
    private String roomId;  //直播间ID
    private String liveid;  //场次ID

    /**
     * Holds FROM_ANCHOR or FROM_USER; FROM_USER requires mContext to be a WatchLiveActivity,
     * because the click handler casts it.
     */
    private int from = 1;
    public static final int FROM_ANCHOR = 1;
    public static final int FROM_USER = 0;


    /**
     * mContext must be the hosting activity, since an adapter built with FROM_USER casts it to
     * WatchLiveActivity when a message is clicked.
     */
    public LiveMessageAdapter(Context mContext, int user_tpye, String roomId,
                              String anchorid, String liveid, int from) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.user_tpye = user_tpye;

        this.roomId = roomId;         //roomId 直播间ID
        this.anchorid = anchorid;     //anchorid 主播ID
        this.liveid = liveid;         //liveid  场次ID
        this.from = from;
        this.mContext = mContext;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_live_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChatLiveBean item = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // chatType selects the rendering below; a type with no case renders as an empty string, so
        // the recycled row does not keep its old text.
        int chatType = item.getChatType();
        // 复用的条目不保留上一条消息的点击事件
        viewHolder.tv_content.setOnClickListener(null);
        switch (chatType) {
            case 10:
                // Type 10 joins name and text with a full-width colon as plain text, so neither
                // goes through htmlText or Html.fromHtml, and any markup characters show as typed.
                viewHolder.tv_content.setText(item.getUsername() + "：" + item.getTxt());
                viewHolder.tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LiveUserInfoDialog liveUserInfoDialog = new LiveUserInfoDialog(mContext);  //直播间个人详情
                        // With FROM_USER the admin flag is read from the activity at click time;
                        // in the anchor's view false is always passed.
                        if (from == FROM_USER) {
                            WatchLiveActivity watchLiveActivity = (WatchLiveActivity) mContext;
                            boolean admin = watchLiveActivity.isAdmin();
                            liveUserInfoDialog.builder(item.getUid(), admin, user_tpye,
                                    roomId, anchorid, liveid);
                        } else {
                            liveUserInfoDialog.builder(item.getUid(), false, user_tpye,
                                    roomId, anchorid, liveid);
                        }
                        liveUserInfoDialog.show();

                    }
                });
                break;
            case 11:
                // Escaping happens before wrapping, so the tags from formatNickColor stay markup
                // while a "<" in user text shows literally. Example: name "a<b" and text "hi" give
                // "a&lt;b：<FONT COLOR=...>hi</FONT>".
                viewHolder.tv_content.setText(Html.fromHtml(htmlText(item.getUsername()) + "：" + formatNickColor(htmlText(item.getTxt()))));
                break;
            case 12:
                // Only the gift name is highlighted; the name and the fixed phrase before it keep
                // the default color.
                viewHolder.tv_content.setText(Html.fromHtml(htmlText(item.getUsername()) + "  送了一个" + formatNickColor(htmlText(item.getGiftName()))));
                break;
            case 13:
                viewHolder.tv_content.setText(Html.fromHtml(htmlText(item.getUsername()) + "  " + formatNickColor("关注了主播")));
                break;
            case 14:
                viewHolder.tv_content.setText(Html.fromHtml(htmlText(item.getUsername()) + "  " + formatNickColor(htmlText(item.getTxt()))));
                break;
            case 15:
                // Cases 15 and 17 to 19 name the target user through getToNickName rather than the
                // sender, followed by a fixed highlighted status phrase.
                viewHolder.tv_content.setText(Html.fromHtml(htmlText(item.getToNickName()) + "  " + formatNickColor("被禁言了")));
                break;
            case 17:
                viewHolder.tv_content.setText(Html.fromHtml(htmlText(item.getToNickName()) + "  " + formatNickColor("被设为场控")));
                break;
            case 18:
                viewHolder.tv_content.setText(Html.fromHtml(htmlText(item.getToNickName()) + "  " + formatNickColor("被取消场控")));
                break;
            case 19:
                viewHolder.tv_content.setText(Html.fromHtml(htmlText(item.getToNickName()) + "  " + formatNickColor("被踢出直播间")));
                break;
            //直播间所有用户点亮屏幕
            case 25:
                // Only the name is escaped here, and the trailing phrase is neither escaped nor
                // highlighted.
                viewHolder.tv_content.setText(Html.fromHtml(htmlText(item.getUsername()) + "  点亮了屏幕"));
                break;
            //直播间中断发送
            case 20:
                // Cases 20 to 22 show fixed text with no user fields and without HTML.
                viewHolder.tv_content.setText("主播离开一下");
                break;
            case 21:
                viewHolder.tv_content.setText("主播回来了");
                break;
            case 22:
                viewHolder.tv_content.setText("关闭直播");
                break;
            case 110:
                // The prefix stays plain, while the message body is escaped and then highlighted.
                viewHolder.tv_content.setText(Html.fromHtml("系统消息："+formatNickColor(htmlText(item.getTxt()))));
                break;
            default:
                viewHolder.tv_content.setText("");
                break;
        }
    }

    /**
     * Does no escaping itself; callers pass either text already run through htmlText or a fixed
     * phrase. Example: "x" becomes <FONT COLOR="#fa5a5a">x</FONT>.
     */
    public String formatNickColor(String nick) {
        return "<FONT COLOR=\"#fa5a5a\">" + nick + "</FONT>";
    }

    /**
     * String.valueOf turns null into "null", so a missing field shows that word instead of
     * throwing. Example: "a<b" becomes "a&lt;b".
     */
    private static String htmlText(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    /**
     * tv_content is looked up once when the holder is created, and recycled rows reuse it.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
