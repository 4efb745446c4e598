/*
 * Shows a screen whose single button opens a dialog of SWOT analysis help. The dialog starts on a
 * menu (llKnowMore), and each of four text items swaps the menu for a shared detail panel
 * (llSwotDetails), rewriting the header and texts and choosing which bullet rows or image are
 * visible. The back arrow restores the menu, and Close dismisses the dialog. All dialog views are
 * looked up once per dialog and captured by the click handlers, so every handler changes only that
 * dialog's views. Because the detail panel is shared, each topic handler sets the visibility of
 * the rows it relies on rather than trusting what a previous topic left.
 */
package com.dravonia;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Main2Activity extends AppCompatActivity {
    /**
     * This button is the only view kept as a field; every dialog view is a local of the click
     * handler.
     */
    Button btnShowDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

       // The id comes from activity_main2; if it were absent, findViewById would return null and
       // the next call would throw.
       btnShowDialog = (Button)findViewById(R.id.btnShowDialog);

        btnShowDialog.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {

                // A new Dialog is built on every press, so nothing changed in a closed dialog
                // carries over to the next one.
                final Dialog dialoglayout = new Dialog(Main2Activity.this);
                dialoglayout.setContentView(R.layout.swot_dialog_layout);

                // These ids belong to swot_dialog_layout, so they are looked up on the dialog, not
                // on the activity.
                final ImageView ivBack = (ImageView) dialoglayout.findViewById(R.id.ivBack);
                final ImageView ivSWOTImage = (ImageView) dialoglayout.findViewById(R.id.ivSWOTImage);

                Button btnClose = (Button) dialoglayout.findViewById(R.id.btnClose);
                final TextView tvDialogHeader = (TextView) dialoglayout.findViewById(R.id.tvDialogHeader);
                final TextView tvHeader1 = (TextView) dialoglayout.findViewById(R.id.tvHeader1);
                final TextView tvBulletText1 = (TextView) dialoglayout.findViewById(R.id.tvBulletText1);
                final TextView tvBulletText2 = (TextView) dialoglayout.findViewById(R.id.tvBulletText2);
                final TextView tvBulletText3 = (TextView) dialoglayout.findViewById(R.id.tvBulletText3);
                final TextView tvBulletText4 = (TextView) dialoglayout.findViewById(R.id.tvBulletText4);

                final TextView tvHeader2 = (TextView) dialoglayout.findViewById(R.id.tvHeader2);
                final LinearLayout llKnowMore = (LinearLayout) dialoglayout.findViewById(R.id.llKnowMore);
                final LinearLayout llSwotDetails = (LinearLayout) dialoglayout.findViewById(R.id.llSwotDetails);
                final RelativeLayout rlBullet1 = (RelativeLayout) dialoglayout.findViewById(R.id.rlBullet1);
                final RelativeLayout rlBullet2 = (RelativeLayout) dialoglayout.findViewById(R.id.rlBullet2);
                final RelativeLayout rlBullet3 = (RelativeLayout) dialoglayout.findViewById(R.id.rlBullet3);
                final RelativeLayout rlBullet4 = (RelativeLayout) dialoglayout.findViewById(R.id.rlBullet4);
                final TextView tvSwotDefinition = (TextView) dialoglayout.findViewById(R.id.tvSwotDefinition);
                final TextView tvSwotExample = (TextView) dialoglayout.findViewById(R.id.tvSwotExample);
                final TextView tvSW = (TextView) dialoglayout.findViewById(R.id.tvSW);
                final TextView tvOT = (TextView) dialoglayout.findViewById(R.id.tvOT);
                // The starting state is the menu: detail panel and back arrow hidden, and the
                // header centered.
                llSwotDetails.setVisibility(View.GONE);
                llKnowMore.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                tvDialogHeader.setText("KNOW MORE");
                tvDialogHeader.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                // The back arrow repeats the starting setup, so it returns from any topic to the
                // menu. It is visible only while a topic is shown.
                ivBack.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        llSwotDetails.setVisibility(View.GONE);
                        llKnowMore.setVisibility(View.VISIBLE);
                        ivBack.setVisibility(View.GONE);
                        tvDialogHeader.setText("KNOW MORE");
                        tvDialogHeader.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                    }
                });

                btnClose.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Dismissing discards this dialog; the next button press builds a fresh
                        // one from the layout.
                        dialoglayout.dismiss();
                    }
                });

                // Definition topic: shows bullet rows 1 and 2 and the second header, with no
                // image.
                tvSwotDefinition.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        llKnowMore.setVisibility(View.GONE);
                        llSwotDetails.setVisibility(View.VISIBLE);
                        ivBack.setVisibility(View.VISIBLE);

                        tvDialogHeader.setText("SWOT ANALYSIS - DEFINITION");
                        // Topic headers are left-aligned and vertically centered, unlike the
                        // centered menu title.
                        tvDialogHeader.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
                        // Rows 3 and 4 may still be visible after the strengths or opportunities
                        // topic, so they are hidden explicitly here.
                        rlBullet3.setVisibility(View.GONE);
                        rlBullet4.setVisibility(View.GONE);
                        rlBullet1.setVisibility(View.VISIBLE);
                        rlBullet2.setVisibility(View.VISIBLE);
                        tvHeader2.setVisibility(View.VISIBLE);
                        ivSWOTImage.setVisibility(View.GONE);
                        // Texts are set in code on every visit, so each topic overwrites whatever
                        // an earlier topic put in the same shared views.
                        tvHeader1.setText("A SWOT Analysis provides a framework for considering the current state of the business by examining factors that are internal to the company, such as staff, operations, and existing product offerings, as well as factors that are external, such as trends, competition, and economic pressures. The resulting 2x2 box can offer insights and creative approaches that can be used to formulate the Marketing Strategy. Specifically, the SWOT Analysis involves identifying Strengths, Weaknesses, Opportunities, and Threats.");
                        tvBulletText1.setText("Examining internal capabilities to identify Strengths and Weaknesses");
                        tvBulletText2.setText("Examining external factors to identify Opportunities and Threats");

                        tvHeader2.setText("By examining these areas, a company can proactively develop strategies to enhance its strengths and capitalize on opportunities, while addressing weaknesses and minimizing threats. The SWOT Analysis is therefore a proactive tool that can be used to target areas where action is most needed or can be most effective.");

                    }
                });

                // Example topic: shows only tvHeader1 and the image, with every bullet row and
                // tvHeader2 hidden.
                tvSwotExample.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        llKnowMore.setVisibility(View.GONE);
                        llSwotDetails.setVisibility(View.VISIBLE);
                        ivBack.setVisibility(View.VISIBLE);

                        tvDialogHeader.setText("SWOT ANALYSIS - EXAMPLE");
                        tvDialogHeader.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
                        tvHeader1.setVisibility(View.VISIBLE);
                        rlBullet1.setVisibility(View.GONE);
                        rlBullet2.setVisibility(View.GONE);
                        tvHeader2.setVisibility(View.GONE);
                        rlBullet3.setVisibility(View.GONE);
                        rlBullet4.setVisibility(View.GONE);
                        // Only this topic shows the image; each of the other three hides it again.
                        ivSWOTImage.setVisibility(View.VISIBLE);
                        tvHeader1.setText("If a company determines that an existing product has a significant market share, this would be a strength of the business. The company may decide to build on the strength of that product in its Marketing Strategy, by promoting the product as a leader in the industry and thus strengthening the brand perception. At the same time, the company may recognize that a similar product released by a competitor is now a potential threat, and, therefore, plan marketing initiatives that focus on the points of differentiation between its own product and the competitor\u2019s product in order to protect the product\u2019s market share and brand strength. A SWOT Analysis, therefore, provides significant insights that can assist the company\u2019s marketing team in defining the Marketing Strategy to support the overall corporate objectives.");


                    }
                });

                // Strengths and weaknesses topic: shows all four bullet rows and both headers,
                // with no image. Rows 1 and 2 give the definitions, and rows 3 and 4 give one
                // example each, introduced by tvHeader2.
                tvSW.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        llKnowMore.setVisibility(View.GONE);
                        llSwotDetails.setVisibility(View.VISIBLE);
                        ivBack.setVisibility(View.VISIBLE);

                        tvDialogHeader.setText("IDENTIFYING STRENGTHS AND WEAKNESSES");
                        tvDialogHeader.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
                        // Every row is set visible, since the example topic hides all four and the
                        // definition topic hides rows 3 and 4.
                        rlBullet3.setVisibility(View.VISIBLE);
                        rlBullet4.setVisibility(View.VISIBLE);
                        rlBullet1.setVisibility(View.VISIBLE);
                        rlBullet2.setVisibility(View.VISIBLE);
                        tvHeader2.setVisibility(View.VISIBLE);
                        tvHeader1.setVisibility(View.VISIBLE);
                        ivSWOTImage.setVisibility(View.GONE);
                        tvHeader1.setText("Strengths and Weaknesses are examined to assess internal capabilities to compete in the market.");
                        tvBulletText1.setText("Strengths provide the company with a competitive advantage.");
                        tvBulletText2.setText("Weaknesses place the company at a disadvantage.");
                        tvBulletText3.setText("Strength: The company has an established and experienced senior management team.");
                        tvBulletText4.setText("Weaknesses: Low sales exist in some international geographies.");
                        tvHeader2.setText("An example of a Strength and a Weakness pertaining to EduToys:");

                    }
                });

                // Opportunities and threats topic: uses the same four-row arrangement as the
                // strengths topic, with only the texts changed.
                tvOT.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        llKnowMore.setVisibility(View.GONE);
                        llSwotDetails.setVisibility(View.VISIBLE);
                        ivBack.setVisibility(View.VISIBLE);

                        tvDialogHeader.setText("IDENTIFYING OPPORTUNITIES AND THREATS");
                        tvDialogHeader.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
                        rlBullet3.setVisibility(View.VISIBLE);
                        rlBullet4.setVisibility(View.VISIBLE);
                        rlBullet1.setVisibility(View.VISIBLE);
                        rlBullet2.setVisibility(View.VISIBLE);
                        tvHeader2.setVisibility(View.VISIBLE);
                        tvHeader1.setVisibility(View.VISIBLE);
                        ivSWOTImage.setVisibility(View.GONE);
                        // The same four bullet views are reused, so after this handler runs, the
                        // strengths texts are gone until that topic is chosen again.
                        tvHeader1.setText("Opportunities and Threats are examined to assess external factors that may help or hinder the company\u2019s efforts.");
                        tvBulletText1.setText("Opportunities are positive external factors that could help the company maximize its goals. An understanding of strengths typically uncovers opportunities.");
                        tvBulletText2.setText("Threats are potentially detrimental external factors that may need to be mitigated.");
                        tvBulletText3.setText("Opportunity: The B2C channel is a new market for EduToys to explore.");
                        tvBulletText4.setText("Threat: An emerging competitor is threatening to steal market share.");
                        tvHeader2.setText("An example of an Opportunity and a Threat pertaining to EduToys:");

                    }
                });
                // The window settings below are applied after show().
                dialoglayout.show();

                // ColorDrawable(0) is a fully transparent color, which removes the dialog frame's
                // background so only the layout's own drawing shows.
                dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // Width fills the screen and height wraps the content, so longer topic text makes
                // the dialog taller.
                dialoglayout.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


            }
        });
    }

}
