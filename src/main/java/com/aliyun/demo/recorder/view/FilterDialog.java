/*
 * Shows the filter names in a dialog laid out either as a horizontal strip that slides up from the
 * bottom or as a vertical panel that slides in from the left edge. The constructor copies the
 * names; build() then chooses the layout, RecyclerView direction, adapter mode, animation, gravity
 * and window size from the orientation. Item clicks go straight to the caller's FilterAdapter
 * listener. Appearance and dismissal are reported through OnStateChangedListener. show(),
 * isShowing() and setRotation() do nothing useful before build() or after release().
 */
package com.aliyun.demo.recorder.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.aliyun.demo.R;
import com.aliyun.demo.recorder.adapter.FilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class FilterDialog {
    private Activity mActivity;
    private Dialog mDialog;
    private View mView;
    private RecyclerView rv_filter;
    private List<String> mFilterList;
    private FilterAdapter.OnItemClickListener mOnItemClickListener;
    private OnStateChangedListener mOnStateChangedListener;
    /**
     * Any value other than ORIENTATION_HORIZONTAL takes the vertical branch everywhere in build().
     */
    private int mDialogOrientation;
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int ORIENTATION_HORIZONTAL = 2;

    public FilterDialog(Activity activity, FilterAdapter.OnItemClickListener onItemClickListener, String[] filterArray, int orientation) {
        this.mActivity = activity;
        this.mOnItemClickListener = onItemClickListener;
        this.mDialogOrientation = orientation;
        // filterArray must be non-null; its names are copied in order.
        initData(filterArray);
    }

    public void build() {
        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);

        // Horizontal mode fills the display width; vertical mode fills the display height.
        if (mDialogOrientation == ORIENTATION_HORIZONTAL) {
            mView = View.inflate(mActivity, R.layout.dialog_filter, null);
            mView.setMinimumWidth(windowManager.getDefaultDisplay().getWidth());
        } else {
            mView = View.inflate(mActivity, R.layout.dialog_filter_vertical, null);
            mView.setMinimumHeight(windowManager.getDefaultDisplay().getHeight());
        }

        // The close icon dismisses the dialog, which reaches the dismiss listener set below.
        mView.findViewById(R.id.iv_dismiss_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });

        rv_filter = (RecyclerView) mView.findViewById(R.id.rv_filter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // The list scrolls in the same direction as the dialog's layout.
        if (mDialogOrientation == ORIENTATION_HORIZONTAL) {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else {
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }

        rv_filter.setLayoutManager(layoutManager);
        FilterAdapter mAdapter;
        if (mDialogOrientation == ORIENTATION_HORIZONTAL) {
            mAdapter = new FilterAdapter(mActivity, ORIENTATION_HORIZONTAL);
        } else {
            mAdapter = new FilterAdapter(mActivity, ORIENTATION_VERTICAL);
        }
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // The adapter is handed the list built by initData.
        mAdapter.setList(mFilterList);

        rv_filter.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnStateChangedListener != null) {
                    mOnStateChangedListener.onDismiss();
                }
            }
        });
        mDialog.setContentView(mView);

        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Horizontal slides in from and sits at the bottom; vertical slides in from and sits at
        // the left edge.
        if (mDialogOrientation == ORIENTATION_HORIZONTAL) {
            dialogWindow.setWindowAnimations(R.style.AnimBottom);  // 添加动画
            dialogWindow.setGravity(Gravity.BOTTOM);
        } else {
            dialogWindow.setWindowAnimations(R.style.AnimLeft);  // 添加动画
            dialogWindow.setGravity(Gravity.LEFT);
        }

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        // Only the dimension that matches the orientation is forced to the display size; the other
        // keeps the window's current value.
        if (mDialogOrientation == ORIENTATION_HORIZONTAL) {
            lp.width = windowManager.getDefaultDisplay().getWidth();
        } else {
            lp.height = windowManager.getDefaultDisplay().getHeight();
        }
        lp.dimAmount = 0.0f; // 去背景遮盖
        dialogWindow.setAttributes(lp);

    }

    /**
     * Rotation in degrees applied to the content view; before build() or after release() it is
     * ignored and not remembered.
     */
    public void setRotation(int rotation) {
        if (mView != null) {
            mView.setRotation(rotation);
        }
    }

    public void show() {
        // Shows only a built dialog that is not yet visible, so onShow fires once per actual
        // appearance.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            if (mOnStateChangedListener != null) {
                mOnStateChangedListener.onShow();
            }
        }
    }

    public boolean isShowing() {
        return mDialog == null ? false : mDialog.isShowing();
    }

    /**
     * Copying means later changes to the caller's array do not affect the dialog; an empty array
     * gives an empty list.
     */
    private void initData(String[] filters) {
         mFilterList = new ArrayList<>();
        for(int i = 0; i < filters.length; i++) {
            mFilterList.add(filters[i]);
        }
    }

    /**
     * Dismisses the dialog if it is visible and drops the view and activity references; the filter
     * list is kept.
     */
    public void release() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        rv_filter = null;
        mOnItemClickListener = null;
        mDialog = null;
        mActivity = null;
        mView = null;
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        mOnStateChangedListener = onStateChangedListener;
    }

    /**
     * Callback for the dialog appearing and being dismissed.
     */
    public interface OnStateChangedListener {
        void onShow();
        void onDismiss();
    }
}
