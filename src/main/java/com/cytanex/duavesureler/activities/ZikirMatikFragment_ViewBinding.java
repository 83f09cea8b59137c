/*
 * Binds ZikirMatikFragment's list view field and sends debounced taps on fab_add_zikir to
 * addZikirClicked, using required lookups in the given root view. unbind nulls the field, removes
 * the listener and throws if it is called a second time.
 */
package com.cytanex.duavesureler.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cytanex.duavesureler.R;

public class ZikirMatikFragment_ViewBinding implements Unbinder {
  private ZikirMatikFragment target;

  /**
   * Kept only so unbind can remove the add button's listener.
   */
  private View view2131362220;

  public ZikirMatikFragment_ViewBinding(final ZikirMatikFragment target, View source) {
    this.target = target;

    View view;
    target.zikirlerListView = Utils.findRequiredViewAsType(source, R.id.listViewZikirler, "field 'zikirlerListView'", SwipeMenuListView.class);
    view = Utils.findRequiredView(source, R.id.fab_add_zikir, "method 'addZikirClicked'");
    view2131362220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addZikirClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ZikirMatikFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zikirlerListView = null;

    view2131362220.setOnClickListener(null);
    view2131362220 = null;
  }
}
