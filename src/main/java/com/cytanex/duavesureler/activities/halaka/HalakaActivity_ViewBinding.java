/*
 * Binds HalakaActivity's optional ad banner. The constructor finds R.id.adView under the given
 * root, which is the window's decor view by default, and stores it, possibly null, in adView.
 * unbind clears the field and throws if called twice.
 */
package com.cytanex.duavesureler.activities.halaka;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.cytanex.duavesureler.R;

public final class HalakaActivity_ViewBinding implements Unbinder {
  private HalakaActivity target;

  public HalakaActivity_ViewBinding(HalakaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HalakaActivity_ViewBinding(HalakaActivity target, View source) {
    this.target = target;

    target.adView = Utils.findOptionalViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    HalakaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
  }
}
