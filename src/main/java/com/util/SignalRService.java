/*
 * Android service that keeps a SignalR connection to the hub named ChatHub, at the address saved
 * in the login preferences, and passes server pushes to whichever app screen has put a listener in
 * a static field. A start command builds the connection and waits for it. If the start fails,
 * mRestart is posted to try again after five seconds. Each push handler reads the screens'
 * listeners and posts the call onto the main thread through mHandler, then calls stopSelf, and
 * onDestroy stops the connection. Bound clients reach the instance through LocalBinder and call
 * join, sendChatMessage and send1 to send4, all of which need startSignalR to have run so that
 * mHubProxy is set.
 */
package com.util;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.android.volley.VolleyLog;
import com.google.gson.JsonElement;
import com.dravonia.ActivityChat;
import com.dravonia.ActivityScrumToolHome;
import com.dravonia.ActivityToolHome;
import com.dravonia.BCGMatrixToolsTab;
import com.dravonia.BPMToolsTab;
import com.dravonia.BehavioralSegmentationToolsTab;
import com.dravonia.CCBSToolsTab;
import com.dravonia.CRMToolsTab;
import com.dravonia.CaseStudyTab;
import com.dravonia.DiscountStrategyToolsTab;
import com.dravonia.MSAMToolsTab;
import com.dravonia.MarketAnalysisToolsTab;
import com.dravonia.PAMToolsTab;
import com.dravonia.PESTLEToolsTab;
import com.dravonia.PORTERToolsTab;
import com.dravonia.PPAToolsTab;
import com.dravonia.PerceptualMapToolsTab;
import com.dravonia.QATab;
import com.dravonia.SCRUMToolTab;
import com.dravonia.SCRUMToolsFragment;
import com.dravonia.SPMToolsTab;
import com.dravonia.SWOToolsTab;
import com.dravonia.ValueChainAnalysisToolsTab;

import java.util.concurrent.ExecutionException;

import microsoft.aspnet.signalr.client.Action;
import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.MessageReceivedHandler;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.hubs.Subscription;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

import org.json.JSONException;
import org.json.JSONObject;

public class SignalRService extends Service {

    /**
     * Null until startSignalR runs. Each start attempt replaces it with a new connection, and
     * onDestroy stops only the one held at that moment.
     */
    private HubConnection mHubConnection;
    /**
     * Proxy for ChatHub on the current connection. join and the send methods dereference it, so
     * calling them before the first startSignalR throws a NullPointerException.
     */
    private HubProxy mHubProxy;
    /**
     * Bound to the main looper in onCreate. Every listener call and every stopSelf posted from a
     * hub handler runs on the UI thread, and the retry after a failed start is queued there too.
     */
    private Handler mHandler;
    private final IBinder mBinder = new LocalBinder();
    /** The next start attempt after a failed one. */
    private final Runnable mRestart = new Runnable() {
        @Override
        public void run() {
            startSignalR();
        }
    };

    /**
     * Opened in onCreate before any start command can arrive, which startSignalR relies on when it
     * reads the server address.
     */
    SharedPreferences mPref;
    /**
     * These seventeen fields hold copies of the tool tabs' static showUserData listeners,
     * refreshed at the start of every showUserData push. The main-thread runnables read these
     * fields, not the statics, so they see whatever the latest push copied.
     */
    private SCRUMToolTab.ShowUserData showSCRUMUserData;
    private SWOToolsTab.ShowUserData showSWOTUserData;
    private PORTERToolsTab.ShowUserData showPORTERUserData;
    private PESTLEToolsTab.ShowUserData showPESTELUserData;
    private BCGMatrixToolsTab.ShowUserData showBCGMatrixUserData;
    private MSAMToolsTab.ShowUserData showMSAMUserData;
    private PPAToolsTab.ShowUserData showPPAUserData;
    private ValueChainAnalysisToolsTab.ShowUserData showValueChainAnalysisUserData;
    private MarketAnalysisToolsTab.ShowUserData showMarketAnalysisUserData;
    private BehavioralSegmentationToolsTab.ShowUserData showBehavioralSegmentationUserData;
    private CCBSToolsTab.ShowUserData showCCBSUserData;
    private PerceptualMapToolsTab.ShowUserData showPerceptualMapUserData;
    private DiscountStrategyToolsTab.ShowUserData showDiscountStrategyUserData;
    private CRMToolsTab.ShowUserData showCRMUserData;
    private BPMToolsTab.ShowUserData showBPMUserData;
    private PAMToolsTab.ShowUserData showPAMUserData;
    private SPMToolsTab.ShowUserData showSPMUserData;
    /**
     * Copy of SCRUMToolsFragment's listener, taken on each showGroupData push. It only decides
     * whether to post, because the runnable reads the static again.
     */
    private SCRUMToolsFragment.ShowGroupData showGroupData;
    /**
     * Handles returned by mHubProxy.subscribe, one for each pushed server method, reassigned on
     * every start that succeeds.
     */
    private Subscription subscriptionUpdateGroupMembers;
    private Subscription subscriptionAddBroadcastToPage;
    private Subscription subscriptionAddMessageToPage;
    private Subscription subscriptionAddTabBroadcastMessageToPage;
    private Subscription subscriptionShowGroupData;
    private Subscription subscriptionDisplayNewQuestion;
    private Subscription subscriptionDisplayStats;
    private Subscription subscriptionShowUserData;
    private Subscription subscriptionUpdateEmbedCode;
    /**
     * Written on the main thread by the chat and broadcast runnables through chatListener, and
     * from ActivityChat by updateGroupMembers pushes. Each later write replaces the earlier one.
     */
    private ChatSignalRService chatSignalRService;
    private SCRUMToolHomeSignalRService scrumToolHomeSignalRService;
    /**
     * Copied from CaseStudyTab on each updateEmbedcode push, then read by the posted runnable.
     */
    private WebinarTabSiganlRService webinarTabSiganlRService;
    /**
     * Set by join and overwritten with QATab's static listener on each displayNewQuestion or
     * displayStats push, so the most recent of these decides who receives Q&A data.
     */
    private QATabSignalRService qaTabSignalRService;
    public static String signalRConnectionState = null;

    /**
     * Class used for the client Binder.  Because we know this service always
     * runs in the same process as its clients, we don't need to deal with IPC.
     */
    public class LocalBinder extends Binder {
        public SignalRService getService() {
            // Return this instance of SignalRService so clients can call public methods
            return SignalRService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Uses the main looper explicitly, so runnables posted from hub callbacks land on the UI
        // thread whatever thread those callbacks arrive on.
        mHandler = new Handler(Looper.getMainLooper());
        // The hub URL is read from the "Login" preferences under "ServerlUrl", stored from the
        // login reply. When the key is absent, the connection is built with an empty URL.
        mPref = getSharedPreferences("Login", 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int res = super.onStartCommand(intent, flags, startId);
        // Each start command builds a new connection. startSignalR blocks in awaitConnection.get,
        // so this returns only after the first connect attempt has finished or failed.
        startSignalR();
        return res;
    }

    @Override
    public void onDestroy() {
        // Null when no start command has run, for example when the service was only bound.
        if (mHubConnection != null){
            mHubConnection.stop();
        }
        // Drops any pending retry, so a five-second restart posted after a failed start cannot
        // build a new connection once the service is gone.
        mHandler.removeCallbacks(mRestart);
        stopSelf();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Stores the Q&A listener and invokes Join on the server with one colon-joined string. For hub
     * "H", groupName "g", GroupId "7" and enrollmentId "3", the argument is "H:g:7:3". Success and
     * failure are only logged.
     */
    public void join(QATabSignalRService qaTabSignalRService,String hub,String groupName,String GroupId,String enrollmentId){
        this.qaTabSignalRService = qaTabSignalRService;
        // tell server that we are interested in joining the particular hub
        mHubProxy.invoke("Join", hub + ":" + groupName + ":" + GroupId + ":" +enrollmentId).done(new Action<Void>() {
            @Override
            public void run(Void aVoid) throws Exception {
                Log.d("Join Method", "Done");
            }
        }).onError(new ErrorCallback() {
            @Override
            public void onError(Throwable throwable) {
                Log.d("Join Method", throwable.toString());
            }
        });
    }

    /**
     * invoke "Send" method on server to send message
     */
    public void sendChatMessage(String hub,String groupName,String GroupId,
                                int userId,int courseSectionId,
                                int isLibrary,String UserName,String Message){
        // Sends eight arguments positionally in this order. No done or error handler is attached,
        // so the result is not observed here.
        mHubProxy.invoke("Send", hub, groupName, GroupId, userId,courseSectionId,isLibrary, UserName, Message);
    }

    public void send1(UserData userData){
        // Invokes hub method send1 with the object as its only argument and neither waits for nor
        // inspects the result. send2 and send4 below work the same way.
        mHubProxy.invoke("send1", userData);
    }

    public void send2(POJOSend2Data send2Data){
        mHubProxy.invoke("send2", send2Data);
    }

    public void send3(POJOShowUserData showUserData){
        // Of the four sendN methods, only send3 attaches an error callback. It logs under Volley's
        // tag without the error text, and success is not observed.
        mHubProxy.invoke("send3", showUserData).onError(new ErrorCallback() {
            @Override
            public void onError(Throwable error) {
                Log.d(VolleyLog.TAG, "onError: ");
            }
        });
    }

    public void send4(POJOSend4Data send4Data){
        mHubProxy.invoke("send4", send4Data);
    }

    /**
     * The chat screen's listener, else the live-class home screen's (SCRUM or tools), as they are now;
     * null when none is left.
     */
    private ChatSignalRService chatListener() {
        // The listeners are checked in this order, so while the chat screen has a listener set,
        // the home screens never get chat pushes.
        if (ActivityChat.chatSignalRService != null){
            return ActivityChat.chatSignalRService;
        }else if (ActivityScrumToolHome.chatSignalRService != null){
            return ActivityScrumToolHome.chatSignalRService;
        }
        return ActivityToolHome.chatSignalRService;
    }

    private void startSignalR() {
        // Registers the Android platform component with the client on each attempt, before the
        // connection is created.
        Platform.loadPlatformComponent(new AndroidPlatformComponent());
        Credentials credentials = new Credentials() {
            @Override
            public void prepareRequest(Request request) {
                request.addHeader("User-Name", "BNK");
            }
        };
        String webexLink = mPref.getString("ServerlUrl","");


        mHubConnection = new HubConnection(webexLink);
        // Only ChatHub is used. Every subscribe and invoke goes through this proxy, so a
        // successful retry registers all the handlers again on the new proxy.
        mHubProxy = mHubConnection.createHubProxy("ChatHub");
        // Fixes the transport for the first start to server-sent events instead of letting the
        // client negotiate one.
        ServerSentEventsTransport transport = new ServerSentEventsTransport(mHubConnection.getLogger());
        final SignalRFuture<Void> awaitConnection = mHubConnection.start(transport);
        try {
            // Blocks the calling thread until the first start succeeds or fails. A failure
            // surfaces as ExecutionException and an interrupt as InterruptedException; both lead
            // to the delayed retry and skip all handler registration below.
            awaitConnection.get();
            SignalRFuture signalRFuture = mHubConnection.start();
            signalRFuture.isDone();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Retries with startSignalR again after a pause, posted to the main looper rather than
            // called in place, so that a server that keeps failing neither holds the main thread
            // nor deepens the stack. Each retry builds a new HubConnection and proxy and replaces
            // the fields.
            mHandler.postDelayed(mRestart, 5000);
            return;
        } catch (ExecutionException e) {
            e.printStackTrace();
            // Same retry path as an interrupt: no handlers are registered for this attempt, and
            // the next attempt starts over with a fresh connection.
            mHandler.postDelayed(mRestart, 5000);
            return;
        }


        // Errors after the connection is up are only printed. Unlike a failed start, they do not
        // schedule a restart.
        mHubConnection.error(new ErrorCallback() {
            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }
        });

        mHubConnection.connected(new Runnable() {
            @Override
            public void run() {
                System.out.println("CONNECTED");
            }
        });


        // Closing does not trigger a restart either. A new connection is made only by another
        // start command or by mRestart.
        mHubConnection.closed(new Runnable() {
            @Override
            public void run() {
                System.out.println("Closed");
            }
        });

        // Each showUserData push is delivered to exactly one tab: the first whose listener is
        // non-null in the order SCRUM, SWOT, PORTER, PESTEL, BCG matrix, MSAM, PPA, behavioral
        // segmentation, CCBS, value chain, market analysis, perceptual map, discount strategy,
        // CRM, BPM, PAM, SPM. If SCRUM and SWOT both have listeners, only SCRUM receives it. If
        // none is set, the push is dropped.
        subscriptionShowUserData = mHubProxy.subscribe("showUserData");
        subscriptionShowUserData.addReceivedHandler(new Action<JsonElement[]>() {
            @Override
            public void run(final JsonElement[] jsonElements) throws Exception {
                // The copies are taken fresh on every push, so a tab that has cleared its static
                // field since the previous push is skipped this time.
                showSCRUMUserData = SCRUMToolTab.showUserData;
                showSWOTUserData = SWOToolsTab.showUserData;
                showPORTERUserData = PORTERToolsTab.showUserData;
                showPESTELUserData = PESTLEToolsTab.showUserData;
                showBCGMatrixUserData = BCGMatrixToolsTab.showUserData;
                showMSAMUserData = MSAMToolsTab.showUserData;
                showPPAUserData = PPAToolsTab.showUserData;
                showValueChainAnalysisUserData = ValueChainAnalysisToolsTab.showUserData;
                showMarketAnalysisUserData = MarketAnalysisToolsTab.showUserData;
                showBehavioralSegmentationUserData = BehavioralSegmentationToolsTab.showUserData;
                showCCBSUserData = CCBSToolsTab.showUserData;
                showPerceptualMapUserData = PerceptualMapToolsTab.showUserData;
                showDiscountStrategyUserData = DiscountStrategyToolsTab.showUserData;
                showCRMUserData = CRMToolsTab.showUserData;
                showBPMUserData = BPMToolsTab.showUserData;
                showPAMUserData = PAMToolsTab.showUserData;
                showSPMUserData = SPMToolsTab.showUserData;


                // Only the first argument is forwarded, as its JSON text, so the push must carry
                // at least one argument.
                if (showSCRUMUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showSCRUMUserData != null){
                                showSCRUMUserData.showUserData(jsonElements[0].toString());
                                // Once the screen has the data, the service calls stopSelf. While
                                // clients stay bound it keeps running; otherwise it ends and
                                // onDestroy stops the connection. The same follows every delivered
                                // push below.
                                stopSelf();
                            }
                        }
                    });

                }else if (showSWOTUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checks again on the main thread because the field may be replaced by
                            // a later message between posting and running. The SCRUM branch above
                            // checks the same way.
                            if (showSWOTUserData != null){
                                showSWOTUserData.showUserData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }else if (showPORTERUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showPORTERUserData != null){
                                showPORTERUserData.showUserData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }else if (showPESTELUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showPESTELUserData != null){
                                showPESTELUserData.showUserData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }else if (showBCGMatrixUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showBCGMatrixUserData != null){
                                showBCGMatrixUserData.showUserData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }else if (showMSAMUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showMSAMUserData != null){
                                showMSAMUserData.showUserData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }else if (showPPAUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showPPAUserData != null){
                                showPPAUserData.showUserData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }else if (showBehavioralSegmentationUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showBehavioralSegmentationUserData != null){
                                showBehavioralSegmentationUserData.showUserData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }else if (showCCBSUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showCCBSUserData != null){
                                showCCBSUserData.showUserData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }else if (showValueChainAnalysisUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showValueChainAnalysisUserData != null){
                                showValueChainAnalysisUserData.showUserData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }else if (showMarketAnalysisUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showMarketAnalysisUserData != null){
                                showMarketAnalysisUserData.showUserData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }else if (showPerceptualMapUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showPerceptualMapUserData != null){
                                showPerceptualMapUserData.showUserData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }else if (showDiscountStrategyUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showDiscountStrategyUserData != null){
                                showDiscountStrategyUserData.showUserData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }else if (showCRMUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showCRMUserData != null){
                                showCRMUserData.showUserData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }else if (showBPMUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showBPMUserData != null){
                                showBPMUserData.showUserData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }else if (showPAMUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showPAMUserData != null){
                                showPAMUserData.showUserData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }else if (showSPMUserData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (showSPMUserData != null){
                                showSPMUserData.showUserData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }
            }
        });

        // Sends the first argument's JSON text to the SCRUM screen's group listener, with the same
        // stopSelf after delivery as the user-data pushes.
        subscriptionShowGroupData = mHubProxy.subscribe("showGroupData");
        subscriptionShowGroupData.addReceivedHandler(new Action<JsonElement[]>() {
            @Override
            public void run(final JsonElement[] jsonElements) throws Exception {
                showGroupData = SCRUMToolsFragment.showGroupData;
                if (showGroupData != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // the slide shown now: the one shown when the push came may be gone,
                            // and none once the SCRUM screen has gone
                            if (SCRUMToolsFragment.showGroupData != null){
                                SCRUMToolsFragment.showGroupData.showGroupData(jsonElements[0].toString());
                                stopSelf();
                            }
                        }
                    });
                }
            }
        });

        // Both Q&A pushes copy QATab's listener into the same field that join sets, and post
        // without checking it first.
        subscriptionDisplayNewQuestion = mHubProxy.subscribe("displayNewQuestion");
        subscriptionDisplayNewQuestion.addReceivedHandler(new Action<JsonElement[]>() {
            @Override
            public void run(final JsonElement[] jsonElements) throws Exception {
                // The listener is checked on the main thread. When the Q&A tab has not set it, the
                // message is dropped.
                qaTabSignalRService = QATab.QATabSignalRService;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (qaTabSignalRService != null){
                            qaTabSignalRService.displayNewQuestionResponse(jsonElements[0].toString());
                            stopSelf();
                        }
                    }
                });
            }
        });

        // Same pattern as displayNewQuestion, but the first argument goes to
        // displayNewStatsResponse.
        subscriptionDisplayStats = mHubProxy.subscribe("displayStats");
        subscriptionDisplayStats.addReceivedHandler(new Action<JsonElement[]>() {
            @Override
            public void run(final JsonElement[] jsonElements) throws Exception {
                qaTabSignalRService = QATab.QATabSignalRService;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (qaTabSignalRService != null){
                            qaTabSignalRService.displayNewStatsResponse(jsonElements[0].toString());
                            stopSelf();
                        }
                    }
                });
            }
        });

        // The whole argument array is passed, not just its first element, so the chat listener
        // decides which arguments it reads.
        subscriptionAddMessageToPage = mHubProxy.subscribe("addNewMessageToPage");
        subscriptionAddMessageToPage.addReceivedHandler(new Action<JsonElement[]>() {
            @Override
            public void run(final JsonElement[] jsonElements) throws Exception {

                // The listener is read when the runnable runs; if there is none, the message is dropped.

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Writes the shared chatSignalRService field, which updateGroupMembers
                        // pushes read as well.
                        chatSignalRService = chatListener();
                        if (chatSignalRService != null){
                            chatSignalRService.addNewMessageToPage(jsonElements);
                            stopSelf();
                        }
                    }
                });

            }
        });

        // Broadcasts go to the same listener as chat messages, chosen through chatListener, and
        // also receive the full argument array.
        subscriptionAddBroadcastToPage = mHubProxy.subscribe("addBroadcastMessageToPage");
        subscriptionAddBroadcastToPage.addReceivedHandler(new Action<JsonElement[]>() {
            @Override
            public void run(final JsonElement[] jsonElements) throws Exception {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        chatSignalRService = chatListener();
                        if (chatSignalRService != null){
                            chatSignalRService.addBroadcastToPage(jsonElements);
                            stopSelf();
                        }
                    }
                });
            }
        });

        // Unlike chat and broadcast pushes, group member updates go only to ActivityChat's
        // listener. When only a home screen is open, they are dropped.
        subscriptionUpdateGroupMembers = mHubProxy.subscribe("updateGroupMembers");
        subscriptionUpdateGroupMembers.addReceivedHandler(new Action<JsonElement[]>() {
            @Override
            public void run(final JsonElement[] jsonElements) throws Exception {
                chatSignalRService = ActivityChat.chatSignalRService;
                if (chatSignalRService != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the shared field when the runnable runs, so a chat or
                            // broadcast runnable that ran in the meantime decides which listener
                            // this call reaches.
                            if (chatSignalRService != null){
                                chatSignalRService.updateGroupMembers(jsonElements);
                                stopSelf();
                            }
                        }
                    });
                }
            }
        });

        // Only the second argument is forwarded, read with getAsString. The push must carry at
        // least two arguments, and the second must be a JSON primitive. For arguments "room" and
        // "embed", the tab receives embed without the quotes that toString would keep.
        subscriptionUpdateEmbedCode = mHubProxy.subscribe("updateEmbedcode");
        subscriptionUpdateEmbedCode.addReceivedHandler(new Action<JsonElement[]>() {
            @Override
            public void run(final JsonElement[] jsonElements) throws Exception {
                webinarTabSiganlRService = CaseStudyTab.webinarTabSiganlRService;
                if (webinarTabSiganlRService != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (webinarTabSiganlRService != null){
                                webinarTabSiganlRService.updateEmbedcodeResponse(jsonElements[1].getAsString());
                                stopSelf();
                            }
                        }
                    });
                }
            }
        });

        // Sees every raw message the connection receives, in addition to the subscriptions above,
        // and logs each one at error level.
        mHubConnection.received(new MessageReceivedHandler() {
            @Override
            public void onMessageReceived(JsonElement jsonElement) {
                Log.e("onMessageReceived ", jsonElement.toString());
                JSONObject res = null;
                try {
                    // A message that is not a JSON object fails here, and the exception is only
                    // printed.
                    res = new JSONObject(jsonElement.toString());

                    if (res.has("R") && (res.getInt("I") == 1)) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Posted rather than called directly, so this stopSelf runs on the
                                // main thread like the ones after listener deliveries.
                                stopSelf();
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
