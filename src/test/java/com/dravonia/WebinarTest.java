/*
 * Runs Robolectric tests of the webinar screens against a local server on port 8765, which is
 * started before each test and stopped after it, together with any SignalR service the test built.
 * Tests store a user, open ActivityWebinarHome and wait (with ChatTest's idleUntil) for the
 * enrolled and past lists to load. They then tap rows and follow the intents those taps start.
 * joinLiveClass carries this through to ActivityToolHome and hosts SignalRService by hand so the
 * activity's bind reaches it. Helpers find fragments, lay out rows at a fixed size, read texts,
 * and make raw GET and POST calls to the server's api path to check its state and rules directly.
 */
package com.dravonia;

import static com.dravonia.ChatTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.util.SignalRService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Locale;

import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import stubserver.DravoniaServer;
import stubserver.WebinarEndpoints;

/** Webinars: the lists, recordings, and the live class with its hub. */
@RunWith(RobolectricTestRunner.class)
public class WebinarTest {

    private DravoniaServer mServer;
    /**
     * Set only by joinLiveClass; it stays null in tests that never join, which is why stopServer
     * checks it.
     */
    private ServiceController<SignalRService> mService;

    @Before
    public void startServer() {
        mServer = DravoniaServer.start(8765);
    }

    @After
    public void stopServer() {
        // The service is destroyed before the server stops, so it is torn down while the server it
        // talks to is still running.
        if (mService != null)
            mService.destroy();
        if (mServer != null)
            mServer.stop();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return (T) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The item view at a position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a scroll. The explicit measure and layout at 1080x1920 px
        // bind the holder now, so findViewHolderForAdapterPosition finds it; a position still
        // unbound after this layout gives null, and the test fails with a NullPointerException.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Sets up the webinar home; its drawer's list is laid out with it, and the drawer's header loads a font from assets. */
    static ActivityWebinarHome openWebinarHome() {
        return Robolectric.buildActivity(ActivityWebinarHome.class).setup().get();
    }

    static String text(View row, int id) {
        // Passing View.NO_ID means the given view is itself the TextView, as with the answer lines
        // added to llOtrIntrAns.
        return ((TextView) (id == View.NO_ID ? row : row.findViewById(id))).getText().toString();
    }

    static int count(RecyclerView list) {
        // Counts 0 while no adapter is set, so idleUntil conditions can be polled before a list
        // has loaded.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void listsUpcomingWithCountdownAndPastWebinars() throws Exception {
        StartTest.storeUser(1001, "anna@example.com");
        ActivityWebinarHome home = openWebinarHome();
        RecyclerView upcoming = fragment(home, EnrolledWebinarTab.class).getView().findViewById(R.id.recyclerView);
        RecyclerView past = fragment(home, PastWebinarTab.class).getView().findViewById(R.id.recyclerView);
        // Waits for both tabs; for customer 1001 the server yields three upcoming webinars and one
        // past webinar.
        idleUntil(() -> count(upcoming) == 3 && count(past) == 1);
        // The live class can be joined; the next one counts down
        assertEquals("Scrum Fundamentals live class", text(row(upcoming, 0), R.id.txt_programName));
        assertEquals("Join webinar", text(row(upcoming, 0), R.id.txt_viewRecording));
        // Binding row 2 and then idling the main looper runs whatever the bound row posted before
        // its countdown text is read.
        row(upcoming, 2);
        shadowOf(Looper.getMainLooper()).idle();
        String countdown = text(row(upcoming, 2), R.id.txt_viewRecording);
        // The pattern accepts 44 or 45 minutes with two-digit seconds, because the exact value
        // depends on when the row is bound.
        assertTrue(countdown, countdown.matches("Starts in 4[45]m \\d\\ds"));
        // The main looper is paused, so the countdown only ticks when simulated time is advanced;
        // two seconds must change the text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(countdown, text(row(upcoming, 2), R.id.txt_viewRecording));
        assertEquals("Scrum roles and events", text(row(past, 0), R.id.txt_programName));
    }

    @Test
    public void pastWebinarShowsItsTimeZone() throws Exception {
        StartTest.storeUser(1001, "anna@example.com");
        RecyclerView past = fragment(openWebinarHome(), PastWebinarTab.class).getView().findViewById(R.id.recyclerView);
        idleUntil(() -> count(past) == 1);
        assertTrue(text(row(past, 0), R.id.txt_dateTime).endsWith(" (Europe/Berlin)"));
    }

    @Test
    public void pastWebinarPlaysItsRecordingAndOpensItsReport() throws Exception {
        StartTest.storeUser(1001, "anna@example.com");
        ActivityWebinarHome home = openWebinarHome();
        RecyclerView past = fragment(home, PastWebinarTab.class).getView().findViewById(R.id.recyclerView);
        idleUntil(() -> count(past) == 1);
        // Robolectric only records the started intent, so the test builds the player activity from
        // that intent itself.
        row(past, 0).findViewById(R.id.txt_viewRecording).performClick();
        ActivityVideoPlayer player = Robolectric.buildActivity(ActivityVideoPlayer.class, shadowOf(home).getNextStartedActivity()).setup().get();
        JWPlayerView video = player.findViewById(R.id.jwplayer);
        // The earlier getNextStartedActivity call already consumed the player intent, so the next
        // one is the report's view intent, whose data string is the report link.
        row(past, 0).findViewById(R.id.txt_downloadReport).performClick();
        // Both links answer with their files: the recording an MP4, the report a PDF of the class
        String[] links = {video.getPlaylist().get(0).getFile(), shadowOf(home).getNextStartedActivity().getDataString()};
        String[] types = {"video/mp4", "application/pdf"};
        // The arrays are paired by index: link 0 is the recording, expected as an MP4 containing
        // the ftyp box name, and link 1 is the report PDF containing the class title as a PDF
        // string literal.
        String[] contents = {"ftyp", "(Scrum roles and events)"};
        for (int i = 0; i < 2; i++) {
            HttpURLConnection c = (HttpURLConnection) new URL(links[i]).openConnection();
            assertEquals(200, c.getResponseCode());
            assertEquals(types[i], c.getContentType());
            try (InputStream in = c.getInputStream()) {
                // ISO-8859-1 maps each byte to one char, so binary bodies can be searched without
                // decoding errors.
                assertTrue(links[i], new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains(contents[i]));
            }
        }
    }

    /** Ben (not yet in a group) joins the live class from his upcoming webinars; returns once the hub has him. */
    private ActivityToolHome joinLiveClass() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartTest.storeUser(1002, "ben@example.com");
        // The keys are used as they stand. ServerlUrl points the app at the local server, and
        // PreferredLanguage de is what the leave test later expects the locale to switch to.
        app.getSharedPreferences("Login", 0).edit().putString("FirstName", "Ben").putString("LastName", "Cole")
                .putString("ServerlUrl", "http://127.0.0.1:8765/").putString("PreferredLanguage", "de").commit();
        ActivityWebinarHome home = openWebinarHome();
        RecyclerView upcoming = fragment(home, EnrolledWebinarTab.class).getView().findViewById(R.id.recyclerView);
        // Ben has exactly one upcoming webinar, the live class 701.
        idleUntil(() -> count(upcoming) == 1);
        row(upcoming, 0).findViewById(R.id.txt_viewRecording).performClick();
        Intent next = StartTest.awaitNextStarted(home);
        // The host runs the service ActivityToolHome starts, and hands out its binder
        mService = Robolectric.buildService(SignalRService.class).create().startCommand(0, 1);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SignalRService.class), mService.get().onBind(null));
        ActivityToolHome live = Robolectric.buildActivity(ActivityToolHome.class, next).setup().get();
        // Polls the server's member list until Ben Cole appears, which shows that his hub join has
        // reached the server; the name comes from the preferences stored above.
        idleUntil(() -> get("getMembersByClassId?CustId=1002&ClassId=701").contains("Ben Cole"));
        return live;
    }

    static String get(String query) {
        try (InputStream in = new URL("http://127.0.0.1:8765/api/" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Wrapped as unchecked so the helper can be called inside idleUntil conditions without
            // a throws clause.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void joiningOpensTheLiveClassWithItsTabsOnTheHub() throws Exception {
        ActivityToolHome live = joinLiveClass();
        SharedPreferences pref = live.getSharedPreferences("Login", 0);
        // Joining stores class 701, CAType 1, group 2 and webinar language en, although Ben's
        // preferred app language is de.
        assertEquals("701:1:2:en", pref.getString("ClassID", "") + ":" + pref.getString("CAType", "") + ":"
                + pref.getString("GroupID", "") + ":" + pref.getString("WebinarLanguage", ""));
        assertEquals(3, ((TabLayout) live.findViewById(R.id.tabLayout)).getTabCount());
        fragment(live, QATab.class);
        fragment(live, ToolsTab.class);
        // The webinar tab waits for the stream, and plays it once the presenter starts it
        CaseStudyTab webinar = fragment(live, CaseStudyTab.class);
        assertEquals("Starts soon", text(webinar.getView(), R.id.tvWebinarInstructions));
        // Until the server has a stream URL for class 701 the tab shows its waiting text; once the
        // URL is set, the video container must turn visible and play that URL.
        WebinarEndpoints.setStream(mServer, 701, "http://127.0.0.1:8765/live/701.m3u8");
        idleUntil(() -> webinar.getView().findViewById(R.id.videoSurfaceContainer).getVisibility() == View.VISIBLE);
        JWPlayerView video = (JWPlayerView) ((ViewGroup) webinar.getView().findViewById(R.id.fragment_container)).getChildAt(0);
        assertEquals("http://127.0.0.1:8765/live/701.m3u8", video.getPlaylist().get(0).getFile());
        // With the chat closed, a message to the class shows on the unread badge
        HubConnection anna = new HubConnection("http://127.0.0.1:8765");
        HubProxy annaHub = anna.createHubProxy("ChatHub");
        anna.start().get();
        annaHub.invoke("Join", "701:1:1001:1").get();
        annaHub.invoke("Send", "Anna", "anna@example.com", "Welcome all", 701, 1, 1001, "", "").get();
        TextView unread = live.findViewById(R.id.tvUnreadMsgs);
        // The chat tab is not open, so the message only raises the unread badge to 1.
        idleUntil(() -> unread.getText().toString().equals("1"));
        anna.stop();
    }

    @Test
    public void liveQuestionsTakeAnswersShowTheirStatsAndArrive() throws Exception {
        ActivityToolHome live = joinLiveClass();
        RecyclerView questions = fragment(live, QATab.class).getView().findViewById(R.id.rvQuestion);
        // Two questions are asked when Ben joins: a choice question at position 0 and a text
        // question at position 1.
        idleUntil(() -> count(questions) == 2);
        // The newest, a text question, comes last; once answered, the answer the presenter picked is pushed
        View text = row(questions, 1);
        assertEquals("What does your team gain from the daily scrum?", text(text, R.id.tvQuestionText));
        ((EditText) text.findViewById(R.id.etAnswer)).setText("Shorter feedback loops");
        text.findViewById(R.id.btnSubmit).performClick();
        // After submitting, the text question shows two answer lines, and the first is Anna
        // Berg's.
        idleUntil(() -> ((ViewGroup) row(questions, 1).findViewById(R.id.llOtrIntrAns)).getChildCount() == 2);
        assertEquals("Anna Berg", text(((ViewGroup) row(questions, 1).findViewById(R.id.llOtrIntrAns)).getChildAt(0), View.NO_ID));
        View choice = row(questions, 0);
        choice.findViewById(R.id.optionB).performClick();
        choice.findViewById(R.id.btnSubmit).performClick();
        idleUntil(() -> "Answers updated for question 1".equals(ShadowToast.getTextOfLatestToast()));
        // Picking option B shows back as 2 in the row's own-answer field once the update toast has
        // appeared.
        assertEquals("2", text(row(questions, 0), R.id.txt_yourAnswerValue));
        // The presenter asks the next question
        WebinarEndpoints.publishQuestion(mServer, 701, 3);
        idleUntil(() -> count(questions) == 3);
        assertEquals("How long is a sprint at most?", text(row(questions, 2), R.id.tvQuestionText));
        // Losing the network stops the hub; getting it back joins again and reloads
        ConnectivityManager network = live.getSystemService(ConnectivityManager.class);
        // The connected NetworkInfo is kept so it can be restored. A null active network plus a
        // CONNECTIVITY_ACTION broadcast makes the activity see the network as gone and empty the
        // list; restoring it must reload all three questions, including the published one.
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        live.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> count(questions) == 0);
        shadowOf(network).setActiveNetworkInfo(connected);
        live.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> count(questions) == 3);
    }

    @Test
    @Config(qualifiers = "h1000dp") // tall enough that the list would show under the tool's first page
    public void toolsTabOpensThePickedTool() throws Exception {
        ActivityToolHome live = joinLiveClass();
        View tab = fragment(live, ToolsTab.class).getView();
        RecyclerView list = tab.findViewById(R.id.rvToolsLanding);
        // Row 3 is the BCG tool; tapping it stores ToolID 5 and adds BCGMatrixToolsTab.
        assertEquals("BCG Growth-share Matrix", text(row(list, 3), R.id.tvToolName));
        tap(tab, list, 3);
        assertEquals("5", live.getSharedPreferences("Login", 0).getString("ToolID", ""));
        fragment(live, BCGMatrixToolsTab.class);
        // The tool covers the list: a tap where the list shows SWOT Analysis reaches the tool, not the list
        tap(tab, list, 0);
        assertEquals("5", live.getSharedPreferences("Login", 0).getString("ToolID", ""));
    }

    /** Taps the Tools tab where its list shows the row at a position, as laid out on the screen. */
    private static void tap(View tab, RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling lets the scroll and layout finish before the row's holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        int[] t = new int[2], r = new int[2];
        tab.getLocationInWindow(t);
        row.getLocationInWindow(r);
        // Window positions are subtracted to get the row's centre in the tab's own coordinates.
        // For example, a tab at y 200 and a 100 px row at y 500 give y = 300 + 50 = 350.
        float x = r[0] - t[0] + row.getWidth() / 2f, y = r[1] - t[1] + row.getHeight() / 2f;
        // Events go to the tab rather than the row, so whichever view lies on top at that point
        // receives them. A DOWN and then an UP 10 ms later form a tap.
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mailsTheClassHistoryAndLeavesInTheAppLanguage() throws Exception {
        ActivityToolHome live = joinLiveClass();
        // The app language is English while the class is open; leaving must switch the locale to
        // Ben's stored preference, de.
        assertEquals("en", Locale.getDefault().getLanguage());
        // The home icon mails the class history, which the Mail Sent toast confirms.
        live.findViewById(R.id.icon_home).performClick();
        idleUntil(() -> "Mail Sent.".equals(ShadowToast.getTextOfLatestToast()));
        live.findViewById(R.id.icon_chapters).performClick();
        // The chapters icon asks for confirmation before leaving; its positive button leaves.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(live::isFinishing);
        assertEquals("de", Locale.getDefault().getLanguage());
    }

    static int post(String endpoint, String form) throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:8765/api/" + endpoint).openConnection();
        // setDoOutput turns the request into a POST with the form as its body. getResponseCode
        // returns error statuses such as 404 or 410 rather than throwing, and the body is never
        // read.
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return post.getResponseCode();
    }

    @Test
    public void joiningAnsweringAndLeavingFollowTheClassRules() throws Exception {
        // Only enrolled customers join, and only classes that are not over
        assertEquals(404, post("GetStudentWebinarData_Url", "EmailID=ben@example.com&ClassId=703"));
        assertEquals(410, post("GetStudentWebinarData_Url", "EmailID=anna@example.com&ClassId=702"));
        // One answer a question, one of its choices, and only to asked questions
        assertEquals(409, post("AddMyClassAnswer_URL", "ClassID=701&CQID=9101&CustID=1001&SelectedChoice=1"));
        assertEquals(400, post("AddMyClassAnswer_URL", "ClassID=701&CQID=9101&CustID=1002&SelectedChoice=5"));
        assertEquals(404, post("AddMyClassAnswer_URL", "ClassID=701&CQID=9103&CustID=1002&SelectedChoice=3"));
        // Leaving after the class was left elsewhere fails: the live class offers to try again
        ActivityToolHome live = joinLiveClass();
        // Logging out on the server first makes the app's own logout fail. The dialog must then
        // show the logout-failed message, and the activity must not finish.
        assertEquals(200, post("WebinarLogout_POST_URL", "CustId=1002&ClassID=701"));
        live.findViewById(R.id.icon_chapters).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String failed = live.getString(R.string.alert_webinar_logout_failed);
        idleUntil(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().equals(failed));
        assertFalse(live.isFinishing());
    }
}
