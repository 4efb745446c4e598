/*
 * Drives the start of the app in Robolectric: the launcher, the intro pager, the login and the
 * routing of a stored user to the provider list or to login. Tests that need data start the stub
 * server on 8765 in try/finally. Without the server, the launcher falls back to login.
 * awaitNextStarted and storeUser are shared with the other test classes, which run the class
 * screens through them.
 */
package com.dravonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.util.PojoAtpList;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.DravoniaServer;

/** The start: the launcher, the intro slides and the routing of a stored user. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Runs the main looper until the activity starts another one, or fails after 10 s. */
    static Intent awaitNextStarted(Activity activity) throws InterruptedException {
        // The deadline is in real time, because server replies come from other threads and are
        // posted to the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each pass runs the posted work, then takes the next started intent. Taking it
            // consumes it, so each start is returned once.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // A short sleep gives the network threads time to deliver before the next pass.
            Thread.sleep(10);
        }
        throw new AssertionError("no activity started");
    }

    /** Fails while a receiver for connectivity changes is still registered, as a closed screen's should not be. */
    static void assertNothingListensForTheNetwork() {
        // Passes only when no receiver at all is registered for CONNECTIVITY_ACTION.
        assertEquals(List.of(), shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    static void storeUser(int userId, String email) {
        // Writes the UserName and UserId keys the launcher checks. commit() makes them visible to
        // the next screen at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
                .putString("UserName", email).putInt("UserId", userId).commit();
    }

    @Test
    public void firstStartShowsTheIntroAndSignInOpensLogin() throws Exception {
        Activity launcher = Robolectric.buildActivity(ActivitySplashScreenHome.class).setup().get();
        // With no stored user, two seconds of the launcher's delay lead to the intro.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intro = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ActivitySplashScreen.class.getName(), intro.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(ActivitySplashScreen.class, intro).setup().get();
        ViewPagerCustomDuration pager = splash.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        // The pager moves on its own from item 0 to item 1 within five seconds, where sign-up
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnsignup).getVisibility());

        splash.findViewById(R.id.btnsignin).performClick();
        assertEquals(ActivityLogin.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedUserWithSeveralProvidersGetsTheProviderList() throws Exception {
        // try/finally frees port 8765 even when an assertion fails, so the next test can start its
        // own server.
        DravoniaServer server = DravoniaServer.start(8765);
        try {
            storeUser(1002, "ben@example.com");
            Activity launcher = Robolectric.buildActivity(ActivitySplashScreenHome.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = awaitNextStarted(launcher);
            assertEquals(ActivityProviderList.class.getName(), next.getComponent().getClassName());
            ArrayList<?> providers = (ArrayList<?>) next.getSerializableExtra("list_ATP");
            assertNotNull(providers);
            // Ben (1002) has three providers, passed as the serializable extra list_ATP.
            assertEquals(3, providers.size());
        } finally {
            server.stop();
        }
    }

    /** The provider ids of the list the next screen gets; that screen must be the provider list. */
    private static List<Integer> providerListOf(Activity activity) throws InterruptedException {
        // Fails unless the next screen is the provider list, then maps its entries to their
        // provider ids.
        Intent next = awaitNextStarted(activity);
        assertEquals(ActivityProviderList.class.getName(), next.getComponent().getClassName());
        List<Integer> ids = new ArrayList<>();
        for (Object p : (ArrayList<?>) next.getSerializableExtra("list_ATP"))
            ids.add(((PojoAtpList) p).getProviderId());
        return ids;
    }

    @Test
    public void expiredProvidersAndChildProvidersAreLeftOutAtTheLoginAndTheStart() throws Exception {
        DravoniaServer server = DravoniaServer.start(8765);
        try {
            // finn: [101, 102, 201 expired]; gina: [101, 104 (child 102), 102, 201 expired]; hugo: [101, 102, 104 (child 102)]
            String[][] users = {{"finn@example.com", "Finn#2024"}, {"gina@example.com", "Gina#2024"}, {"hugo@example.com", "Hugo#2024"}};
            // Each list is that user's list from the comment above, with 201 dropped and with 102
            // dropped wherever 104 appears.
            List<List<Integer>> intended = Arrays.asList(Arrays.asList(101, 102), Arrays.asList(101, 104), Arrays.asList(101, 104));
            // The intro has been seen, so the splash screen checks the stored login as the launcher does
            RuntimeEnvironment.getApplication().getSharedPreferences("IntroInfo", Context.MODE_PRIVATE).edit()
                    .putString("App_FirstInstalled", "true").commit();
            for (int i = 0; i < users.length; i++) {
                // Cleared so that each user's login starts fresh and no earlier user's id remains
                // stored.
                RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().clear().commit();
                Activity login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
                ((EditText) login.findViewById(R.id.edit_username)).setText(users[i][0]);
                ((EditText) login.findViewById(R.id.edit_password)).setText(users[i][1]);
                login.findViewById(R.id.btnlogin).performClick();
                assertEquals(intended.get(i), providerListOf(login));

                // The launcher reads the login just stored and must give the same list.
                Activity launcher = Robolectric.buildActivity(ActivitySplashScreenHome.class).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                assertEquals(intended.get(i), providerListOf(launcher));

                // With App_FirstInstalled set, the splash screen checks the stored login too, and
                // after one second gives the same list.
                Activity splash = Robolectric.buildActivity(ActivitySplashScreen.class).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertEquals(intended.get(i), providerListOf(splash));
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void storedUserWithTheServerDownGoesToLogin() throws Exception {
        // No server is started here, so the stored user's check fails and the launcher opens
        // login.
        storeUser(1002, "ben@example.com");
        Activity launcher = Robolectric.buildActivity(ActivitySplashScreenHome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = awaitNextStarted(launcher);
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());
    }
}
