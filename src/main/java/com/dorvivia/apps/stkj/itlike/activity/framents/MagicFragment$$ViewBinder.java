/*
 * Wires the six tappable views of MagicFragment's layout to its single onViewClicked handler and
 * returns an unbinder that later detaches them. bind looks up each id with findRequiredView, keeps
 * the view in a field of InnerUnbinder, and installs a DebouncingOnClickListener that forwards the
 * tapped view to the fragment. The returned unbinder must be released exactly once, which
 * MagicFragment does in onDestroyView; its unbind clears the same six listeners.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorvivia.apps.stkj.itlike.R;

public class MagicFragment$$ViewBinder<T extends MagicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails here rather than returning null if the layout lacks this id; the
    // string names the bound method for that failure message.
    view = finder.findRequiredView(source, R.id.tv_magicset, "method 'onViewClicked'");
    // The view is kept on the unbinder, not on the fragment, because only unbind needs it to clear
    // the listener.
    unbinder.tvMagicset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_helpmagic, "method 'onViewClicked'");
    unbinder.ivHelpmagic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_primermagic, "method 'onViewClicked'");
    unbinder.ivPrimermagic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_throughmagic, "method 'onViewClicked'");
    unbinder.ivThroughmagic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_readhartmagic, "method 'onViewClicked'");
    unbinder.ivReadhartmagic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_transfermagic, "method 'onViewClicked'");
    unbinder.ivTransfermagic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MagicFragment> implements Unbinder {
    private T target;

    View tvMagicset;

    View ivHelpmagic;

    View ivPrimermagic;

    View ivThroughmagic;

    View ivReadhartmagic;

    View ivTransfermagic;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the bound flag: it is nulled after the first unbind, so a
      // second call throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners that bind installed, so the detached views no longer hold the
     * anonymous listeners that capture the fragment.
     */
    protected void unbind(T target) {
      tvMagicset.setOnClickListener(null);
      ivHelpmagic.setOnClickListener(null);
      ivPrimermagic.setOnClickListener(null);
      ivThroughmagic.setOnClickListener(null);
      ivReadhartmagic.setOnClickListener(null);
      ivTransfermagic.setOnClickListener(null);
    }
  }
}
