package com.aliyun.demo.effects.paint;

import android.content.Context;
import android.view.View;

import com.aliyun.demo.R;
import com.aliyun.demo.effects.control.EditorService;
import com.aliyun.qupai.editor.AliyunICanvasController;

/**
 * 涂鸦的菜单：取消、清空、完成。
 * Cancel drops the strokes and closes the menu; clear wipes the strokes and keeps drawing; complete
 * applies the strokes to the video and closes the menu.
 */
public class PaintMenuView implements View.OnClickListener {

    private AliyunICanvasController mCanvasController;
    private OnPaintOpera mOnPaintOpera;
    private EditorService mEditorService;
    private View mPaintMenu;

    public PaintMenuView(AliyunICanvasController canvasController) {
        this.mCanvasController = canvasController;
    }

    public void setOnPaintOpera(OnPaintOpera onPaintOpera) {
        mOnPaintOpera = onPaintOpera;
    }

    public void setEditorService(EditorService editorService) {
        mEditorService = editorService;
    }

    /**
     * Inflates the menu; its root has the id paint_menu.
     */
    public View getPaintMenu(Context context) {
        mPaintMenu = View.inflate(context, R.layout.paint_menu_view, null);
        mPaintMenu.findViewById(R.id.paint_cancel).setOnClickListener(this);
        mPaintMenu.findViewById(R.id.paint_clear).setOnClickListener(this);
        mPaintMenu.findViewById(R.id.paint_complete).setOnClickListener(this);
        return mPaintMenu;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.paint_cancel) {
            mCanvasController.removeCanvas();
            if (mOnPaintOpera != null) {
                mOnPaintOpera.removeView(mPaintMenu);
            }
        } else if (id == R.id.paint_clear) {
            mCanvasController.resetPaintCanvas();
        } else if (id == R.id.paint_complete) {
            if (mOnPaintOpera != null) {
                mOnPaintOpera.completeView();
                mOnPaintOpera.removeView(mPaintMenu);
            }
        }
    }

    public interface OnPaintOpera {
        /**
         * Closes the menu given.
         */
        void removeView(View view);

        /**
         * Applies the strokes to the video.
         */
        void completeView();
    }
}
