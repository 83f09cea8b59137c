/*
 * Connects the two annotated view fields of the first slider fragment to the views inside the
 * inflated page, and clears them again on unbind. Each lookup under the source view either returns
 * a view of the expected type or throws with the quoted field name. The target reference is held
 * only between construction and the first unbind.
 */
package com.cytanex.duavesureler.NewImageSlider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytanex.duavesureler.R;

public class SuperAwesomeCardFragment_ViewBinding implements Unbinder {
  private SuperAwesomeCardFragment target;

  @UiThread
  public SuperAwesomeCardFragment_ViewBinding(SuperAwesomeCardFragment target, View source) {
    this.target = target;

    target.view_pager_image = Utils.findRequiredViewAsType(source, R.id.view_pager_image, "field 'view_pager_image'", ImageView.class);
    target.view_pager_text = Utils.findRequiredViewAsType(source, R.id.view_pager_text, "field 'view_pager_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperAwesomeCardFragment target = this.target;
    // Calling unbind twice throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views lets the fragment outlive its layout without pinning it in memory.
    target.view_pager_image = null;
    target.view_pager_text = null;
  }
}
