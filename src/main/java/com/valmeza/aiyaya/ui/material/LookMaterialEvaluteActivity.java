/*
 * Opens the evaluation form's layout as a viewer. initView makes the rating bar and text box
 * read-only, then loadEvaluate fetches the stored evaluation for the material id given in the
 * intent. A successful response fills in the rating, the text and its length counter. A network
 * error, or a status other than 1, shows a toast instead.
 */
package com.valmeza.aiyaya.ui.material;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Read-only view of the evaluation already given to a material ("material_id"): the rating and
 * comment from the server, in the evaluation form's layout with input switched off.
 */
public class LookMaterialEvaluteActivity extends BaseActivity {
    @BindView(R.id.title)
    MyAppTitle title;
    @BindView(R.id.rb_srat)
    RatingBar rbSrat;
    @BindView(R.id.feedback_edittext)
    EditText feedback_edittext;
    @BindView(R.id.edit_length)
    TextView edittext_length;

    @Override
    public int bindLayout() {
        return R.layout.activity_material_evalute;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        // The title's left button only closes this screen.
        title.initViewsVisible(true, true, false, false, true, "#ffffff");
        title.setBackArrowImage(false);
        title.setAppTitle("查看评价");
        title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View leftButton) {
                finish();
            }
        });
        // Indicator mode stops the bar from taking touches and the disabled edit text blocks
        // typing, so the form only displays values.
        rbSrat.setIsIndicator(true);
        feedback_edittext.setEnabled(false);
        // A missing extra yields 0, which is still sent to the server as the string "0".
        int materialId = getIntent().getIntExtra("material_id", 0);
        loadEvaluate(materialId);
    }

    private void loadEvaluate(int materialId) {
        // Both callbacks hide this dialog first, so it closes on success and on error alike.
        showFocusWaitDialog("加载中");
        HttpApi.getMaterialEvaluate(UserInfoUtils.getUid(this), String.valueOf(materialId), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                Toast.makeText(LookMaterialEvaluteActivity.this, "网络异常,请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();
                JSONObject object = JSON.parseObject(response);
                // Only status 1 counts as success. A null parse result does nothing beyond hiding
                // the dialog.
                if (object != null && object.getIntValue("status") == 1) {
                    JSONObject data = object.getJSONObject("data");
                    if (data != null) {
                        // The same fields the evaluation form sends: quality (the rating) and content.
                        rbSrat.setRating(data.getFloatValue("quality"));
                        String content = data.getString("content");
                        feedback_edittext.setText(content);
                        // The counter shows the length over a fixed 500: a 12-character comment
                        // gives "12/500", and a missing comment gives "0/500".
                        edittext_length.setText((content == null ? 0 : content.length()) + "/" + 500);
                    }
                } else if (object != null) {
                    // Any other status shows the server's message field as a toast.
                    Toast.makeText(LookMaterialEvaluteActivity.this, object.getString("message"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }
}
