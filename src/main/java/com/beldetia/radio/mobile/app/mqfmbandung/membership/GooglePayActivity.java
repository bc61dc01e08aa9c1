/*
 * Runs one Google Play purchase for the SKU id and type passed as intent extras and shows how it
 * ended. It sets itself as the listener of the shared GooglePayHelper and asks it to connect. The
 * connection result arrives in onBillingStart, which on OK calls buy(). buy() looks up the SKU and
 * launches the billing flow, and the purchase outcome later comes back through onSuccess, onCancel
 * or onError. Success and errors are drawn into the status panel by showInfo. Connection failures,
 * an unknown package and cancellation instead close the activity, with or without a toast.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.membership;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.GooglePayActivityBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GooglePayActivity extends AppCompatActivity {
    /**
     * The only two accepted values of the "type" extra; any other value makes buy() show a toast
     * and close the activity.
     */
    private static final String TYPE_PRODUCT = "product";
    private static final String TYPE_SUBSCRIBE = "subscribe";

    private String type;
    private String skuId;
    /**
     * Set on the first buy() call so that the SKU query and billing flow start once per activity
     * instance; any later call closes the activity instead.
     */
    boolean isCalled = false;

    /**
     * Stays null when onCreate returns early, which is why showInfo checks it before touching
     * views.
     */
    private GooglePayActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Both the "id" and "type" extras are required; without them the activity closes before
        // any layout is inflated.
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }

        Bundle bundle = intent.getExtras();
        skuId = bundle.getString("id", null);
        type = bundle.getString("type", null);

        if (skuId == null || type == null) {
            finish();
            return;
        }

        binding = GooglePayActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The helper is a singleton with one listener slot, so this replaces the listener of any
        // earlier activity. It must be set before startConnection, because a client that is
        // already ready reports onBillingStart at once, inside that call.
        GooglePayHelper.getInstance().setListener(new GooglePayHelper.GooglePayListener() {
            @Override
            public void onBillingStart(BillingResult billingResult) {
                // Every result except OK closes the activity after a toast: timeouts and
                // disconnects ask the user to check the connection, unsupported or unavailable
                // service says the feature is missing, and any other code, such as
                // BILLING_UNAVAILABLE, gets the generic message.
                switch (billingResult.getResponseCode()) {
                    case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                        Toast.makeText(getApplicationContext(), "Check your internet connection.", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                        Toast.makeText(getApplicationContext(), "This feature not available on this device.", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case BillingClient.BillingResponseCode.OK:
                        buy();
                        break;
                    default:
                        Toast.makeText(getApplicationContext(), "Something went wrong.", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                }
            }

            @Override
            public void onSuccess() {
                // The helper calls this only after the payment server accepted the purchase and
                // Play confirmed the consume or acknowledge.
                showInfo("Payment Successful", "Thank You", R.drawable.ic_payment_success);
            }

            @Override
            public void onCancel() {
                // Cancellation closes the screen without a status panel; the helper also uses this
                // path when a product id matches none of its prefixes.
                finish();
            }

            @Override
            public void onError(int errorCode) {
                handleResponse(errorCode);
            }
        });

        GooglePayHelper.getInstance().startConnection();
    }

    /**
     * Swaps the loading spinner for the status panel and arms the back button, which leads to
     * MainActivity rather than simply finishing.
     */
    private void showInfo(String status, String info, int drawable) {
        if (binding == null) {
            return;
        }

        binding.tvInfo.setText(info);
        binding.tvStatus.setText(status);
        binding.imgState.setImageResource(drawable);
        binding.viewStatus.setVisibility(View.VISIBLE);
        binding.lading.spinKit.setVisibility(View.GONE);

        binding.btnBack.setOnClickListener(view -> goMainApp());
    }

    private void goMainApp() {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, CLEAR_TOP closes the activities above it, this
        // one included, and brings it to the front instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void buy() {
        if (isCalled) {
            finish();
            return;
        } else {
            isCalled = true;
        }

        List<String> skuList = new ArrayList<>();
        skuList.add(skuId);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // Maps the extra to the Play SKU type: "product" becomes INAPP and "subscribe" becomes
        // SUBS.
        if (type.equals(TYPE_PRODUCT)) {
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP); // type in-apps product
        } else if (type.equals(TYPE_SUBSCRIBE)) {
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS); // type for subscription
        } else {
            Toast.makeText(getApplicationContext(), "Something went wrong.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The callback runs later. Only one SKU id was requested, so the first entry of the list
        // is the product to buy; a null or empty list means Play has no such SKU for that type.
        GooglePayHelper.getInstance().querySkuDetailsAsync(params.build(),
                (billingResult, list) -> {
                    if (list == null || list.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Package not available.", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }

                    // prepare purchase
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(list.get(0))
                            .build();

                    // buy
                    BillingResult result = GooglePayHelper.getInstance().launchBillingFlow(this, flowParams);
                    // OK here only means the purchase screen opened; the purchase result itself
                    // arrives through the helper's listener callbacks, not here.
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        Toast.makeText(getApplicationContext(), "Failed to launch payment.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });

    }

    /**
     * Turns an error code from the helper into panel text. It also handles the helper's own
     * ERROR_VALIDATE_SERVER next to the Play response codes. Codes not listed here change nothing,
     * so the spinner keeps showing.
     */
    private void handleResponse(int code) {
        switch (code) {
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                showInfo("Payment Failed", "Feature Not Supported", R.drawable.ic_payment_failed);
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                showInfo("Payment Failed", "Billing Unavailable", R.drawable.ic_payment_failed);
                break;
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                showInfo("Payment Failed", "Service Timeout", R.drawable.ic_payment_failed);
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                showInfo("Payment Failed", "User Canceled", R.drawable.ic_payment_failed);
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                // Only this case puts the raw code into the message.
                showInfo("Payment Failed", "Something Went Wrong: " + code, R.drawable.ic_payment_failed);
                break;
            case BillingClient.BillingResponseCode.ERROR:
                // The status line is left blank and the failure text goes into the info line.
                showInfo("", "Payment Failed", R.drawable.ic_payment_failed);
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                // Owning the item is treated as a good outcome and gets its own icon rather than
                // the failure one.
                showInfo("Already Owned", "Yeay!", R.drawable.ic_payment_owned);
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                showInfo("Payment Failed", "Item Unavailable", R.drawable.ic_payment_failed);
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                showInfo("Payment Failed", "Server Disconnected", R.drawable.ic_payment_failed);
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                showInfo("Payment Failed", "Service Unavailable", R.drawable.ic_payment_failed);
                break;
            case GooglePayHelper.ERROR_VALIDATE_SERVER:
                showInfo("Payment Failed", "error validate to server please contact us.", R.drawable.ic_payment_failed);
        }
    }
}
