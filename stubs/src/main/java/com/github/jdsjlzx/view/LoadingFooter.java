// Stand-in for LRecyclerView's LoadingFooter (com.github.jdsjlzx:LRecyclerView, not served): a
// footer line whose text follows the load-more state; hidden in the Normal state.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class LoadingFooter extends TextView {
    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State mState = State.Normal;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        if (state != State.NetWorkError) setOnClickListener(null);
        switch (state) {
            case Loading:
                setText("正在加载...");
                break;
            case TheEnd:
                setText("已经到底了");
                break;
            case NetWorkError:
                setText("网络不给力，点击重试");
                break;
            default:
                setText("");
                break;
        }
        setVisibility(state == State.Normal ? View.GONE : View.VISIBLE);
    }
}
