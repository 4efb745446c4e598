/*
 * Runs the live question-and-answer pager for a class. It fetches every class question for the
 * stored customer and shows one question per page in a reversed horizontal RecyclerView that snaps
 * page by page. It also keeps questionList, a parallel list of answered and unanswered summaries,
 * for the question-list screen. pojoDisplayNewQuestionList is handed to AdapterQA, so changes are
 * made in place and followed by a notify or a new adapter. Pushed questions and answer statistics
 * arrive through the QATabSignalRService methods, and answers go out through submitClicked.
 * NetworkStateReceiver callbacks clear the pager on loss, then restart the SignalR service and
 * fetch again once the network returns.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.AdapterQA;
import com.util.ApiResultCallback;
import com.util.InitiateSignalR;
import com.util.POJODisplayNewQuestion;
import com.util.PojoOtherAnswersResponse;
import com.util.PojoQuestions;
import com.util.QATabSignalRService;
import com.util.VolleyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class QATab extends Fragment implements AdapterQA.RecyclerItemClick, QATabSignalRService, NetworkStateReceiver.NetworkStateReceiverListener {
    /**
     * Holds the latest answer post; each submit replaces it with a new task.
     */
    private LongRunningOperationPost2 mLongPost;
    private boolean mBound = false;
    SharedPreferences mPref;
    ImageButton btnLeft, btnRight;
    Button btnListOfQs;
    /**
     * Rebuilt from pojoDisplayNewQuestionList in the fetch callback, and appended alongside it for
     * pushed questions. Its indexes are the ones used by submitClicked's position, the navigation
     * buttons and the list screen.
     */
    private ArrayList<PojoQuestions> questionList = new ArrayList<>();
    private ApiResultCallback mCallbackAddCustomerCourses;
    /**
     * Handed to each new AdapterQA, so the fetch and push paths clear and refill this same object
     * and then notify the adapter.
     */
    private ArrayList<POJODisplayNewQuestion> pojoDisplayNewQuestionList;
    private List<POJODisplayNewQuestion.PojoAnswerList> pojoOtherAnswers;
    private int classId;
    private RecyclerView rvQuestion;
    private RecyclerView.Adapter adapter;
    private RelativeLayout rlWebinarInstructions;
    private LinearLayout llQAs;
    private RecyclerView.LayoutManager layoutManager;
    private ApiResultCallback callback;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set on network loss and cleared by the next non-empty fetch, which then builds a fresh
     * adapter instead of notifying the current one.
     */
    private boolean wasDisconnected;
    private InitiateSignalR initiateSignalR;
    private TextView tvDisconnected;
    /**
     * True only between a loss and the next availability report, so networkAvailable restarts the
     * service and fetches again only after a recorded loss.
     */
    private Boolean mCheckNetworkStatus = false;
    /**
     * Points at the fragment whose view was created last. onDestroy clears it only while it still
     * points at this instance, so an older instance does not unset a newer one.
     */
    public static QATabSignalRService QATabSignalRService;
    private String currentQuestionNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.qatab, container, false);

        pojoDisplayNewQuestionList = new ArrayList<>();
        // Nulling both here means the first non-empty fetch or the first pushed question builds
        // the layout manager, snap helper and adapter for this view.
        layoutManager = null;
        adapter = null;

        btnLeft = rootView.findViewById(R.id.btnLeft);
        btnListOfQs = rootView.findViewById(R.id.btnListOfQs);
        btnRight = rootView.findViewById(R.id.btnRight);
        rvQuestion = rootView.findViewById(R.id.rvQuestion);
        rlWebinarInstructions = rootView.findViewById(R.id.rlWebinarInstructions);
        llQAs = rootView.findViewById(R.id.llQAs);
        tvDisconnected = rootView.findViewById(R.id.tvDisconnected);
        // The receiver is created and registered on the activity once per fragment instance, and
        // unregistered in onDestroy.
        if (networkStateReceiver == null) {
            networkStateReceiver = new NetworkStateReceiver();
            networkStateReceiver.addListener(QATab.this);
            this.getActivity().registerReceiver(networkStateReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        QATabSignalRService = this;

        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);

        // ClassID is stored as a string. An absent value gives "", which Integer.valueOf rejects
        // with NumberFormatException.
        classId = Integer.valueOf(mPref.getString("ClassID", ""));


        mCallbackAddCustomerCourses = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String mResultPakageName, int callbackBackPressed) {
                // The answer post's response is only printed on status 200; the question's status
                // was already set in submitClicked.
                if (callbackBackPressed == 200) {
                    System.out.print(mResultPakageName);
                }
            }
        };

        btnListOfQs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pojoDisplayNewQuestionList.size() > 0 && isAdded()) {
                    if (questionList.size() > 0) {
                        // The index of the first visible page selects the question number that the
                        // list screen shows as current. That screen is started with request code
                        // 1, so onActivityResult can scroll to the chosen index.
                        currentQuestionNo = questionList.get(getFirstVisibleItemPosition(rvQuestion)).getQuestionNo();

                        Intent intent = new Intent(getActivity(), ActivityListOfChapters.class);
                        intent.putExtra("List_Index", 0);
                        intent.putExtra("list_chapterlist", questionList);
                        intent.putExtra("CurrentQuestionNo", currentQuestionNo);
                        intent.putExtra("Footer", "");
                        intent.putExtra("FromScreen", "QA");
                        startActivityForResult(intent, 1);
                        getActivity().overridePendingTransition(R.anim.slide_up_new, R.anim.no_change);
                    }
                }
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pojoDisplayNewQuestionList.size() > 0) {
                    int currentPosition = getFirstVisibleItemPosition(rvQuestion);
                    // With the reversed layout, lower positions sit to the right, so this steps to
                    // position minus one and stops at position 0.
                    if (currentPosition != 0)
                        rvQuestion.scrollToPosition(currentPosition - 1);
                }
            }
        });

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pojoDisplayNewQuestionList.size() > 0) {
                    int currentPosition = getFirstVisibleItemPosition(rvQuestion);
                    // The left button steps to higher positions and stops at the last index of
                    // questionList.
                    if (currentPosition != questionList.size()-1)
                        rvQuestion.scrollToPosition(currentPosition + 1);
                }
            }
        });


        callback = new ApiResultCallback() {


            @Override
            public void getResult_Callback(String r, int callbackBackPressed) {
                try {
                    if (callbackBackPressed == 200) {

                        // An empty array skips every update, so the instructions view stays up
                        // until a question exists.
                        if (!"[]".equals(r)) {

                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<POJODisplayNewQuestion>>() {
                            }.getType();
                            ArrayList<POJODisplayNewQuestion> fetchedQuestions = gson.fromJson(r, type);
                            // Clearing and refilling keeps the object the adapter renders, so
                            // notifyDataSetChanged below sees the new rows.
                            pojoDisplayNewQuestionList.clear();
                            pojoDisplayNewQuestionList.addAll(fetchedQuestions);

                            rlWebinarInstructions.setVisibility(View.GONE);
                            rvQuestion.setVisibility(View.VISIBLE);
                            llQAs.setVisibility(View.VISIBLE);
                            // Server order Q1, Q2, Q3 becomes positions Q3, Q2, Q1; scrolling to
                            // size minus one (2) below then shows Q1.
                            Collections.reverse(pojoDisplayNewQuestionList);
                            // A null layout manager means no pager was built yet. The snap helper
                            // is attached only here, since attaching a second PagerSnapHelper to a
                            // RecyclerView that already has a fling listener throws
                            // IllegalStateException.
                            if (layoutManager == null) {
                                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
                                rvQuestion.setLayoutManager(layoutManager);
                                SnapHelper snapHelper = new PagerSnapHelper();
                                snapHelper.attachToRecyclerView(rvQuestion);
                                adapter = new AdapterQA(getActivity(), pojoDisplayNewQuestionList, QATab.this);
                                rvQuestion.setAdapter(adapter);
                                rvQuestion.scrollToPosition(pojoDisplayNewQuestionList.size() - 1);
                            } else {

                                // After a disconnect, the list object in the old adapter was
                                // cleared and then refilled, so a
                                // fresh adapter is built instead of notifying the stale one.
                                if (wasDisconnected) {
                                    wasDisconnected = false;
                                    adapter = new AdapterQA(getActivity(), pojoDisplayNewQuestionList, QATab.this);
                                    rvQuestion.setAdapter(adapter);
                                    rvQuestion.scrollToPosition(pojoDisplayNewQuestionList.size() - 1);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            questionList.clear();
                             boolean userAnswer;

                            for (POJODisplayNewQuestion pojoDisplayNewQuestion : pojoDisplayNewQuestionList) {

                                if(pojoDisplayNewQuestion.getCQType().equals("1")) {
                                    // For CQType "1", a selected choice of "0" counts as
                                    // unanswered and any other number, such as "3", as answered. A
                                    // non-numeric value throws, and the outer catch leaves
                                    // questionList partly rebuilt.
                                    userAnswer = Integer.valueOf(pojoDisplayNewQuestion.getSelectedChoice()) != 0;
                                }
                                else{
                                     // only text questions need an answer text; other types count as answered
                                     userAnswer = !(pojoDisplayNewQuestion.getCQType().equals("2")) || (pojoDisplayNewQuestion.getTextAnswer() != null);
                                }

                                questionList.add(new PojoQuestions(pojoDisplayNewQuestion.getQuestion(),userAnswer?"answered":"unanswered", pojoDisplayNewQuestion.getCQNo()));
                            }
                            // Restores the pager that networkUnavailable hid behind the
                            // disconnected notice.
                            tvDisconnected.setVisibility(View.GONE);
                            rvQuestion.setVisibility(View.VISIBLE);
                            llQAs.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // The first fetch runs here, after callback is assigned, since the request hands that
        // field to VolleyUtils.
        callGetAllClassQuestionsAPI();

        return rootView;
    }

    /**
     * If the host does not implement InitiateSignalR, the cast fails silently and initiateSignalR
     * stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The live-class host (ActivityToolHome or ActivityScrumToolHome) starts and stops the
            // SignalR service for the network callbacks.
            initiateSignalR = (InitiateSignalR) context;
        } catch (ClassCastException e) {
        }
    }

    /**
     * Assumes a LinearLayoutManager. findFirstVisibleItemPosition returns RecyclerView.NO_POSITION
     * (-1) when no item is visible.
     */
    public int getFirstVisibleItemPosition(RecyclerView rvQuestion) {
        return ((LinearLayoutManager) rvQuestion.getLayoutManager()).findFirstVisibleItemPosition();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the list-screen launch. The returned "result" index, or 0 if it
        // is absent, is scrolled to directly.
        if (requestCode == 1) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                int i = data.getIntExtra("result", 0);
                rvQuestion.scrollToPosition(i);
            }
        }
    }

    /**
     * Posts one answer as form fields holding the class, question, customer, choice, text and
     * duration. CustID comes from the integer UserId preference, or 0 if it is absent, and the
     * reply goes to mCallbackAddCustomerCourses. The initial capacity of 2 is only a sizing hint;
     * the list grows to six pairs.
     */
    private void AddCustomerPackages(String cqid, int selectedChoice, String textAnswer, String duration) {

        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        params.add(new BasicNameValuePair("ClassID", classId + ""));
        params.add(new BasicNameValuePair("CQID", cqid));
        params.add(new BasicNameValuePair("CustID", mPref.getInt("UserId", 0) + ""));
        params.add(new BasicNameValuePair("SelectedChoice", selectedChoice + ""));
        params.add(new BasicNameValuePair("TextAnswer", textAnswer));
        params.add(new BasicNameValuePair("Duration", duration));

        mLongPost = new LongRunningOperationPost2(getActivity(), mCallbackAddCustomerCourses,  getResources().getString(R.string.App_Server) + getResources().getString(R.string.AddMyClassAnswer_URL), params,false);
        mLongPost.execute();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        getActivity().unregisterReceiver(networkStateReceiver);
        if (QATabSignalRService == this)
            QATabSignalRService = null;
    }

    @Override
    public void submitClicked( int position, String cqId, int selectedChoice, String textChoice, String duration) {
        // The question is marked answered locally before the post's outcome is known. position
        // must be a valid questionList index.
        questionList.get(position).setQuestionStatus("answered");
        AddCustomerPackages(cqId, selectedChoice, textChoice, duration);
    }

    public void callGetAllClassQuestionsAPI() {
        // CustId and ClassId come from the same preferences the answer post uses, and the response
        // goes to callback.
        VolleyUtils.GET_METHOD(getActivity(), callback, getResources().getString(R.string.App_Server) + getResources().getString(R.string.getAllClassQuestions_url) + "CustId=" + mPref.getInt("UserId", 0) + "&ClassId=" + classId);
    }

    @Override
    public void networkAvailable() {
        // The new fetch builds a fresh adapter because wasDisconnected is still set from the loss.
        if (mCheckNetworkStatus) {
            initiateSignalR.startService();
            callGetAllClassQuestionsAPI();
            mCheckNetworkStatus = false;
        }
    }

    @Override
    public void networkUnavailable() {
        mCheckNetworkStatus = true;
        wasDisconnected = true;
        initiateSignalR.stopService();

        if (mCheckNetworkStatus) {
            // Emptying the shared list and notifying clears the pager, while questionList is left
            // as it was.
            pojoDisplayNewQuestionList.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            rvQuestion.setVisibility(View.GONE);
            llQAs.setVisibility(View.GONE);
            tvDisconnected.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void displayNewQuestionResponse(String displayNewQuestionResponse) {
        try {
            List<POJODisplayNewQuestion> pojoDisplayNewQuestions;
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<POJODisplayNewQuestion>>() {
            }.getType();
            pojoDisplayNewQuestions = gson.fromJson(displayNewQuestionResponse, type);
            // Only the first element of the pushed array is used; an empty array throws and is
            // caught below.
            POJODisplayNewQuestion pojoDisplayNewQuestion = pojoDisplayNewQuestions.get(0);
            questionList.add(new PojoQuestions(pojoDisplayNewQuestion.getQuestion(),  "unanswered",pojoDisplayNewQuestion.getCQNo()));
            rlWebinarInstructions.setVisibility(View.GONE);
            rvQuestion.setVisibility(View.VISIBLE);
            llQAs.setVisibility(View.VISIBLE);

            // With no pager yet, this builds it around the pushed question. Otherwise the question
            // is appended at the highest position and the pager scrolls to it, which the reversed
            // layout draws at the left end.
            if (layoutManager == null && adapter == null) {
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
                rvQuestion.setLayoutManager(layoutManager);
                SnapHelper snapHelper = new PagerSnapHelper();
                snapHelper.attachToRecyclerView(rvQuestion);
                pojoDisplayNewQuestionList.add(pojoDisplayNewQuestion);
                adapter = new AdapterQA(getActivity(), pojoDisplayNewQuestionList, QATab.this);
                rvQuestion.setAdapter(adapter);
                rvQuestion.scrollToPosition(pojoDisplayNewQuestionList.size() - 1);

            }
            else {
                pojoDisplayNewQuestionList.add(pojoDisplayNewQuestion);
                adapter.notifyDataSetChanged();
                rvQuestion.scrollToPosition(pojoDisplayNewQuestionList.size() - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void displayNewStatsResponse(String displayNewStatsResponse) {

        try {
            Gson gson = new Gson();
            PojoOtherAnswersResponse.A pojoOtherAnswersResponse = gson.fromJson(displayNewStatsResponse, PojoOtherAnswersResponse.A.class);
            for (POJODisplayNewQuestion item : pojoDisplayNewQuestionList) {
                // Matches by comparing the stored CQNo text with the pushed number as text, for
                // example 5 becoming "5". Only the first matching item with a non-null answer list
                // is updated; the loop then stops.
                if (item.getCQNo().equals(String.valueOf(pojoOtherAnswersResponse.getCQNo()))) {

                    // A fresh list is built for each match, so answer lists already set on other
                    // items are left untouched.
                    pojoOtherAnswers = new ArrayList<>();
                    if (pojoOtherAnswersResponse.getPublicQuesAnsList() != null) {
                        for (PojoOtherAnswersResponse.PublicQuesAnsList otherAnswer : pojoOtherAnswersResponse.getPublicQuesAnsList()) {
                            pojoOtherAnswers.add(new POJODisplayNewQuestion.PojoAnswerList(otherAnswer.getIsAdminSelectedAnswer(), otherAnswer.getTextAnswer(), otherAnswer.getName()));
                        }

                        item.setAnswerList(pojoOtherAnswers);
                        adapter.notifyDataSetChanged();
                        // The toast text is the resource string followed directly by the question
                        // number.
                        Toast.makeText(getActivity(), getString(R.string.text_toast_other_answers_updated) + item.getCQNo(), Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
