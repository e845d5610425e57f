// Stands in for JCVideoPlayerListStandard of the app's modified JCVideoPlayer library fork: the
// list form of the standard player, which here plays and shows like JCVideoPlayerStandard.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerListStandard extends JCVideoPlayerStandard {

    public JCVideoPlayerListStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerListStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
