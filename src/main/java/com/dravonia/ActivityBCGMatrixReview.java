/*
 * Shows a read-only review of four BCG quadrants (stars, question marks, cash cows, dogs) built
 * from string lists in the launching intent. Each list holds two groups of five slots, and the
 * "IsDravoNia" flag picks which group is shown. Empty strings are dropped and the rest become
 * numbered rows, and each quadrant then shows either its data panel or its empty panel. The add
 * and edit controls report a quadrant code from 2 to 5 through the static swotItemClick callback
 * and then close the screen. The "view all" links open a dialog that lists one quadrant's items as
 * bullets.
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

public class ActivityBCGMatrixReview extends AppCompatActivity {

    private TextView title_previousPage, title_middlePage;
    private LinearLayout llActionBarIcons;

    TextView txt_topContent1;

    private RelativeLayout rlStarData;
    private RelativeLayout rlStarNoData;
    private Button btnAddStars;
    private LinearLayout llEnteredStars;
    private TextView tvViewStars;
    private View vwStars;
    private TextView tvEditStars;

    private RelativeLayout rlQuestionsData;
    private RelativeLayout rlQuestionsNoData;
    private Button btnAddQuestions;
    private LinearLayout llEnteredQuestions;
    private TextView tvViewQuestions;
    private View vwQuestions;
    private TextView tvEditQuestions;

    private RelativeLayout rlCashCowsData;
    private RelativeLayout rlCashCowsNoData;
    private Button btnAddCashCows;
    private LinearLayout llEnteredCashCows;
    private TextView tvViewCashCows;
    private View vwCashCows;
    private TextView tvEditCashCows;

    private RelativeLayout rlDogsData;
    private RelativeLayout rlDogsNoData;
    private Button btnAddDogs;
    private LinearLayout llEnteredDogs;
    private TextView tvViewDogs;
    private View vwDogs;
    private TextView tvEditDogs;

    /**
     * Raw lists from the intent. Each needs at least 5 entries when the flag is set and at least
     * 10 otherwise, because the loops read up to index end - 1 and a shorter list throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> starList, questionMarkList, cashCowList, dogList;
    /**
     * Filtered copies that hold only the non-empty entries from the chosen slot range; they feed
     * both the inline rows and the view-all dialog.
     */
    List<String> starDisplayList, questionDisplayList, cashCowDisplayList, dogDisplayList;
    /**
     * Running row number shared by all four row-building loops; it is reset to 0 before each
     * quadrant.
     */
    int count ;
    /**
     * Static copy of the callback that BCGMatrixToolsTab holds at creation time; every add and
     * edit control calls it before finishing.
     */
    public static BCGMatrixToolsTab.SwotItemClick swotItemClick;
    /**
     * Selects the DravoNia slot range and headings; it is false when the extra is absent.
     */
    Boolean mIsDravoNia;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bcgmatrix_review);
        // Copied once here, so a callback assigned to BCGMatrixToolsTab after this point is not
        // seen by this activity.
        swotItemClick = BCGMatrixToolsTab.swotItemClick;

        starList = getIntent().getStringArrayListExtra("StarList");
        questionMarkList = getIntent().getStringArrayListExtra("QuestionMarkList");
        cashCowList = getIntent().getStringArrayListExtra("CashCowList");
        dogList = getIntent().getStringArrayListExtra("DogList");
        mIsDravoNia=getIntent().getBooleanExtra("IsDravoNia",false);
        bindViewsAndInitialize();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Replaces the default exit animation with a slide-down.
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);

    }

    /**
     * Binds every view, wires the listeners, filters the lists and sets panel visibility in one
     * pass; it relies on the four list fields and mIsDravoNia having been read in onCreate first.
     */
    private void bindViewsAndInitialize() {
        title_previousPage = findViewById(R.id.title_previousPage);
        title_middlePage = findViewById(R.id.title_middlePage);
        llActionBarIcons = findViewById(R.id.llActionBarIcons);
        txt_topContent1 = findViewById(R.id.txt_topContent);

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

        title_previousPage.setText("");
        // The close icon replaces the back text. setCompoundDrawables draws nothing unless the
        // drawable has bounds, so bounds of 60 by 60 pixels are set first.
        Drawable img = getResources().getDrawable(R.drawable.ic_dialog_close_dark);
        img.setBounds(0, 0, 60, 60);
        title_previousPage.setCompoundDrawables(img, null, null, null);

        // Closing from the title skips the callback, so the caller receives no quadrant code.
        title_previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        title_middlePage.setVisibility(View.VISIBLE);
        title_middlePage.setText("REVIEW");

        llActionBarIcons.setVisibility(View.GONE);

        // Each dialog reads its display list only when tapped; the lists are filled further down
        // in this method, before any tap can happen.
        tvViewStars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(starDisplayList, "Stars");
            }
        });
        tvViewQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(questionDisplayList, "Questions");
            }
        });
        tvViewCashCows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(cashCowDisplayList, "CashCows");
            }
        });
        tvViewDogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewAllDialog(dogDisplayList, "Dogs");
            }
        });
        // Only the company variant replaces the heading. DravoNia keeps the text from the layout.
        if (!mIsDravoNia) {
            txt_topContent1.setText("BCG GROWTH-SHARE MATRIX FOR YOUR COMPANY");
        }

        starDisplayList = new ArrayList<>();
        questionDisplayList = new ArrayList<>();
        cashCowDisplayList = new ArrayList<>();
        dogDisplayList = new ArrayList<>();

        int start;
        int end;

        // Each list holds two sets of five slots. DravoNia reads slots 0 to 4, and the company
        // variant reads slots 5 to 9.
        if (mIsDravoNia) {
            start=0;
            // end is exclusive, so each range covers exactly five slots.
            end=5;
        } else {
            start=5;
            end=10;
        }

        // Only exact empty strings are skipped, and null or whitespace-only entries are kept. With
        // the flag off and starList slots 5 to 9 holding "A", "", "B", "", "", the star display
        // list becomes ["A", "B"].
        for (int a = start; a < end; a++) {
            if (!"".equals(starList.get(a))) {
                starDisplayList.add(starList.get(a));
            }
        }

        for (int a = start; a < end; a++) {
            if (!"".equals(questionMarkList.get(a))) {
                questionDisplayList.add(questionMarkList.get(a));
            }
        }

        for (int a = start; a < end; a++) {
            if (!"".equals(cashCowList.get(a))) {
                cashCowDisplayList.add(cashCowList.get(a));
            }
        }

        for (int a = start; a < end; a++) {
            if (!"".equals(dogList.get(a))) {
                dogDisplayList.add(dogList.get(a));
            }
        }

        // Adds one numbered swot_item row per star; the same pattern repeats for the other three
        // quadrants.
        count = 0;
        if (starDisplayList.size() > 0) {
            for (String countryName : starDisplayList) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                View add_item_layout = inflater.inflate(R.layout.swot_item, null);
                TextView tvEnteredText = (TextView) add_item_layout.findViewById(R.id.tvSwotEnteredText);
                TextView tvNo = (TextView) add_item_layout.findViewById(R.id.tvSwotNo);
                count++;
                // A range yields at most five items, so every number is padded and the third row
                // reads "03"; the unpadded branch would apply only from a tenth row on.
                if (count < 10) {
                    tvNo.setText("0" + count);
                } else {
                    tvNo.setText(String.valueOf(count));
                }

                tvEnteredText.setText(countryName);
                llEnteredStars.addView(add_item_layout);
            }
        }
        count = 0;
        if (questionDisplayList.size() > 0) {
            for (String countryName : questionDisplayList) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                View add_item_layout = inflater.inflate(R.layout.swot_item, null);
                TextView tvEnteredText = (TextView) add_item_layout.findViewById(R.id.tvSwotEnteredText);
                TextView tvNo = (TextView) add_item_layout.findViewById(R.id.tvSwotNo);
                count++;
                if (count < 10) {
                    tvNo.setText("0" + count);
                } else {
                    tvNo.setText(String.valueOf(count));
                }

                tvEnteredText.setText(countryName);
                llEnteredQuestions.addView(add_item_layout);
            }
        }
        count = 0;
        if (cashCowDisplayList.size() > 0) {
            for (String countryName : cashCowDisplayList) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                View add_item_layout = inflater.inflate(R.layout.swot_item, null);
                TextView tvEnteredText = (TextView) add_item_layout.findViewById(R.id.tvSwotEnteredText);
                TextView tvNo = (TextView) add_item_layout.findViewById(R.id.tvSwotNo);
                count++;
                if (count < 10) {
                    tvNo.setText("0" + count);
                } else {
                    tvNo.setText(String.valueOf(count));
                }

                tvEnteredText.setText(countryName);
                llEnteredCashCows.addView(add_item_layout);
            }
        }
        count = 0;
        if (dogDisplayList.size() > 0) {
            for (String countryName : dogDisplayList) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                View add_item_layout = inflater.inflate(R.layout.swot_item, null);
                TextView tvEnteredText = (TextView) add_item_layout.findViewById(R.id.tvSwotEnteredText);
                TextView tvNo = (TextView) add_item_layout.findViewById(R.id.tvSwotNo);
                count++;
                if (count < 10) {
                    tvNo.setText("0" + count);
                } else {
                    tvNo.setText(String.valueOf(count));
                }

                tvEnteredText.setText(countryName);
                llEnteredDogs.addView(add_item_layout);
            }
        }
        // Add buttons send 2 for stars, 3 for question marks, 4 for cash cows and 5 for dogs. The
        // callback runs before finish and the slide-down exit.
        btnAddStars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(2);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnAddQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(3);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnAddCashCows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(4);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });
        btnAddDogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swotItemClick.swotItemClick(5);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.slide_down_new);
            }
        });

        // Edit links send the same quadrant codes as the add buttons, so the callback receives no
        // sign of which control was used.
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

        // Exactly one of each quadrant's two panels is visible: the data panel when its display
        // list has items, and the empty panel with its add button otherwise.
        if (starDisplayList.size() > 0) {
            rlStarNoData.setVisibility(View.GONE);
            rlStarData.setVisibility(View.VISIBLE);
        } else {
            rlStarData.setVisibility(View.GONE);
            rlStarNoData.setVisibility(View.VISIBLE);
        }

        if (questionDisplayList.size() > 0) {
            rlQuestionsNoData.setVisibility(View.GONE);
            rlQuestionsData.setVisibility(View.VISIBLE);
        } else {
            rlQuestionsNoData.setVisibility(View.VISIBLE);
            rlQuestionsData.setVisibility(View.GONE);
        }
        if (cashCowDisplayList.size() > 0) {
            rlCashCowsNoData.setVisibility(View.GONE);
            rlCashCowsData.setVisibility(View.VISIBLE);
        } else {
            rlCashCowsNoData.setVisibility(View.VISIBLE);
            rlCashCowsData.setVisibility(View.GONE);
        }
        if (dogDisplayList.size() > 0) {
            rlDogsNoData.setVisibility(View.GONE);
            rlDogsData.setVisibility(View.VISIBLE);
        } else {
            rlDogsNoData.setVisibility(View.VISIBLE);
            rlDogsData.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a dialog from view_all_dialog_layout that lists every entry of displayList as a
     * bulleted line; box is a key that selects the header text.
     */
    private void showViewAllDialog(final List<String> displayList, String box) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.view_all_dialog_layout, null);
        Button btnClose = (Button) dialogView.findViewById(R.id.btnClose);
        LinearLayout llUserEnteredItems = (LinearLayout) dialogView.findViewById(R.id.llUserEnteredItems);
        TextView tvDialogHeader = (TextView) dialogView.findViewById(R.id.tvDialogHeader);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        // The transparent window background lets the custom layout's own background show in place
        // of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // The size is set after show(), since window layout set before the dialog is shown can be
        // replaced when it is displayed.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        String toolName = "";
        // Maps the key to a display title, so "CashCows" becomes "Cash Cows"; an unknown key
        // leaves the title empty.
        switch (box) {
            case "Stars":
                toolName = "Stars";
                break;
            case "Questions":
                toolName = "Question Marks";
                break;
            case "CashCows":
                toolName = "Cash Cows";
                break;
            case "Dogs":
                toolName = "Dogs";
                break;
        }
        // The company variant appends a suffix, so "Dogs" becomes "Dogs For your company".
        if (!mIsDravoNia) {
            tvDialogHeader.setText(toolName.concat(" For your company"));
        } else {
            tvDialogHeader.setText(toolName);
        }
        // Adds one TextView per entry at 14sp, with text formatted by Utils.makeBulletText; an
        // empty list adds no rows.
        for (String label : displayList) {
            TextView bulletedText = new TextView(this);
            bulletedText.setText(Utils.makeBulletText(label));
            bulletedText.setTextColor(getResources().getColor(R.color.black_webinar));
            bulletedText.setTextSize(14);
            llUserEnteredItems.addView(bulletedText);
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
}
