package com.beldetia.radio.mobile.app.mqfmbandung.membership;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.WebView.payment.ActivityWebViewPayment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingsTest.loadedPage;
import static com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingsTest.openFromDrawer;
import static com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's Membership loads the payment page with the account's key; its Google Pay bridge meets unpaid billing. The Premium link's Buy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class MembershipTest extends WithStandIn {
    @Test
    public void paymentPageOpensGooglePayWhichAnswersUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        openFromDrawer(main, main.getString(R.string.inter_membership), null);
        // A one-slot array lets the lambda hand back the intent it polls for;
        // getNextStartedActivity removes what it returns, so the value has to be kept on the poll
        // that sees it.
        Intent[] next = new Intent[1];
        AppRun.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null, 5000);
        // Robolectric does not start the activity by itself; setup runs it through create, start
        // and resume with the captured intent.
        ActivityWebViewPayment payment = Robolectric.buildActivity(ActivityWebViewPayment.class, next[0]).setup().get();
        WebView web = payment.findViewById(R.id.webview);
        AppRun.await(() -> shadowOf(web).getLastLoadedUrl() != null, 10000);
        assertEquals(standIn.url() + "payment/?key=" + standIn.store.paymentKeyOf("acc-listener"), shadowOf(web).getLastLoadedUrl());

        // the page's script asks for a subscription through the bridge
        ((ActivityWebViewPayment.PaymentInterface) shadowOf(web).getJavascriptInterface("SvaraApp")).openGooglePay("subscribe", "subs_premium_monthly");
        // openGooglePay starts GooglePayActivity, and the product id travels in the intent's id
        // extra.
        Intent pay = shadowOf(payment).getNextStartedActivity();
        assertEquals("subs_premium_monthly", pay.getStringExtra("id"));
        GooglePayActivity googlePay = Robolectric.buildActivity(GooglePayActivity.class, pay).setup().get();
        // Waits for the activity to finish itself, which here follows the billing failure.
        AppRun.await(googlePay::isFinishing, 10000);
        // Play Billing is unavailable here: the app's message, no purchase reported, still a free member
        assertEquals("Something went wrong.", ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.store.purchases.isEmpty());
        // getAccessibility reads the stored account state; free means no membership was granted.
        assertEquals("free", AuthenticationUtils.getAccessibility(app).getType());
    }

    @Test
    public void premiumLinksBuyLoadsThePaymentPageForTheAppAndAccount() throws Exception {
        AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        // A second launch through an ACTION_VIEW deep link; the sign-in from the first launch is
        // still in effect, as the URL checked below names acc-listener.
        MainActivity main = AppRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("svara://play.svara.id/Premium")), MainActivity.class);
        // shown comes from SettingsTest; waiting for the fragment's class and its view together
        // keeps findViewById off a fragment whose view is not yet created.
        AppRun.await(() -> shown(main) instanceof MembershipFragment && shown(main).getView() != null, 10000);
        shown(main).getView().findViewById(R.id.btn_buy).performClick();
        AppRun.await(() -> shown(main) instanceof MembershipPaymentFragment && shown(main).getView() != null, 10000);
        WebView web = shown(main).getView().findViewById(R.id.webview);
        assertEquals(standIn.url() + "payment-app/payment?appId=mqfm-bandung&accountId=acc-listener", shadowOf(web).getLastLoadedUrl());
    }
}
