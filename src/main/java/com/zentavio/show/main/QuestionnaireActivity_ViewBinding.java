/*
 * Binds QuestionnaireActivity's list and its two counter views, and forwards submit clicks to the
 * no-argument onViewClicked; unbind undoes both, once. Lookups are required, so a missing id or a
 * wrong view type throws while binding rather than on first use.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;

public class QuestionnaireActivity_ViewBinding implements Unbinder {
    private QuestionnaireActivity target;

    /**
     * Held only so unbind can remove the submit listener, because the submit view has no field in
     * the activity.
     */
    private View submitTvView;

    @UiThread
    public QuestionnaireActivity_ViewBinding(QuestionnaireActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionnaireActivity_ViewBinding(final QuestionnaireActivity target, View source) {
        this.target = target;

        View view;
        target.questionRv = Utils.findRequiredViewAsType(source, R.id.question_rv, "field 'questionRv'", RecyclerView.class);
        target.completeNumTv = Utils.findRequiredViewAsType(source, R.id.complete_num_tv, "field 'completeNumTv'", TextView.class);
        target.sumNumTv = Utils.findRequiredViewAsType(source, R.id.sum_num_tv, "field 'sumNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
        submitTvView = view;
        // Debounced, so a rapid second tap that arrives before the first is handled does not start
        // a second submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionnaireActivity target = this.target;
        // Clearing the target first makes a repeated unbind throw here instead of touching views
        // that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.questionRv = null;
        target.completeNumTv = null;
        target.sumNumTv = null;

        submitTvView.setOnClickListener(null);
        submitTvView = null;
    }
}
