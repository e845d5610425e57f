/*
 * Builds and shows a one-off confirmation AlertDialog from a custom layout with a title, a message
 * that can hold links, and two buttons. Each button dismisses the dialog and then reports the
 * choice through DialogListener.
 */
package com.valmeza.aiyaya.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.valmeza.aiyaya.R;

public class DialogUtils {
    /**
     * leftText becomes the title, centerText the cancel label, rightText the confirm label, and
     * harmText the message.
     */
    public static void showWarningDialog(Context mContext, String leftText, String centerText, String rightText,String harmText,DialogListener dialogListener){
        AlertDialog mAuthenticationDialog = new AlertDialog.Builder(mContext).create();
        View view = View.inflate(mContext,R.layout.clean_dialog,null);
        TextView contentView= ((TextView) view.findViewById(R.id.tv_content_authentication_dialog));
        // LinkMovementMethod lets clickable spans in the message respond to taps. The highlight
        // colour 0 below removes the tap highlight.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setHighlightColor(0);
        contentView.setText(harmText, TextView.BufferType.SPANNABLE);
        ((TextView) view.findViewById(R.id.tv_title)).setText(leftText);
        TextView tvCancel= ((TextView) view.findViewById(R.id.tv_cancel_authentication_dialog));
        tvCancel.setText(centerText);
        // Calling findViewById on the TextView itself returns that same view, because its own id
        // matches.
        tvCancel.findViewById(R.id.tv_cancel_authentication_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAuthenticationDialog != null && mAuthenticationDialog.isShowing()) {
                    mAuthenticationDialog.dismiss();
                }
                // The dialog is dismissed first, then the cancel choice is reported.
                dialogListener.onCancel();
            }
        });
        TextView tvConfirm= ((TextView) view.findViewById(R.id.tv_confirm_authentication_dialog));
        tvConfirm.setText(rightText);
        tvConfirm.findViewById(R.id.tv_confirm_authentication_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAuthenticationDialog != null && mAuthenticationDialog.isShowing()) {
                    mAuthenticationDialog.dismiss();
                }
                dialogListener.onOk();
                
            }
        });
        // Zero spacing lets the custom view fill the dialog, and the transparent background lets
        // the layout's own drawing show.
        mAuthenticationDialog.setView(view, 0, 0, 0, 0);
        mAuthenticationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A back press closes the dialog without calling either listener method.
        mAuthenticationDialog.setCancelable(true);
        mAuthenticationDialog.show();
    }
    
    public interface DialogListener{
         void onCancel();
         void onOk();
    }
}
