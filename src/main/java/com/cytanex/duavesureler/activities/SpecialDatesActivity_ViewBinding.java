/*
 * Connects SpecialDatesActivity to its layout with ButterKnife: it fills the RecyclerView field
 * and routes refresh-button clicks to updateSpecialDatesClicked. unbind() clears both links and
 * can only run once.
 */
package com.cytanex.duavesureler.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytanex.duavesureler.R;

public class SpecialDatesActivity_ViewBinding implements Unbinder {
  private SpecialDatesActivity target;

  private View fabUpdateSpecialDates;

  @UiThread
  public SpecialDatesActivity_ViewBinding(SpecialDatesActivity target) {
    // Uses the window's decor view as the root that the views are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialDatesActivity_ViewBinding(final SpecialDatesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has a different type; the string names
    // the field in that error.
    target.rv_specialDates = Utils.findRequiredViewAsType(source, R.id.rv_specialDates, "field 'rv_specialDates'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_updateSpecialDates, "method 'updateSpecialDatesClicked'");
    fabUpdateSpecialDates = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap starts only one fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateSpecialDatesClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialDatesActivity target = this.target;
    // target is nulled below, so a second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_specialDates = null;

    // Removing the listener frees the button's reference to the activity.
    fabUpdateSpecialDates.setOnClickListener(null);
    fabUpdateSpecialDates = null;
  }
}
