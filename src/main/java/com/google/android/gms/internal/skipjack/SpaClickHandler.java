package com.google.android.gms.internal.skipjack;

import android.view.View;

import com.google.ads.afsn.AdListener;

/**
 * {@link ClickHandler} implementation for SPAs. Records click and notifies
 * clients of the data associated with the clicked ad element.
 */
public final class SpaClickHandler implements ClickHandler {
  private final AdListener adListener;
  private final RequestQueue queue;
  private final boolean addToCart;
  private final AdShieldManager rewriter;

  /**
   * @param queue a {@link RequestQueue} that can process the click
   * @param adListener {@link AdListener} to supply clicked ad information to 
   * clients
   * @param addToCart if true, calls the addToCart function, otherwise, 
   * calls the regular ad function
   */
  public SpaClickHandler(RequestQueue queue, AdListener adListener,
      AdShieldManager rewriter, boolean addToCart) {
    this.queue = queue;
    this.adListener = adListener;
    this.rewriter = rewriter;
    this.addToCart = addToCart;
  }

  @Override
  public void handleClick(final View view, String url, AdInfo adInfo) {
    // The click is recorded through the queue before the listener is called. The request is sent
    // only once the queue is running.
    queue.add(new ClickRequest(url, queue, rewriter));

    // Both values are looked up by key in the ad's tree and passed to the listener unchanged.
    String sku = adInfo.getTree().resolveValue("sku");
    String itemId = adInfo.getTree().resolveValue("igi");

    // The flag chosen at construction picks exactly one of the two callbacks.
    if (addToCart) {
      adListener.onSpaAddToCartClicked(sku, itemId);
    } else {
      adListener.onSpaAdClicked(sku, itemId);
    }
  }
}
