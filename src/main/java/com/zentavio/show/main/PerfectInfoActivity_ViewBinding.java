/*
 * Wires PerfectInfoActivity's seven annotated view fields to their layout ids and sends clicks on
 * the relation drop-down and the submit button to onViewClicked. Binding from the activity alone
 * uses its window decor view as the search root. Each lookup is required and throws if the id is
 * missing or the view has another type. unbind reverses this once: it clears the fields and both
 * listeners, and a repeat call throws.
 */
package com.zentavio.show.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentavio.R;
import com.zentavio.view.DropDownView;
import com.zentavio.view.EditRowView;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
    private PerfectInfoActivity target;

    /**
     * Kept so unbind can remove the click listeners; the relation view also fills the relationDdv
     * field, while the submit view has no field.
     */
    private View relationDdvView;
    private View submitSbView;

    @UiThread
    public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
        this.target = target;

        View view;
        target.studentNameErv = Utils.findRequiredViewAsType(source, R.id.student_name_erv, "field 'studentNameErv'", EditRowView.class);
        target.studentIdErv = Utils.findRequiredViewAsType(source, R.id.student_id_erv, "field 'studentIdErv'", EditRowView.class);
        // One lookup serves both the field and the click handler, so the description names both
        // for any error message.
        view = Utils.findRequiredView(source, R.id.relation_ddv, "field 'relationDdv' and method 'onViewClicked'");
        target.relationDdv = Utils.castView(view, R.id.relation_ddv, "field 'relationDdv'", DropDownView.class);
        relationDdvView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled on the main thread, so a quick double tap does not open the popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.phoneErv = Utils.findRequiredViewAsType(source, R.id.phone_erv, "field 'phoneErv'", EditRowView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
        target.passwordErv = Utils.findRequiredViewAsType(source, R.id.password_erv, "field 'passwordErv'", EditRowView.class);
        target.passwordAgainErv = Utils.findRequiredViewAsType(source, R.id.password_again_erv, "field 'passwordAgainErv'", EditRowView.class);
        // The submit button is looked up only for its click handler and needs no cast.
        view = Utils.findRequiredView(source, R.id.submit_sb, "method 'onViewClicked'");
        submitSbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PerfectInfoActivity target = this.target;
        // The target is cleared first, so any later unbind fails here instead of touching views
        // that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.studentNameErv = null;
        target.studentIdErv = null;
        target.relationDdv = null;
        target.phoneErv = null;
        target.mainLayout = null;
        target.passwordErv = null;
        target.passwordAgainErv = null;

        // The listeners capture the activity, so detaching them drops the views' references back
        // to it.
        relationDdvView.setOnClickListener(null);
        relationDdvView = null;
        submitSbView.setOnClickListener(null);
        submitSbView = null;
    }
}
