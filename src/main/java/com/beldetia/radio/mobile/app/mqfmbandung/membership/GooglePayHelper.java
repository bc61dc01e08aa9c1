/*
 * Wraps one app-wide Play BillingClient and turns its events into calls on a single
 * GooglePayListener. startConnection either replays the cached setup result at once or connects
 * and reports it later. Callers then look up SKU details and launch the billing flow through the
 * helper. Completed, unacknowledged purchases, whether they come from the update listener or from
 * queryPurchasesAsync, are routed by the prefix of their product id. Each is sent to the payment
 * server for validation, and only after the server accepts it is it consumed or acknowledged on
 * Play. Results go to whichever listener was set last, and each callback is skipped when none is
 * set.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.membership;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;

public class GooglePayHelper {
    /**
     * Its value differs from every BillingResponseCode case in GooglePayActivity.handleResponse,
     * since a switch needs distinct labels, so a server validation failure can be told apart from
     * Play errors.
     */
    public static final int ERROR_VALIDATE_SERVER = -100;
    /**
     * Created on the first getInstance call and reused afterwards, so every screen shares one
     * BillingClient and one listener slot.
     */
    private static GooglePayHelper INSTANCE = null;
    private GooglePayListener googlePayListener;

    /**
     * Starts as SERVICE_DISCONNECTED and is replaced by each setup result; startConnection replays
     * it when the client is already ready.
     */
    private BillingResult billingResultState = BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED).build();

    private final BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            // Cached before the listener is notified, so that later startConnection calls on a
            // ready client can report the same result.
            billingResultState = billingResult;
            if (googlePayListener != null) {
                googlePayListener.onBillingStart(billingResult);
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            // Try to restart the connection on the next request to Google Play by calling the startConnection() method.
        }
    };

    private final BillingClient billingClient;
    private final PaymentService paymentService;

    public static GooglePayHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GooglePayHelper();
        }
        return INSTANCE;
    }

    /**
     * Builds the payment service and the BillingClient once. Pending purchases are allowed, but
     * handlePurchase acts only on the PURCHASED state, so pending ones are ignored here.
     */
    public GooglePayHelper() {
        paymentService = ServiceGenerator.createServicePayment(PaymentService.class, SvaraApplication.getAppContext());

        // OK with a purchase list hands each purchase to handlePurchase, USER_CANCELED becomes
        // onCancel, and every other code is passed to onError as it is.
        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user canceling the purchase flow.
                if (googlePayListener != null) {
                    googlePayListener.onCancel();
                }
            } else {
                // Handle any other error codes.
                if (googlePayListener != null) {
                    googlePayListener.onError(billingResult.getResponseCode());
                }
            }
        };

        billingClient = BillingClient.newBuilder(SvaraApplication.getAppContext())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
    }

    public void setListener(GooglePayListener googlePayListener) {
        this.googlePayListener = googlePayListener;
    }

    /**
     * On a ready client the cached setup result is delivered synchronously. Otherwise a connection
     * starts and its result arrives later through billingClientStateListener. With no listener
     * set, a ready client only shows a toast.
     */
    public void startConnection() {
        if (billingClient.isReady()) {
            if (googlePayListener != null) {
                googlePayListener.onBillingStart(billingResultState);
            } else {
                Toast.makeText(SvaraApplication.getAppContext(), "Something Went Wreong", Toast.LENGTH_SHORT).show();
            }
        } else {
            billingClient.startConnection(billingClientStateListener);
        }
    }

    /**
     * Shared by both queries in queryPurchasesAsync. Because handlePurchase skips acknowledged
     * purchases, re-querying does not validate already processed ones again.
     */
    PurchasesResponseListener purchasesResponseListener = (billingResult, purchases) -> {
        if (!purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    };

    /**
     * The two queries run independently, so the listener may be called twice, in either order.
     */
    public void queryPurchasesAsync() {
        // handle existing in-app and subscription purchases again
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, purchasesResponseListener);
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, purchasesResponseListener);
    }

    public void querySkuDetailsAsync(@NonNull SkuDetailsParams skuDetailsParams, @NonNull SkuDetailsResponseListener listener) {
        billingClient.querySkuDetailsAsync(skuDetailsParams, listener);
    }

    /**
     * The returned result only says whether the flow launched; the purchase outcome arrives
     * through the PurchasesUpdatedListener built in the constructor.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams billingFlowParams) {
        return billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    // handle purchase
    private void handlePurchase(Purchase purchase) {
        // check purchase state complete and acknowledge status
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                && !purchase.isAcknowledged()) {
            // pick the handler by productId prefix
            String productId = getProductIdFromJson(purchase.getOriginalJson());

            // When getProductIdFromJson fails it returns an empty string, which matches no prefix,
            // so that purchase takes the final branch and the listener gets onCancel.
            if (productId.startsWith("consume")) {
                handleConsumeProduct(purchase, productId);
            } else if (productId.startsWith("single")) {
                handleSingleProduct(purchase, productId);
            } else if (productId.startsWith("subs")) {
                handleSubscription(purchase, productId);
            } else {
                Toast.makeText(
                        SvaraApplication.getAppContext(),
                        "ProductId not match: " + productId + ". please contact developer.", Toast.LENGTH_SHORT).show();
                if (googlePayListener != null) {
                    googlePayListener.onCancel();
                }
            }
        }
    }

    // construct validate model send to server
    private GooglePayValidateModel createValidateModel(Purchase purchase, String productId) {
        // The product id is taken from the parsed JSON, not from the Purchase object, so the
        // server receives the same id that chose the handler.
        GooglePayValidateModel model = new GooglePayValidateModel();
        model.setOrderId(purchase.getOrderId());
        model.setPackageName(purchase.getPackageName());
        model.setProductId(productId);
        model.setPurchaseToken(purchase.getPurchaseToken());
        return model;
    }

    // handle consume product
    private void handleConsumeProduct(Purchase purchase, String productId) {
        // Without a payment service nothing is validated, consumed or acknowledged, and the
        // purchase is reported as a server validation error.
        if (paymentService == null) {
            if (googlePayListener != null) {
                googlePayListener.onError(ERROR_VALIDATE_SERVER);
            }
            return;
        }

        GooglePayValidateModel validateModel = createValidateModel(purchase, productId);

        // Consuming by purchase token lets the same product be bought again.
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        ConsumeResponseListener listener = (billingResult, s) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (googlePayListener != null) {
                    googlePayListener.onSuccess();
                }
            } else {
                if (googlePayListener != null) {
                    googlePayListener.onError(billingResult.getResponseCode());
                }
            }
        };

        // validate on server, then consume the product
        paymentService.validate(validateModel)
                .enqueue(new ResponseHelper<PaymentResponse>() {
                    @Override
                    public void onSuccess(PaymentResponse response) {
                        // The consume runs only after the server accepts. A rejected purchase
                        // therefore stays unconsumed on Play and can reach handlePurchase again
                        // through queryPurchasesAsync.
                        billingClient.consumeAsync(consumeParams, listener);
                    }

                    @Override
                    public void onError(String message) {
                        // The server message is dropped; the listener only ever sees
                        // ERROR_VALIDATE_SERVER.
                        if (googlePayListener != null) {
                            googlePayListener.onError(ERROR_VALIDATE_SERVER);
                        }
                    }
                });
    }

    // handle one time product
    private void handleSingleProduct(Purchase purchase, String productId) {
        // Same guard as in handleConsumeProduct: no service means no validation and no
        // acknowledgement.
        if (paymentService == null) {
            if (googlePayListener != null) {
                googlePayListener.onError(ERROR_VALIDATE_SERVER);
            }
            return;
        }

        GooglePayValidateModel validateModel = createValidateModel(purchase, productId);

        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        // Acknowledging keeps the purchase owned instead of consuming it, so a later purchase
        // attempt for the same product gets ITEM_ALREADY_OWNED.
        AcknowledgePurchaseResponseListener listener = billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (googlePayListener != null) {
                    googlePayListener.onSuccess();
                }
            } else {
                if (googlePayListener != null) {
                    googlePayListener.onError(billingResult.getResponseCode());
                }
            }
        };

        // validate on server, then acknowledge the purchase
        paymentService.validate(validateModel)
                .enqueue(new ResponseHelper<PaymentResponse>() {
                    @Override
                    public void onSuccess(PaymentResponse response) {
                        // The acknowledgement happens only after the server accepts; on server
                        // failure the purchase stays unacknowledged and passes the handlePurchase
                        // check the next time it is seen.
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
                    }

                    @Override
                    public void onError(String message) {
                        if (googlePayListener != null) {
                            googlePayListener.onError(ERROR_VALIDATE_SERVER);
                        }
                    }
                });
    }

    // handle subscription product
    private void handleSubscription(Purchase purchase, String productId) {
        // Subscriptions take the same validate-then-acknowledge path as one-time products and are
        // never consumed.
        handleSingleProduct(purchase, productId);
    }

    // get productId from json
    public String getProductIdFromJson(String originalJson) {
        // Parses the purchase JSON and reads its "productId"; any failure, including a missing
        // key, yields an empty string instead of an exception.
        try {
            return new Gson().fromJson(originalJson, JsonObject.class).get("productId").getAsString();
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Contract between the helper and a screen: onBillingStart carries the setup result, onSuccess
     * follows server validation and a Play consume or acknowledge, onCancel covers user
     * cancellation and unknown product ids, and onError gets a Play code or ERROR_VALIDATE_SERVER.
     */
    public interface GooglePayListener {
        void onBillingStart(BillingResult billingResult);

        void onSuccess();

        void onCancel();

        void onError(int codeResponse);
    }
}
