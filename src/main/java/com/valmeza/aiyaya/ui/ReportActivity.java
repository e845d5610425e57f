/*
 * Lets the user mark any of six report reasons and submit them, with optional text, for the item
 * held in the static fields of ReportUtils. Each reason row flips its own boolean flag and swaps
 * its check image, so a flag and its image are always changed together. widgetClick is reached
 * through the click listeners that ReportActivity_ViewBinding attaches. On commit, postReport
 * turns the flags into an index list and sends it with the trimmed text through
 * HttpApi.insertReport. It then clears ReportUtils, and the screen closes with a toast.
 */
package com.valmeza.aiyaya.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.ReportUtils;

/**
 * function : 视频举报页面
 */

public class ReportActivity extends BaseActivity {

    @BindView(R.id.iv_reason_one)
    ImageView iv_reason_one;
    @BindView(R.id.iv_reason_two)
    ImageView iv_reason_two;
    @BindView(R.id.iv_reason_three)
    ImageView iv_reason_three;
    @BindView(R.id.iv_reason_four)
    ImageView iv_reason_four;
    @BindView(R.id.iv_reason_five)
    ImageView iv_reason_five;
    @BindView(R.id.iv_reason_six)
    ImageView iv_reason_six;
    @BindView(R.id.feedback_edittext)
    EditText feedback_edittext;

    /**
     * Selection state for reason rows one to six. Each starts false until its row is tapped, and
     * postReport reads them to pick which indices go into the request.
     */
    private boolean isSelect_One = false;
    private boolean isSelect_Two = false;
    private boolean isSelect_Three = false;
    private boolean isSelect_Four = false;
    private boolean isSelect_Five = false;
    private boolean isSelect_Six = false;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_report;
    }

    /**
     * Nothing is set up here, because the view binding finds the views and attaches the click
     * handlers.
     */
    @Override
    public void initView(View view) {

    }

    @Override
    @OnClick({R.id.rl_reason_one, R.id.rl_reason_two, R.id.rl_reason_three, R.id.rl_reason_four,
            R.id.rl_reason_five, R.id.rl_reason_six, R.id.iv_back_report, R.id.tv_commit_report})
    public void widgetClick(View view) {
        switch (view.getId()){
            case R.id.iv_back_report:
                this.onBackPressed();
                break;
            case R.id.rl_reason_one:
                // Tapping a row toggles it, so a second tap on the same reason clears the flag and
                // restores the unselected image. Rows two to six repeat this pattern with their
                // own flag and image.
                if(isSelect_One){
                    isSelect_One = false;
                    iv_reason_one.setImageResource(R.drawable.report_select_n);
                }else{
                    isSelect_One = true;
                    iv_reason_one.setImageResource(R.drawable.report_select_s);
                }
                break;
            case R.id.rl_reason_two:
                if(isSelect_Two){
                    isSelect_Two = false;
                    iv_reason_two.setImageResource(R.drawable.report_select_n);
                }else{
                    isSelect_Two = true;
                    iv_reason_two.setImageResource(R.drawable.report_select_s);
                }
                break;
            case R.id.rl_reason_three:
                if(isSelect_Three){
                    isSelect_Three = false;
                    iv_reason_three.setImageResource(R.drawable.report_select_n);
                }else{
                    isSelect_Three = true;
                    iv_reason_three.setImageResource(R.drawable.report_select_s);
                }
                break;
            case R.id.rl_reason_four:
                if(isSelect_Four){
                    isSelect_Four = false;
                    iv_reason_four.setImageResource(R.drawable.report_select_n);
                }else{
                    isSelect_Four = true;
                    iv_reason_four.setImageResource(R.drawable.report_select_s);
                }
                break;
            case R.id.rl_reason_five:
                if(isSelect_Five){
                    isSelect_Five = false;
                    iv_reason_five.setImageResource(R.drawable.report_select_n);
                }else{
                    isSelect_Five = true;
                    iv_reason_five.setImageResource(R.drawable.report_select_s);
                }
                break;
            case R.id.rl_reason_six:
                if(isSelect_Six){
                    isSelect_Six = false;
                    iv_reason_six.setImageResource(R.drawable.report_select_n);
                }else{
                    isSelect_Six = true;
                    iv_reason_six.setImageResource(R.drawable.report_select_s);
                }
                break;
            // postReport only starts the request, and finish and the toast follow at once in the
            // same click.
            case R.id.tv_commit_report:
                postReport();
                this.finish();
                CommonTools.showToast(this,"举报成功");
                break;
        }
    }

    private void postReport(){
        // Builds a comma-separated list of zero-based reason indices in row order, adding a comma
        // only when the builder already holds something. For example, with reasons two and five
        // selected the result is "1,4", and with none selected it is the empty string.
        StringBuilder sb = new StringBuilder();
        if(isSelect_One){
            sb.append("0");
        }
        if(isSelect_Two){
           if(sb.length()>=1){
               sb.append(",1");
           }else{
               sb.append("1");
           }
        }
        if(isSelect_Three){
            if(sb.length()>=1){
                sb.append(",2");
            }else{
                sb.append("2");
            }
        }
        if(isSelect_Four){
            if(sb.length()>=1){
                sb.append(",3");
            }else{
                sb.append("3");
            }
        }
        if(isSelect_Five){
            if(sb.length()>=1){
                sb.append(",4");
            }else{
                sb.append("4");
            }
        }
        if(isSelect_Six){
            if(sb.length()>=1){
                sb.append(",5");
            }else{
                sb.append("5");
            }
        }
        // The call reads ReportUtils' static ids and type as its arguments, so clearReportInfo has
        // to come after it.
        HttpApi.insertReport(ReportUtils.sOtherId, ReportUtils.sTargetId,feedback_edittext.getText().toString().trim(),sb.toString(),ReportUtils.sType);
        ReportUtils.clearReportInfo();
    }
}
