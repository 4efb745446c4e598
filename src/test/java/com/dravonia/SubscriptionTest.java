/*
 * Robolectric tests that drive the subscription summary, premium plan checkout, card payment
 * result, referral and PayPal return screens against a stub server on port 8765. The server is
 * started fresh before each test and stopped after it. Each step clicks a view and then builds the
 * screen that the click started, using the statically imported helpers. Outcomes are checked in
 * two ways: through the views, and by reading the server's own API over HTTP with get. Whether
 * payments succeed is a server switch. It is off unless a test turns it on, so only the
 * paid-payments test reaches the success page.
 */
package com.dravonia;

import static com.dravonia.HomeTest.await;
import static com.dravonia.HomeTest.next;
import static com.dravonia.HomeTest.post;
import static com.dravonia.HomeTest.prefs;
import static com.dravonia.HomeTest.rows;
import static com.dravonia.HomeTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.DravoniaServer;

/** Subscription status, premium purchase by card (unpaid and, switched by the test, paid), refer a friend. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * The instance that stopServer stops. The retry test stops it and puts a new one here, so the
     * field always holds the server currently bound to the port.
     */
    private DravoniaServer mServer;

    @Before
    public void startServer() {
        // The customer has let the app use the location (the checkout asks for it)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The host starts the providers the manifest declares; Picasso's hands it the context
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // The port must match the one hard-coded in get, or the API reads in the assertions would
        // reach nothing.
        mServer = DravoniaServer.start(8765);
    }

    @After
    public void stopServer() {
        // JUnit still runs @After when @Before throws. If start failed, the field is null and this
        // check keeps that null from hiding the real failure.
        if (mServer != null)
            mServer.stop();
    }

    /**
     * Throws ClassCastException if the id is not a TextView. A missing id gives a
     * NullPointerException rather than an empty string.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String get(String endpoint) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:8765/api/" + endpoint).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Signs the customer in, opens the catalogue home (which stores his data from the server) and its Subscription screen. */
    private static ActivitySubscription openSubscription(String email, String password) throws Exception {
        // Clearing the prefs first matters when one test opens the screen twice. Without it, the
        // await below would pass at once on the previous customer's ReferralCode and click before
        // this customer's data is stored.
        prefs().edit().clear().commit();
        signIn(email, password, 102, 5);
        ActivityClp clp = Robolectric.buildActivity(ActivityClp.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityClp.class).putExtra("FromScreen", "HomePage")).setup().get();
        // The subscription entry is clicked only after the home screen has stored the customer's
        // data, which the ReferralCode key marks.
        await(() -> prefs().contains("ReferralCode"));
        clp.findViewById(R.id.txt_subscription).performClick();
        return next(clp, ActivitySubscription.class);
    }

    /**
     * Clicks the subscription entry, ticks checkBox4USD400 and confirms with btnlogin, returning
     * the checkout screen that confirmation started. The tests then find the checkout amount ends
     * in " USD350".
     */
    private static ActivityCheckout checkoutForTwelveMonths(Activity from) throws Exception {
        from.findViewById(R.id.layout_Subscription).performClick();
        ActivityPremiumSubscription premium = next(from, ActivityPremiumSubscription.class);
        premium.findViewById(R.id.checkBox4USD400).performClick();
        premium.findViewById(R.id.btnlogin).performClick();
        return next(premium, ActivityCheckout.class);
    }

    /**
     * The two arrays are parallel and both have ten entries. The card number is the only value a
     * caller chooses, and an empty one is used to trigger the form check.
     */
    private static void fillCard(Activity checkout, String card) {
        int[] ids = {R.id.edt_cardnumber, R.id.edt_expirydate, R.id.edt_cvv, R.id.edt_firstname, R.id.edt_lastname,
                R.id.edt_address, R.id.edt_city, R.id.edt_state, R.id.edt_country, R.id.edt_zip};
        String[] values = {card, "12/30", "123", "Anna", "Berg", "1 Main St", "Berlin", "Berlin", "Germany", "10115"};
        // Only the text is set. No key events are sent, so the checkout reads whatever is in the
        // fields when the order button is clicked.
        for (int i = 0; i < ids.length; i++)
            ((TextView) checkout.findViewById(ids[i])).setText(values[i]);
    }

    @Test
    public void subscriptionPageShowsTheCountsAndThePremiumCustomersSubscriptions() throws Exception {
        signIn("ben@example.com", "Ben#2024", 102, 5);
        // Posts a course enrolment for customer 1002 before the screen is opened, and checks the
        // HTTP status in element 0 of the result. That enrolment is the "1 selected" in the
        // other-courses count below.
        assertEquals(200, post("AddCustomerCourses_Url", "CustId=1002&CourseId=83&ExtDays=0&ExtMonths=1&BrandingType=3"
                + "&ATPId=102&CourseLevel=2&Course_ValidTill=8-11-2015&IsUpgrade=true")[0]);
        ActivitySubscription premium = openSubscription("ben@example.com", "Ben#2024");
        // The counts are read only once the progress layout is gone, because they are filled in
        // after the load.
        await(() -> premium.findViewById(R.id.layout_progressinfo).getVisibility() == View.GONE);
        assertEquals("Premium Subscription", text(premium, R.id.header_texttitle));
        assertEquals("0 selected out of 3 available", text(premium, R.id.text_clpCount));
        assertEquals("1 selected out of 3 available", text(premium, R.id.text_otherCoursesCount));
        assertEquals("8 remaining", text(premium, R.id.txt_referRemaining));

        // The second customer goes through the same flow. The screen shows plain totals ("1
        // Programs", "3 Courses") instead of selected-out-of-available counts.
        ActivitySubscription free = openSubscription("anna@example.com", "Anna#2024");
        await(() -> free.findViewById(R.id.layout_progressinfo).getVisibility() == View.GONE);
        assertEquals("Free Courses", text(free, R.id.header_texttitle));
        assertEquals("1 Programs", text(free, R.id.text_clpCount));
        assertEquals("3 Courses", text(free, R.id.text_otherCoursesCount));
    }

    @Test
    public void countsThatFailToLoadOfferARetryThatShowsThem() throws Exception {
        signIn("anna@example.com", "Anna#2024", 102, 5);
        ActivityClp clp = Robolectric.buildActivity(ActivityClp.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityClp.class).putExtra("FromScreen", "HomePage")).setup().get();
        await(() -> prefs().contains("ReferralCode"));
        clp.findViewById(R.id.txt_subscription).performClick();
        // The server is stopped after the click but before the screen is built, so the screen's
        // first load fails and its retry text shows alert_error.
        mServer.stop();
        ActivitySubscription free = next(clp, ActivitySubscription.class);
        await(() -> text(free, R.id.text_retry).equals(free.getString(R.string.alert_error)));
        // A new server on the same port must be running before retry, or the retry would fail
        // again.
        mServer = DravoniaServer.start(8765);
        free.findViewById(R.id.btn_retry).performClick();
        await(() -> free.findViewById(R.id.layout_progressinfo).getVisibility() == View.GONE);
        assertEquals("3 Courses", text(free, R.id.text_otherCoursesCount));
    }

    @Test
    public void cardPaymentIsRefusedByTheBillingServiceAndThePaymentFailedPageOffersRetryAndSupport() throws Exception {
        ActivityCheckout checkout = checkoutForTwelveMonths(openSubscription("anna@example.com", "Anna#2024"));
        assertTrue(text(checkout, R.id.txt_courseAmount).endsWith(" USD350"));
        // With an empty card number, the order button shows a dialog and starts nothing.
        fillCard(checkout, "");
        checkout.findViewById(R.id.btn_completeorder).performClick();
        assertEquals("Please fill in all the fields.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(checkout).getNextStartedActivity());

        fillCard(checkout, "4111111111111111");
        checkout.findViewById(R.id.btn_completeorder).performClick();
        ActivityPaymentFailed failed = next(checkout, ActivityPaymentFailed.class);
        // The failed page receives the amount as an int extra. The package stays 31, unlike the 32
        // that a paid purchase produces below.
        assertEquals(350, failed.getIntent().getIntExtra("Amount", 0));
        assertEquals(31, new JSONObject(get("GetMyCourses_Url?custId=1001")).getInt("PackageId"));
        failed.findViewById(R.id.btnretry).performClick();
        // Retry returns to the premium plan screen. getNextStartedActivity consumes that intent,
        // so the contact-us click that follows is the next one started.
        assertEquals(ActivityPremiumSubscription.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        failed.findViewById(R.id.btncontactus).performClick();

        // Contact us: the ticket form comes with the payment brand and its payments category chosen
        ActivitySupportCentreRaiseTicket raise = next(failed, ActivitySupportCentreRaiseTicket.class);
        Spinner category = raise.findViewById(R.id.spinner_Category);
        // The category spinner must have both its selection and its child views before the brand
        // is checked and the form is submitted.
        await(() -> "Payments".equals(category.getSelectedItem()) && category.getChildCount() > 0);
        assertEquals("DravoNia", ((Spinner) raise.findViewById(R.id.spinner_Brand)).getSelectedItem());
        ((TextView) raise.findViewById(R.id.edtxt_Subject)).setText("Card refused");
        ((TextView) raise.findViewById(R.id.edtxt_Query)).setText("My card was refused for the 12 months plan.");
        raise.findViewById(R.id.btn_Submit).performClick();
        // The confirmation message ends with the new ticket number. Its negative button leads to
        // past tickets, where the new ticket is the first of two rows.
        await(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("3002"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ListView past = next(raise, ActivitySupportCentrePastTickets.class).findViewById(R.id.listview_pasttickets);
        await(() -> rows(past).size() == 2);
        assertTrue(rows(past).get(0).contains("Card refused") && rows(past).get(0).contains("Payments"));
    }

    @Test
    public void paidPaymentsShowTheTransactionAndGiveTheCourseOrThePremiumPackage() throws Exception {
        // Turns the stub's payments to paid for this test only, since each test starts a new
        // server.
        mServer.setPaymentsPaid(true);
        ActivitySubscription subscription = openSubscription("anna@example.com", "Anna#2024");
        // The single-course purchase (USD 2) enrols the paid course as premium, though Anna has the free package
        prefs().edit().putInt("CourseId", 83).commit();
        // A single-course checkout is built directly from extras, instead of through the premium
        // screen, for a 2-unit one-month purchase with PaymentFor 2.
        ActivityCheckout course = Robolectric.buildActivity(ActivityCheckout.class, new Intent(subscription, ActivityCheckout.class)
                .putExtra("amount", 2).putExtra("month", 1).putExtra("CourseName", "Scrum").putExtra("BrandingType", 3)
                .putExtra("PaymentFor", 2)).setup().get();
        fillCard(course, "4111111111111111");
        course.findViewById(R.id.btn_completeorder).performClick();
        ActivityRegistrationSuccess bought = next(course, ActivityRegistrationSuccess.class);
        assertEquals("You have successfully subscribed to Scrum course for 1 month", text(bought, R.id.txt_verificationsuccess));
        // The bought course, id 83, is the first public course the server lists for customer 1001.
        assertEquals(83, new JSONArray(get("getCustomerSubscribedPublicCourses_Url?custId=1001")).getJSONObject(0).getInt("CourseId"));

        ActivityCheckout checkout = checkoutForTwelveMonths(subscription);
        fillCard(checkout, "4111111111111111");
        checkout.findViewById(R.id.btn_completeorder).performClick();
        ActivityRegistrationSuccess success = next(checkout, ActivityRegistrationSuccess.class);
        assertEquals("Payment Success", text(success, R.id.title_previousPage));
        // The transaction id is "TX" followed by eight word characters, as the regex requires.
        assertTrue(text(success, R.id.txt_transactionId).matches("Transaction Id: TX\\w{8}"));
        assertEquals("Amount: USD 350", text(success, R.id.txt_amount));
        // The premium purchase moves the package from 31 to 32.
        assertEquals(32, new JSONObject(get("GetMyCourses_Url?custId=1001")).getInt("PackageId"));
    }

    @Test
    public void referAFriendShowsTheCodeAndDaysAndInviteOpensTheShareChooser() throws Exception {
        ActivitySubscription subscription = openSubscription("ben@example.com", "Ben#2024");
        subscription.findViewById(R.id.layout_ReferFriends).performClick();
        ActivityPromoDetails promo = next(subscription, ActivityPromoDetails.class);
        assertEquals("BEN7Q2", text(promo, R.id.text_promocode));
        assertEquals("Free days earned: 10", text(promo, R.id.textViewSubscription));
        String page = shadowOf((WebView) promo.findViewById(R.id.webView1)).getLastLoadedUrl();
        // Keeps what follows "/api/" (5 characters) so the page URL the WebView loaded can be
        // fetched again through get, and the page can be checked for the same code.
        assertTrue(get(page.substring(page.indexOf("/api/") + 5)).contains("BEN7Q2"));

        // Registers a handler for plain-text ACTION_SEND so the invite has a target. The share
        // intent inside the chooser is then expected to carry that handler's package.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.google.android.gm";
        mail.activityInfo.name = "ComposeActivity";
        shadowOf(promo.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        promo.findViewById(R.id.btn_invite).performClick();
        Intent chooser = shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.gm", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Use my invite code, BEN7Q2,"));
    }

    @Test
    public void referAFriendGivesACustomerWhoSignedUpInTheAppACodeAndAnInvitePage() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.btnregister).performClick();
        ActivityRegistration reg = next(login, ActivityRegistration.class);
        ((TextView) reg.findViewById(R.id.edit_firstname)).setText("Iris");
        ((TextView) reg.findViewById(R.id.edit_lastname)).setText("Kern");
        ((TextView) reg.findViewById(R.id.edit_emailid)).setText("iris@example.com");
        reg.findViewById(R.id.btn_register).performClick();
        next(reg, ActivityRegistrationSuccess.class);

        // The password is the one the stub server generated at registration, since the
        // registration form above sets none.
        ActivitySubscription subscription = openSubscription("iris@example.com", mServer.passwordOf("iris@example.com"));
        subscription.findViewById(R.id.layout_ReferFriends).performClick();
        ActivityPromoDetails promo = next(subscription, ActivityPromoDetails.class);
        String code = text(promo, R.id.text_promocode);
        // The code is the upper-case first name plus two word characters.
        assertTrue(code.matches("IRIS\\w{2}"));
        String page = shadowOf((WebView) promo.findViewById(R.id.webView1)).getLastLoadedUrl();
        assertTrue(get(page.substring(page.indexOf("/api/") + 5)).contains(code));
    }

    @Test
    public void payPalSuccessRedirectWithATransactionTheBillingServiceDidNotPayEndsOnPaymentFailed() throws Exception {
        signIn("anna@example.com", "Anna#2024", 101, 4);
        ActivityExistingPaypalCheckout paypal = Robolectric.buildActivity(ActivityExistingPaypalCheckout.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityExistingPaypalCheckout.class)
                        .putExtra("amount", 35).putExtra("month", 1)).setup().get();
        WebView web = paypal.findViewById(R.id.webview);
        // Calls the WebViewClient directly with the success redirect, as if the page had navigated
        // there.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://portal.example/dravonia-paypal-success?tx=1&st=Completed&txn=TX1234ABCD");
        // Payments are not switched to paid here, so the redirect ends on the failed page and the
        // package stays 31.
        next(paypal, ActivityPaymentFailed.class);
        assertEquals(31, new JSONObject(get("GetMyCourses_Url?custId=1001")).getInt("PackageId"));
    }
}
