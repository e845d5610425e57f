// Stands in for AdVideoPlayer.ShareDialog of the app's modified JCVideoPlayer library fork: the
// player's share panel. Picking a platform posts a VideoShareEvent on the EventBus; the app does
// the sharing.
package fm.jiecao.jcvideoplayer_lib.AdVideoPlayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import de.greenrobot.event.EventBus;
import fm.jiecao.jcvideoplayer_lib.VideoShareEvent;
import fm.jiecao.jcvideoplayer_lib.VideoTypeListBean;

public class ShareDialog {
    // list order gives the event tag: 1 moments, 2 WeChat friend, 3 QQ, 4 QZone, 5 Weibo
    private static final String[] PLATFORMS = {"微信朋友圈", "微信好友", "QQ", "QQ空间", "微博"};

    private Context context;
    private VideoTypeListBean bean;
    private AlertDialog dialog;

    public ShareDialog(Context context) {
        this.context = context;
    }

    public void setBean(VideoTypeListBean bean) {
        this.bean = bean;
    }

    public ShareDialog builder() {
        dialog = new AlertDialog.Builder(context)
                .setItems(PLATFORMS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (bean != null) {
                            EventBus.getDefault().post(new VideoShareEvent(which + 1, bean.getAuctionname(),
                                    bean.getVideoname(), bean.getVideopic(), bean.getShareurl()));
                        }
                        d.dismiss();
                    }
                })
                .create();
        return this;
    }

    public void show() {
        dialog.show();
    }
}
