/*
 * Robolectric tests for the support centre and the certificate screens, each run against a new
 * stub server on port 8765. Covered are the notification cards and counts on the home screen,
 * raising tickets with and without attachments, replying to, closing and rating a ticket, reading
 * e-mails, and downloading certificate PDFs. This file has its own helpers. signIn runs the login
 * task on the test thread. await and select advance the main looper in small steps while
 * background replies arrive. next builds whichever screen the previous one started. Effects on the
 * server are checked by reading stored records through SupportEndpoints.stored, or by fetching
 * served URLs.
 */
package com.dravonia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.util.PojoAtpList;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.DravoniaServer;
import stubserver.SupportEndpoints;

/** The support centre (notifications, raising and following tickets, e-mails) and the certificates. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    /**
     * A one-element grant result, paired with the single permission passed to
     * onRequestPermissionsResult.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};
    private DravoniaServer mServer;

    @Before
    public void startServer() {
        // The host starts the providers the manifest declares; Picasso's hands it the context
        Robolectric.setupContentProvider(PicassoProvider.class);
        mServer = DravoniaServer.start(8765);
    }

    @After
    public void stopServer() {
        // Runs after each test, so the next test can start its server on the same port.
        mServer.stop();
    }

    /** Signs in through the app's login task, which stores the Login prefs. */
    private static void signIn(String email, String password) {
        // Calls the task's fetch and parse methods directly on the test thread, in that order, and
        // the parse reads the task's page field. The Login prefs are therefore written before
        // signIn returns, with no background thread.
        Context app = RuntimeEnvironment.getApplication();
        LongRunningTaskLogin login = new LongRunningTaskLogin(app, null,
                app.getString(R.string.App_Server) + app.getString(R.string.Login_Url), email, password);
        login.fetchDataFromNetwork(login.URL);
        login.parseJsonData(login.page);
    }

    /**
     * Polls for up to 10 seconds. Each round advances the main looper by 10 ms and sleeps 10 ms of
     * real time, so network threads can post their results back. A condition that is already true
     * returns without idling, and a deadline miss fails with "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The screen the drawer opens, with the provider list it hands on. */
    private static <T extends Activity> T fromDrawer(Class<T> screen) {
        // The screens read a provider list from "list_ATP". Here it holds one default PojoAtpList,
        // and setup takes the screen through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        ArrayList<PojoAtpList> providers = new ArrayList<>();
        providers.add(new PojoAtpList());
        return Robolectric.buildActivity(screen, intent.putExtra("list_ATP", providers)).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Idling first lets clicks that post their start run before the started intent is read. If
        // nothing was started, the next line throws a NullPointerException instead of failing the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Takes a View so callers can search the decor view, which covers views outside the content
     * hierarchy.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Picks a spinner item once the spinner has reported its current one (else the listener sees it twice)
     * and the replies already asked for have come back (else a late one resets the next spinner).
     */
    private static void select(Spinner spinner, int position) throws InterruptedException {
        // Thirty rounds give about 300 ms of looper time and 300 ms of real time before the
        // selection changes.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        spinner.setSelection(position);
        // The 100 ms afterwards lets the selection listener run before the caller moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Writes an "image" to Downloads and hands it back as the gallery pick of the screen. */
    private static byte[] pickImage(Activity screen, String name) throws Exception {
        // Grants storage access under request code 112 before the pick result is delivered. The
        // pick answers the intent the screen itself started for a result, so the attach click must
        // come first.
        screen.onRequestPermissionsResult(112, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GRANTED);
        File image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        image.getParentFile().mkdirs();
        // The "image" is just the text "image " plus the file name. The returned bytes are what
        // the server copy or the download must equal.
        byte[] bytes = ("image " + name).getBytes(StandardCharsets.UTF_8);
        Files.write(image.toPath(), bytes);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        return bytes;
    }

    private static File downloaded(String name) {
        // Downloads are expected under Download/DravoNia/ on external storage.
        return new File(Environment.getExternalStorageDirectory(), "Download/DravoNia/" + name);
    }

    @Test
    public void supportHomeShowsCountsAndNotificationsAndASwipedOneStaysRead() throws Exception {
        signIn("anna@example.com", "Anna#2024");
        ActivitySupportCentreHomePage home = fromDrawer(ActivitySupportCentreHomePage.class);
        TextView notifications = home.findViewById(R.id.txt_notificationCount);
        // The count text starts with the number. Two notifications are waited for before the
        // swipe.
        await(() -> notifications.getText().toString().startsWith("2 "));
        assertEquals("1", text(home.getWindow().getDecorView(), R.id.text_pastticketscount));
        assertEquals("1", text(home.getWindow().getDecorView(), R.id.text_communicationsCount));

        ViewGroup stack = home.findViewById(R.id.layout_notification);
        View top = stack.getChildAt(stack.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        // A leftward drag on the top card from x 300 through 200 to 60 at y 40, over 20 ms,
        // delivered as down, move and up.
        top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 40, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 40, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
        // The count drops at once, without waiting for the server. The await that follows then
        // checks that customer 1001 was added to campaign 2's ReadBy.
        assertTrue(notifications.getText().toString().startsWith("1 "));
        await(() -> SupportEndpoints.stored(mServer, "SupportCampaigns", "CCId", 2).get("ReadBy").toString().contains("1001"));
        // A newly opened home screen also shows 1, so the read state comes from the server and not
        // just from the dismissed view.
        ActivitySupportCentreHomePage again = fromDrawer(ActivitySupportCentreHomePage.class);
        await(() -> text(again.getWindow().getDecorView(), R.id.txt_notificationCount).startsWith("1 "));

        // The card left (campaign 1) opens its page from its Read
        TextView read = (TextView) ((ViewGroup) stack.getChildAt(stack.getChildCount() - 1)).getChildAt(2);
        assertEquals(home.getString(R.string.text_read), read.getText().toString());
        read.performClick();
        Activity details = next(home, ActivitySupportCentreNotificationDetails.class);
        // Fetches the URL the details WebView loaded, to check the served notification text.
        try (java.io.InputStream in = new URL(shadowOf((WebView) details.findViewById(R.id.webview_notification)).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("New practice tests are out."));
        }
        // Going back starts the support home screen instead of just finishing.
        details.onBackPressed();
        assertEquals(ActivitySupportCentreHomePage.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClosedSupportHomeNoLongerListensForTheNetwork() {
        // Create through resume, then destroy, before checking that no network listener remains
        // registered.
        Robolectric.buildActivity(ActivitySupportCentreHomePage.class).setup().destroy();
        StartTest.assertNothingListensForTheNetwork();
    }

    @Test
    public void supportHomeShowsItsThreeEntriesLabelledWithTheirCountsAsBadgesAndEachOpensItsScreen() throws Exception {
        signIn("anna@example.com", "Anna#2024");
        ActivitySupportCentreHomePage home = fromDrawer(ActivitySupportCentreHomePage.class);
        // Parallel arrays, one index per home entry. A badge id of 0 marks the raise-ticket entry,
        // which has no count badge.
        int[] entries = {R.id.layout_raiseticket, R.id.layout_pasttickets, R.id.layout_communications};
        int[] labels = {R.string.text_raiseticket, R.string.text_pasttickets, R.string.text_communication};
        int[] badges = {0, R.id.text_pastticketscount, R.id.text_communicationsCount};
        // Each expectation is the class name, a space and the FromScreen extra, in the form the
        // loop builds from the started intent.
        String[] opens = {ActivitySupportCentreRaiseTicket.class.getName() + " HomePage",
                ActivitySupportCentrePastTickets.class.getName() + " PastTickets",
                ActivitySupportCentrePastTickets.class.getName() + " Communications"};
        // The loop starts only once the communications count has loaded, so the badges it checks
        // hold their numbers.
        await(() -> text(home.getWindow().getDecorView(), R.id.text_communicationsCount).equals("1"));
        for (int i = 0; i < entries.length; i++) {
            ViewGroup entry = home.findViewById(entries[i]);
            TextView label = (TextView) entry.getChildAt(0);
            assertTrue(label.isShown() && label.getHeight() > 0);
            assertEquals(home.getString(labels[i]), label.getText().toString());
            if (badges[i] != 0) {
                TextView badge = entry.findViewById(badges[i]);
                assertEquals("1", badge.getText().toString());
                // The badge must be laid out and narrower than a quarter of its entry. For
                // example, a 400 px entry allows a badge under 100 px.
                assertTrue(badge.isShown() && badge.getWidth() > 0 && badge.getWidth() < entry.getWidth() / 4);
            }
            entry.performClick();
            // Reading the started intent consumes it, so each click in the loop is checked against
            // its own intent.
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(opens[i], opened.getComponent().getClassName() + " " + opened.getStringExtra("FromScreen"));
        }
    }

    /** Anna opens Raise a ticket from the support home and picks her course's brand, the course and a category. */
    private ActivitySupportCentreRaiseTicket raiseTicketOnAnnasCourse() throws Exception {
        signIn("anna@example.com", "Anna#2024");
        // The provider id is set after signIn, as the login may write its own values into the same
        // prefs.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).edit().putInt("ProviderId", 101).commit();
        ActivitySupportCentreHomePage home = fromDrawer(ActivitySupportCentreHomePage.class);
        home.findViewById(R.id.layout_raiseticket).performClick();
        ActivitySupportCentreRaiseTicket raise = next(home, ActivitySupportCentreRaiseTicket.class);
        Spinner brand = raise.findViewById(R.id.spinner_Brand);
        Spinner course = raise.findViewById(R.id.spinner_Courses);
        Spinner category = raise.findViewById(R.id.spinner_Category);
        // Every brand (15 and the prompt); Northwind, the brand of Anna's course, is at 11
        await(() -> brand.getCount() == 16);
        select(brand, 11);
        // After the brand is picked, the course list is expected to hold the prompt plus one
        // course, and the category list the prompt plus three categories.
        await(() -> course.getCount() == 2 && category.getCount() == 4);
        select(course, 1);
        select(category, 1);
        return raise;
    }

    @Test
    public void aTicketWithAnImageNeedsASubjectAndThenShowsAmongThePastTickets() throws Exception {
        ActivitySupportCentreRaiseTicket raise = raiseTicketOnAnnasCourse();
        raise.findViewById(R.id.txt_attach).performClick();
        byte[] image = pickImage(raise, "shot.png");
        assertEquals("shot.png", text(raise.getWindow().getDecorView(), R.id.txt_attach));
        ((EditText) raise.findViewById(R.id.edtxt_Query)).setText("The PDF of chapter 3 is blank.");
        // With no subject, submitting only shows the subject toast.
        raise.findViewById(R.id.btn_Submit).performClick();
        assertEquals(raise.getString(R.string.toast_subject), ShadowToast.getTextOfLatestToast());

        ((EditText) raise.findViewById(R.id.edtxt_Subject)).setText("Blank chapter PDF");
        raise.findViewById(R.id.btn_Submit).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog raised = ShadowAlertDialog.getLatestAlertDialog();
        // The new ticket is number 3002. Its stored record names the attachment URL, whose bytes
        // must equal the picked file.
        assertTrue(shadowOf(raised).getMessage().toString().endsWith("3002"));
        String attachment = SupportEndpoints.stored(mServer, "SupportTickets", "QueryNo", 3002).get("QAttachment").getAsString();
        try (java.io.InputStream in = new URL(attachment).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }

        // The dialog's negative button leads to past tickets. There, the new ticket joins the one
        // already stored and is listed first.
        raised.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ActivitySupportCentrePastTickets past = next(raise, ActivitySupportCentrePastTickets.class);
        ListView list = past.findViewById(R.id.listview_pasttickets);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Blank chapter PDF", text(list.getAdapter().getView(0, null, list), R.id.text_ticketdescription));
    }

    @Test
    public void raiseATicketOpenedOfflineLoadsTheBrandsFromTheRetryOfItsDialog() throws Exception {
        signIn("anna@example.com", "Anna#2024");
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).edit().putInt("ProviderId", 101).commit();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The network is removed only while the screen is created, so its first brand load cannot
        // happen. It is restored before the dialog's retry is tapped.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivitySupportCentreRaiseTicket raise = fromDrawer(ActivitySupportCentreRaiseTicket.class);
        shadowOf(cm).setActiveNetworkInfo(network);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Spinner brand = raise.findViewById(R.id.spinner_Brand);
        await(() -> brand.getCount() == 16);
    }

    @Test
    public void aTicketTheServerFailsToRaiseIsReportedAsAnError() throws Exception {
        ActivitySupportCentreRaiseTicket raise = raiseTicketOnAnnasCourse();
        ((EditText) raise.findViewById(R.id.edtxt_Subject)).setText("Blank chapter PDF");
        ((EditText) raise.findViewById(R.id.edtxt_Query)).setText("The PDF of chapter 3 is blank.");
        // Makes the stub fail the submit endpoint, so the only result is the alert_error toast and
        // no ticket-number dialog appears.
        mServer.failing("SubmitTicket_Url", true);
        raise.findViewById(R.id.btn_Submit).performClick();
        await(() -> raise.getString(R.string.alert_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anAttachmentRemovedBeforeSubmittingIsNotSent() throws Exception {
        ActivitySupportCentreRaiseTicket raise = raiseTicketOnAnnasCourse();
        raise.findViewById(R.id.txt_attach).performClick();
        pickImage(raise, "shot.png");
        // Removes the attachment after it was picked, so the stored ticket's QAttachment is JSON
        // null.
        raise.findViewById(R.id.img_closeattachment).performClick();
        ((EditText) raise.findViewById(R.id.edtxt_Subject)).setText("Blank chapter PDF");
        ((EditText) raise.findViewById(R.id.edtxt_Query)).setText("The PDF of chapter 3 is blank.");
        raise.findViewById(R.id.btn_Submit).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(SupportEndpoints.stored(mServer, "SupportTickets", "QueryNo", 3002).get("QAttachment").isJsonNull());
    }

    @Test
    public void aTicketIsRepliedToWithAnImageDownloadedClosedAndRatedAndAnEmailOpens() throws Exception {
        signIn("anna@example.com", "Anna#2024");
        ActivitySupportCentreHomePage home = fromDrawer(ActivitySupportCentreHomePage.class);
        await(() -> text(home.getWindow().getDecorView(), R.id.text_pastticketscount).equals("1"));
        home.findViewById(R.id.layout_pasttickets).performClick();
        ActivitySupportCentrePastTickets past = next(home, ActivitySupportCentrePastTickets.class);
        ListView tickets = past.findViewById(R.id.listview_pasttickets);
        await(() -> tickets.getAdapter() != null);
        // Opens the first listed ticket. The next assertion shows it is 3001, with two messages in
        // its thread.
        tickets.performItemClick(null, 0, 0);
        ActivitySupportCentrePastTicketsDetails details = next(past, ActivitySupportCentrePastTicketsDetails.class);
        ListView thread = details.findViewById(R.id.listMsg);
        await(() -> thread.getAdapter() != null && thread.getAdapter().getCount() == 2);

        ViewGroup bar = details.findViewById(R.id.relativeLayoutSend);
        // In the send bar, child 0 opens the image pick and child 2 takes the reply text. The send
        // is triggered through retry_layout.
        bar.getChildAt(0).performClick();
        byte[] image = pickImage(details, "reply.png");
        ((EditText) bar.getChildAt(2)).setText("Still stops, see the screenshot.");
        bar.findViewById(R.id.retry_layout).performClick();
        // The sent reply becomes the third message here and the second entry in the server's
        // Replies.
        await(() -> thread.getAdapter().getCount() == 3);
        assertEquals("Still stops, see the screenshot.",
                SupportEndpoints.stored(mServer, "SupportTickets", "QueryNo", 3001).getAsJsonArray("Replies").get(1).getAsJsonObject().get("Answer").getAsString());

        thread.getAdapter().getView(2, null, thread).findViewById(R.id.txt_Attach).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_download) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_download).performClick();
        // Storage access is granted under code 113 after the download click. The download toast is
        // only awaited once that grant has been delivered.
        details.onRequestPermissionsResult(113, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GRANTED);
        await(() -> details.getString(R.string.toast_download).equals(ShadowToast.getTextOfLatestToast()));
        // The downloaded file must have the same bytes that were picked and uploaded with the
        // reply.
        assertArrayEquals(image, Files.readAllBytes(downloaded("reply.png").toPath()));

        // Picks status item 2, which brings up the rating dialog. Rating it excellent stores
        // rating 3 and query status 3 on ticket 3001.
        select(details.findViewById(R.id.txt_SpinnerStatus), 2);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_feedback) != null);
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.img_excelent).performClick();
        rating.findViewById(R.id.btn_feedback).performClick();
        await(() -> SupportEndpoints.stored(mServer, "SupportTickets", "QueryNo", 3001).get("Rating").getAsInt() == 3);
        assertEquals(3, SupportEndpoints.stored(mServer, "SupportTickets", "QueryNo", 3001).get("QueryStatus").getAsInt());

        // The home screen is still alive and reopens the same list screen for communications,
        // whose first item is e-mail 4001.
        home.findViewById(R.id.layout_communications).performClick();
        ActivitySupportCentrePastTickets emails = next(home, ActivitySupportCentrePastTickets.class);
        ListView list = emails.findViewById(R.id.listview_pasttickets);
        await(() -> list.getAdapter() != null);
        list.performItemClick(null, 0, 0);
        ActivitySupportCentrePastTicketsDetails email = next(emails, ActivitySupportCentrePastTicketsDetails.class);
        assertTrue(text(email.getWindow().getDecorView(), R.id.header_texttitle).endsWith("4001"));
        // The e-mail body is loaded with loadDataWithBaseURL, so its HTML is read from the shadow
        // rather than fetched.
        assertTrue(shadowOf((WebView) email.findViewById(R.id.webview_emailContent)).getLastLoadDataWithBaseURL().data.contains("Welcome"));
    }

    @Test
    public void myCertificatesListAndTheirPdfsDownload() throws Exception {
        signIn("anna@example.com", "Anna#2024");
        ActivityViewMyCertificates mine = fromDrawer(ActivityViewMyCertificates.class);
        ListView list = mine.findViewById(R.id.listview_certicficates);
        await(() -> list.getAdapter() != null);
        assertEquals("Project Management Essentials", text(list.getAdapter().getView(0, null, list), R.id.text_certification));
        list.performItemClick(null, 0, 0);
        ActivityDownloadCertificates download = next(mine, ActivityDownloadCertificates.class);
        // This certificate shows the PDU entry only, with the RCU entry hidden.
        assertEquals(View.VISIBLE, download.findViewById(R.id.layout_PDUCertificate).getVisibility());
        assertEquals(View.GONE, download.findViewById(R.id.layout_RCUCertificate).getVisibility());
        // Waits for the private field mDownloadPduLink to be filled before clicking, so the click
        // has a link to download.
        await(() -> ReflectionHelpers.getField(download, "mDownloadPduLink") != null);
        download.findViewById(R.id.layout_PDUCertificate).performClick();
        await(() -> download.getString(R.string.toast_download).equals(ShadowToast.getTextOfLatestToast()));
        // ISO-8859-1 maps each byte to one character, so the PDF markers and text strings can be
        // checked as a String.
        String pdf = new String(Files.readAllBytes(downloaded("PDU_DN-81-1001.pdf").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-1.4") && pdf.endsWith("%%EOF\n"));
        assertTrue(pdf.contains("(This certifies that Anna Berg)") && pdf.contains("(earning 20 PDUs)"));
    }

    @Test
    public void anUnearnedCertificateKindShowsNoRcuAndDownloadsNothing() throws Exception {
        signIn("anna@example.com", "Anna#2024");
        // An RCU count of 4 is passed, but the screen still shows text_no_rcu, and clicking the
        // RCU entry opens no dialog.
        Intent rcu = new Intent(RuntimeEnvironment.getApplication(), ActivityDownloadCertificates.class)
                .putExtra("CertId", 5).putExtra("RCUCount", 4).putExtra("CertName", "Project%20Management");
        ActivityDownloadCertificates download = Robolectric.buildActivity(ActivityDownloadCertificates.class, rcu).setup().get();
        String noRcu = download.getString(R.string.text_no_rcu);
        await(() -> text(download.getWindow().getDecorView(), R.id.txt_RCU).equals(noRcu));
        download.findViewById(R.id.layout_RCUCertificate).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aClosedCertificateDownloadNoLongerListensForTheNetwork() {
        Robolectric.buildActivity(ActivityDownloadCertificates.class).setup().destroy();
        StartTest.assertNothingListensForTheNetwork();
    }

    @Test
    public void aClosedCertificateListNoLongerListensForTheNetwork() {
        Robolectric.buildActivity(ActivityViewMyCertificates.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivityViewMyCertificates.class).putExtra("list_ATP", new ArrayList<PojoAtpList>())).setup().destroy();
        StartTest.assertNothingListensForTheNetwork();
    }

    @Test
    public void aCobrandCertificateNamesTheWholeProvider() throws Exception {
        signIn("anna@example.com", "Anna#2024");
        // As the provider list stores a cobrand provider
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).edit().putInt("ProviderType", 1)
                .putString("ProviderName", "Summit Learning Institute").commit();
        Intent pdu = new Intent(RuntimeEnvironment.getApplication(), ActivityDownloadCertificates.class)
                .putExtra("CertId", 5).putExtra("PDUCount", 20);
        ActivityDownloadCertificates download = Robolectric.buildActivity(ActivityDownloadCertificates.class, pdu).setup().get();
        await(() -> ReflectionHelpers.getField(download, "mDownloadPduLink") != null);
        download.findViewById(R.id.layout_PDUCertificate).performClick();
        await(() -> download.getString(R.string.toast_download).equals(ShadowToast.getTextOfLatestToast()));
        String pdf = new String(Files.readAllBytes(downloaded("PDU_DN-81-1001.pdf").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.contains("(at Summit Learning Institute)"));
    }

    /** The past tickets screen opened directly, for the tickets ("PastTickets") or the communications ("Communications"). */
    private static Activity pastTickets(String fromScreen) {
        // Opened directly without the drawer's provider list. The FromScreen extra picks the
        // tickets or the communications view.
        return Robolectric.buildActivity(ActivitySupportCentrePastTickets.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivitySupportCentrePastTickets.class).putExtra("FromScreen", fromScreen)).setup().get();
    }

    @Test
    public void ticketsNeedTheSessionAndAreOnlyTheOwnersOnes() throws Exception {
        Activity past = pastTickets("PastTickets");
        // With no one signed in, the screen starts the login screen instead of listing tickets.
        await(() -> shadowOf(past).peekNextStartedActivity() != null);
        assertEquals(ActivityLogin.class.getName(), shadowOf(past).getNextStartedActivity().getComponent().getClassName());

        signIn("ben@example.com", "Ben#2024");
        // Signed in as a different customer, this opens ticket 3001. The message list ends up
        // hidden, so that customer sees none of its thread.
        Intent annas = new Intent(RuntimeEnvironment.getApplication(), ActivitySupportCentrePastTicketsDetails.class)
                .putExtra("QueryNo", "3001").putExtra("QReadStatus", 1).putExtra("QAReadStatus", 1).putExtra("FromScreen", "PastTickets");
        Activity details = Robolectric.buildActivity(ActivitySupportCentrePastTicketsDetails.class, annas).setup().get();
        await(() -> details.findViewById(R.id.listMsg).getVisibility() == View.GONE);
    }

    @Test
    public void ticketsOfAnAccountWithAPlusInItsEmailAreListed() throws Exception {
        String email = "anna+courses@example.com";
        // Uri.encode turns "+" into %2B. Left raw in form data, the plus would arrive as a space
        // and register a different address.
        HomeTest.post("Registration_Url", "FirstName=Anna&Lastname=Berg&EmailId=" + Uri.encode(email));
        signIn(email, mServer.passwordOf(email));
        // The ticket is posted straight to the API, so the list below shows a ticket the app did
        // not raise itself.
        HomeTest.post("SubmitTicket_Url", "Subject=Blank%20PDF&Query=Chapter%203&CategoryId=1&BrandId=11&CourseId=81");
        ListView list = pastTickets("PastTickets").findViewById(R.id.listview_pasttickets);
        await(() -> list.getAdapter() != null);
        assertEquals("Blank PDF", text(list.getAdapter().getView(0, null, list), R.id.text_ticketdescription));
    }

    @Test
    public void communicationsWithoutTheSessionGoToLogin() throws Exception {
        // The communications view also needs a session, and without one it starts the login
        // screen.
        Activity past = pastTickets("Communications");
        await(() -> shadowOf(past).peekNextStartedActivity() != null);
        assertEquals(ActivityLogin.class.getName(), shadowOf(past).getNextStartedActivity().getComponent().getClassName());
    }
}
