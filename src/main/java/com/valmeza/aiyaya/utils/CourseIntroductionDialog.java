/*
 * Shows a full-width dialog that loads a course introduction into a WebView. The constructor
 * stores the context, the introduction string and the default display. builder() inflates the
 * layout, creates the Dialog and wires the close icon. show() then hides the scroll view, shows
 * and configures the WebView, and loads the stored string as a URL. The dialog field is only
 * assigned in builder(), so every other method expects builder() to have run first.
 */
package com.valmeza.aiyaya.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;

public class CourseIntroductionDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog dialog;
    private Display display = null;
    private TextView tv_introduction;
    private ScrollView sv_view;
    private WebView wv_content;
    /**
     * Passed unchanged to WebView.loadUrl in show(), so it is used as a URL rather than as display
     * text.
     */
    private String mIntroduction;

    public CourseIntroductionDialog(Context context,String introduction) {
        mIntroduction=introduction;
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        mContext = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public CourseIntroductionDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.course_introduction_dialog, null);
        // A minimum width equal to the display width makes the sheet span the whole screen.
        view.setMinimumWidth(display.getWidth());
        dialog=new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);


        Window dialogWindow = dialog.getWindow();
        // FILL_HORIZONTAL stretches the window across the width, and the zero x and y offsets
        // below keep it flush with that position.
        dialogWindow.setGravity(Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        tv_introduction=((TextView) view.findViewById(R.id.tv_introduction));
        sv_view= (((ScrollView) view.findViewById(R.id.sv_view)));
        wv_content= ((WebView) view.findViewById(R.id.wv_content));
        // The title view is hidden, which leaves only the content area and the close icon.
        view.findViewById(R.id.title).setVisibility(View.GONE);
        // The offsets set on lp only take effect once they are written back to the window here.
        dialogWindow.setAttributes(lp);

        ((SquareImageView)view.findViewById(R.id.iv_dialog_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * builder() must have run first, since dialog stays null until then.
     */
    public boolean isShow(){
        return dialog.isShowing();
    }
    public void dismiss(){
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public CourseIntroductionDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public CourseIntroductionDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void show() {

        // Does nothing if builder() has not been called yet.
        if (dialog !=null){
            dialog.show();
            // The scroll view that holds tv_introduction is hidden, so the content comes only from
            // the WebView.
            sv_view.setVisibility(View.GONE);
            wv_content.setVisibility(View.VISIBLE);
            // Settings and the client are applied before loadUrl, so the first page already uses
            // them.
            initWebView();
            wv_content.loadUrl(mIntroduction);

        }

    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings wvs_information = wv_content.getSettings();
        wvs_information.setSavePassword(false);
        wvs_information.setLoadWithOverviewMode(true);
        wvs_information.setUseWideViewPort(true);
        wvs_information.setJavaScriptEnabled(true);
        wvs_information.setBuiltInZoomControls(true);
        wvs_information.setSupportZoom(true);
        // setMixedContentMode exists only from API 21. Compatibility mode lets an HTTPS page load
        // some HTTP resources.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            wvs_information.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wv_content.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside the
                // dialog instead of handing the URL to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
