/*
 * Runs the live SCRUM exercise of class 704 in Robolectric against the stub server on port 8765,
 * with Anna driving the app and Ben on a second hub connection. join and joinClass open the class
 * from Anna's upcoming webinars and create and bind SignalRService once per test. next and open
 * then step through the slide fragments "frag0" to "frag29". The board helpers find, count and
 * drop task cards by their tags, and benSends and mBenGot carry the group traffic each way. Each
 * test polls with idleUntil, because server replies and pushes arrive asynchronously on the main
 * looper.
 */
package com.dravonia;

import static com.dravonia.ChatTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.util.GroupInfoList;
import com.util.GroupUserInfoList;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.SignalRService;
import com.util.ToolInfoList;
import com.util.UserInfoList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import stubserver.DravoniaServer;

/** The SCRUM exercise of the live class 704: Anna in the app, Ben, of her group, on his own hub connection. */
@RunWith(RobolectricTestRunner.class)
public class ScrumTest {

    /**
     * A fresh stub server is started for each test in start() and stopped in stop().
     */
    private DravoniaServer mServer;
    /**
     * Created in the first joinClass of a test and reused by later joins, so a rejoin or a second
     * class talks through the same service. It is destroyed in stop().
     */
    private ServiceController<SignalRService> mService;
    /**
     * Replaced on every join. The tests pause, stop and destroy it before joining again, so tab()
     * and slide() always read the current activity.
     */
    private ActivityController<ActivityScrumToolHome> mHome;
    /**
     * Null until benJoins runs. stop() checks for that, because some tests never connect Ben.
     */
    private HubConnection mBen;
    private HubProxy mBenHub;
    /**
     * A concurrent list, because the hub's received handler may add to it while idleUntil reads it
     * on the test thread.
     */
    private final List<String> mBenGot = new CopyOnWriteArrayList<>();

    @Before
    public void start() {
        // The port matches the ServerlUrl that joinClass stores and the URL that benJoins connects
        // to.
        mServer = DravoniaServer.start(8765);
        // Robolectric does not start content providers by itself. Picasso's provider is set up
        // here so that image loads in the slides find a context.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @After
    public void stop() {
        // Closes the clients first (Ben's connection, then the service), then the server they are
        // connected to.
        if (mBen != null)
            mBen.stop();
        if (mService != null)
            mService.destroy();
        if (mServer != null)
            mServer.stop();
    }

    /** Anna joins the SCRUM class from her upcoming webinars; returns the exercise once the slide it opens on shows. */
    private SCRUMToolTab join() throws Exception {
        // Row 1 of the upcoming webinars opens the SCRUM class. setup() runs the activity through
        // create, start and resume.
        mHome = Robolectric.buildActivity(ActivityScrumToolHome.class, joinClass(1)).setup();
        // the slide it opens on: a rejoin's reply moves on from slide 0 to the one she left, at once under load
        idleUntil(() -> tab().getView().findViewById(R.id.svFrag).getVisibility() == View.VISIBLE && slide(tab().currentPage) != null);
        // Fetches the fragment again instead of keeping a reference, since a later join replaces
        // the activity.
        return tab();
    }

    /** Anna joins the live class in row `row` of her upcoming webinars; returns the intent of the screen it opens. */
    private Intent joinClass(int row) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Anna is user 1001. Ben uses 1002 in benJoins and in StartTest.
        StartTest.storeUser(1001, "anna@example.com");
        // commit() writes synchronously, so the webinar screen opened next already sees the name
        // and the stub server's URL.
        app.getSharedPreferences("Login", 0).edit().putString("FirstName", "Anna").putString("LastName", "Berg")
                .putString("ServerlUrl", "http://127.0.0.1:8765/").commit();
        ActivityWebinarHome home = WebinarTest.openWebinarHome();
        RecyclerView upcoming = WebinarTest.fragment(home, EnrolledWebinarTab.class).getView().findViewById(R.id.recyclerView);
        // Clicking before all three upcoming rows have loaded from the server would hit a missing
        // row.
        idleUntil(() -> WebinarTest.count(upcoming) == 3);
        WebinarTest.row(upcoming, row).findViewById(R.id.txt_viewRecording).performClick();
        // Returns the intent of the class screen, which the callers then build themselves with
        // Robolectric.
        Intent next = StartTest.awaitNextStarted(home);
        // Only the first join of a test creates the service, so a rejoin keeps the same service
        // and its hub connection.
        if (mService == null) {
            mService = Robolectric.buildService(SignalRService.class).create().startCommand(0, 1);
            // Robolectric does not bind services on its own. This makes any bindService for
            // SignalRService receive this instance's binder.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SignalRService.class), mService.get().onBind(null));
        }
        return next;
    }

    private SCRUMToolTab tab() {
        // Looked up on each call because join swaps the activity.
        return WebinarTest.fragment(mHome.get(), SCRUMToolTab.class);
    }

    /** The view of slide fragN once it shows. */
    private View slide(int page) {
        // Slide page is tagged "frag" + page, so page 5 is "frag5". It counts as shown only once
        // resumed; a fragment still being attached gives null, which keeps idleUntil waiting.
        Fragment f = mHome.get().getSupportFragmentManager().findFragmentByTag("frag" + page);
        return f == null || !f.isResumed() ? null : f.getView();
    }

    /** Presses Next (and OK on the alert before the task slide) until the slide shows. */
    private View next(int page) throws Exception {
        // Advances one press at a time until the requested slide is reached, so every slide in
        // between is visited.
        while (tab().currentPage < page) {
            tab().getView().findViewById(R.id.btn_next).performClick();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            // The latest dialog may be an older one that was already dismissed, so it is confirmed
            // only while showing.
            if (alert != null && alert.isShowing()) {
                alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Waits on the slide actually reached by this press, copied into a local so the lambda
            // can capture it.
            int at = tab().currentPage;
            idleUntil(() -> slide(at) != null);
        }
        return slide(page);
    }

    /** Taps the numbered button of a slide. */
    private View open(int page) throws Exception {
        ((ViewGroup) tab().getView().findViewById(R.id.btnLay)).getChildAt(2 * page + 1).performClick();
        // The click above picks child 2 * page + 1 of btnLay, two children per slide with the
        // slide's button second, so page 4 is child 9.
        idleUntil(() -> slide(page) != null);
        return slide(page);
    }

    private static String text(View slide, int id) {
        // Throws if the slide has no view with that id, which fails the test at the missing field.
        return ((TextView) slide.findViewById(id)).getText().toString();
    }

    private void benJoins() throws Exception {
        // Ben connects straight to the hub of the stub server, without the app.
        mBen = new HubConnection("http://127.0.0.1:8765");
        mBenHub = mBen.createHubProxy("ChatHub");
        // Subscribed before start() so that no showGroupData push is missed. Each push's first
        // argument is kept as text.
        mBenHub.subscribe("showGroupData").addReceivedHandler(a -> mBenGot.add(a[0].toString()));
        // get() blocks until the connection is up, and then until Join completes, so Ben is in the
        // group before the test goes on.
        mBen.start().get();
        mBenHub.invoke("Join", "704:1:1002:1").get();
    }

    /** Ben's app sends a change of one of his tasks, as SCRUMToolsFragment.callSend4Api builds it. */
    private void benSends(int task, String status, String day) throws Exception {
        // A change always carries TaskStatus. CompletedDay is added only when a day is given, as
        // the board moves below do.
        ArrayList<ToolInfoList> values = new ArrayList<>(Arrays.asList(new ToolInfoList("TaskStatus", status)));
        if (day != null)
            values.add(new ToolInfoList("CompletedDay", day));
        GroupUserInfoList ben = new GroupUserInfoList("1002", "BenCole", values);
        // The third argument is 1 for a change without a day, which is the assignment case, and 0
        // otherwise. This matches the mode values the tests expect in Anna's own messages.
        GroupInfoList info = new GroupInfoList(5, task, day == null ? 1 : 0, 1, null, new ArrayList<>(Arrays.asList(ben)));
        // Blocks until the hub has accepted the message. Anna's screen then gets the change
        // through the server's push.
        mBenHub.invoke("send4", new POJOSend4Data(704, 1, 1, "", new ArrayList<>(Arrays.asList(info)))).get();
    }

    private String benLatest() {
        // Returns "" before any push, so the contains checks in idleUntil just fail and keep
        // polling.
        return mBenGot.isEmpty() ? "" : mBenGot.get(mBenGot.size() - 1);
    }

    /** The card of a task in a column of a board, or null. */
    private static View card(View board, int column, int task) {
        // Every child of a column is expected to carry a tag. The first card whose tag is the task
        // number wins.
        ViewGroup col = board.findViewById(column);
        for (int i = 0; i < col.getChildCount(); i++)
            if (col.getChildAt(i).getTag().equals(String.valueOf(task)))
                return col.getChildAt(i);
        return null;
    }

    /** The sum of the story points the board's cards show: of one task's card, or of all cards for task 0. */
    private static int points(View board, int task) {
        int sum = 0;
        for (int column : new int[]{R.id.lltodo1, R.id.llinprocess1, R.id.lldone1, R.id.lltodo2, R.id.llinprocess2,
                R.id.lldone2, R.id.lltodo3, R.id.llinprocess3, R.id.lldone3}) {
            ViewGroup col = board.findViewById(column);
            for (int i = 0; i < col.getChildCount(); i++)
                if (task == 0 || col.getChildAt(i).getTag().equals(String.valueOf(task)))
                    sum += Integer.parseInt(text(col.getChildAt(i), R.id.txtdragicon));
        }
        return sum;
    }

    /** Drags a task's card (a long press starts it) and drops it on a column. */
    private static void move(View board, int from, int task, int to) {
        View card = card(board, from, task);
        // A card that is not long-clickable cannot start a drag, so moving it is refused here.
        assertTrue(card.isLongClickable());
        View column = board.findViewById(to);
        // Robolectric dispatches no real drags. The column's own drag listener is read from View's
        // private mListenerInfo by reflection.
        View.OnDragListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(column, "mListenerInfo"), "mOnDragListener");
        // A synthetic drop whose local state is the card, as a drag started from that card would
        // carry.
        listener.onDrag(column, DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(card).build());
    }

    private static List<Entry> actualLine(View chartSlide) {
        // Data set 1 of the chart is read as the actual burndown line, one entry per point in
        // time.
        return ((LineChart) chartSlide.findViewById(R.id.chart)).getData().getDataSets().get(1).getEntries();
    }

    @Test
    public void slidesStepWithVideosAndAnswersComeBackAfterRejoining() throws Exception {
        join();
        // A slide not reached yet does not open
        ((ViewGroup) tab().getView().findViewById(R.id.btnLay)).getChildAt(2 * 4 + 1).performClick();
        // Tapping slide 4 before reaching it leaves Anna on slide 0.
        assertEquals(0, tab().currentPage);
        // binarySearch needs pages in ascending order. Its index picks the field and the answer,
        // so page 8 gives 2, and "Order groceries online" goes into etEpic3.
        int[] pages = {2, 5, 8, 13};
        int[] fields = {R.id.etScr3inp1, R.id.edt_Persona2, R.id.etEpic3, R.id.tvBenefit2};
        String[] answers = {"For busy cooks", "Maria, 34, nurse", "Order groceries online", "I save an hour a week"};
        int videos = 0;
        // Visits all 30 slides, 0 to 29, in order through next().
        for (int page = 0; page < 30; page++) {
            View slide = next(page);
            View play = slide.findViewById(R.id.videoView_thumbnailplay);
            // Only slides with a play thumbnail have a video. Each one opens ActivityVideoPlayer
            // with an .mp4 URL, and four slides have one.
            if (play != null) {
                play.performClick();
                Intent video = shadowOf(mHome.get()).getNextStartedActivity();
                assertEquals(ActivityVideoPlayer.class.getName(), video.getComponent().getClassName());
                assertTrue(video.getStringExtra("VideoURL").endsWith(".mp4"));
                videos++;
            }
            int typed = Arrays.binarySearch(pages, page);
            if (typed >= 0)
                ((EditText) slide.findViewById(fields[typed])).setText(answers[typed]);
        }
        assertEquals(4, videos);
        // The slide after the vision statements shows them
        assertEquals("For busy cooks", text(open(3), R.id.txt_whoPersona));
        // Goes back to slide 2 before closing, which sets the slide the rejoin should reopen.
        tab().getView().findViewById(R.id.btn_previous).performClick();
        idleUntil(() -> slide(2) != null);
        // Destroys the activity completely, so the second join starts from a new screen.
        mHome.pause().stop().destroy();

        // Joining again reopens the slide she left, with every slide up to 30 open and the answers back
        join();
        // join() may return on an earlier slide until the rejoin reply arrives and moves to slide
        // 2.
        idleUntil(() -> slide(2) != null);
        // Opening slide 29 directly works only if the rejoin has unlocked every slide.
        open(29);
        for (int i = 0; i < pages.length; i++)
            assertEquals(answers[i], text(open(pages[i]), fields[i]));
    }

    @Test
    public void tasksAreAssignedAndMovedOnTheBoardsWithTheGroupSeeingIt() throws Exception {
        join();
        benJoins();
        View tasks = next(20);
        // Reaching the task slide causes exactly one showGroupData push to Ben before Anna assigns
        // anything.
        idleUntil(() -> mBenGot.size() == 1);
        tasks.findViewById(R.id.btn1).performClick();
        // Taking task 1 flips its button to Unassign and sends Ben mode 1 with Anna's id and her
        // joined name "AnnaBerg".
        idleUntil(() -> text(tasks, R.id.btn1).equals("Unassign") && benLatest().contains("\"infoNo\":1,\"mode\":1,\"status\":1,\"groupUserInfoList\":[{\"userId\":\"1001\",\"userName\":\"AnnaBerg\""));
        benSends(2, "ToDo", null);
        // Ben's assignment of task 2 reaches Anna's screen as his name, and the button is disabled
        // for her.
        idleUntil(() -> text(tasks, R.id.btn2).equals("Assigned to BenCole"));
        assertFalse(tasks.findViewById(R.id.btn2).isEnabled());
        // With two tasks of her own, Anna can only give one back
        tasks.findViewById(R.id.btn3).performClick();
        // Taking task 3 as well disables btn4, while btn1 stays enabled so she can still give a
        // task back.
        idleUntil(() -> !tasks.findViewById(R.id.btn4).isEnabled());
        assertTrue(tasks.findViewById(R.id.btn1).isEnabled());

        View day1 = next(22);
        idleUntil(() -> card(day1, R.id.lltodo1, 1) != null);
        // Task 2 is Ben's, so Anna cannot drag its card.
        assertFalse(card(day1, R.id.lltodo1, 2).isLongClickable());
        move(day1, R.id.lltodo1, 1, R.id.llinprocess1);
        // A move on the board sends mode 0 with only TaskStatus, and no CompletedDay.
        idleUntil(() -> benLatest().contains("\"infoNo\":1,\"mode\":0,\"status\":1,\"groupUserInfoList\":[{\"userId\":\"1001\",\"userName\":\"AnnaBerg\",\"toolInfoList\":[{\"infoName\":\"TaskStatus\",\"infoVal\":\"InProcess\"}]"));
        benSends(2, "InProcess", "0");
        idleUntil(() -> card(day1, R.id.llinprocess1, 2) != null);
        // Ben's own move puts his card in InProcess with his name on it.
        assertEquals("BenCole", text(card(day1, R.id.llinprocess1, 2), R.id.txt_taskassignpersoname));

        View day5 = next(25);
        idleUntil(() -> card(day5, R.id.llinprocess1, 1) != null);
        move(day5, R.id.llinprocess1, 1, R.id.lldone1);
        // Moving to Done on the day-5 board (slide 25) adds CompletedDay "5".
        idleUntil(() -> benLatest().contains("{\"infoName\":\"TaskStatus\",\"infoVal\":\"Done\"},{\"infoName\":\"CompletedDay\",\"infoVal\":\"5\"}"));

        View day10 = next(27);
        idleUntil(() -> card(day10, R.id.lltodo1, 3) != null && card(day10, R.id.lldone1, 1) != null);
        // A task moves one column at a time
        move(day10, R.id.lltodo1, 3, R.id.lldone1);
        assertTrue(card(day10, R.id.lltodo1, 3) != null);
        move(day10, R.id.lltodo1, 3, R.id.llinprocess1);
        move(day10, R.id.llinprocess1, 3, R.id.lldone1);
        // Done from the day-10 board (slide 27) carries CompletedDay "10".
        idleUntil(() -> benLatest().contains("\"infoNo\":3,\"mode\":0,\"status\":1,\"groupUserInfoList\":[{\"userId\":\"1001\",\"userName\":\"AnnaBerg\",\"toolInfoList\":[{\"infoName\":\"TaskStatus\",\"infoVal\":\"Done\"},{\"infoName\":\"CompletedDay\",\"infoVal\":\"10\"}]"));
        // Slides passed are read-only: the tasks and the day-1 board
        View tasksAgain = open(20);
        idleUntil(() -> text(tasksAgain, R.id.btn2).equals("Assigned to BenCole"));
        // The task slide shows tvReadOnly, and its buttons no longer take clicks.
        assertEquals(View.VISIBLE, tasksAgain.findViewById(R.id.tvReadOnly).getVisibility());
        assertFalse(tasksAgain.findViewById(R.id.btn1).isClickable());
        View day1Again = open(22);
        idleUntil(() -> card(day1Again, R.id.lldone1, 1) != null);
        // Cards on the past day-1 board can no longer be dragged.
        assertFalse(card(day1Again, R.id.lldone1, 1).isLongClickable());
    }

    @Test
    public void burndownIsComputedFromTheBoard() throws Exception {
        join();
        benJoins();
        // Ben's tasks: 4 done on day 5, 11 done on day 10, 6 still in process
        benSends(4, "Done", "5");
        // Ben's changes are sent before Anna reaches the boards, so they must already be on the
        // board when it loads.
        benSends(11, "Done", "10");
        benSends(6, "InProcess", "0");
        // The points on the cards of the day-5 board
        View board = next(25);
        idleUntil(() -> card(board, R.id.lldone1, 4) != null);
        // The expected chart values are taken from the points the cards show, not fixed numbers.
        int all = points(board, 0), four = points(board, 4), eleven = points(board, 11), six = points(board, 6);
        View day5 = next(26);
        idleUntil(() -> ((LineChart) day5.findViewById(R.id.chart)).getData() != null);
        // Point 0 is the total. Point 1, after day 5, drops by task 4's points; for example, 40
        // total and 5 for task 4 gives 40 and 35.
        assertEquals(all, actualLine(day5).get(0).getY(), 0);
        assertEquals(all - four, actualLine(day5).get(1).getY(), 0);
        View day10 = next(28);
        idleUntil(() -> ((LineChart) day10.findViewById(R.id.chart)).getData() != null);
        // The day-10 chart (slide 28) repeats day 5's value and then drops by task 11's points as
        // well.
        assertEquals(all - four, actualLine(day10).get(1).getY(), 0);
        assertEquals(all - four - eleven, actualLine(day10).get(2).getY(), 0);
        // Ben finishes task 6 on day 10: the chart follows
        benSends(6, "Done", "10");
        // A live push of task 6 as Done on day 10 lowers point 2 in place, without reopening the
        // slide.
        idleUntil(() -> actualLine(day10).get(2).getY() == all - four - eleven - six);
    }

    @Test
    public void afterLeavingTheClassTheNextClassGetsItsToolAndItsPushes() throws Exception {
        join();
        benJoins();
        View day1 = next(22);
        idleUntil(() -> card(day1, R.id.lltodo1, 1) != null);
        // Anna leaves the SCRUM class from its board
        mHome.get().findViewById(R.id.icon_chapters).performClick();
        // Confirming the leave dialog makes the activity finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(mHome.get()::isFinishing);
        TextView oldBadge = mHome.get().findViewById(R.id.tvUnreadMsgs);
        // Kept so the test can check that the closed screen's badge stays unchanged after Ben's
        // message.
        String oldCount = oldBadge.getText().toString();
        mHome.pause().stop().destroy();

        // She joins the class 701 and opens SWOT, where she had picked her company before: its 7 pages load
        mService.get().send3(new POJOShowUserData(701, 2, 1001, "AnnaBerg", new ArrayList<>(Arrays.asList(
                new UserInfoList(0, 1, new ArrayList<>(Arrays.asList(new ToolInfoList("CaseStudyType", "3"))))))));
        // Row 0 is class 701. It opens ActivityToolHome and reuses the bound service.
        ActivityToolHome live = Robolectric.buildActivity(ActivityToolHome.class, joinClass(0)).setup().get();
        View tools = WebinarTest.fragment(live, ToolsTab.class).getView();
        WebinarTest.row(tools.findViewById(R.id.rvToolsLanding), 0).performClick();
        // The tool click posts work to the main looper, which must run before the progress view
        // can go away.
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> tools.findViewById(R.id.layout_progressinfo).getVisibility() == View.GONE);
        // Seven pages give two btnLay children each plus one more, so 15.
        assertEquals(2 * 7 + 1, ((ViewGroup) tools.findViewById(R.id.btnLay)).getChildCount());

        // Ben, in her group there, pushes a board and writes to the group: only the class she is in counts it
        mBenHub.invoke("Join", "701:1:1002:1").get();
        mBenHub.invoke("send4", new POJOSend4Data(701, 1, 1, "", new ArrayList<>())).get();
        mBenHub.invoke("Send", "Ben", "ben@example.com", "Who takes the SWOT?", 701, 1, 1002, "group", "Europe/Berlin").get();
        TextView badge = live.findViewById(R.id.tvUnreadMsgs);
        // Only the screen of the class she is in counts Ben's group message, bringing its badge to
        // 1.
        idleUntil(() -> badge.getText().toString().equals("1"));
        assertEquals(oldCount, oldBadge.getText().toString());
    }

    @Test
    public void lastSlideOpensFeedbackAndTheCertificationPage() throws Exception {
        join();
        View last = next(29);
        // On the last slide the Next button reads "Completed".
        assertEquals("Completed", text(tab().getView(), R.id.btn_next));
        last.findViewById(R.id.btnFeeback).performClick();
        // The feedback link carries her first and last name and her URL-encoded email, where @
        // becomes %40.
        assertEquals("https://www.training-portal.example/home/scrum-tool-referral?FName=Anna&LName=Berg&EmailId=anna%40example.com",
                shadowOf(mHome.get()).getNextStartedActivity().getDataString());
        last.findViewById(R.id.btnClickHere).performClick();
        assertEquals("https://www.training-portal.example/classes/scrum-certification-training",
                shadowOf(mHome.get()).getNextStartedActivity().getDataString());
    }
}
