/*
 * Connects ReportActivity to its inflated layout in the ButterKnife style. The constructor fills
 * the activity's seven view fields from the source view and gives each of eight clickable views a
 * listener that forwards to widgetClick. unbind undoes both halves, nulling the activity's fields
 * and detaching every listener, and it can only be called once. The constructor needs the layout
 * to be in place first, because every lookup is required and throws if its id is absent.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

/**
 * 视频举报界面viewbinding工具类
 */

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * These are kept only so unbind can remove the listeners it set, since the activity has no
     * fields for these eight views.
     */
    private View rlReasonOneView;
    private View rlReasonTwoView;
    private View rlReasonThreeView;
    private View rlReasonFourView;
    private View rlReasonFiveView;
    private View rlReasonSixView;
    private View ivBackReportView;
    private View tvCommitReportView;
    @UiThread
    public ReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing or the view is not of the given class. A layout change therefore fails here
        // instead of as a later null dereference.
        target.feedback_edittext = Utils.findRequiredViewAsType(source, R.id.feedback_edittext, "field 'feedback_edittext'", EditText.class);
        target.iv_reason_one = Utils.findRequiredViewAsType(source, R.id.iv_reason_one, "field 'iv_reason_one'", ImageView.class);
        target.iv_reason_two = Utils.findRequiredViewAsType(source, R.id.iv_reason_two, "field 'iv_reason_two'", ImageView.class);
        target.iv_reason_three = Utils.findRequiredViewAsType(source, R.id.iv_reason_three, "field 'iv_reason_three'", ImageView.class);
        target.iv_reason_four = Utils.findRequiredViewAsType(source, R.id.iv_reason_four, "field 'iv_reason_four'", ImageView.class);
        target.iv_reason_five = Utils.findRequiredViewAsType(source, R.id.iv_reason_five, "field 'iv_reason_five'", ImageView.class);
        target.iv_reason_six = Utils.findRequiredViewAsType(source, R.id.iv_reason_six, "field 'iv_reason_six'", ImageView.class);
        // Each clickable view gets its own DebouncingOnClickListener, which drops a click that
        // arrives before the main thread has re-enabled clicks after the previous one. A fast
        // double tap therefore calls widgetClick only once. All eight listeners forward the raw
        // view, and widgetClick tells them apart by id.
        rlReasonOneView = Utils.findRequiredView(source,R.id.rl_reason_one,"method 'widgetClick'");
        rlReasonOneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
        rlReasonTwoView = Utils.findRequiredView(source,R.id.rl_reason_two,"method 'widgetClick'");
        rlReasonTwoView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
        rlReasonThreeView = Utils.findRequiredView(source,R.id.rl_reason_three,"method 'widgetClick'");
        rlReasonThreeView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
        rlReasonFourView = Utils.findRequiredView(source,R.id.rl_reason_four,"method 'widgetClick'");
        rlReasonFourView.setOnClickListener( new DebouncingOnClickListener() {
        @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
        rlReasonFiveView = Utils.findRequiredView(source,R.id.rl_reason_five,"method 'widgetClick'");
        rlReasonFiveView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
        rlReasonSixView = Utils.findRequiredView(source,R.id.rl_reason_six,"method 'widgetClick'");
        rlReasonSixView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
        ivBackReportView = Utils.findRequiredView(source,R.id.iv_back_report,"method 'widgetClick'");
        ivBackReportView .setOnClickListener(new DebouncingOnClickListener() {
        @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
        // The commit button is debounced like the rest, which keeps a quick double tap from
        // sending two reports before finish takes effect.
        tvCommitReportView = Utils.findRequiredView(source,R.id.tv_commit_report,"method 'widgetClick'");
        tvCommitReportView .setOnClickListener(new DebouncingOnClickListener() {
        @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the target was cleared, is rejected with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.feedback_edittext = null;
        target.iv_reason_one = null;
        target.iv_reason_two = null;
        target.iv_reason_three = null;
        target.iv_reason_four = null;
        target.iv_reason_five = null;
        target.iv_reason_six = null;
        // Each listener is removed before its reference is dropped, so the views no longer reach
        // the activity through the anonymous listener classes.
        rlReasonOneView.setOnClickListener(null);
        rlReasonOneView = null;
        rlReasonTwoView.setOnClickListener(null);
        rlReasonTwoView = null;
        rlReasonThreeView.setOnClickListener(null);
        rlReasonThreeView = null;
        rlReasonFourView.setOnClickListener(null);
        rlReasonFourView = null;
        rlReasonFiveView.setOnClickListener(null);
        rlReasonFiveView = null;
        rlReasonSixView.setOnClickListener(null);
        rlReasonSixView = null;
        ivBackReportView.setOnClickListener(null);
        ivBackReportView = null;
        tvCommitReportView.setOnClickListener(null);
        tvCommitReportView = null;
        this.target = null;
    }
}
