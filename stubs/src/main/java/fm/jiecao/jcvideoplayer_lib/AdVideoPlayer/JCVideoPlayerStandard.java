// Stands in for AdVideoPlayer.JCVideoPlayerStandard of the app's modified JCVideoPlayer library
// fork: the ad player, which here plays and shows like the standard player.
package fm.jiecao.jcvideoplayer_lib.AdVideoPlayer;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandard extends fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard {

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
