/*
 * Binds the title and icon views of one language row to its holder and later releases them; the
 * constructor fails if either id is missing or has the wrong type.
 */
package com.cytanex.duavesureler.activities.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytanex.duavesureler.R;

public class LanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguageAdapter.ViewHolder target;

  public LanguageAdapter$ViewHolder_ViewBinding(LanguageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_langTitle = Utils.findRequiredViewAsType(source, R.id.tv_langTitle, "field 'tv_langTitle'", TextView.class);
    target.iv_langIcon = Utils.findRequiredViewAsType(source, R.id.iv_langIcon, "field 'iv_langIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    LanguageAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_langTitle = null;
    target.iv_langIcon = null;
  }
}
