/*
 * Shows one material's details by id and lets the user evaluate, edit or delete it, depending on
 * its status. initView reads material_id and material_name from the intent, sets up two lists and
 * the header views, then loadData fetches the record and parses it into materialDetailsBean. The
 * bean then fills the header, the process image and both lists. Its numeric status string drives
 * two switches: setMaterialInfo picks the image, title and visible sections, and setTitleRight
 * picks the actions behind the right title button. Registering on EventBus in initView, and
 * unregistering in onDestroy, lets a RefreshMaterialEvaluteEvent clear both adapters and reload.
 */
package com.valmeza.aiyaya.ui.material;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.ThreadPoll.ThreadPoolManager;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.eventtype.RefreshMaterialEvaluteEvent;
import com.valmeza.aiyaya.eventtype.RefreshMaterialEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.ui.material.adapter.MaterialCompleteDetailsAdapter;
import com.valmeza.aiyaya.ui.material.adapter.MaterialDetailsAdapter;
import com.valmeza.aiyaya.ui.material.bean.MaterialDetailsBean;
import com.valmeza.aiyaya.utils.ActionSheetDialog;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.utils.VideoThumbnailUtils.VideoThumbnailLoader;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

/**
 * 素材详情页
 */

public class MaterialDetailsActivity extends BaseActivity {
    /**
     * Shows the MaterialListBean rows of the response through mDataAdapter; list1_layout below
     * shows the ProductListBean rows through materialCompleteDetailsAdapter.
     */
    @BindView(R.id.list_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.list1_layout)
    RecyclerView list1_layout;

    @BindView(R.id.error_layout)
    ErrorLayout mErrorLayout;
    private MaterialDetailsAdapter mDataAdapter = null;
    private MaterialCompleteDetailsAdapter materialCompleteDetailsAdapter = null;



    /**
     * Read from the intent with a default of 0 when the extra is absent, sent as a string in both
     * requests, and forwarded to the evaluation and edit screens.
     */
    private int material_id;
    @BindView(R.id.bottom_layout)
    AutoRelativeLayout bottom_layout;
    private MyAppTitle mNewAppTitle;
    private TextView tv_content;
    private TextView tv_fix_time;
    private String material_name;
    private AutoRelativeLayout fix_time_layout;
    TextView tv_material_name;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    @BindView(R.id.tag_layout)
    AutoLinearLayout tag_layout;
    @BindView(R.id.iv_process)
    ImageView iv_process;

    /**
     * Null until the first response is parsed, and replaced on every reload; the bottom bar's
     * click listener ignores taps while it is still null.
     */
    private MaterialDetailsBean materialDetailsBean;

    @BindView(R.id.ll_notpass)
    AutoLinearLayout ll_notpass;
    @BindView(R.id.tv_notpass_content)
    TextView tv_notpass_content;

    @Override
    public int bindLayout() {
        return R.layout.activity_materail_details;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        // Clears queued work in the shared ThreadPoolManager and stops the VideoThumbnailLoader
        // singleton before this screen builds its own lists.
        ThreadPoolManager.getInstance().removeAllTask();
        VideoThumbnailLoader.getInstance().stop();
        //注册事件
        EventBus.getDefault().register(this);
        // Lets the rejection remark scroll inside its TextView when it is taller than the view.
        tv_notpass_content.setMovementMethod(new ScrollingMovementMethod());
        material_name=getIntent().getStringExtra("material_name");
        // Must run before loadData, because setMaterialInfo and setTitleRight both write to
        // mNewAppTitle when the response arrives.
        setMyAppTitle(view);
        material_id = getIntent().getIntExtra("material_id",0);
        // NETWORK_LOADING is set before every request; the callbacks switch it to NETWORK_ERROR on
        // failure and HIDE_LAYOUT on success.
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        mDataAdapter = new MaterialDetailsAdapter(this);
        materialCompleteDetailsAdapter=new MaterialCompleteDetailsAdapter(this);
        mRecyclerView.setAdapter(mDataAdapter);
        list1_layout.setAdapter(materialCompleteDetailsAdapter);
        // Each RecyclerView needs its own LinearLayoutManager, because one layout manager instance
        // cannot be attached to two RecyclerViews.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        list1_layout.setLayoutManager(manager1);
        //初始化头部view
        initHeadView();

        loadData();
        // Retry puts the error layout back to NETWORK_LOADING and repeats the same request.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });
    }

    private void loadData() {
        // Sends the user id and material id as strings. A transport failure only switches the
        // error layout. A parsed response with status 1 fills the screen; any other status shows
        // the error layout plus a toast with the server's message.
        HttpApi.materialinfo(UserInfoUtils.getUid(this), String.valueOf(material_id), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("zhqw", "MaterialDetailsActivity response : " + response);
                materialDetailsBean = JSON.parseObject(response, MaterialDetailsBean.class);

                if (materialDetailsBean.getStatus() == 1) {
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    // Hides tag_layout when there are no product rows; setMaterialInfo hides it
                    // again for statuses 1 to 4 whatever the list holds.
                    if(materialDetailsBean.getData().getProductList().size()==0){
                        tag_layout.setVisibility(View.GONE);
                    }
                    // Header text, title and visibility are set before the adapters receive their
                    // rows.
                    setMaterialInfo();
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    // The adapters append rows rather than replacing them, which is why
                    // onEventMainThread clears both adapters before calling loadData again.
                    addItems(materialDetailsBean.getData().getMaterialList());
                    addItems1(materialDetailsBean.getData().getProductList());
                } else {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    Toast.makeText(MaterialDetailsActivity.this, materialDetailsBean.getMessage(), Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    private void initHeadView() {
        tv_content= (TextView) findViewById(R.id.tv_content);
        tv_fix_time= (TextView) findViewById(R.id.tv_fix_time);
        fix_time_layout= (AutoRelativeLayout) findViewById(R.id.fix_time_layout);
        tv_material_name=(TextView)findViewById(R.id.tv_material_name);
        tv_material_name.setText(material_name);
        bottom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (materialDetailsBean!=null){
                    // Comparing from the literal means a null evaluateStatus falls to the else
                    // branch. "1" opens the screen that shows the existing evaluation, and any
                    // other value opens the screen that writes one; both receive material_id.
                    if ("1".equals(materialDetailsBean.getData().getEvaluateStatus())){
                        Intent intent =new Intent(MaterialDetailsActivity.this,LookMaterialEvaluteActivity.class);
                        intent.putExtra("material_id",material_id);
                        startActivity(intent);
                    }else {
                        Intent intent =new Intent(MaterialDetailsActivity.this,MaterialEvaluteActivity.class);
                        intent.putExtra("material_id",material_id);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * The server title is set first and then overwritten by the status-specific text for statuses
     * 1 to 6. Any other number keeps the server title and leaves every section's visibility as the
     * layout defines it.
     */
    private void setMaterialInfo() {
        mNewAppTitle.setAppTitle(materialDetailsBean.getData().getTitle());
        tv_content.setText(materialDetailsBean.getData().getRequirement());
        tv_fix_time.setText(materialDetailsBean.getData().getUpdatetime());
        setTitleRight();
        switch (Integer.parseInt(materialDetailsBean.getData().getStatus())){
            case 1:
                iv_process.setImageResource(R.drawable.material_process_1);
                mNewAppTitle.setAppTitle("即将制作(还可以修改素材)");

                tag_layout.setVisibility(View.GONE);
                break;


            // Statuses 2 and 4 share one branch that also hides the completed-product list. For
            // example, a status of "4" shows the second process image and the text saying
            // production is under way.
            case 2:
            case 4:
                list1_layout.setVisibility(View.GONE);
                iv_process.setImageResource(R.drawable.material_process_2);
                mNewAppTitle.setAppTitle("玩命制作中(不可以修改素材)");

                tag_layout.setVisibility(View.GONE);
                break;

            // Status 3 reveals ll_notpass and puts the server's remark in it, alongside the
            // "returned" title.
            case 3:

                tag_layout.setVisibility(View.GONE);
                ll_notpass.setVisibility(View.VISIBLE);
                iv_process.setImageResource(R.drawable.material_process_1);
                tv_notpass_content.setText(materialDetailsBean.getData().getRemark());
                mNewAppTitle.setAppTitle("已退回(还可以修改素材)");

                break;
            // Statuses 5 and 6 reveal the bottom bar. Its label follows evaluateStatus, matching
            // the screen the click listener in initHeadView opens for that same value.
            case 5:
                iv_process.setImageResource(R.drawable.material_process_3);
                mNewAppTitle.setAppTitle("待评价");
                bottom_layout.setVisibility(View.VISIBLE);
                if ("1".equals(materialDetailsBean.getData().getEvaluateStatus())){
                    tv_bottom.setText("查看评价");
                }else {
                    tv_bottom.setText("给本次制作做个评价吧");
                }
                break;
            case 6:
                iv_process.setImageResource(R.drawable.material_process_3);
                mNewAppTitle.setAppTitle("已经发布了");

                bottom_layout.setVisibility(View.VISIBLE);
                if ("1".equals(materialDetailsBean.getData().getEvaluateStatus())){
                    tv_bottom.setText("查看评价");
                }else {
                    tv_bottom.setText("给本次制作做个评价吧");
                }
                break;
        }
    }

    /**
     * Passes the parsed list to the adapter's addAll, adding to whatever rows it already holds.
     */
    private void addItems(List<MaterialDetailsBean.DataBean.MaterialListBean> datas) {
            mDataAdapter.addAll(datas);

    }

    private void addItems1(List<MaterialDetailsBean.DataBean.ProductListBean> datas1) {
        materialCompleteDetailsAdapter.addAll(datas1);
    }

    @Override
    public void widgetClick(View v) {
        // No view ids are handled, so clicks routed here do nothing.
        switch (v.getId()) {
        }
    }

    /**
     * Finds the title bar in the root view passed to initView, rather than through the activity.
     * It sets the bar's visibility flags and white colour, and maps the left button to
     * onBackPressed.
     */
    public void setMyAppTitle(View view) {
        mNewAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        mNewAppTitle.setBackArrowImage(false);
        mNewAppTitle.initViewsVisible(true, true, true, false, true, "#ffffff");
        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View leftButton) {
                onBackPressed();
            }
        });
    }
    /**
     * Shows a wait dialog and sends the delete request with the user id, the material id, an empty
     * string and "1". The dialog is hidden on both failure and response. Status 1 posts
     * RefreshMaterialEvent, toasts and closes the screen; any other status toasts the server's
     * message and stays.
     */
    private void delectMaterial(){
        showFocusWaitDialog("删除中");
        HttpApi.delMaterial(UserInfoUtils.getUid(this),String.valueOf(material_id),"","1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                Toast.makeText(MaterialDetailsActivity.this,"删除失败",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();
                JSONObject object=JSON.parseObject(response);
                if (object.getInteger("status")==1){
                    // Posted before finish(), so any registered RefreshMaterialEvent subscriber is
                    // told about the deletion as this screen closes.
                    EventBus.getDefault().post(new RefreshMaterialEvent());
                    Toast.makeText(MaterialDetailsActivity.this,"删除成功！",Toast.LENGTH_LONG).show();
                    finish();
                }else {
                    Toast.makeText(MaterialDetailsActivity.this,object.getString("message"),Toast.LENGTH_LONG).show();
                }

            }
        });
    }
    @Override
    protected void onDestroy() {
        // Unregisters from EventBus after the base class has finished its own teardown, balancing
        // the register call in initView.
        super.onDestroy();
        //注销事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers events to methods named onEventMainThread on the main thread, so the
     * adapters are touched safely from here. MaterialEvaluteActivity posts this event after a
     * successful submit, which makes this screen reload its data.
     */
    public void onEventMainThread(RefreshMaterialEvaluteEvent event) {
         mDataAdapter.clear();
        materialCompleteDetailsAdapter.clear();
        loadData();
    }


    /**
     * Status falls back to 1 when the string cannot be parsed, so an unparsable status still gets
     * the edit/delete menu. For example, "abc" becomes 1 and shows "修改".
     */
    private void setTitleRight() {
        int status=1;
      try{
          status=Integer.parseInt(materialDetailsBean.getData().getStatus());
      }catch (Exception e){

      }

        switch (status){
            // 1 and 3 are the editable states, so the sheet offers edit and delete. Edit opens the
            // upload screen in FROM_EDIT mode.
            case 1:
            case 3:
                mNewAppTitle.setRightTitle("修改");
                mNewAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
                    @Override
                    public void OnRightButtonClick(View RightButton) {
                        // Builds a sheet that can be cancelled by back or by an outside touch. It
                        // holds "编辑", then an item with null text and colour whose click does
                        // nothing, then "删除", which runs delectMaterial.
                        new ActionSheetDialog(MaterialDetailsActivity.this).builder().setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Black,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                CommonTools.openUploadMaterialActivity(MaterialDetailsActivity.this,
                                                        UploadMaterialActivity.FROM_EDIT,material_id);

                                            }
                                        }).addSheetItem(null, null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                            }
                        }).addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        delectMaterial();
                                    }
                                }).show();
                    }
                });
                break;

            // Statuses 2, 4 and 5 hide the right title, so these states offer no edit or delete
            // action.
            case 2:
                mNewAppTitle.setHideRightTitle();
                break;
            case 4:

                mNewAppTitle.setHideRightTitle();
                break;
            case 5:
                mNewAppTitle.setHideRightTitle();

                break;
            // Status 6 still labels the button "修改", but its sheet holds only the delete item.
            case 6:
                mNewAppTitle.setRightTitle("修改");
                mNewAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
                    @Override
                    public void OnRightButtonClick(View RightButton) {
                        new ActionSheetDialog(MaterialDetailsActivity.this).builder().setCancelable(true)
                                .setCanceledOnTouchOutside(true)

                                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                delectMaterial();
                                            }
                                        }).show();
                    }
                });
                break;
        }

    }

}
