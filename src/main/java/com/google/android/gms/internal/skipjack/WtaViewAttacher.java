package com.google.android.gms.internal.skipjack;

import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * This is an implementation for WTA attachment logic. Must be bound to WTA 
 * components where a WTA view must be attached upon user clicking on the 
 * component. WTA view is attached within the AdLayout anchoring with the 
 * clicked component.
 * 
 */
public final class WtaViewAttacher implements ClickHandler {

  /**
   * Attaches the WTA view of an ad to the ad's tree. The view is positioned
   * below the clicked view and aligned to the right side of the tree.
   */
  @Override
  public void handleClick(View clickedView, String url, AdInfo adInfo) {
    // find wta view via ad info
    View wtaView = adInfo.getView();
    if (wtaView == null) {
      Log.e("AdSense for Search", "No view found for WTA");
      return;
    }
    // A view can have only one parent, so it is detached first. addView would throw if the view
    // were still attached.
    if (wtaView.getParent() != null) {
      ViewGroup oldParent = (ViewGroup) wtaView.getParent();
      oldParent.removeView(wtaView);
    }
    
    // attach view
    AdTreeLayout tree = adInfo.getTree();
    Point offset = null;
    View currentParent = clickedView;
    
    // iterates up the view hierarchy to find the wta reference point
    while (true) {
      if (offset == null) {
        offset = new Point();
      }
      if (currentParent == tree) {
        break;
      }
      offset.offset(currentParent.getLeft(), currentParent.getTop());
      currentParent = (View) currentParent.getParent();
    }
    wtaView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
    tree.addView(wtaView);
    // The cast requires the tree to give its children RelativeLayout params.
    RelativeLayout.LayoutParams wtaParams = (RelativeLayout.LayoutParams)
        wtaView.getLayoutParams();

    // offsets the wta view to be placed next to the clickView using margins
    wtaParams.topMargin = offset.y + clickedView.getHeight();
    int width = tree.getWidth();
    // Lines up the WTA view's right edge with the clicked view's right edge. A tree width of 400,
    // offset.x of 10 and clicked width of 100 give 290.
    int rightMargin = width - offset.x - clickedView.getWidth();
    wtaParams.rightMargin = rightMargin;
    wtaParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    // The tree keeps a reference to the attached view.
    tree.wtaView = wtaView;
  }
}
