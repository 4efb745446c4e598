/*
 * Robolectric tests run the app's chapter video screens against a local stub server on port 8765,
 * which is started before each test and stopped after it. A test signs in over HTTP to fill the
 * Login preferences. It then opens the video list from a chapter intent, taps a row to get the
 * player intent, and builds one of the players (ExoPlayer, JW Player or VideoView based). Because
 * loading and playback are asynchronous, await steps the main looper until the expected state
 * appears. Progress is checked by reopening the list from the intent the player starts, and
 * requests are checked through VideoEndpoints.served.
 */
package com.dravonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.util.PojoChaptersList;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import stubserver.DravoniaServer;
import stubserver.VideoEndpoints;

/** Chapter videos: the list, the ExoPlayer screen and the other players, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    /**
     * Tests that stop the server put a new instance here, so the teardown stops whichever instance
     * is current.
     */
    private DravoniaServer mServer;

    @Before
    public void start() {
        mServer = DravoniaServer.start(8765);
    }

    @After
    public void stop() {
        // Runs after every test so that the next start can bind the same port.
        mServer.stop();
    }

    /** Signs in over the server and stores the Login prefs as the course screens leave them for a course. */
    static void signIn(String email, String password, int courseId, int customerCourseId) throws Exception {
        // Setting doOutput makes HttpURLConnection send a POST, with the form fields written below
        // as the body.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/api/Login_Url").openConnection();
        c.setDoOutput(true);
        // Only the password is URL-encoded, so "Anna#2024" is sent as "Anna%232024" and the '#'
        // reaches the server intact.
        c.getOutputStream().write(("Username=" + email + "&Password=" + URLEncoder.encode(password, "UTF-8")).getBytes());
        // The reply must be a JSON object with CustId and SessionId; if either is missing, the get
        // call below throws and the test fails.
        JsonObject o = JsonParser.parseReader(new InputStreamReader(c.getInputStream())).getAsJsonObject();
        // commit writes synchronously, so the prefs are in place before any activity built
        // afterwards reads them; provider type, language and level are fixed values.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
                .putInt("UserId", o.get("CustId").getAsInt()).putString("SessionId", o.get("SessionId").getAsString())
                .putString("UserName", email).putInt("ProviderType", 4).putInt("CourseId", courseId)
                .putInt("customerCourseId", customerCourseId).putInt("Course_LanguageId", 1).putInt("CourseLevel", 1).commit();
    }

    /** ActivityVideosList as ActivityContentUnderChapter starts it for the first of these chapters. */
    static Intent videosList(int... chapterIds) {
        // Each PojoChaptersList gets a 1-based KNo from the list size, so the ids 811, 812 and 813
        // get KNo 1, 2 and 3.
        ArrayList<PojoChaptersList> chapters = new ArrayList<>();
        for (int id : chapterIds) {
            PojoChaptersList c = new PojoChaptersList();
            c.setKNo(chapters.size() + 1);
            c.setChapterId(id);
            c.setAreaTitle("Chapter " + id);
            chapters.add(c);
        }
        // The two zero indices select the first chapter and its first video.
        return new Intent(RuntimeEnvironment.getApplication(), ActivityVideosList.class).putExtra("List_Index", 0)
                .putExtra("List_Index_Video", 0).putExtra("list_chapterlist", chapters).putExtra("Footer", "");
    }

    /** Runs the main looper (the clock moving 100 ms a turn, so players play) until the condition holds, or fails after 20 s. */
    static void await(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time, not the shadow clock, so a condition that never holds
        // fails after 20 real seconds.
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked before any idling, so a condition that already holds returns at
        // once.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            // Advances the shadow clock by 100 ms and runs the main-looper tasks that become due,
            // which lets players advance their position.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep gives background threads, such as network calls to the stub
            // server, time to finish.
            Thread.sleep(5);
        }
    }

    static Intent awaitNextStarted(Activity activity) throws Exception {
        // A one-element array lets the lambda hand back the intent; getNextStartedActivity
        // consumes it, so this captured copy is the only one.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the video list and waits for its rows. */
    static ActivityVideosList openList(Intent intent) throws Exception {
        // setup runs create, start, postCreate and resume, as a visible activity would.
        ActivityVideosList list = Robolectric.buildActivity(ActivityVideosList.class, intent).setup().get();
        // The adapter is set only after the list data arrives from the server, so its presence
        // marks the rows as loaded.
        await(() -> ((ListView) list.findViewById(R.id.list_videos)).getAdapter() != null);
        return list;
    }

    static String rowText(ActivityVideosList list, int position, int id) {
        ListView rows = list.findViewById(R.id.list_videos);
        // Passing a null convertView makes the adapter inflate a fresh row, so any position can be
        // read without scrolling.
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(id)).getText().toString();
    }

    /** Taps a row of the list; returns the player intent it starts. */
    static Intent pick(ActivityVideosList list, int position) {
        shadowOf((ListView) list.findViewById(R.id.list_videos)).performItemClick(position);
        // This is null if the click started no activity.
        return shadowOf(list).getNextStartedActivity();
    }

    static void pressBack(Activity activity) {
        // Only a down event is sent; tests that need the full key press send the matching up event
        // themselves.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void aVideoResumesWithCaptionsAndPlayingItToTheEndShowsInTheList() throws Exception {
        signIn("anna@example.com", "Anna#2024", 81, 5001);
        ActivityVideosList list = openList(videosList(811, 812, 813));
        assertEquals(View.GONE, list.findViewById(R.id.text_nofound).getVisibility());
        assertEquals("What is a project?", rowText(list, 0, R.id.text_videoTitle));
        // 40% equals the 8 s of a 20 s video that the player later resumes from.
        assertEquals("40% complete", rowText(list, 0, R.id.text_percentagecomplete));

        ExoPlayerViewExample player = Robolectric.buildActivity(ExoPlayerViewExample.class, pick(list, 0)).setup().get();
        await(() -> player.simpleExoPlayer != null);
        // Playback resumes at 8000 ms instead of 0.
        assertEquals(8000, player.simpleExoPlayer.getCurrentPosition());
        await(() -> !player.simpleExoPlayer.getCurrentCues().isEmpty());
        assertEquals("A project is a temporary endeavour.", player.simpleExoPlayer.getCurrentCues().get(0).text.toString());

        // played to the end: the segment 8-20 s is posted and the list comes back with it
        ActivityVideosList after = openList(awaitNextStarted(player));
        assertEquals("100% complete", rowText(after, 0, R.id.text_percentagecomplete));
        // served lists the file names the server has handed out, so both the video and its
        // captions must have been fetched.
        assertTrue(VideoEndpoints.served(mServer).containsAll(List.of("8111.mp4", "8111.vtt")));
    }

    /**
     * Robolectric's VideoView opens no MediaPlayer for a URI, so it never becomes its MediaController's
     * player, as a device's VideoView does when it opens the video. This one does.
     */
    @Implements(VideoView.class)
    public static class ShadowOpeningVideoView extends ShadowVideoView {
        @RealObject
        VideoView mView;

        @Implementation
        @Override
        protected void setVideoURI(Uri uri) {
            // The superclass keeps the URI, which getVideoURIString reports later.
            super.setVideoURI(uri);
            // The private controller field is read by reflection; when no controller is attached
            // yet it is null and nothing is linked.
            MediaController controller = ReflectionHelpers.getField(mView, "mMediaController");
            if (controller != null)
                controller.setMediaPlayer(mView);
        }
    }

    static ShadowVideoView video(Activity player) {
        // Returns the shadow of the player's VideoView, for reading its URI, listener and state.
        return shadowOf((VideoView) player.findViewById(R.id.videoview));
    }

    /** ActivityVideoPlayerSubtitles started with what the list hands its player; captions are off, so it asks first. */
    static ActivityVideoPlayerSubtitles openSubtitlesPlayer(ActivityVideosList list, int position) throws Exception {
        // Reuses the extras from the list's intent but sends them to the subtitles player instead.
        Intent intent = pick(list, position).setClass(RuntimeEnvironment.getApplication(), ActivityVideoPlayerSubtitles.class);
        ActivityVideoPlayerSubtitles player = Robolectric.buildActivity(ActivityVideoPlayerSubtitles.class, intent).setup().get();
        // Presses the negative button of the latest dialog, the captions prompt, so that playback
        // can go on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        return player;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    @Config(shadows = ShadowOpeningVideoView.class)
    public void nextAndPreviousMoveBetweenTheChapterVideos() throws Exception {
        signIn("anna@example.com", "Anna#2024", 81, 5001);
        ActivityVideoPlayerSubtitles player = openSubtitlesPlayer(openList(videosList(811, 812, 813)), 0);
        // String.valueOf turns a URI not yet set into "null", which keeps the loop waiting instead
        // of throwing.
        await(() -> String.valueOf(video(player).getVideoURIString()).endsWith("/8111.mp4"));

        player.findViewById(R.id.slide_next).performClick();
        await(() -> video(player).getVideoURIString().endsWith("/8112.mp4"));
        assertEquals("The project life cycle", text(player, R.id.text_videostitle));
        // The counter is the 1-based video position out of the three in the chapter.
        assertEquals("2 of 3", text(player, R.id.text_numvideo));

        player.findViewById(R.id.slide_prev).performClick();
        await(() -> video(player).getVideoURIString().endsWith("/8111.mp4"));
        assertEquals("1 of 3", text(player, R.id.text_numvideo));
        // Captions for both videos must have been requested after the two moves.
        await(() -> VideoEndpoints.served(mServer).containsAll(List.of("8111.vtt", "8112.vtt")));
    }

    @Test
    @Config(shadows = ShadowOpeningVideoView.class)
    public void theOtherPlayersPlayWithTheirCaptions() throws Exception {
        signIn("anna@example.com", "Anna#2024", 81, 5001);
        // ActivityVideoPlayerSubtitles: a video picked from its list of available videos
        ActivityVideoPlayerSubtitles player = openSubtitlesPlayer(openList(videosList(811, 812, 813)), 0);
        player.findViewById(R.id.slides).performClick();
        // The slides button starts the available-videos screen; its intent is kept to send the
        // result back.
        Intent toPlaylist = shadowOf(player).getNextStartedActivity();
        ActivityAvailableVideos playlist = Robolectric.buildActivity(ActivityAvailableVideos.class, toPlaylist).setup().get();
        shadowOf((ListView) playlist.findViewById(R.id.list_videos)).performItemClick(2);
        // Robolectric does not pass results between separately built activities, so the playlist's
        // result is given to the player by hand with request code 1.
        shadowOf(player).receiveResult(toPlaylist, 1, shadowOf(playlist).getResultIntent());
        await(() -> String.valueOf(video(player).getVideoURIString()).endsWith("/8113.mp4"));
        assertEquals("Who are the stakeholders?", text(player, R.id.text_videostitle));
        // The shadow never prepares a MediaPlayer, so the prepared callback is called directly;
        // the START state then shows the player started playback.
        video(player).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
        await(() -> VideoEndpoints.served(mServer).contains("8113.vtt"));

        // ActivityVideoPlayer (the recording player of the webinars and the SCRUM slides), in the class's language
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).edit().putString("WebinarLanguage", "es").commit();
        String base = "http://127.0.0.1:8765/api/";
        Intent slide = new Intent(RuntimeEnvironment.getApplication(), ActivityVideoPlayer.class).putExtra("VideoURL", base + "Video_File/8211.mp4")
                .putExtra("ThumbnailURL", base + "Video_Thumb/8211.png").putExtra("SubtitleURL", base + "Subtitlefile_Url/8211.vtt")
                .putExtra("FromScreen", "Fragment").putExtra("ScreenNo", "8");
        ActivityVideoPlayer jw = Robolectric.buildActivity(ActivityVideoPlayer.class, slide).setup().get();
        JWPlayerView view = jw.findViewById(R.id.jwplayer);
        PlaylistItem item = view.getPlaylist().get(0);
        assertEquals(base + "Video_File/8211.mp4", item.getFile());
        assertEquals(base + "Subtitlefile_Url/8211.vtt", item.getTracks().get(0).getFile());
        assertEquals("Español", item.getTracks().get(0).getLabel());
        view.performClick();
        // After the click, the player window must keep the screen on.
        assertTrue((jw.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // TestPlayer, JW Player's demo in a fragment
        Activity demo = Robolectric.buildActivity(TestPlayer.class).setup().get();
        // The demo's JWPlayerView is taken as the first child of the fragment container.
        JWPlayerView demoView = (JWPlayerView) ((android.view.ViewGroup) demo.findViewById(R.id.fragment_container)).getChildAt(0);
        assertTrue(demoView.getPlaylist().get(0).getFile().endsWith(".m3u8"));
        demoView.performClick();
        assertTrue((demo.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // ActivityVideoView, the plain VideoView player
        Activity plain = Robolectric.buildActivity(ActivityVideoView.class, slide.setClass(jw, ActivityVideoView.class)).setup().get();
        assertEquals(base + "Video_File/8211.mp4", shadowOf((VideoView) plain.findViewById(R.id.videoView)).getVideoURIString());
    }

    @Test
    public void theJwChapterPlayerResumesAndPostsWhatWasWatchedOnBack() throws Exception {
        signIn("anna@example.com", "Anna#2024", 81, 5001);
        Intent intent = pick(openList(videosList(811, 812, 813)), 0).setClass(RuntimeEnvironment.getApplication(), JWPlayerViewExample.class);
        JWPlayerViewExample player = Robolectric.buildActivity(JWPlayerViewExample.class, intent).setup().get();
        JWPlayerView view = player.findViewById(R.id.jwplayer);
        // JW Player reports its position in seconds: resuming at 8 and reaching 12 gives 4 s more,
        // which is 20% of 20 s.
        await(() -> !view.getPlaylist().isEmpty() && view.getPosition() >= 12);
        assertTrue(view.getPlaylist().get(0).getFile().endsWith("/8111.mp4"));
        assertTrue(view.getPlaylist().get(0).getTracks().get(0).getFile().endsWith("/Subtitlefile_Url/8111.vtt"));

        pressBack(player);
        ActivityVideosList after = openList(awaitNextStarted(player));
        // 40% plus the 20% watched from 8 to 12 s gives 60%.
        assertEquals("60% complete", rowText(after, 0, R.id.text_percentagecomplete));
    }

    @Test
    public void theChapterPlayersShowAFailedVideoRequestAndDoNotSendItAgain() throws Exception {
        signIn("anna@example.com", "Anna#2024", 81, 5001);
        Intent intent = pick(openList(videosList(811, 812, 813)), 0);
        // The list has already loaded, so only the player's video request fails.
        mServer.failing("Video_Url", true);
        ExoPlayerViewExample exo = Robolectric.buildActivity(ExoPlayerViewExample.class, intent).setup().get();
        await(() -> text(exo, R.id.exo_error_message).equals(exo.getString(R.string.alert_error)));
        // The progress bar is hidden once the error is shown.
        assertEquals(View.GONE, exo.findViewById(R.id.progress_bar).getVisibility());
        intent.setClass(RuntimeEnvironment.getApplication(), JWPlayerViewExample.class);
        JWPlayerViewExample jw = Robolectric.buildActivity(JWPlayerViewExample.class, intent).setup().get();
        await(() -> text(jw, R.id.output).equals(jw.getString(R.string.alert_error)));
        // Video_Url is still failing as well, so this player gets both failures.
        mServer.failing("video_list_urlV2", true);
        ExoPlayerViewExample noList = Robolectric.buildActivity(ExoPlayerViewExample.class, intent.setClass(jw, ExoPlayerViewExample.class)).setup().get();
        await(() -> text(noList, R.id.exo_error_message).equals(noList.getString(R.string.alert_error)));
    }

    @Test
    public void backBeforeTheJwVideoLoadsLeavesThePlayer() throws Exception {
        signIn("anna@example.com", "Anna#2024", 81, 5001);
        Intent intent = pick(openList(videosList(811, 812, 813)), 0).setClass(RuntimeEnvironment.getApplication(), JWPlayerViewExample.class);
        // With the server gone the video's data never comes, so back is pressed before it loads
        mServer.stop();
        JWPlayerViewExample player = Robolectric.buildActivity(JWPlayerViewExample.class, intent).setup().get();
        pressBack(player);
        // The up event completes the key press that pressBack started.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
        // A new server is started so that the teardown and later tests have one running.
        mServer = DravoniaServer.start(8765);
    }

    @Test
    public void backBeforeTheExoVideoLoadsLeavesThePlayer() throws Exception {
        signIn("anna@example.com", "Anna#2024", 81, 5001);
        Intent intent = pick(openList(videosList(811, 812, 813)), 0);
        // With the server gone the video's data never comes, so the player is never built
        mServer.stop();
        ActivityController<ExoPlayerViewExample> player = Robolectric.buildActivity(ExoPlayerViewExample.class, intent).setup();
        pressBack(player.get());
        player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(player.get().isFinishing());
        // Takes the activity through pause, stop and destroy, ending the players' lifecycle.
        player.pause().stop().destroy();
        mServer = DravoniaServer.start(8765);
    }

    @Test
    public void aPlaybackErrorRetriesWithANewExoPlayerAndReleasesTheFailedOne() throws Exception {
        signIn("anna@example.com", "Anna#2024", 81, 5001);
        Intent intent = pick(openList(videosList(811, 812, 813)), 0);
        // Making the video file fail gives the first ExoPlayer a playback error.
        mServer.failing("Video_File", true);
        ExoPlayerViewExample player = Robolectric.buildActivity(ExoPlayerViewExample.class, intent).setup().get();
        await(() -> player.simpleExoPlayer != null && player.simpleExoPlayer.getPlayerError() != null);
        // A reference to the failed player is kept so it can be checked after the retry.
        SimpleExoPlayer failed = player.simpleExoPlayer;
        mServer.failing("Video_File", false);
        // Success needs a different player instance that has played past the 8000 ms resume point.
        await(() -> player.simpleExoPlayer != failed && player.simpleExoPlayer.getCurrentPosition() > 8000);
        // The player's private playerReleased flag is read by reflection.
        assertTrue(ReflectionHelpers.<Boolean>getField(failed, "playerReleased"));
    }

    @Test
    public void leavingMidwayPostsTheSegmentAndTheListDrawsWatchedAndUnwatchedParts() throws Exception {
        // Ben has watched 5-10 s of his 20 s video: no resume (the range does not start at 0)
        signIn("ben@example.com", "Ben#2024", 82, 5002);
        ActivityVideosList list = openList(videosList(821, 822));
        assertEquals("25% complete", rowText(list, 0, R.id.text_percentagecomplete));
        ExoPlayerViewExample player = Robolectric.buildActivity(ExoPlayerViewExample.class, pick(list, 0)).setup().get();
        await(() -> player.simpleExoPlayer != null && player.simpleExoPlayer.getCurrentPosition() >= 3000);
        // Back is pressed between 3 and 4 s.
        assertTrue(player.simpleExoPlayer.getCurrentPosition() < 4000);

        pressBack(player);
        ActivityVideosList after = openList(awaitNextStarted(player));
        // 0 to 3 s plus 5 to 10 s is 8 s of 20 s, which is 40%.
        assertEquals("40% complete", rowText(after, 0, R.id.text_percentagecomplete));
        // The segments are 0-3 watched (15%), 3-5 unwatched (10%), 5-10 watched (25%) and 10-20
        // unwatched (50%).
        double[] expected = {15, 10, 25, 50};
        ArrayList<ProgressItem> bar = after.list_availableVideos.get(0).getProgressItemList();
        assertEquals(expected.length, bar.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], bar.get(i).progressItemPercentage, 0.01);
            // Colours alternate starting with watched, so blue is at even indices and grey at odd
            // ones.
            assertEquals(i % 2 == 0 ? R.color.blueprogress : R.color.grayprogress, bar.get(i).color);
        }
    }
}
