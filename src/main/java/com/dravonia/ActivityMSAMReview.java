/*
 * Shows a read-only review of four prospect lists passed in through the launching Intent, each as
 * a numbered card or an empty-state panel, and lets the user jump back to edit one. onCreate reads
 * the four string lists and the IsDravoNia flag, then bindViewsAndInitialize takes one five-entry
 * slice of each list, drops empty strings, fills the cards and wires the controls. The View links
 * open showViewAllDialog with the filtered list. The Add and Edit controls pass a quadrant code to
 * the static swotItemClick callback taken from MSAMToolsTab, then close the screen with a
 * slide-down animation.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityMSAMReview extends AppCompatActivity {
    TextView txtTopContent;
    private LinearLayout llActionBarIcons;
    private RelativeLayout rlStarNoData, rlStarData, rlQuestionsNoData, rlQuestionsData, rlCashCowsNoData,
            rlCashCowsData, rlDogsNoData, rlDogsData;
    private Button btnAddStars, btnAddQuestions, btnAddCashCows, btnAddDogs;
    private TextView tvViewStars, tvEditStars, tvViewQuestions, tvEditQuestions, tvViewCashCows, tvEditCashCows,
            tvViewDogs, tvEditDogs;
    private LinearLayout llEnteredStars, llEnteredQuestions, llEnteredCashCows, llEnteredDogs;
    private View vwStars, vwQuestions, vwCashCows, vwDogs;
    private TextView title_previousPage, title_middlePage;
    /**
     * Filtered copies shown on the cards and in the View all dialog; they are assigned inside
     * bindViewsAndInitialize, so they are null until that method has run.
     */
    List<String> bestProspectsDisplayList;
    List<String> poorProspcetsDisplayList;
    List<String> goodProspectsDisplayList;
    List<String> worstProspectsDisplayList;
    /**
     * Raw lists from the Intent extras, with empty strings marking unused slots; the review reads
     * ten slots from each, indices 0 to 9.
     */
    ArrayList<String> bestProspectsList;
    ArrayList<String> poorProspectsList;
    ArrayList<String> goodProspectsList;
    ArrayList<String> worstProspectsList;
    /**
     * Running row number shared by the four card-filling loops and reset to 0 before each one, so
     * every card starts at 01.
     */
    int count;
    /**
     * Chooses which half of each raw list is reviewed and whether the headings get the company
     * wording; it is false when the extra is absent.
     */
    Boolean mIsDravoNia;

    /**
     * Every Add and Edit control calls this with a quadrant code just before finishing.
     */
    public static MSAMToolsTab.SwotItemClick swotItemClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msammatrix_review);
        // Copied before any listener is attached, so clicks use whatever callback MSAMToolsTab
        // holds when this screen is created.
        swotItemClick = MSAMToolsTab.swotItemClick;
        // The extras must be read before bindViewsAndInitialize, which indexes into these lists
        // straight away.
        bestProspectsList = getIntent().getStringArrayListExtra("BestProspectsList");
        poorProspectsList = getIntent().getStringArrayListExtra("PoorProspectsList");
        goodProspectsList = getIntent().getStringArrayListExtra("GoodProspectsList");
        worstProspectsList = getIntent().getStringArrayListExtra("WorstProspectsList");
        mIsDravoNia = getIntent().getBooleanExtra("IsDravoNia", false);

        bindViewsAndInitialize();
    }

    @Override
    public void onBackPressed() {
        // Leaves with the same slide-down transition that the close icon and the Add and Edit
        // controls use.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
    }

    /**
     * Binds the four quadrant cards and fills them in one pass: listeners first, then filtering,
     * row inflation and finally the data or no-data visibility swap. Stars show best prospects,
     * Questions poor, CashCows possibly good and Dogs worst. All four quadrants follow the same
     * pattern, so a change to one block usually has to be mirrored in the other three.
     */
    private void bindViewsAndInitialize() {
        title_previousPage = findViewById(R.id.title_previousPage);
        title_middlePage = findViewById(R.id.title_middlePage);
        llActionBarIcons = findViewById(R.id.llActionBarIcons);
        txtTopContent = findViewById(R.id.txt_topContent);

        rlStarData = findViewById(R.id.rlStarData);
        rlStarNoData = findViewById(R.id.rlStarNoData);
        btnAddStars = findViewById(R.id.btnAddStars);
        llEnteredStars = findViewById(R.id.llEnteredStars);
        tvViewStars = findViewById(R.id.tvViewStars);
        vwStars = findViewById(R.id.vwStars);
        tvEditStars = findViewById(R.id.tvEditStars);

        rlQuestionsData = findViewById(R.id.rlQuestionsData);
        rlQuestionsNoData = findViewById(R.id.rlQuestionsNoData);
        btnAddQuestions = findViewById(R.id.btnAddQuestions);
        llEnteredQuestions = findViewById(R.id.llEnteredQuestions);
        tvViewQuestions = findViewById(R.id.tvViewQuestions);
        vwQuestions = findViewById(R.id.vwQuestions);
        tvEditQuestions = findViewById(R.id.tvEditQuestions);

        rlCashCowsData = findViewById(R.id.rlCashCowsData);
        rlCashCowsNoData = findViewById(R.id.rlCashCowsNoData);
        btnAddCashCows = findViewById(R.id.btnAddCashCows);
        llEnteredCashCows = findViewById(R.id.llEnteredCashCows);
        tvViewCashCows = findViewById(R.id.tvViewCashCows);
        vwCashCows = findViewById(R.id.vwCashCows);
        tvEditCashCows = findViewById(R.id.tvEditCashCows);

        rlDogsData = findViewById(R.id.rlDogsData);
        rlDogsNoData = findViewById(R.id.rlDogsNoData);
        btnAddDogs = findViewById(R.id.btnAddDogs);
        llEnteredDogs = findViewById(R.id.llEnteredDogs);
        tvViewDogs = findViewById(R.id.tvViewDogs);
        vwDogs = findViewById(R.id.vwDogs);
        tvEditDogs = findViewById(R.id.tvEditDogs);

        // Clears the back label so only the close icon shows.
        title_previousPage.setText("");
        Drawable img = getResources().getDrawable(R.drawable.ic_dialog_close_dark);
        // setCompoundDrawables draws with the drawable's own bounds, so without this 60 by 60
        // pixel box the icon would have zero size and not appear.
        img.setBounds(0, 0, 60, 60);
        title_previousPage.setCompoundDrawables(img, null, null, null);
        title_previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        title_middlePage.setVisibility(View.VISIBLE);
        title_middlePage.setText("REVIEW");

        llActionBarIcons.setVisibility(View.GONE);

        // The listener reads the field at click time, so it sees the display list assigned further
        // down even though it is attached first.
        tvViewStars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(bestProspectsDisplayList, "Best prospects");
            }
        });

        tvViewQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(poorProspcetsDisplayList, "Poor prospects");
            }
        });

        tvViewCashCows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(goodProspectsDisplayList, "Possibly good prospects");
            }
        });

        tvViewDogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(worstProspectsDisplayList, "Worst prospects");
            }
        });

        // Only the company half replaces the heading; in DravoNia mode the layout's own text stays.
        if (!mIsDravoNia)
            txtTopContent.setText("MARKET SEGMENT ATTRACTIVENESS MATRIX FOR YOUR COMPANY");

        // Entries 0-4 belong to DravoNia, entries 5-9 to the user's company
        int startCount = 5;
        int endCount = 10;

        bestProspectsDisplayList = new ArrayList<>();
        poorProspcetsDisplayList = new ArrayList<>();
        goodProspectsDisplayList = new ArrayList<>();
        worstProspectsDisplayList = new ArrayList<>();

        // Example: with mIsDravoNia true, indices 0 to 4 are scanned; with false, indices 5 to 9.
        // Either way five slots per list are read, so each raw list needs at least endCount
        // entries, or get throws IndexOutOfBoundsException.
        if (mIsDravoNia) {
            startCount = 0;
            endCount = 5;
        }
        for (int i = startCount; i < endCount; i++) {
            // Empty strings are skipped, so each display list holds 0 to 5 items and keeps their
            // original order.
            if (!"".equals(bestProspectsList.get(i))) {
                bestProspectsDisplayList.add(bestProspectsList.get(i));
            }
        }

        for (int i = startCount; i < endCount; i++) {
            if (!"".equals(poorProspectsList.get(i))) {
                poorProspcetsDisplayList.add(poorProspectsList.get(i));
            }
        }

        for (int i = startCount; i < endCount; i++) {
            if (!"".equals(goodProspectsList.get(i))) {
                goodProspectsDisplayList.add(goodProspectsList.get(i));
            }
        }

        for (int i = startCount; i < endCount; i++) {
            if (!"".equals(worstProspectsList.get(i))) {
                worstProspectsDisplayList.add(worstProspectsList.get(i));
            }
        }

        // Inflates one swot_item row per entry. Numbers below ten are zero-padded, so the third
        // entry shows 03. Since at most five items reach this loop, the unpadded branch would only
        // matter from a tenth item onward.
        count = 0;
        if (bestProspectsDisplayList.size() > 0) {
            for (String strings : bestProspectsDisplayList) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with no parent drops the row root's layout attributes, so addView
                // gives it LinearLayout's default params.
                View addView = inflater.inflate(R.layout.swot_item, null);
                TextView tvSwotEnteredText = addView.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = addView.findViewById(R.id.tvSwotNo);
                count = count + 1;
                if (count < 10) {
                    tvSwotNo.setText("0" + count);
                } else
                    tvSwotNo.setText(String.valueOf(count));
                tvSwotEnteredText.setText(strings);
                llEnteredStars.addView(addView);
            }
        }

        // Same row building for the poor prospects, added to the Questions card.
        count = 0;
        if (poorProspcetsDisplayList.size() > 0) {
            for (String strings : poorProspcetsDisplayList) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View addView = inflater.inflate(R.layout.swot_item, null);
                TextView tvSwotEnteredText = addView.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = addView.findViewById(R.id.tvSwotNo);
                count = count + 1;
                if (count < 10) {
                    tvSwotNo.setText("0" + count);
                } else
                    tvSwotNo.setText(String.valueOf(count));
                tvSwotEnteredText.setText(strings);
                llEnteredQuestions.addView(addView);
            }
        }

        // Same row building for the possibly good prospects, added to the CashCows card.
        count = 0;
        if (goodProspectsDisplayList.size() > 0) {
            for (String strings : goodProspectsDisplayList) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View addView = inflater.inflate(R.layout.swot_item, null);
                TextView tvSwotEnteredText = addView.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = addView.findViewById(R.id.tvSwotNo);
                count = count + 1;
                if (count < 10) {
                    tvSwotNo.setText("0" + count);
                } else
                    tvSwotNo.setText(String.valueOf(count));
                tvSwotEnteredText.setText(strings);
                llEnteredCashCows.addView(addView);
            }
        }

        // Same row building for the worst prospects, added to the Dogs card.
        count = 0;
        if (worstProspectsDisplayList.size() > 0) {
            for (String strings : worstProspectsDisplayList) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View addView = inflater.inflate(R.layout.swot_item, null);
                TextView tvSwotEnteredText = addView.findViewById(R.id.tvSwotEnteredText);
                TextView tvSwotNo = addView.findViewById(R.id.tvSwotNo);
                count = count + 1;
                if (count < 10) {
                    tvSwotNo.setText("0" + count);
                } else
                    tvSwotNo.setText(String.valueOf(count));
                tvSwotEnteredText.setText(strings);
                llEnteredDogs.addView(addView);
            }
        }

        // Codes 2, 3, 4 and 5 stand for the best, poor, good and worst quadrants when passed to
        // the callback. The Add and Edit controls of one quadrant send the same code, and the
        // callback always runs before finish().
        btnAddStars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        btnAddQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        btnAddCashCows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        btnAddDogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Edit acts just like Add for its quadrant: same code, same close and transition.
        tvEditStars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        tvEditQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        tvEditCashCows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        tvEditDogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Exactly one view of each data and no-data pair is visible: the filled card when its
        // filtered list has items, otherwise the empty-state panel with its Add button.
        if (bestProspectsDisplayList.size() > 0) {
            rlStarNoData.setVisibility(View.GONE);
            rlStarData.setVisibility(View.VISIBLE);
        } else {
            rlStarData.setVisibility(View.GONE);
            rlStarNoData.setVisibility(View.VISIBLE);
        }

        if (poorProspcetsDisplayList.size() > 0) {
            rlQuestionsNoData.setVisibility(View.GONE);
            rlQuestionsData.setVisibility(View.VISIBLE);
        } else {
            rlQuestionsNoData.setVisibility(View.VISIBLE);
            rlQuestionsData.setVisibility(View.GONE);
        }

        if (goodProspectsDisplayList.size() > 0) {
            rlCashCowsNoData.setVisibility(View.GONE);
            rlCashCowsData.setVisibility(View.VISIBLE);
        } else {
            rlCashCowsNoData.setVisibility(View.VISIBLE);
            rlCashCowsData.setVisibility(View.GONE);
        }

        if (worstProspectsDisplayList.size() > 0) {
            rlDogsNoData.setVisibility(View.GONE);
            rlDogsData.setVisibility(View.VISIBLE);
        } else {
            rlDogsNoData.setVisibility(View.VISIBLE);
            rlDogsData.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and shows a dialog that lists itemList as bullet lines under a heading derived from
     * title. Only the four View links call it, each passing its filtered list and one of the four
     * fixed titles.
     */
    private void showViewAllDialog(List<String> itemList, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityMSAMReview.this);
        View popupView = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);
        Button btnClose = popupView.findViewById(R.id.btnClose);
        LinearLayout llContent = popupView.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = popupView.findViewById(R.id.tvDialogHeader);
        builder.setView(popupView);
        final AlertDialog alertDialog = builder.create();
        // The transparent window background lets the inflated layout's own background show
        // through. Setting the layout after show makes the dialog span the screen width and wrap
        // its content height.
        alertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Rows are added after show(); they still appear because they go into the live view
        // hierarchy of the showing dialog.
        alertDialog.show();
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        String title1 = "";
        // Each known title maps to itself. An unknown title leaves title1 empty, so the header
        // would read only " For your company" or nothing.
        switch (title) {
            case "Best prospects":
                title1 = "Best prospects";
                break;
            case "Possibly good prospects":
                title1 = "Possibly good prospects";
                break;
            case "Poor prospects":
                title1 = "Poor prospects";
                break;
            case "Worst prospects":
                title1 = "Worst prospects";
                break;
        }
        // Example: "Worst prospects" with mIsDravoNia false becomes "Worst prospects For your
        // company"; in DravoNia mode the title stays unchanged.
        if (!mIsDravoNia)
            tvDialogHeader.setText(title1.concat(" For your company"));
        else
            tvDialogHeader.setText(title1);
        // Each entry becomes a plain TextView with 14sp black_webinar text, formatted by
        // Utils.makeBulletText. An empty itemList leaves the body blank but still shows the header
        // and the Close button.
        for (String s : itemList) {
            TextView tvItem = new TextView(ActivityMSAMReview.this);
            tvItem.setText(Utils.makeBulletText(s));
            tvItem.setTextColor(getResources().getColor(R.color.black_webinar));
            tvItem.setTextSize(14);
            llContent.addView(tvItem);
        }
        // Close only dismisses the dialog; the review screen stays open.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
}
