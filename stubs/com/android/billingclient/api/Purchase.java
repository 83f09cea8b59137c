/* Stand-in for Play Billing's Purchase (see BillingClient, which never reports one). */
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final List<String> products;
    private final String purchaseToken;
    private final String orderId;
    private final long purchaseTime;
    private final int purchaseState;
    private final boolean acknowledged;

    /**
     * Fields are stored directly here; Play Billing's public constructor takes the purchase JSON
     * and signature and reads each value from them.
     */
    Purchase(List<String> products, String purchaseToken, String orderId, long purchaseTime,
             int purchaseState, boolean acknowledged) {
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
