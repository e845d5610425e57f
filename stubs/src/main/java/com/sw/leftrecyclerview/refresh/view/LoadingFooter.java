// Stand-in for leftrecyclerview's LoadingFooter (com.sw.leftrecyclerview, not served): its states;
// the footer view is LRecyclerView's stand-in.
package com.sw.leftrecyclerview.refresh.view;

public class LoadingFooter {
    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }
}
