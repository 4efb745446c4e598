/*
 * Exercises the live-class chat, which reaches a SignalR hub through SignalRService, and the
 * course chat groups, which load, send and poll over HTTP, all against the stub server. The
 * live-class tests store the user in the "Login" preferences, create and start the service, join
 * it to class 701 group 1, and register its binder with Robolectric so ActivityChat's bind
 * receives it. A separate HubConnection then acts as a second participant that joins, sends and
 * records what is pushed to it. The polling helper idleUntil and the null-safe count are
 * package-visible and also used by CaseStudyTest.
 */
package com.dravonia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.util.PojoAddNewMessageToPage;
import com.util.SignalRService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import stubserver.DravoniaServer;

/** The live-class chat through the hub, and the course chat groups. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private DravoniaServer mServer;

    @Before
    public void startServer() {
        mServer = DravoniaServer.start(8765);
    }

    @After
    public void stopServer() {
        // JUnit still runs @After when @Before threw, and then mServer was never assigned.
        if (mServer != null)
            mServer.stop();
    }

    /**
     * Replies arrive on background threads and are posted to the main looper later, so one idle is
     * not enough. Each round runs the queued main-thread work and sleeps 10 ms. The condition is
     * tested before the first idle, so one that already holds returns at once, and after 20 000 ms
     * of wall time the method fails with "timed out".
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Returns 0 while the list has no adapter yet, so waits can start before the first load sets
     * one.
     */
    static int count(ListView list) {
        Adapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * The destination radio button, group or support, is picked before typing, and rlSend sends
     * the text.
     */
    private static void send(ActivityChat chat, int destination, String text) {
        chat.findViewById(destination).performClick();
        ((EditText) chat.findViewById(R.id.edtxt_Replytext)).setText(text);
        chat.findViewById(R.id.rlSend).performClick();
    }

    /** Anna in live class 701, group 1, as the login and joining the webinar store her. */
    private static void storeAnnaInLiveClass701() {
        // The live-class keys are stored as strings, unlike the int ids written by storeUser and
        // the case-study tests.
        StartTest.storeUser(1001, "anna@example.com");
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).edit().putString("FirstName", "Anna")
                .putString("ServerlUrl", "http://127.0.0.1:8765/").putString("ClassID", "701").putString("GroupID", "1")
                .putString("CAType", "1").commit();
    }

    /** Joins the started service to Anna's group, as the live class does; the host hands out its binder to the chat. */
    private static void joinAndHandOut(ServiceController<SignalRService> service) {
        Application app = RuntimeEnvironment.getApplication();
        // The join values match the stored preferences: class 701, group 1, customer 1001, type 1.
        service.get().join(null, "701", "1", "1001", "1");
        // Robolectric hands this binder to every bindService call for the service's component, so
        // the chat gets the already joined service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SignalRService.class), service.get().onBind(null));
    }

    @Test
    public void liveClassChatLoadsSendsAndReceivesThroughTheHub() throws Exception {
        storeAnnaInLiveClass701();
        // The live class (ActivityToolHome) starts the service and joins
        ServiceController<SignalRService> service = Robolectric.buildService(SignalRService.class).create().startCommand(0, 1);
        joinAndHandOut(service);

        ActivityController<ActivityChat> controller = Robolectric.buildActivity(ActivityChat.class).setup();
        ActivityChat chat = controller.get();
        ListView list = chat.findViewById(R.id.listMsg);
        TextView members = chat.findViewById(R.id.tvListOfMembers);
        // The wait covers both the one-message history and the members line.
        idleUntil(() -> count(list) == 1 && members.getText().toString().equals("Anna Berg"));
        // The history holds Anna's own support question with its answer, not group 2's talk
        assertEquals("Will the slides be shared after the class?", ((PojoAddNewMessageToPage) list.getAdapter().getItem(0)).getQueryText());

        // Ben joins the group on his own device: the members line reloads
        HubConnection ben = new HubConnection("http://127.0.0.1:8765");
        HubProxy benHub = ben.createHubProxy("ChatHub");
        List<String> benGot = new CopyOnWriteArrayList<>();
        // Keeps argument 1 of each pushed addNewMessageToPage call, which the assertions below
        // treat as the message text.
        benHub.subscribe("addNewMessageToPage").addReceivedHandler(a -> benGot.add(a[1].getAsString()));
        ben.start().get();
        // The Join argument joins class, group, customer and type with colons, the same values the
        // service joined with.
        benHub.invoke("Join", "701:1:1002:1").get();
        idleUntil(() -> members.getText().toString().equals("Anna Berg, Ben Cole"));

        send(chat, R.id.rbGroup, "Hello group");
        // A group message must appear in the sender's list and also reach the other client.
        idleUntil(() -> count(list) == 2 && benGot.contains("Hello group"));
        send(chat, R.id.rbSupport, "Can support mail me the slides?");
        // The support message adds a row only in the sender's own list.
        idleUntil(() -> count(list) == 3);
        // The other client sends a group message with name, mail, text, class, group, customer and
        // destination, which must be pushed into the open chat as its fourth row.
        benHub.invoke("Send", "Ben", "ben@example.com", "Hi Anna", 701, 1, 1002, "group", "").get();
        idleUntil(() -> count(list) == 4);
        assertEquals("Hi Anna", ((PojoAddNewMessageToPage) list.getAdapter().getItem(3)).getQueryText());
        // The support question went to support and Anna only
        assertEquals(List.of("Hello group", "Hi Anna"), benGot);
        ben.stop();
        // The first chat is destroyed before reopening, so the second one has to load all four
        // messages from the server; the service stays alive until the end.
        controller.destroy();

        // Stored: the chat opened again shows them all
        ActivityController<ActivityChat> again = Robolectric.buildActivity(ActivityChat.class).setup();
        ListView list2 = again.get().findViewById(R.id.listMsg);
        idleUntil(() -> count(list2) == 4);
        again.destroy();
        service.destroy();
    }

    @Test
    public void theServiceConnectsWhenTheHubComesBackAfterAFailedStart() throws Exception {
        storeAnnaInLiveClass701();
        // The hub cannot be reached when the live class starts the service: the start returns
        mServer.stop();
        // The start command runs while nothing listens on the port.
        ServiceController<SignalRService> service = Robolectric.buildService(SignalRService.class).create().startCommand(0, 1);
        // The server is back on the same port before the looper runs the delayed retry.
        mServer = DravoniaServer.start(8765);
        // and tries again a little later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        joinAndHandOut(service);
        ActivityController<ActivityChat> controller = Robolectric.buildActivity(ActivityChat.class).setup();
        ListView list = controller.get().findViewById(R.id.listMsg);
        // The history loads once the service has joined, and a group message from a new client
        // must then arrive over the recovered connection.
        idleUntil(() -> count(list) == 1);
        HubConnection ben = new HubConnection("http://127.0.0.1:8765");
        ben.start().get();
        ben.createHubProxy("ChatHub").invoke("Send", "Ben", "ben@example.com", "Hi Anna", 701, 1, 1002, "group", "").get();
        idleUntil(() -> count(list) == 2);
        ben.stop();
        controller.destroy();
        service.destroy();
    }

    @Test
    public void aMessagePushedBeforeTheHistoryArrivesIsShown() throws Exception {
        storeAnnaInLiveClass701();
        ServiceController<SignalRService> service = Robolectric.buildService(SignalRService.class).create().startCommand(0, 1);
        joinAndHandOut(service);
        HubConnection ben = new HubConnection("http://127.0.0.1:8765");
        HubProxy benHub = ben.createHubProxy("ChatHub");
        ben.start().get();
        benHub.invoke("Join", "701:1:1002:1").get();
        // Lets the main thread handle what the join pushed before the message is sent.
        shadowOf(Looper.getMainLooper()).idle();

        // Ben writes as Anna opens the chat: his message is waiting for her before her history is asked for
        benHub.invoke("Send", "Ben", "ben@example.com", "Hi Anna", 701, 1, 1002, "group", "").get();
        // Spins on wall time, without idling, until the hub's thread has queued work on the main
        // looper, with a 5-second limit. The pushed message therefore stays queued until the chat
        // has been built.
        for (long end = System.currentTimeMillis() + 5000; shadowOf(Looper.getMainLooper()).isIdle(); Thread.sleep(10))
            if (System.currentTimeMillis() > end)
                throw new AssertionError("not pushed");
        ActivityController<ActivityChat> controller = Robolectric.buildActivity(ActivityChat.class).setup();
        ListView list = controller.get().findViewById(R.id.listMsg);
        // The queued push must show after the one history message, at index 1.
        idleUntil(() -> count(list) == 2);
        assertEquals("Hi Anna", ((PojoAddNewMessageToPage) list.getAdapter().getItem(1)).getQueryText());
        ben.stop();
        controller.destroy();
        service.destroy();
    }

    @Test
    public void aClosedChatNoLongerListensForTheNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        // The binder comes from a service that is built but never created or started.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SignalRService.class),
                Robolectric.buildService(SignalRService.class).get().onBind(null));
        // The chat is set up and destroyed at once, and after that no network listener may remain
        // registered.
        Robolectric.buildActivity(ActivityChat.class).setup().destroy();
        StartTest.assertNothingListensForTheNetwork();
    }

    @Test
    public void courseChatGroupsListOpenReadSendAndPoll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartTest.storeUser(1002, "ben@example.com");
        app.getSharedPreferences("Login", 0).edit().putInt("ProviderType", 5).putString("FirstName", "Ben").putString("LastName", "Cole").commit();
        ActivityCourseContent content = Robolectric.buildActivity(ActivityCourseContent.class).setup().get();
        // The notification entry starts the groups screen, and its Intent is read directly with
        // getNextStartedActivity instead of awaitNextStarted.
        content.findViewById(R.id.txt_notification).performClick();
        Intent next = shadowOf(content).getNextStartedActivity();

        ActivityChatMessageGroups groups = Robolectric.buildActivity(ActivityChatMessageGroups.class, next).setup().get();
        ListView groupList = groups.findViewById(R.id.listview_MessageGroups);
        // This user has three chat groups.
        idleUntil(() -> count(groupList) == 3);
        groupList.performItemClick(null, 0, 0);
        next = shadowOf(groups).getNextStartedActivity();
        // Row 0 is group 31, passed on as the GroupId extra.
        assertEquals(31, next.getIntExtra("GroupId", 0));

        ActivityController<ActivityChatMessage> controller = Robolectric.buildActivity(ActivityChatMessage.class, next).setup();
        ActivityChatMessage chat = controller.get();
        ListView list = chat.findViewById(R.id.listMsg);
        // The group's history holds one message.
        idleUntil(() -> count(list) == 1);
        ((EditText) chat.findViewById(R.id.edtxt_Replytext)).setText("See you on Thursday");
        chat.findViewById(R.id.txt_Send).performClick();
        // A sent message shows in the list as a second row.
        idleUntil(() -> count(list) == 2);

        // Ben writes from his laptop too; the next poll brings both from the server
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:8765/api/SaveChatConversation_Url").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write("custId=1002&groupId=31&message=Bringing+the+notes".getBytes());
        }
        assertEquals(200, post.getResponseCode());
        // Advances the looper clock by 15 seconds so the scheduled poll runs, and idleUntil then
        // waits for its reply to bring the third message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        idleUntil(() -> count(list) == 3);
        controller.destroy();
    }
}
