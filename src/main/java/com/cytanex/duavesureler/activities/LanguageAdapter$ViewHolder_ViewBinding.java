/*
 * Fills a LanguageAdapter row holder's title TextView and icon ImageView from the row view by id,
 * and nulls both on unbind.
 */
package com.cytanex.duavesureler.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytanex.duavesureler.R;

public class LanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguageAdapter.ViewHolder target;

  @UiThread
  public LanguageAdapter$ViewHolder_ViewBinding(LanguageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has a different type, so a
    // constructed holder never has a null field.
    target.tv_langTitle = Utils.findRequiredViewAsType(source, R.id.tv_langTitle, "field 'tv_langTitle'", TextView.class);
    target.iv_langIcon = Utils.findRequiredViewAsType(source, R.id.iv_langIcon, "field 'iv_langIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageAdapter.ViewHolder target = this.target;
    // Throws on a second call, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_langTitle = null;
    target.iv_langIcon = null;
  }
}
