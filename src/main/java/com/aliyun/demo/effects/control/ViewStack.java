package com.aliyun.demo.effects.control;

import android.content.Context;
import android.content.Intent;

/**
 * 效果面板的视图栈。
 * Holds what the effect panels report to: the editor state, the effect listener, the bottom-view
 * animation and the dialog buttons. This editor opens no panel, so a result that comes back has no
 * panel to go to.
 */
public class ViewStack {

    private Context mContext;
    private EditorService mEditorService;
    private OnEffectChangeListener mOnEffectChangeListener;
    private BottomAnimation mBottomAnimation;
    private OnDialogButtonClickListener mDialogButtonClickListener;

    public ViewStack(Context context) {
        this.mContext = context;
    }

    public void setEditorService(EditorService editorService) {
        mEditorService = editorService;
    }

    public void setEffectChange(OnEffectChangeListener onEffectChangeListener) {
        mOnEffectChangeListener = onEffectChangeListener;
    }

    public void setBottomAnimation(BottomAnimation bottomAnimation) {
        mBottomAnimation = bottomAnimation;
    }

    public void setDialogButtonClickListener(OnDialogButtonClickListener listener) {
        mDialogButtonClickListener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
