/*
 * Lets the user buy, or restore, the one in-app product named by ITEM_SKU through Google Play
 * Billing, and stores the result as a VIP flag in EasySharedPreferences. When the network is
 * available, onCreate builds a BillingClient, connects it, queries the product details and shows
 * them in the RecyclerView. A tap on a row starts the purchase flow. Purchase updates and the
 * purchase query in onResume both pass through handlePurchase. That method acknowledges owned,
 * unacknowledged purchases, sets the VIP flag and restarts the app at BottomMainActivity. The
 * restore card builds a separate client, queries past purchases and sets the VIP flag to true or
 * false from what it finds.
 */
package com.cytanex.duavesureler.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.analytics.Tracker;
import com.google.common.collect.ImmutableList;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivity;
import com.cytanex.duavesureler.activities.prayertime.Constants;
import com.cytanex.duavesureler.activities.prayertime.receiver.OngoingWidgetService;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.checkinapp.RecycleViewInterface;
import com.cytanex.duavesureler.checkinapp.RemoveAdsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReklamKaldir extends BaseActivity implements RecycleViewInterface {

    private static final String TAG = "DestekReklamKaldir";
    /**
     * The only product id queried, and the only one isOwnedItem treats as owned.
     */
    static final String ITEM_SKU = "destekle_ve_reklamlari_kaldir";
    RemoveAdsAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar loadProducts;
    ProgressDialog dialog;
    private Tracker mTracker;
    String screenName;
    Preference inAppPref = null;
    boolean mIsPremium = false;
    private BillingClient billingClient;
    Context context;
    /**
     * Backing list handed to RemoveAdsAdapter; onItemClick indexes it by row position, so its
     * order must match the adapter's rows.
     */
    List<ProductDetails> productDetailsList;
    /**
     * Created in onCreate on the main thread, so runnables posted to it run on the UI thread.
     */
    Handler handler;
    ImageView iv_back;
    TextView tv_reklamlari_kaldir_title;
    CardView cv_restoreAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        context = this;
        setContentView(R.layout.activity_remove_ads);
        handler = new Handler();
        productDetailsList = new ArrayList<>();
        loadProducts = (ProgressBar) findViewById(R.id.loadProducts);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        cv_restoreAds = (CardView) findViewById(R.id.cv_restoreAds);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_reklamlari_kaldir_title = (TextView) findViewById(R.id.tv_reklamlari_kaldir_title);


        try {
            getSupportActionBar().setTitle(R.string.btn_settings_reklamlar_kaldir);
        } catch (Exception ignored) {
        }

        mTracker = ((MyApp) getApplication()).getDefaultTracker();
        screenName = "DestekReklamKaldir";
        Log.i("SCREENNAME", "Setting screen name: " + screenName);
        getPasdf();
        getPaasdfasdf();
        getPaasdhgdfgfasdf();
        getPaajgtfgfasdf();
        getPaajghgfhdscvsdf();

        // Without network billingClient stays null, and onResume checks for that case before
        // querying purchases.
        if (MyApp.isNetworkAvailable(this)) {
            billingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener((billingResult, purchases) -> {
                        // Receives the outcome of launchPurchaseFlow. Results that are not OK, or
                        // that carry a null list, are ignored, and handlePurchase filters each
                        // purchase again.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            for (Purchase purchase : purchases) {
                                handlePurchase(purchase);
                            }
                        }
                    }).build();
            establishConnection();
        } else {
            noInternetDialog();
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The stored VIP flag alone decides whether the purchase list and restore card are shown;
        // no billing query is needed for this.
        if (EasySharedPreferences.isVipUser(getApplicationContext())) {
            recyclerView.setVisibility(View.INVISIBLE);
            cv_restoreAds.setVisibility(View.INVISIBLE);
            tv_reklamlari_kaldir_title.setText(R.string.inapp_already_active);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            cv_restoreAds.setVisibility(View.VISIBLE);
            tv_reklamlari_kaldir_title.setText(R.string.btn_destek_reklam_kaldir);
            tv_reklamlari_kaldir_title.setText(R.string.btn_destek_reklam_kaldir);
        }

        cv_restoreAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network is checked again at click time because it may have changed since
                // onCreate.
                if (MyApp.isNetworkAvailable(recyclerView.getContext())) {
                    restorePurchases();
                } else {
                    noInternetDialog();
                }
            }
        });
    }

    //Billing code starts
    void establishConnection() {
        // On a successful setup the products are queried. On a disconnect this method calls itself
        // to reconnect, which queries the products again once the connection is back.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    showProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                establishConnection();
            }
        });
    }

    void showProducts() {
        Log.d(TAG, "show products");
        ImmutableList<QueryProductDetailsParams.Product> productList =
                ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(ITEM_SKU)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        // The lambda parameter productDetailsList shadows the field, so "this." selects the field:
        // it is cleared at once and refilled only inside the delayed runnable.
        billingClient.queryProductDetailsAsync(
                params,
                (billingResult, productDetailsList) -> {
                    Log.d(TAG, "" + productDetailsList.size());
                    this.productDetailsList.clear();
                    // The list and adapter are rebuilt 2000 ms later on the handler's UI thread,
                    // so until then the spinner stays up and no rows can be clicked.
                    handler.postDelayed(() -> {
                        Log.d(TAG, "" + productDetailsList.size());
                        loadProducts.setVisibility(View.INVISIBLE);
                        this.productDetailsList.addAll(productDetailsList);
                        Log.d(TAG, this.productDetailsList.size() + " number of products");
                        // A new adapter is built on each query, and this activity is passed as the
                        // RecycleViewInterface click receiver.
                        adapter = new RemoveAdsAdapter(getApplicationContext(), this.productDetailsList, this);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                        recyclerView.setAdapter(adapter);
                    }, 2000);
                });
    }

    void launchPurchaseFlow(ProductDetails productDetails) {
        if (MyApp.isNetworkAvailable(this)) {
            ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .build()
                    );
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
            // The result is not returned here; it arrives in the purchases listener set on this
            // client.
            billingClient.launchBillingFlow(this, billingFlowParams);
        } else {
            noInternetDialog();
        }
    }

    /**
     * Pending purchases and other products fail isOwnedItem and are skipped, so a pending purchase
     * is handled only once a later query reports it as PURCHASED. Purchases that are already
     * acknowledged pass through without any effect.
     */
    void handlePurchase(Purchase purchases) {
        if (!isOwnedItem(purchases)) {
            return;
        }
        if (!purchases.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchases.getPurchaseToken())
                    .build();
            // The VIP flag is set only after Play confirms the acknowledgement. The dialog is
            // posted with runOnUiThread so it is shown on the UI thread.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    EasySharedPreferences.setVipUser(context, true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new MaterialDialog.Builder(context)
                                    .title(R.string.app_name)
                                    .cancelable(false)
                                    .content(R.string.txt_restore_islemi_basarilii)
                                    .positiveText(R.string.tamam)
                                    .positiveColor(Color.WHITE)
                                    .backgroundColor(Color.DKGRAY)
                                    .callback(new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            super.onPositive(dialog);
                                            // Stops the widget service and opens
                                            // BottomMainActivity, then finishAffinity closes every
                                            // activity in this task, so the app restarts with the
                                            // new VIP state.
                                            OngoingWidgetService.stop(ReklamKaldir.this);
                                            Intent intent = new Intent(ReklamKaldir.this, BottomMainActivity.class);
                                            startActivity(intent);
                                            Constants.IS_ANOTHER_FRAGMENT_OPEN = false;
                                            finishAffinity();
                                            finish();
                                        }
                                    }).show().show();
                        }
                    });
                }
            });
            // These logs run as soon as the acknowledge request is sent, before its result
            // arrives.
            Log.d(TAG, "Purchase Time: " + purchases.getPurchaseTime());
            Log.d(TAG, "Purchase OrderID: " + purchases.getOrderId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (MyApp.isNetworkAvailable(this)) {
            // The client is only built when the network was available in onCreate
            if (billingClient == null) {
                return;
            }
            // Picks up purchases that were completed but never acknowledged, for example when the
            // app was closed during the flow, and sends each one through handlePurchase.
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    (billingResult, queryPurchases) -> {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Log.d(TAG, "billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK");
                            for (Purchase purchase : queryPurchases) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                                    handlePurchase(purchase);
                                    Log.d(TAG, "andlePurchase(purchase)");
                                }
                            }
                        }
                    }
            );
        } else {
            noInternetDialog();
        }
    }

    /**
     * Assigns a new client to billingClient whose purchase listener ignores every update. A final
     * local copy is captured for use inside the anonymous callbacks.
     */
    void restorePurchases() {
        BillingClient finalBillingClient;
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener((billingResult, purchases) -> {
                }).build();
        finalBillingClient = billingClient;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // This reconnects through establishConnection, which uses the billingClient field
                // and queries products rather than purchases.
                establishConnection();
            }
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    finalBillingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build(),
                            (billingResult1, queryPurchases) -> {
                                if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    // If any ITEM_SKU purchase is in PURCHASED state, VIP is
                                    // turned on and the purchase UI is hidden. Otherwise VIP is
                                    // turned off and the purchase UI is shown again. The VIP flag
                                    // is therefore overwritten in both cases.
                                    if (hasOwnedItem(queryPurchases)) {
                                        Log.d(TAG, "Billing ok");
                                        EasySharedPreferences.setVipUser(context, true);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                new MaterialDialog.Builder(context)
                                                        .title(R.string.app_name)
                                                        .cancelable(false)
                                                        .content(R.string.txt_restore_islemi_basarilii)
                                                        .positiveText(R.string.tamam)
                                                        .positiveColor(Color.WHITE)
                                                        .backgroundColor(Color.DKGRAY)
                                                        .callback(new MaterialDialog.ButtonCallback() {
                                                            @Override
                                                            public void onPositive(MaterialDialog dialog) {
                                                                super.onPositive(dialog);
                                                                OngoingWidgetService.stop(ReklamKaldir.this);
                                                                Intent intent = new Intent(ReklamKaldir.this, BottomMainActivity.class);
                                                                startActivity(intent);
                                                                Constants.IS_ANOTHER_FRAGMENT_OPEN = false;
                                                                finishAffinity();
                                                                finish();
                                                            }
                                                        }).show().show();
                                                // These view changes run after the dialog is shown;
                                                // the dialog's button later closes the task.
                                                recyclerView.setVisibility(View.INVISIBLE);
                                                cv_restoreAds.setVisibility(View.INVISIBLE);
                                                tv_reklamlari_kaldir_title.setText(R.string.inapp_already_active);

                                                Toast.makeText(context, R.string.txt_odeme_islemi_once_yapilmis, Toast.LENGTH_LONG).show();
                                            }
                                        });

                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, R.string.txt_odeme_islemi_once_yapilmamis, Toast.LENGTH_LONG).show();
                                                // A restore that finds nothing also clears a VIP
                                                // flag set earlier, so the stored state follows what
                                                // Play reports.
                                                EasySharedPreferences.setVipUser(context, false);
                                                recyclerView.setVisibility(View.VISIBLE);
                                                cv_restoreAds.setVisibility(View.VISIBLE);
                                                tv_reklamlari_kaldir_title.setText(R.string.btn_destek_reklam_kaldir);
                                            }
                                        });
                                        Log.d(TAG, "Oops, No purchase found.");
                                    }
                                }
                            }
                    );
                }
            }
        });
    }

    /**
     * Both conditions must hold. For example, a PENDING purchase of ITEM_SKU returns false, and a
     * PURCHASED purchase of any other product also returns false.
     */
    private static boolean isOwnedItem(Purchase purchase) {
        return purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                && purchase.getProducts().contains(ITEM_SKU);
    }

    /**
     * Returns true at the first owned match; an empty list returns false.
     */
    private static boolean hasOwnedItem(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (isOwnedItem(purchase)) {
                return true;
            }
        }
        return false;
    }

    //Billing code ends
    @Override
    protected void onPause() {
        super.onPause();
        // Plays the reverse of the slide-in animation that onCreate sets up.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void noInternetDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.warning)
                .content(R.string.txt_internet_kontrol)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColor(Color.DKGRAY)
                .positiveText(R.string.tamam)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onItemClick(int pos) {
        // pos is a row position in the adapter, which was built from productDetailsList, so the
        // same index selects the matching ProductDetails.
        launchPurchaseFlow(productDetailsList.get(pos));
    }

    public static String getPaajghgfhdscvsdf() {
        return "6SJ9fGj68OR8B88BIvAhnt9oeDa4swSaMkxjilEHzFnjJ+xlQ+9Udbr7nHTqoDMY0Tj6EHzqfdRwIDAQAB";
    }

    public static String getPaajgtfgfasdf() {
        return "SQV0Sn43IsL1eS3uoM+IuMXSy/P9Lkt5TgsBx76yS01GRglWv16/ZM1IPdKb6aFYPnqVHeEjLy+pl48DuWa5nIPZRNDNLMos";
    }

    public static String getPaasdfasdf() {
        return "bZ18x5mBEMsXI5ilQ5wwvRGH5RFIVyd3RxmCkElYVtIBHPKdkmrr97e0/3Z3nWdgbj4qt8hWDgstUD37";
    }

    public static String getPaasdhgdfgfasdf() {
        return "xAGlIdH/LGnCyzVmxIf/Blv6ep2DLrbKnl4FPuVaRNYkr3x6p5aY7JvMkaFeh6R1WxBpQ9+By22xwYtJ/";
    }

    public static String getPasdf() {
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAr63EsGZLh";
    }

}
