/*
 * Shows a loading layout while it connects to Google Play Billing and then starts a purchase.
 * onCreate builds a BillingClient and starts an asynchronous connection. Only when setup reports
 * OK does asd query details for two in-app SKUs. Its callback then launches the purchase flow for
 * the first SKU returned. The client field is shared between these steps, so it must be assigned
 * before any callback runs.
 */
package com.beldetia.radio.mobile.app.mqfmbandung;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Billing extends AppCompatActivity {

    /**
     * Assigned in onCreate before startConnection, so the setup and details callbacks can rely on
     * it.
     */
    BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_item_full_page);

        // The builder needs a listener; purchase results delivered here after the flow are not
        // acted on.
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {

            @Override
            public void onPurchasesUpdated(
                    BillingResult billingResult, List<Purchase> purchases) {  }
        };

        // A reference to BillingClient is kept as a field.
        this.billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        // The connection completes asynchronously, so the SKU query is started from this callback
        // rather than right after startConnection.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any non-OK setup result ends here, so no query runs and no flow is shown.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.

                    asd();

                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }



        });
    }

    /**
     * The result arrives on the listener callback rather than as a return value, and purchasing
     * happens there.
     */
    void asd(){

        List<String> skuList = new ArrayList<>();
        skuList.add("premium_upgrade");
        skuList.add("test.product.001");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        Log.e("llllllllllll",new Gson().toJson(skuDetailsList));
                        // A null or empty list returns before get(0), so no flow is launched.
                        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                            return;
                        }
                        // Only the first element of the returned list is offered for purchase,
                        // whichever SKU it is.
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(0))
                                .build();

                        // The flow needs a launching Activity, hence Billing.this; its response
                        // code is only logged.
                        int responseCode = billingClient.launchBillingFlow(Billing.this, billingFlowParams).getResponseCode();
                        Log.e("llllllllllll",""+responseCode);

                    }
                });

    }


}
