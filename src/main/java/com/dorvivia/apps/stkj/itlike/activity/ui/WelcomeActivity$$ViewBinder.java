/*
 * Looks up WelcomeActivity's pager and root layout by resource id and assigns them to its fields.
 * It returns an unbinder that later clears those fields. bind has to run after the activity's
 * layout is set, because findRequiredView fails when an id is not found in the view tree.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.activity_welcome, "field 'activityWelcome'");
        target.activityWelcome = finder.castView(view, R.id.activity_welcome, "field 'activityWelcome'");
        return unbinder;
    }

    /**
     * The unbinder is created before any lookup and captures the target, so a subclass can return
     * its own InnerUnbinder that clears further fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends WelcomeActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second call throws, because target is set to null after the first call clears the
            // fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.viewpager = null;
            target.activityWelcome = null;
        }
    }
}
