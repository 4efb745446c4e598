/*
 * Shows a read-only review screen for five behavioral segmentation sections: Needs, Consumption,
 * Purchase, Communication and Consumer. onCreate reads five string lists, a FromScreen value and
 * an IsDravoNia flag from the launching intent, then calls bindViewsAndInitialize. That method builds
 * the screen. For each list it keeps the non-empty entries in a fixed five-slot window and draws
 * them as bullet lines, or shows an add button when the window has none. The edit icons and add
 * buttons pass a per-section number to the static swotItemClick callback taken from
 * BehavioralSegmentationToolsTab, then close this screen. The view-all links open a dialog built
 * by showViewAllDialog from the same filtered lists.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityBehavioralSegmentationReview extends AppCompatActivity {

    private TextView title_previousPage, title_middlePage;
    TextView txt_topContent1;
    private LinearLayout llActionBarIcons;
    /**
     * Section key from the intent's FromScreen extra; onCreate uses it to pick which section label
     * gets focus.
     */
    String fromScreen;
    View incNeeds, incConsumption, incPurchase, incCommunication, incConsumer;
    RelativeLayout rlLabelNeeds, rlEnteredDisplayBackgroundNeeds, rlViewAllEditNeeds,
            rlLabelConsumption, rlEnteredDisplayBackgroundConsumption, rlViewAllEditConsumption,
            rlLabelPurchase, rlEnteredDisplayBackgroundPurchase, rlViewAllEditPurchase,
            rlLabelCommunication, rlEnteredDisplayBackgroundCommunication, rlViewAllEditCommunication,
            rlLabelConsumer, rlEnteredDisplayBackgroundConsumer, rlViewAllEditConsumer;
    LinearLayout llNeedsEnteredItems, llConsumptionEnteredItems, llPurchaseEnteredItems,
            llCommunicationEnteredItems, llConsumerEnteredItems, llNeedsDisplay, llConsumptionDisplay,
            llPurchaseDisplay, llCommunicationDisplay, llConsumerDisplay;
    TextView tvNeedsLabelDesc, tvConsumptionLabelDesc, tvPurchaseLabelDesc, tvCommunicationLabelDesc,
            tvConsumerLabelDesc, tvNeedsViewAll, tvConsumptionViewAll, tvPurchaseViewAll,
            tvCommunicationViewAll, tvConsumerViewAll;
    ImageView ivEditNeeds, ivEditConsumption, ivEditPurchase, ivEditCommunication, ivEditConsumer;
    /**
     * Raw lists exactly as received from the intent. Entries are read by position, and only one
     * five-slot window of each list is ever read.
     */
    ArrayList<String> needsList, consumptionList, purchaseList, communicationList, consumerList;
    /**
     * Filtered copies holding only the non-empty entries of the active window. The inline bullets
     * and the view-all dialogs both read from these, so the two always show the same items.
     */
    List<String> needsDisplayList, consumptionDisplayList, purchaseDisplayList,
            communicationDisplayList, consumerDisplayList;
    int count;
    private Button btnNeedsAdd, btnConsumptionAdd, btnPurchaseAdd, btnCommunicationAdd, btnConsumerAdd;
    /**
     * Public static callback shared with BehavioralSegmentationToolsTab. It is copied from the
     * tab's own static field in onCreate, so the tab must have set it before this activity starts.
     */
    public static BehavioralSegmentationToolsTab.SwotItemClick swotItemClick;
    /**
     * Chooses both the window of list slots that is shown and whether headings get the company
     * wording. It is unboxed wherever it is tested.
     */
    Boolean mIsDravoNia;
    ScrollView svPestel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_behavioral_segmentation_review);

        // Takes whatever callback the tab holds at creation time. A later change to the tab's
        // field does not reach this activity until the next onCreate.
        swotItemClick = BehavioralSegmentationToolsTab.swotItemClick;

        // Getting passed data
        needsList = getIntent().getStringArrayListExtra("NeedsList");
        consumptionList = getIntent().getStringArrayListExtra("ConsumptionList");
        purchaseList = getIntent().getStringArrayListExtra("PurchaseList");
        communicationList = getIntent().getStringArrayListExtra("CommunicationList");
        consumerList = getIntent().getStringArrayListExtra("ConsumerList");
        fromScreen = getIntent().getStringExtra("FromScreen");
        // Defaults to false when the extra is absent, so a caller that omits it gets the
        // company-wording mode and the slot 5 to 9 window.
        mIsDravoNia = getIntent().getBooleanExtra("IsDravoNia", false);

        svPestel = (ScrollView) findViewById(R.id.svPestel);

        // Must run before the switch below, because the label TextViews it focuses are assigned
        // inside this call.
        bindViewsAndInitialize();

        // Focus the section the user came from
        switch (fromScreen) {
            // Moves focus to the label of the section the user came from. A value that matches
            // none of the five cases leaves focus unchanged.
            case "Needs":
                tvNeedsLabelDesc.requestFocus();
                break;
            case "Consumption":
                tvConsumptionLabelDesc.requestFocus();
                break;
            case "Purchase":
                tvPurchaseLabelDesc.requestFocus();
                break;
            case "Communication":
                tvCommunicationLabelDesc.requestFocus();
                break;
            case "Consumer":
                tvConsumerLabelDesc.requestFocus();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity. The custom transition is applied after finishing so
        // it replaces the default exit animation with the slide-down used by every other exit from
        // this screen.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
    }

    private void bindViewsAndInitialize() {
        txt_topContent1 = (TextView) findViewById(R.id.txt_topContent);
        title_previousPage = (TextView) findViewById(R.id.title_previousPage);
        title_middlePage = (TextView) findViewById(R.id.title_middlePage);
        llActionBarIcons = (LinearLayout) findViewById(R.id.llActionBarIcons);
        // The five included sections are located by their include ids and assigned, in order, to
        // Needs, Consumption, Purchase, Communication and Consumer, whatever the ids are called.
        incNeeds = (View) findViewById(R.id.incTodayBreadWinners);
        incConsumption = (View) findViewById(R.id.incTomorrowBreadWinners);
        incPurchase = (View) findViewById(R.id.incYesterdayBreadWinners);
        incCommunication = (View) findViewById(R.id.incDevelopments);
        incConsumer = (View) findViewById(R.id.incSleepers);

        // Needs including layout elements
        llNeedsEnteredItems = (LinearLayout) incNeeds.findViewById(R.id.llEnteredPestelItems);
        // Every include reuses the same child ids, such as llEnteredPestelItems. Each lookup is
        // therefore made on its own include view. An activity-wide findViewById would return only
        // the first section's child.
        llNeedsDisplay = (LinearLayout) incNeeds.findViewById(R.id.llPestelDisplay);
        rlLabelNeeds = (RelativeLayout) incNeeds.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundNeeds = (RelativeLayout) incNeeds.findViewById(R.id.rlEnteredDisplayBackground);
        tvNeedsLabelDesc = (TextView) incNeeds.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditNeeds = (RelativeLayout) incNeeds.findViewById(R.id.rlViewAllEdit);

        // Consumption including layout elements
        llConsumptionEnteredItems = (LinearLayout) incConsumption.findViewById(R.id.llEnteredPestelItems);
        llConsumptionDisplay = (LinearLayout) incConsumption.findViewById(R.id.llPestelDisplay);
        rlLabelConsumption = (RelativeLayout) incConsumption.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundConsumption = (RelativeLayout) incConsumption.findViewById(R.id.rlEnteredDisplayBackground);
        tvConsumptionLabelDesc = (TextView) incConsumption.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditConsumption = (RelativeLayout) incConsumption.findViewById(R.id.rlViewAllEdit);

        // Purchase including layout elements
        llPurchaseEnteredItems = (LinearLayout) incPurchase.findViewById(R.id.llEnteredPestelItems);
        llPurchaseDisplay = (LinearLayout) incPurchase.findViewById(R.id.llPestelDisplay);
        rlLabelPurchase = (RelativeLayout) incPurchase.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundPurchase = (RelativeLayout) incPurchase.findViewById(R.id.rlEnteredDisplayBackground);
        tvPurchaseLabelDesc = (TextView) incPurchase.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditPurchase = (RelativeLayout) incPurchase.findViewById(R.id.rlViewAllEdit);

        // Communication including layout elements
        llCommunicationEnteredItems = (LinearLayout) incCommunication.findViewById(R.id.llEnteredPestelItems);
        llCommunicationDisplay = (LinearLayout) incCommunication.findViewById(R.id.llPestelDisplay);
        rlLabelCommunication = (RelativeLayout) incCommunication.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundCommunication = (RelativeLayout) incCommunication.findViewById(R.id.rlEnteredDisplayBackground);
        tvCommunicationLabelDesc = (TextView) incCommunication.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditCommunication = (RelativeLayout) incCommunication.findViewById(R.id.rlViewAllEdit);

        // Consumer including layout elements
        llConsumerEnteredItems = (LinearLayout) incConsumer.findViewById(R.id.llEnteredPestelItems);
        llConsumerDisplay = (LinearLayout) incConsumer.findViewById(R.id.llPestelDisplay);
        rlLabelConsumer = (RelativeLayout) incConsumer.findViewById(R.id.rlPestelLabel);
        rlEnteredDisplayBackgroundConsumer = (RelativeLayout) incConsumer.findViewById(R.id.rlEnteredDisplayBackground);
        tvConsumerLabelDesc = (TextView) incConsumer.findViewById(R.id.tvPestelLabelDesc);
        rlViewAllEditConsumer = (RelativeLayout) incConsumer.findViewById(R.id.rlViewAllEdit);

        // Edit icons
        ivEditNeeds = (ImageView) incNeeds.findViewById(R.id.ivEdit);
        ivEditConsumption = (ImageView) incConsumption.findViewById(R.id.ivEdit);
        ivEditPurchase = (ImageView) incPurchase.findViewById(R.id.ivEdit);
        ivEditCommunication = (ImageView) incCommunication.findViewById(R.id.ivEdit);
        ivEditConsumer = (ImageView) incConsumer.findViewById(R.id.ivEdit);

        // View all text view
        tvNeedsViewAll = (TextView) incNeeds.findViewById(R.id.tvPestelViewAll);
        tvConsumptionViewAll = (TextView) incConsumption.findViewById(R.id.tvPestelViewAll);
        tvPurchaseViewAll = (TextView) incPurchase.findViewById(R.id.tvPestelViewAll);
        tvCommunicationViewAll = (TextView) incCommunication.findViewById(R.id.tvPestelViewAll);
        tvConsumerViewAll = (TextView) incConsumer.findViewById(R.id.tvPestelViewAll);

        // Add more button
        btnNeedsAdd = (Button) incNeeds.findViewById(R.id.btnPestelAddMore);
        btnConsumptionAdd = (Button) incConsumption.findViewById(R.id.btnPestelAddMore);
        btnPurchaseAdd = (Button) incPurchase.findViewById(R.id.btnPestelAddMore);
        btnCommunicationAdd = (Button) incCommunication.findViewById(R.id.btnPestelAddMore);
        btnConsumerAdd = (Button) incConsumer.findViewById(R.id.btnPestelAddMore);

        // View all onClick listeners
        tvNeedsViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list field is read when the link is tapped, not when the listener is
                // created. The dialog therefore shows the display list filled further down in this
                // method.
                showViewAllDialog(needsDisplayList, "Needs");
            }
        });

        tvConsumptionViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(consumptionDisplayList, "Consumption");
            }
        });

        tvPurchaseViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(purchaseDisplayList, "Purchase");
            }
        });

        tvCommunicationViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(communicationDisplayList, "Communication");
            }
        });

        tvConsumerViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAllDialog(consumerDisplayList, "Consumer");
            }
        });

        // The back title shows only an icon. Its text is cleared and a close drawable is attached
        // on the left.
        title_previousPage.setText("");
        Drawable img2 = getResources().getDrawable(R.drawable.ic_dialog_close_dark);
        // setCompoundDrawables draws using the bounds already set on the drawable. Without this 60
        // by 60 box the icon would have zero size and would not appear.
        img2.setBounds(0, 0, 60, 60);
        title_previousPage.setCompoundDrawables(img2, null, null, null);

        // The close icon exits exactly as the back key does, with the same slide-down transition
        // and without notifying the callback.
        title_previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        title_middlePage.setVisibility(View.VISIBLE);
        title_middlePage.setText("REVIEW");
        // Action bar icons are hidden because this screen only reviews and offers no toolbar
        // actions.
        llActionBarIcons.setVisibility(View.GONE);
        // Outside DravoNia mode the top text is replaced with the company heading. In DravoNia mode the
        // layout's own text is left in place.
        if (!mIsDravoNia) {
            txt_topContent1.setText("BEHAVIORAL SEGMENTATION FOR YOUR COMPANY");
        }

        // Changing colour, background of labels and entered display background
        // Needs
        rlLabelNeeds.setBackgroundColor(getResources().getColor(R.color.needs_label));
        // Each section gets its own label colour and entered-items background colour. The title is
        // set in code because all five sections share one layout.
        rlEnteredDisplayBackgroundNeeds.setBackgroundColor(getResources().getColor(R.color.needs_entered_display));
        tvNeedsLabelDesc.setText("NEEDS");

        // Consumption
        rlLabelConsumption.setBackgroundColor(getResources().getColor(R.color.consumption_label));
        rlEnteredDisplayBackgroundConsumption.setBackgroundColor(getResources().getColor(R.color.consumption_entered_display));
        tvConsumptionLabelDesc.setText("CONSUMPTION BEHAVIOR");

        // Purchase
        rlLabelPurchase.setBackgroundColor(getResources().getColor(R.color.purchase_label));
        rlEnteredDisplayBackgroundPurchase.setBackgroundColor(getResources().getColor(R.color.purchase_entered_display));
        tvPurchaseLabelDesc.setText("PURCHASE BEHAVIOR");

        // Communication
        rlLabelCommunication.setBackgroundColor(getResources().getColor(R.color.communication_label));
        rlEnteredDisplayBackgroundCommunication.setBackgroundColor(getResources().getColor(R.color.communication_entered_display));
        tvCommunicationLabelDesc.setText("COMMUNICATION BEHAVIOR");

        // Consumer
        rlLabelConsumer.setBackgroundColor(getResources().getColor(R.color.consumer_label));
        rlEnteredDisplayBackgroundConsumer.setBackgroundColor(getResources().getColor(R.color.consumer_entered_display));
        tvConsumerLabelDesc.setText("CONSUMER PURCHASING ROLES");

        // Initialize items list and filter out entered display list items
        needsDisplayList = new ArrayList<String>();
        // Fresh lists are made on every call, so filtering starts empty and never carries over
        // items from an earlier pass.
        consumptionDisplayList = new ArrayList<String>();
        purchaseDisplayList = new ArrayList<String>();
        communicationDisplayList = new ArrayList<String>();
        consumerDisplayList = new ArrayList<String>();

        // DravoNia shows the first 5 items, otherwise items 5 to 9 are shown
        int startIndex = 5, endIndex = 10;
        // DravoNia mode reads slots 0 to 4, and the other mode reads slots 5 to 9. endIndex is
        // exclusive. Each incoming list must therefore hold at least endIndex entries, 5 or 10, or
        // the get calls below go out of range.
        if (mIsDravoNia) {
            startIndex = 0;
            endIndex = 5;
        }

        // Loop through the items in range to filter user entered items and add only those
        // to display list
        for (int index = startIndex; index < endIndex; index++) {
            // Only exact empty strings are dropped, and the surviving entries keep their order.
            // For example, with slots 5 to 9 holding "a", "", "b", "", "" the display list becomes
            // ["a", "b"], which gives two bullet lines. Entries made only of spaces are not empty
            // and are kept.
            if (!"".equals(needsList.get(index))) {
                needsDisplayList.add(needsList.get(index));
            }
        }
        for (int index = startIndex; index < endIndex; index++) {
            if (!"".equals(consumptionList.get(index))) {
                consumptionDisplayList.add(consumptionList.get(index));
            }
        }
        for (int index = startIndex; index < endIndex; index++) {
            if (!"".equals(purchaseList.get(index))) {
                purchaseDisplayList.add(purchaseList.get(index));
            }
        }
        for (int index = startIndex; index < endIndex; index++) {
            if (!"".equals(communicationList.get(index))) {
                communicationDisplayList.add(communicationList.get(index));
            }
        }
        for (int index = startIndex; index < endIndex; index++) {
            if (!"".equals(consumerList.get(index))) {
                consumerDisplayList.add(consumerList.get(index));
            }
        }

        // Create content to be displayed for Needs, Consumption Behavior, Purchase Behavior, Communication
        // Behavior, Consumer Purchasing Roles
        count = 0;
        // Each kept item becomes its own full-width TextView in 14 sp black, with its text passed
        // through Utils.makeBulletText, and is added to the section's entered-items container in
        // list order.
        if (needsDisplayList.size() > 0) {
            for (String item : needsDisplayList) {
                TextView textView = new TextView(this);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setText(Utils.makeBulletText(item));
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);

                llNeedsEnteredItems.addView(textView);
            }
        } else {// Showing Add more button if no entered list
            // With nothing to show in the window, the whole display block is hidden and the add
            // button takes its place, so a section never shows an empty bordered box.
            llNeedsDisplay.setVisibility(View.GONE);
            btnNeedsAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        // Same rendering as Needs, into the Consumption include's container.
        if (consumptionDisplayList.size() > 0) {
            for (String item : consumptionDisplayList) {
                TextView textView = new TextView(this);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setText(Utils.makeBulletText(item));
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);

                llConsumptionEnteredItems.addView(textView);
            }
        } else {// Showing Add more button if no entered list
            llConsumptionDisplay.setVisibility(View.GONE);
            btnConsumptionAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        // Same rendering as Needs, into the Purchase include's container.
        if (purchaseDisplayList.size() > 0) {
            for (String item : purchaseDisplayList) {
                TextView textView = new TextView(this);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setText(Utils.makeBulletText(item));
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);

                llPurchaseEnteredItems.addView(textView);
            }
        } else {// Showing add more button if no entered list
            llPurchaseDisplay.setVisibility(View.GONE);
            btnPurchaseAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        // Same rendering as Needs, into the Communication include's container.
        if (communicationDisplayList.size() > 0) {
            for (String item : communicationDisplayList) {
                TextView textView = new TextView(this);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setText(Utils.makeBulletText(item));
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);

                llCommunicationEnteredItems.addView(textView);
            }
        } else {// Showing Add more button if no entered list
            llCommunicationDisplay.setVisibility(View.GONE);
            btnCommunicationAdd.setVisibility(View.VISIBLE);
        }

        count = 0;
        // Same rendering as Needs, into the Consumer include's container.
        if (consumerDisplayList.size() > 0) {
            for (String item : consumerDisplayList) {
                TextView textView = new TextView(this);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setText(Utils.makeBulletText(item));
                textView.setTextColor(getResources().getColor(R.color.black_webinar));
                textView.setTextSize(14);

                llConsumerEnteredItems.addView(textView);
            }
        } else {// Showing Add more button if no entered list
            llConsumerDisplay.setVisibility(View.GONE);
            btnConsumerAdd.setVisibility(View.VISIBLE);
        }

        // Edit icon total 5
        ivEditNeeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs sends 2 to the shared callback before the screen finishes, so the receiver
                // acts while this activity is still closing. The other sections send 3, 4, 5 and 6
                // in the same order as the sections are laid out.
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        ivEditConsumption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Consumption's edit icon sends 3, the same value its add button sends.
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        ivEditPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Purchase's edit icon sends 4, matching its add button.
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        ivEditCommunication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Communication's edit icon sends 5, matching its add button.
                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        ivEditConsumer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Consumer's edit icon sends 6, matching its add button.
                swotItemClick.swotItemClick(6);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Add more button onClick - total 5
        btnNeedsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each add button sends the same number as its section's edit icon. Both entries
                // into a section therefore reach the callback identically, and only the visible
                // control differs.
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnConsumptionAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnPurchaseAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnCommunicationAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnConsumerAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(6);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
    }

    /**
     * Opens a dialog that lists every item in displayList under a heading chosen from screenType.
     * It reads mIsDravoNia for the heading wording and does not change any list or field of the
     * activity.
     */
    private void showViewAllDialog(List<String> displayList, String screenType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        // The dialog layout is inflated with no parent because AlertDialog.Builder.setView
        // attaches it to the dialog's own window.
        final View dialogView = inflater.inflate(R.layout.view_all_dialog_layout, null);

        Button btnClose = (Button) dialogView.findViewById(R.id.btnClose);
        LinearLayout llDisplay = (LinearLayout) dialogView.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = (TextView) dialogView.findViewById(R.id.tvDialogHeader);

        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // The window background is made transparent so only the inflated layout's own background
        // and shape are visible. The width is then stretched to the full screen.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before the header and items are filled in. Those views belong to the
        // shown dialog, so later changes to them still appear on screen.
        alertDialog.show();
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Set header
        String header = "";
        // Maps the section key to the heading text, using the same keys as the view-all listeners.
        // An unknown key leaves the header empty, which in company mode makes the text just " For
        // your company".
        switch (screenType) {
            case "Needs":
                header = "NEEDS";
                break;
            case "Consumption":
                header = "CONSUMPTION BEHAVIOR";
                break;
            case "Purchase":
                header = "PURCHASE BEHAVIOR";
                break;
            case "Communication":
                header = "COMMUNICATION BEHAVIOR";
                break;
            case "Consumer":
                header = "CONSUMER PURCHASING ROLES";
                break;
        }

        // In company mode the suffix is appended, so "NEEDS" becomes "NEEDS For your company".
        // DravoNia mode uses the bare heading.
        if (!mIsDravoNia) {
            tvDialogHeader.setText(header.concat(" For your company"));
        } else {
            tvDialogHeader.setText(header);
        }

        // Add entered item to UI
        for (String item : displayList) {
            // Each item gets a new bullet TextView in the dialog's container, in list order. An
            // empty list leaves a dialog with only its header and close button.
            TextView textView = new TextView(this);
            textView.setText(Utils.makeBulletText(item));
            textView.setTextColor(getResources().getColor(R.color.black_webinar));
            textView.setTextSize(14);

            llDisplay.addView(textView);
        }

        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only dismisses the dialog. The review screen and its lists stay as they were.
                alertDialog.dismiss();
            }
        });
    }

}
