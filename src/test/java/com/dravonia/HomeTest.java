/*
 * Robolectric tests that sign a customer in against a local stub server, then drive the home
 * screen, its navigation drawer and the catalogue screen's category and language filters. They
 * check list rows, stored preferences and which screen each action starts. The server runs on port
 * 8765 for each test, and the static helpers post forms to it with the session kept in the "Login"
 * preferences, so signIn must come before any screen or other post. The remaining helpers wait on
 * the main looper, follow a started intent into the next screen, read list rows as text and click
 * rows.
 */
package com.dravonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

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

/** The home screens: the customer's courses, the drawer, and the catalogue's filters. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Stays null if starting the server threw, which stopServer relies on.
     */
    private DravoniaServer mServer;

    @Before
    public void startServer() {
        // The port must match the address that post builds its URLs from.
        mServer = DravoniaServer.start(8765);
    }

    @After
    public void stopServer() {
        // @After runs even when @Before failed, so a missing server is skipped rather than causing
        // a NullPointerException.
        if (mServer != null)
            mServer.stop();
    }

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; signIn writes this store, and post and the tests read it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0);
    }

    /** POSTs a form to the server with the stored session; returns the status and the body. */
    static Object[] post(String endpoint, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/api/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Before signIn, the id falls back to 0 and the session to ""; user 1001 with session abc
        // gives "DravoNiaAuth 1001:2:abc", the same 2 that signIn sends as DeviceTypeID.
        c.setRequestProperty("Authorization", "DravoNiaAuth " + prefs().getInt("UserId", 0) + ":2:" + prefs().getString("SessionId", ""));
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // From status 400 up the body is read from the error stream, so a rejected call such as
        // the logout check's 401 returns its status instead of throwing.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        // Index 0 holds the Integer status and index 1 the body, so callers cast.
        return new Object[]{c.getResponseCode(), new String(in.readAllBytes(), StandardCharsets.UTF_8)};
    }

    /** Signs in at the server and stores what the login and provider screens store. */
    static void signIn(String email, String password, int providerId, int providerType) throws Exception {
        // Only the password is URL-encoded, so characters such as # survive the form; the reply
        // must be JSON with CustId, SessionId and FirstName or a JSONException ends the test.
        JSONObject user = new JSONObject((String) post("Login_Url", "Username=" + email + "&Password="
                + URLEncoder.encode(password, "UTF-8") + "&ForceLogin=true&DeviceTypeID=2")[1]);
        // The provider id goes under both ATP_Id and ProviderId, and commit writes synchronously,
        // so a screen built right afterwards reads these values.
        prefs().edit().putString("UserName", email).putInt("UserId", user.getInt("CustId"))
                .putString("SessionId", user.getString("SessionId")).putString("FirstName", user.getString("FirstName"))
                .putInt("ATP_Id", providerId).putInt("ProviderId", providerId).putInt("ProviderType", providerType)
                .putString("ProviderName", "Provider " + providerId).putInt("Branding_Type", 3).commit();
    }

    /** Runs the main looper until the condition holds, or fails after 10 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        ChatTest.idleUntil(condition);
    }

    /** Waits for the activity to start the given screen and starts that screen with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        Intent intent = StartTest.awaitNextStarted(from);
        // Fails the test when the activity started some other screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps its extras, and setup takes the screen through
        // create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The texts of a list's rows (all TextViews of each row view, joined by "|"). */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // A list without an adapter yields an empty list, so await conditions simply stay false
        // until data arrives.
        if (list.getAdapter() != null)
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                rows.add(texts(list.getAdapter().getView(i, null, list)));
        return rows;
    }

    private static String texts(View view) {
        // Buttons are TextViews too, so their labels count; a row holding TextViews "A" and "B"
        // gives "A|B".
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                sb.append(sb.length() > 0 ? "|" : "").append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    static void click(ListView list, int position) {
        // No row view is passed and the id equals the position, so listeners get a null view.
        list.performItemClick(null, position, position);
    }

    private static void clickDrawerRow(RecyclerView drawer, int position) {
        RecyclerView.Adapter adapter = drawer.getAdapter();
        // Creating and binding a fresh holder clicks a row whether or not it is laid out on
        // screen; its layout must contain layout_item.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(drawer, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.layout_item).performClick();
    }

    @Test
    public void homeListsTheCustomersCoursesAndEachDrawerRowOpensItsScreen() throws Exception {
        signIn("anna@example.com", "Anna#2024", 101, 4);
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        ListView courses = home.findViewById(R.id.list_mycourses);
        // Waits until the list holds exactly this one course, not merely some rows.
        await(() -> rows(courses).equals(Arrays.asList("Project Management Essentials")));
        // The home screen stores the course's package id once the list has loaded.
        assertEquals(31, prefs().getInt("PackageId", 0));

        Toolbar toolbar = home.findViewById(R.id.tool_bar);
        // Clicks every ImageButton in the toolbar, which includes the navigation icon that opens
        // the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        DrawerLayout drawerLayout = home.findViewById(R.id.DrawerLayout);
        for (int frame = 0; frame < 20; frame++) {   // the slide runs on draw, which the host does not do
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // computeScroll advances the drawer's slide; 20 frames of 50 ms give one second of
            // looper time.
            drawerLayout.computeScroll();
        }
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));

        RecyclerView drawer = home.findViewById(R.id.RecyclerView);
        List<Class<?>> screens = Arrays.asList(HomePage.class, ActivitySupportCentreHomePage.class,
                ActivityTermsAndConditions.class, ActivityWebinarHome.class, ActivityViewMyCertificates.class,
                ActivityPromoDetails.class, ActivityChangePassword.class);
        // Row 0 is skipped; row r must start screens[r - 1], so rows 1 to 7 map in order.
        for (int row = 1; row <= screens.size(); row++) {
            clickDrawerRow(drawer, row);
            assertEquals(screens.get(row - 1).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Row 8 shows a dialog instead of starting a screen, and dismissing it leaves the next
        // latest dialog to the logout row.
        clickDrawerRow(drawer, 8);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        clickDrawerRow(drawer, 9);
        // Row 9 opens the app's store page through a market URI.
        assertEquals("market://details?id=com.dravonia", shadowOf(home).getNextStartedActivity().getDataString());

        // Kept because logging out clears the stored user.
        String session = prefs().getString("SessionId", "");
        clickDrawerRow(drawer, 10);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(ActivitySplashScreen.class.getName(), StartTest.awaitNextStarted(home).getComponent().getClassName());
        assertFalse(prefs().contains("UserId"));
        // Puts back a user id with the old session so the post below shows that the server has
        // ended that session (401).
        prefs().edit().putInt("UserId", 1001).putString("SessionId", session).commit();
        assertEquals(401, post("Logout_Url", "")[0]);
    }

    @Test
    public void catalogueHomeListsTheCoursesAndFiltersByCategoryAndLanguage() throws Exception {
        signIn("ben@example.com", "Ben#2024", 102, 5);
        // FromScreen "HomePage" makes the screen load both the customer's courses and the
        // catalogue.
        ActivityClp clp = Robolectric.buildActivity(ActivityClp.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityClp.class).putExtra("FromScreen", "HomePage")).setup().get();
        ListView courses = clp.findViewById(R.id.list_mycourses);
        // Both lists must be loaded: one own course and four catalogue rows.
        await(() -> rows(courses).equals(Arrays.asList("Agile Foundations"))
                && rows(clp.findViewById(R.id.list_catalogue)).size() == 4);

        clp.findViewById(R.id.txt_category).performClick();
        ActivityCourseCategories categories = next(clp, ActivityCourseCategories.class);
        await(() -> categories.getListView().getCount() == 2);
        // Picks the second of the two categories; Done is what returns to the catalogue.
        click(categories.getListView(), 1);
        categories.findViewById(R.id.txt_Done).performClick();
        ActivityClp byCategory = next(categories, ActivityClp.class);
        await(() -> rows(byCategory.findViewById(R.id.list_catalogue))
                .equals(Arrays.asList("Agile Foundations", "Fondamenti di Scrum", "Gestión ágil de proyectos")));
        // The category label shows the chosen category's name.
        assertEquals("Agile and Scrum", ((TextView) byCategory.findViewById(R.id.txt_category)).getText().toString());

        byCategory.findViewById(R.id.txt_language).performClick();
        ActivityCourseCategories languages = next(byCategory, ActivityCourseCategories.class);
        // Picking a language needs no Done: the row click alone starts the filtered catalogue.
        click(languages.getListView(), 1);
        ActivityClp byLanguage = next(languages, ActivityClp.class);
        await(() -> rows(byLanguage.findViewById(R.id.list_catalogue)).equals(Arrays.asList("Gestión ágil de proyectos")));

        byLanguage.findViewById(R.id.txt_language).performClick();
        ActivityCourseCategories again = next(byLanguage, ActivityCourseCategories.class);
        // The fifth language row is stored as language id 7, checked below.
        click(again.getListView(), 4);
        ActivityClp italian = next(again, ActivityClp.class);
        assertEquals(7, prefs().getInt("SelectedLanguageId", 0));
        await(() -> rows(italian.findViewById(R.id.list_catalogue)).equals(Arrays.asList("Fondamenti di Scrum")));
    }

    @Test
    public void programsShowOnlyProgramsAndOtherCoursesKeepTheirCategoryWithALanguage() throws Exception {
        signIn("ben@example.com", "Ben#2024", 102, 5);
        // FromScreen "CLPrograms" lists programs only.
        Intent programs = new Intent(RuntimeEnvironment.getApplication(), ActivityClp.class).putExtra("FromScreen", "CLPrograms");
        ActivityClp clps = Robolectric.buildActivity(ActivityClp.class, programs).setup().get();
        await(() -> rows(clps.findViewById(R.id.list_catalogue)).equals(Arrays.asList("Agile Foundations")));

        // "OtherCourses" opens the catalogue limited to category 1.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), ActivityClp.class)
                .putExtra("FromScreen", "OtherCourses").putExtra("CategoryId", 1);
        ActivityClp clp = Robolectric.buildActivity(ActivityClp.class, other).setup().get();
        await(() -> rows(clp.findViewById(R.id.list_catalogue)).equals(Arrays.asList("Project Management Essentials")));
        clp.findViewById(R.id.txt_language).performClick();
        ActivityCourseCategories languages = next(clp, ActivityCourseCategories.class);
        click(languages.getListView(), 1);
        ActivityClp spanish = next(languages, ActivityClp.class);
        // Arriving from the language list, the screen is marked "CourseLanguages".
        assertEquals("CourseLanguages", spanish.getIntent().getStringExtra("FromScreen"));
        // Waits for the adapter rather than for rows, because the expected result is empty and
        // rows also returns empty before loading.
        await(() -> ((ListView) spanish.findViewById(R.id.list_catalogue)).getAdapter() != null);
        assertEquals(0, rows(spanish.findViewById(R.id.list_catalogue)).size());
    }
}
