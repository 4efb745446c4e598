/*
 * Robolectric tests that drive the account screens against a local test server on port 8765,
 * started before and stopped after each test. Helpers build activities, type into fields, read the
 * last shown dialog and press its buttons, and post forms directly to act as a second device. Each
 * test follows an Intent from one screen to the next by building the next activity from it, then
 * checks the Login shared preferences and the server's recorded state. Answers arrive
 * asynchronously, so conditions are awaited with waitFor or StartTest.awaitNextStarted rather than
 * checked at once.
 */
package com.dravonia;

import static com.dravonia.StartTest.awaitNextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.DravoniaServer;

/** Account jobs: sign up, log in, session takeover, auto-login, passwords, language, providers, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Replaced in the server-down test after its restart, so stopServer stops the running
     * instance.
     */
    private DravoniaServer mServer;

    @Before
    public void startServer() {
        // The port post below connects to.
        mServer = DravoniaServer.start(8765);
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    /**
     * Shared wait helper; the condition is polled through ChatTest.idleUntil.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        ChatTest.idleUntil(done);
    }

    /** The message of the dialog shown last (an AlertDialog's message or UILApplication's dialog text). */
    private static String shownText() {
        // Only the newest dialog counts; a dismissed one reads as empty text, so waits keep going.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing())
            return "";
        if (d instanceof AlertDialog)
            return String.valueOf(shadowOf((AlertDialog) d).getMessage());
        // Dialogs other than AlertDialogs are read from their R.id.text_message view.
        TextView t = d.findViewById(R.id.text_message);
        return t == null ? "" : t.getText().toString();
    }

    /** Presses a button of the AlertDialog shown last (its click is delivered through the main looper). */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs the button's click handler and anything it posts before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String component(Intent i) {
        return i.getComponent().getClassName();
    }

    private static ActivityLogin loginScreen(String email, String password) {
        // setup() takes the activity through create, start and resume so its views exist and can
        // be clicked.
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(login, R.id.edit_username, email);
        type(login, R.id.edit_password, password);
        login.findViewById(R.id.btnlogin).performClick();
        return login;
    }

    /** POSTs a form to the server as another device would; returns "status body". */
    private static String post(String endpoint, String form, String auth) throws Exception {
        // Goes straight to the server, outside the app, as a second client would.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/api/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (auth != null)
            c.setRequestProperty("Authorization", auth);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Codes of 400 and above carry their body on the error stream; getInputStream would throw
        // for them.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        // E.g. a refused logout returns "401 " followed by the body, which tests match with
        // startsWith.
        return c.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void signUpStoresTheUserAndShowsSuccess() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // The register button starts ActivityRegistration; its Intent is reused below for a second
        // sign-up.
        login.findViewById(R.id.btnregister).performClick();
        Intent register = shadowOf(login).getNextStartedActivity();
        ActivityRegistration reg = Robolectric.buildActivity(ActivityRegistration.class, register).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        type(reg, R.id.edit_firstname, "Clara");
        reg.findViewById(R.id.btn_register).performClick();
        // With only the first name filled the form stops before any request, so the
        // mandatory-fields dialog is already showing.
        assertEquals(str(R.string.text_mandatory), shownText());

        type(reg, R.id.edit_lastname, "Diaz");
        type(reg, R.id.edit_emailid, "clara@example.com");
        reg.findViewById(R.id.btn_register).performClick();
        Intent success = awaitNextStarted(reg);
        // The server now holds a password for the new address.
        assertNotNull(mServer.passwordOf("clara@example.com"));
        Activity done = Robolectric.buildActivity(ActivityRegistrationSuccess.class, success).setup().get();
        assertEquals(str(R.string.title_registration_success),
                ((TextView) done.findViewById(R.id.title_previousPage)).getText().toString());

        // A second screen from the same Intent registers an address the server already knows; its
        // alert's OK button must lead back to login.
        ActivityRegistration again = Robolectric.buildActivity(ActivityRegistration.class, register).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(again, R.id.edit_firstname, "Anna");
        type(again, R.id.edit_lastname, "Berg");
        type(again, R.id.edit_emailid, "anna@example.com");
        again.findViewById(R.id.btn_register).performClick();
        waitFor(() -> shownText().equals("You have already registered with us."));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(ActivityLogin.class.getName(), component(shadowOf(again).getNextStartedActivity()));
    }

    /** Opens the sign-up screen from the login screen and fills it in. */
    private static ActivityRegistration signUpScreen(Activity login, String email) {
        login.findViewById(R.id.btnregister).performClick();
        ActivityRegistration reg = Robolectric.buildActivity(ActivityRegistration.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(reg, R.id.edit_firstname, "Eva");
        type(reg, R.id.edit_lastname, "Lind");
        type(reg, R.id.edit_emailid, email);
        return reg;
    }

    @Test
    public void signUpAfterChoosingAnotherLanguageShowsItsTermsLinkAndStoresTheUser() throws Exception {
        // Spinner position i + 1 selects codes[i]; the loop starts at position 1.
        String[] codes = {"es", "pt", "fr", "de", "it"};
        String[] links = {"Términos y Condiciones", "Termos e Condições", "Conditions générales", "Geschäftsbedingungen",
                "Termini e Condizioni"};
        for (int i = 0; i < codes.length; i++) {
            Activity login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
            ((Spinner) login.findViewById(R.id.spinner_preferredlanguage)).setSelection(i + 1);
            // Choosing a language restarts the login screen; the new one is built from the restart
            // Intent.
            login = Robolectric.buildActivity(ActivityLogin.class, awaitNextStarted(login)).setup().get();
            ActivityRegistration reg = signUpScreen(login, "eva." + codes[i] + "@example.com");
            Spanned terms = (Spanned) ((TextView) reg.findViewById(R.id.text_termsandcondition)).getText();
            // The first clickable span in the terms text is the terms link, whose text must be in
            // the chosen language.
            ClickableSpan link = terms.getSpans(0, terms.length(), ClickableSpan.class)[0];
            assertEquals(links[i], terms.subSequence(terms.getSpanStart(link), terms.getSpanEnd(link)).toString());

            reg.findViewById(R.id.btn_register).performClick();
            assertEquals(ActivityRegistrationSuccess.class.getName(), component(awaitNextStarted(reg)));
            assertNotNull(mServer.passwordOf("eva." + codes[i] + "@example.com"));
        }
    }

    @Test
    public void signUpWithTheServerDownLeavesTheScreenUsableAfterTheAlert() throws Exception {
        // With the server stopped, registration must fail with the no-network alert.
        mServer.stop();
        ActivityRegistration reg = signUpScreen(Robolectric.buildActivity(ActivityLogin.class).setup().get(), "eva@example.com");
        reg.findViewById(R.id.btn_register).performClick();
        waitFor(() -> shownText().equals(str(R.string.alert_nonetwork)));
        press(AlertDialog.BUTTON_POSITIVE);
        // After OK no dialog, such as a progress dialog, may still be showing.
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertFalse(d.isShowing());
        // Restarted so stopServer in @After has a running server to stop.
        mServer = DravoniaServer.start(8765);
    }

    @Test
    public void loginWithOneProviderShowsTheMessageThenMovesOn() throws Exception {
        ActivityLogin login = loginScreen("anna@example.com", "Anna#2024");
        Intent overview = awaitNextStarted(login);
        assertEquals(ActivityIntermediateCourseOverview.class.getName(), component(overview));
        // The login stores the server's values for this user: id 1001, the typed password,
        // provider 101 of type 4.
        assertEquals(1001, prefs().getInt("UserId", 0));
        assertEquals("Anna#2024", prefs().getString("Password", ""));
        assertEquals(101, prefs().getInt("ProviderId", 0));
        assertEquals(4, prefs().getInt("ProviderType", 0));

        Activity next = Robolectric.buildActivity(ActivityIntermediateCourseOverview.class, overview).setup().get();
        // Waits until the overview shows the provider's message, then expects HomePage next.
        waitFor(() -> ((TextView) next.findViewById(R.id.txt_message)).getText().toString()
                .equals("Welcome back! Pick up where you left off."));
        assertEquals(HomePage.class.getName(), component(awaitNextStarted(next)));
    }

    @Test
    public void loginRefusesWrongPasswordAndMalformedEmail() throws Exception {
        loginScreen("anna@example.com", "wrong");
        waitFor(() -> shownText().equals(str(R.string.text_invalid_username_password)));

        // Without "@" the field shows the email error and no session is stored.
        ActivityLogin login = loginScreen("anna.example.com", "Anna#2024");
        assertEquals(str(R.string.alert_validemailfield),
                String.valueOf(((EditText) login.findViewById(R.id.edit_username)).getError()));
        assertEquals("", prefs().getString("SessionId", ""));
    }

    @Test
    public void terminateTakesOverASessionOpenElsewhere() throws Exception {
        // Logs in directly as another device with ForceLogin=false, so the session is already held
        // when the app logs in.
        String elsewhere = post("Login_Url", "Username=anna%40example.com&Password=Anna%232024&ForceLogin=false&DeviceTypeID=2", null);
        assertTrue(elsewhere.startsWith("200"));

        ActivityLogin login = loginScreen("anna@example.com", "Anna#2024");
        waitFor(() -> shownText().equals(str(R.string.alert_dupsession)));
        // The terminate button of the duplicate-session dialog logs in anyway and takes over the
        // session.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_terminate).performClick();
        assertEquals(ActivityIntermediateCourseOverview.class.getName(), component(awaitNextStarted(login)));
        assertNotEquals("", prefs().getString("SessionId", ""));
        // Pulls the other device's SessionId out of its JSON body with a regex; its logout must
        // now get 409.
        assertTrue(post("Logout_Url", "", "DravoNiaAuth 1001:2:" + elsewhere.replaceAll(".*\"SessionId\":\"([^\"]+)\".*", "$1"))
                .startsWith("409"));
    }

    @Test
    public void storedCredentialsLogInOnStartAfterTheUpdatePrompt() throws Exception {
        // The server reports version 6.2.0, which must bring up the update prompt before
        // auto-login with the stored UserName and Password; the negative button dismisses it.
        mServer.setAndroidAppVersion("6.2.0");
        prefs().edit().putString("UserName", "anna@example.com").putString("Password", "Anna#2024").commit();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        waitFor(() -> shownText().equals("A newer version is available. Please update."));
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(ActivityIntermediateCourseOverview.class.getName(), component(awaitNextStarted(login)));
        // The version the server reported is stored.
        assertEquals("6.2.0", prefs().getString("AndroidAppVersion", ""));
    }

    @Test
    public void forgotPasswordSendsToKnownEmailOnly() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.forgot_clickhere).performClick();
        Activity forgot = Robolectric.buildActivity(ActivityForgotPassword.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(forgot, R.id.edit_username, "ben@example.com");
        forgot.findViewById(R.id.btnforgotpassword).performClick();
        waitFor(() -> forgot.findViewById(R.id.title_passwordsent).getVisibility() == View.VISIBLE);
        // The server recorded exactly one reset, for the known address.
        assertEquals(List.of("ben@example.com"), mServer.sentPasswordResets());

        type(forgot, R.id.edit_username, "nobody@example.com");
        forgot.findViewById(R.id.btnforgotpassword).performClick();
        // An unknown address shows the email alert and the sent title stays hidden.
        waitFor(() -> shownText().equals(str(R.string.alert_validemailfield)));
        assertEquals(View.GONE, forgot.findViewById(R.id.title_passwordsent).getVisibility());
    }

    @Test
    public void changedPasswordWorksAtTheNextLogin() throws Exception {
        // Registers dora through the API; the server then holds a password for her, read back with
        // passwordOf.
        assertTrue(post("Registration_Url", "FirstName=Dora&Lastname=Eck&EmailId=dora%40example.com", null).startsWith("200"));
        ActivityLogin login = loginScreen("dora@example.com", mServer.passwordOf("dora@example.com"));
        Intent change = awaitNextStarted(login);
        // Logging in with that password leads first to the change-password screen.
        assertEquals(ActivityChangePassword.class.getName(), component(change));
        Activity screen = Robolectric.buildActivity(ActivityChangePassword.class, change).setup().get();

        type(screen, R.id.edit_oldpassword, "not-it");
        type(screen, R.id.edit_newpassword, "Dora#2025");
        type(screen, R.id.edit_confirmpassword, "Dora#2025");
        // The change-password screen's submit button has id btnforgotpassword.
        screen.findViewById(R.id.btnforgotpassword).performClick();
        // A wrong old password is refused before any request, so the alert is already showing.
        assertEquals(str(R.string.alert_oldpasswordunmatch), shownText());

        type(screen, R.id.edit_oldpassword, mServer.passwordOf("dora@example.com"));
        screen.findViewById(R.id.btnforgotpassword).performClick();
        waitFor(() -> shownText().equals(str(R.string.alert_passwordupdated)));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(ActivityClp.class.getName(), component(shadowOf(screen).getNextStartedActivity()));
        assertEquals("Dora#2025", mServer.passwordOf("dora@example.com"));

        // A fresh login screen logs in from stored credentials, now the new password, and goes
        // straight to the overview.
        ActivityLogin next = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        assertEquals(ActivityIntermediateCourseOverview.class.getName(), component(awaitNextStarted(next)));
    }

    @Test
    public void chosenLanguageIsStoredAndTheLoginScreenFollowsIt() throws Exception {
        String[] codes = {"es", "pt", "fr", "de", "it"};
        // The stored LanguageId for each code, e.g. "it" stores 7.
        int[] ids = {2, 3, 4, 5, 7};
        String[] loginButton = {"Iniciar sesión", "Entrar", "Se connecter", "Anmelden", "Accedi"};
        Activity login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        for (int i = 0; i < codes.length; i++) {
            ((Spinner) login.findViewById(R.id.spinner_preferredlanguage)).setSelection(i + 1);
            Intent restart = awaitNextStarted(login);
            assertEquals(codes[i], prefs().getString("PreferredLanguage", ""));
            assertEquals(ids[i], prefs().getInt("LanguageId", 0));
            login = Robolectric.buildActivity(ActivityLogin.class, restart).setup().get();
            assertEquals(loginButton[i], ((Button) login.findViewById(R.id.btnlogin)).getText().toString());
        }
    }

    private ActivityProviderList providerListOfBen() throws Exception {
        // ben's login leads to the provider list with three providers in the list_ATP extra.
        Intent list = awaitNextStarted(loginScreen("ben@example.com", "Ben#2024"));
        assertEquals(ActivityProviderList.class.getName(), component(list));
        assertEquals(3, ((ArrayList<?>) list.getSerializableExtra("list_ATP")).size());
        return Robolectric.buildActivity(ActivityProviderList.class, list).setup().get();
    }

    @Test
    public void pickedProviderIsStoredAndRoutedByType() throws Exception {
        ActivityProviderList providers = providerListOfBen();
        ListView list = providers.findViewById(R.id.list_freecourses);
        // Row 1 is ben's provider 102 of type 5 with brand 6, which routes through the overview to
        // ActivityClp.
        list.performItemClick(null, 1, 1);
        Intent overview = shadowOf(providers).getNextStartedActivity();
        assertEquals(ActivityIntermediateCourseOverview.class.getName(), component(overview));
        assertEquals(102, prefs().getInt("ProviderId", 0));
        assertEquals(5, prefs().getInt("ProviderType", 0));
        assertEquals(6, prefs().getInt("BrandId", 0));
        Activity next = Robolectric.buildActivity(ActivityIntermediateCourseOverview.class, overview).setup().get();
        waitFor(() -> ((TextView) next.findViewById(R.id.txt_message)).getText().toString()
                .equals("Ask your instructor about live classes."));
        assertEquals(ActivityClp.class.getName(), component(awaitNextStarted(next)));

        // Row 0 has type 4, goes straight to HomePage and overwrites the stored ProviderType.
        list.performItemClick(null, 0, 0);
        assertEquals(HomePage.class.getName(), component(shadowOf(providers).getNextStartedActivity()));
        assertEquals(4, prefs().getInt("ProviderType", 0));
    }

    @Test
    public void logoutEndsTheSessionAndShowsTheSplashScreen() throws Exception {
        ActivityProviderList providers = providerListOfBen();
        String session = prefs().getString("SessionId", "");
        providers.findViewById(R.id.icon_settings).performClick();
        // Settings opens a dialog whose logout label asks for confirmation in an AlertDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.label_logout).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(ActivitySplashScreen.class.getName(), component(awaitNextStarted(providers)));
        // The default "x" would show if the key were gone; "" means UserName was stored as empty.
        assertEquals("", prefs().getString("UserName", "x"));
        // The old session must now get 401 from logout.
        assertTrue(post("Logout_Url", "", "DravoNiaAuth 1002:2:" + session).startsWith("401"));
    }
}
