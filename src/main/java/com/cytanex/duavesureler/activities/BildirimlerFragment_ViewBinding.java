/*
 * Binds a BildirimlerFragment's list view and three floating buttons from the source view when it
 * is constructed, and nulls them in unbind; it attaches no click listeners.
 */
package com.cytanex.duavesureler.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.cytanex.duavesureler.R;

public class BildirimlerFragment_ViewBinding implements Unbinder {
  private BildirimlerFragment target;

  @UiThread
  public BildirimlerFragment_ViewBinding(BildirimlerFragment target, View source) {
    this.target = target;

    // Each view is required, so a missing id or a wrong type fails here with a message that names
    // the field.
    target.listViewBildirimler = Utils.findRequiredViewAsType(source, R.id.listViewBildirimler, "field 'listViewBildirimler'", ListView.class);
    target.fab_clear_all_bildirim = Utils.findRequiredViewAsType(source, R.id.fab_clear_all_bildirim, "field 'fab_clear_all_bildirim'", FloatingActionButton.class);
    target.fab_get_bildirim = Utils.findRequiredViewAsType(source, R.id.fab_get_bildirim, "field 'fab_get_bildirim'", FloatingActionButton.class);
    target.fab_bildirim_onOff = Utils.findRequiredViewAsType(source, R.id.fab_bildirim_onOff, "field 'fab_bildirim_onOff'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BildirimlerFragment target = this.target;
    // Because target is cleared first, calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewBildirimler = null;
    target.fab_clear_all_bildirim = null;
    target.fab_get_bildirim = null;
    target.fab_bildirim_onOff = null;
  }
}
