/*
 * Collects a star rating and a written evaluation for one material and submits them. initView
 * reads material_id from the intent, finds the text box and its length counter, and attaches the
 * watcher that keeps the counter current. The title's right button "提交" checks that the text is
 * not blank, then sends the user id, the material id, the rating as a string, the text and "1". On
 * status 1 the screen posts RefreshMaterialEvaluteEvent and closes; MaterialDetailsActivity
 * handles that event by reloading.
 */
package com.valmeza.aiyaya.ui.material;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.eventtype.RefreshMaterialEvaluteEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class MaterialEvaluteActivity extends BaseActivity {


    @BindView(R.id.title)
    MyAppTitle title;
    private int material_id;
    private EditText feedback_edittext;
    private TextView edittext_length;
    /**
     * Its float rating is sent through String.valueOf, so four stars becomes "4.0".
     */
    @BindView(R.id.rb_srat)
    RatingBar rbSrat;

    @Override
    public int bindLayout() {
        return R.layout.activity_material_evalute;
    }

    @Override
    protected int getFragmentContentId() {
        return 0 ;
    }

    @Override
    public void initView(View view) {
        setMyTitle();
        // A missing extra yields material_id 0, which is then sent as "0".
        material_id=getIntent().getIntExtra("material_id",0);
        feedback_edittext= (EditText) view.findViewById(R.id.feedback_edittext);
        edittext_length= (TextView) view.findViewById(R.id.edit_length);
        feedback_edittext.addTextChangedListener(watcher);
    }
    /**
     * 设置标题栏
     */
    public void setMyTitle(){
        title.initViewsVisible(true,true,false,true,true,"#ffffff");
        title.setBackArrowImage(false);
        title.setAppTitle("评价");
        title.setRightTitle("提交");

        title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View leftButton) {
                MaterialEvaluteActivity.this.finish();
            }
        });
        title.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View RightButton) {


                    // The check trims the text, so input made only of spaces is rejected with a
                    // toast. The untrimmed text is what gets sent.
                    if (feedback_edittext.getText().toString().trim().length()!=0){
                        showFocusWaitDialog("提交中");
                        HttpApi.materialEvaluate(UserInfoUtils.getUid(MaterialEvaluteActivity.this),
                                String.valueOf(material_id),String.valueOf(rbSrat.getRating()),
                                feedback_edittext.getText().toString(),"1",new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        hideWaitDialog();
                                        Toast.makeText(MaterialEvaluteActivity.this,"评价失败！",Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        hideWaitDialog();
                                        JSONObject object=JSON.parseObject(response);
                                        if (object.getInteger("status")==1){
                                            // Posted before finish(), so the details screen clears
                                            // and reloads its lists while this one closes.
                                            EventBus.getDefault().post(new RefreshMaterialEvaluteEvent());
                                            Toast.makeText(MaterialEvaluteActivity.this,"评价成功！",Toast.LENGTH_LONG).show();
                                           finish();
                                        }else {
                                            Toast.makeText(MaterialEvaluteActivity.this,object.getString("message"),Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                }else {
                        Toast.makeText(MaterialEvaluteActivity.this,"请输入评价内容",Toast.LENGTH_LONG).show();
                    }

            }
        });
    }
    /**
     * The counter shows the current length over 500, e.g. twelve characters gives "12/500". The
     * watcher only displays the count and does not block longer input.
     */
    private TextWatcher watcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            edittext_length.setText(s.toString().length()+"/"+500);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void widgetClick(View v) {

    }

    /**
     * ButterKnife.bind(this) fills title and rbSrat; setMyTitle reads title and the submit click
     * reads rbSrat.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
