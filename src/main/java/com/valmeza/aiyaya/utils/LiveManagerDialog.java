/*
 * Shows a bottom sheet listing a live room's managers. builder inflates the layout and wires a
 * RecyclerView to a LiveManagerAdapter built from the anchor, live and room ids. It then sets up
 * the dialog window and starts a request whose reply fills the adapter. builder must run before
 * isShow, dismiss or the cancel setters, since only builder creates the dialog; show alone
 * tolerates a missing dialog.
 */
package com.valmeza.aiyaya.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.LiveManagerBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.live.adapter.LiveManagerAdapter;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LiveManagerDialog implements View.OnClickListener {
    private Context context;
    private Display display;
    private Dialog dialog;

    /**
     * Only stores the ids and caches the default display; no views or dialog exist until builder
     * runs.
     */
    public LiveManagerDialog(Context context,String liveid,String anchorid,String roomId) {
        this.context = context;
        this.anchorid=anchorid;
        this.liveid=liveid;
        this.roomId=roomId;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }
    RecyclerView mRecyclerView;
    private LiveManagerAdapter mDataAdapter = null;
    private String anchorid;
    private String liveid;
    private String roomId;

    public LiveManagerDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.live_manager_dialog, null);
        ButterKnife.bind(this,view);
        // Stretches the content to the full display width so the sheet spans the screen.
        view.setMinimumWidth(display.getWidth());
        // init runs before loadData so the adapter exists by the time the reply arrives.
        init(view);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Pins the window to the bottom edge and fills it horizontally; the zero offsets below
        // keep it flush there.
        dialogWindow.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        // Started last, once the dialog is set up; the list fills in asynchronously, possibly
        // after show.
        loadData();
        return this;
    }
    private void init(View view){
        mRecyclerView= (RecyclerView) view.findViewById(R.id.listview);
        // The adapter gets the same ids that the request below uses.
        mDataAdapter=new LiveManagerAdapter(context,anchorid,liveid,roomId);
        mRecyclerView.setAdapter(mDataAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public boolean isShow(){
        // Needs builder to have run first, as dialog is null until then.
        return dialog.isShowing();
    }

    public void dismiss(){
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public LiveManagerDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LiveManagerDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        // Does nothing when builder has not run.
        if (dialog!=null){
            dialog.show();
        }
    }
    private void loadData(){
        HttpApi.selectAdmMessage(anchorid, liveid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LiveManagerBean bean= JSON.parseObject(response,LiveManagerBean.class);
                // Only a status of 1 is taken as success; any other status leaves the list as it
                // was.
                if (bean.getStatus()==1){
                    // An empty list returns early, so the adapter keeps what it already held.
                    if (bean.getData().getList().size()==0){
                        return;
                    }
                    mDataAdapter.addAll(bean.getData().getList());
                }

            }
        });
    }

}
