/*
 * Shows a premium subscription screen where the user picks one of four plans, each fixing a price
 * and a month count, and then moves on to checkout. The four checkbox handlers act as a
 * single-choice group: when one fires for a checked box, it writes the shared amount and months
 * fields and unchecks and restyles the other three. The login button reads those two fields when
 * tapped, stores two fixed ids in the Login preferences, and starts ActivityCheckout with the plan
 * as extras. Four info icons each open a small dialog holding the text for one plan.
 */
package com.dravonia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.util.LocaleHelper;

public class ActivityPremiumSubscription extends AppCompatActivity {
    Button btnlogin;
    private TextView mTitlePreviousPage;
    CheckBox checkBoxUSD35, checkBoxUSD100, checkBoxUSD200, checkBoxUSD400;
    private TextView mTextTermsAndCondition, textViewUSD35, textViewUSD100, textViewUSD200, textViewUSD400;
    SharedPreferences mPref;
    /**
     * Price sent to checkout as the "amount" extra. It starts at 35, so a tap on the button before
     * any plan handler fires still sends the first plan. The handlers set it to 35, 100, 180 or
     * 350.
     */
    int amount = 35;
    /**
     * Month count paired with amount. The pairs written are 35/1, 100/3, 180/6 and 350/12, and
     * each handler sets both together so the two fields always describe the same plan.
     */
    int months = 1;
    ImageView infoicon,infoicon1,infoicon2,infoicon3;
    /**
     * Holds the most recently opened info dialog. Each calldailog method replaces it, and the OK
     * button of the showing dialog dismisses it through this field.
     */
    private Dialog mDialog;
    private int mTime = 5000;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is passed through LocaleHelper.onAttach first, so the string lookups
        // later in this activity resolve through the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_subscription);
        // Private "Login" preferences file. BrandId and CourseId are written here just before
        // checkout starts.
        mPref = getSharedPreferences("Login", MODE_PRIVATE);

        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
        mTitlePreviousPage.setText(getResources().getString(R.string.title_premium));
        btnlogin = (Button) findViewById(R.id.btnlogin);
        mTextTermsAndCondition = (TextView) findViewById(R.id.texttermscondition);

        // The terms text works as a link that opens the terms screen on top of this one, so
        // returning leaves the current plan selection in place.
        mTextTermsAndCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ActivityRegistrationTermsandCondition.class);
                startActivity(intent);
            }
        });
        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so anything reading the same file after startActivity already sees
                // both ids.
                SharedPreferences.Editor editor = mPref.edit();
                editor.putInt("BrandId", 11);
                editor.putInt("CourseId", 81);
                editor.apply();
                // Sends the current amount and months, with months under the key "month". For
                // example, after the fourth box is picked the extras are amount=350 and month=12.
                // PaymentFor is always 1 from this screen.
                Intent intent = new Intent(getApplicationContext(), ActivityCheckout.class);
                intent.putExtra("amount", amount);
                intent.putExtra("month", months);
                intent.putExtra("ChargeDescription", "Acme Premium Subscription");
                intent.putExtra("PaymentFor", 1);
                startActivity(intent);
            }
        });
        // The page title doubles as a back control.
        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        textViewUSD35 = (TextView) findViewById(R.id.textViewUSD35);
        textViewUSD100 = (TextView) findViewById(R.id.textViewUSD100);
        textViewUSD200 = (TextView) findViewById(R.id.textViewUSD200);
        textViewUSD400 = (TextView) findViewById(R.id.textViewUSD400);
        checkBoxUSD35 = (CheckBox) findViewById(R.id.checkBoxUSD35);
        checkBoxUSD100 = (CheckBox) findViewById(R.id.checkBox2USD100);
        checkBoxUSD200 = (CheckBox) findViewById(R.id.checkBox3USD200);
        checkBoxUSD400 = (CheckBox) findViewById(R.id.checkBox4USD400);
        // Fires on any check-state change, including the setChecked(false) calls made by other
        // handlers. The isChecked test makes those programmatic unchecks do nothing, so only a box
        // becoming checked changes the selection.
        checkBoxUSD35.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Trace: with the 100 plan checked, tapping this box sets 35/1 and then unchecks
                // box 100. Box 100's listener runs with isChecked false and returns, so the fields
                // stay 35/1.
                if (checkBoxUSD35.isChecked()) {
                    amount = 35;
                    months = 1;
                    checkBoxUSD35.setButtonDrawable(R.drawable.register_selected);
                    checkBoxUSD35.setTypeface(null, Typeface.BOLD);
                    checkBoxUSD100.setTypeface(null, Typeface.NORMAL);
                    checkBoxUSD200.setTypeface(null, Typeface.NORMAL);
                    checkBoxUSD400.setTypeface(null, Typeface.NORMAL);
                    checkBoxUSD100.setButtonDrawable(R.drawable.checkboxblank);
                    checkBoxUSD200.setButtonDrawable(R.drawable.checkboxblank);
                    checkBoxUSD400.setButtonDrawable(R.drawable.checkboxblank);
                    checkBoxUSD100.setChecked(false);
                    checkBoxUSD200.setChecked(false);
                    checkBoxUSD400.setChecked(false);
                    // The chosen plan's price label turns black and the other three turn red.
                    textViewUSD35.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorBlack));
                    textViewUSD100.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                    textViewUSD200.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                    textViewUSD400.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                }
            }
        });
        checkBoxUSD100.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Tapping this box while it is already checked unchecks it, and this branch is
                // skipped. amount and months keep the last chosen plan even though no box then
                // shows as checked.
                if (checkBoxUSD100.isChecked()) {
                    amount = 100;
                    months = 3;
                    checkBoxUSD100.setButtonDrawable(R.drawable.register_selected);
                    checkBoxUSD35.setTypeface(null, Typeface.NORMAL);
                    checkBoxUSD100.setTypeface(null, Typeface.BOLD);
                    checkBoxUSD200.setTypeface(null, Typeface.NORMAL);
                    checkBoxUSD400.setTypeface(null, Typeface.NORMAL);
                    checkBoxUSD35.setButtonDrawable(R.drawable.checkboxblank);
                    checkBoxUSD200.setButtonDrawable(R.drawable.checkboxblank);
                    checkBoxUSD400.setButtonDrawable(R.drawable.checkboxblank);
                    checkBoxUSD35.setChecked(false);
                    checkBoxUSD200.setChecked(false);
                    checkBoxUSD400.setChecked(false);
                    textViewUSD35.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                    textViewUSD100.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorBlack));
                    textViewUSD200.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                    textViewUSD400.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                }
            }
        });
        // Unlike the first two boxes, this one uses a click listener. Its handler runs only on a
        // user tap, not when another handler calls setChecked(false) on it. By the time onClick
        // runs the box has already toggled, so isChecked reflects the new state.
        checkBoxUSD200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBoxUSD200.isChecked()) {
                    // The value sent to checkout from this box is 180 with six months.
                    amount = 180;
                    months = 6;
                    checkBoxUSD200.setButtonDrawable(R.drawable.register_selected);
                    checkBoxUSD35.setTypeface(null, Typeface.NORMAL);
                    checkBoxUSD100.setTypeface(null, Typeface.NORMAL);
                    checkBoxUSD200.setTypeface(null, Typeface.BOLD);
                    checkBoxUSD400.setTypeface(null, Typeface.NORMAL);
                    checkBoxUSD100.setButtonDrawable(R.drawable.checkboxblank);
                    checkBoxUSD35.setButtonDrawable(R.drawable.checkboxblank);
                    checkBoxUSD400.setButtonDrawable(R.drawable.checkboxblank);
                    // These unchecks trigger the change listeners on boxes 35 and 100, which
                    // return at once because those boxes are now unchecked.
                    checkBoxUSD35.setChecked(false);
                    checkBoxUSD100.setChecked(false);
                    checkBoxUSD400.setChecked(false);
                    textViewUSD35.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                    textViewUSD100.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                    textViewUSD200.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorBlack));
                    textViewUSD400.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                }
            }
        });
        checkBoxUSD400.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBoxUSD400.isChecked()) {
                    // This box sends 350 with twelve months.
                    amount = 350;
                    months = 12;
                    checkBoxUSD400.setButtonDrawable(R.drawable.register_selected);
                    checkBoxUSD35.setTypeface(null, Typeface.NORMAL);
                    checkBoxUSD100.setTypeface(null, Typeface.NORMAL);
                    checkBoxUSD200.setTypeface(null, Typeface.NORMAL);
                    checkBoxUSD400.setTypeface(null, Typeface.BOLD);
                    checkBoxUSD100.setButtonDrawable(R.drawable.checkboxblank);
                    checkBoxUSD35.setButtonDrawable(R.drawable.checkboxblank);
                    checkBoxUSD200.setButtonDrawable(R.drawable.checkboxblank);
                    // Same ordering as the other handlers: the fields and styling are updated
                    // first, then the other boxes are cleared.
                    checkBoxUSD35.setChecked(false);
                    checkBoxUSD200.setChecked(false);
                    checkBoxUSD100.setChecked(false);
                    textViewUSD35.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                    textViewUSD100.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                    textViewUSD200.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                    textViewUSD400.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorBlack));
                }
            }
        });
        infoicon = (ImageView) findViewById(R.id.infoicon);
        infoicon1 = (ImageView) findViewById(R.id.infoicon1);
        infoicon2 = (ImageView) findViewById(R.id.infoicon2);
        infoicon3 = (ImageView) findViewById(R.id.infoicon3);
        // The icons map in order to the four plans: infoicon to 35, infoicon1 to 100, infoicon2 to
        // 200 and infoicon3 to 400.
        infoicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calldailog35();
            }
        });
        infoicon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calldailog100();
            }
        });
        infoicon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calldailog200();
            }
        });
        infoicon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calldailog400();
            }
        });

    }
    /**
     * Builds a fresh untitled dialog from intermediate_dialog on each call, fills it with the
     * first plan's text, and shows it. requestWindowFeature must come before setContentView, or
     * Android throws.
     */
    private void calldailog35() {
        mDialog = new Dialog(ActivityPremiumSubscription.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.intermediate_dialog);
        // The window is replaced with a rounded white drawable so the dialog keeps the layout's
        // own shape instead of the default frame.
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedprogree_white);
        TextView title = (TextView) mDialog.findViewById(R.id.text_dialogtitle);
        TextView text = (TextView) mDialog.findViewById(R.id.text_dialogcontent);
        final Button btnContinue = (Button) mDialog.findViewById(R.id.btn_dialogcontinue);
        btnContinue.setText(getResources().getString(R.string.alert_button_ok));
        text.setText(getResources().getString(R.string.text_fullaccess35));
        // The premium title is wrapped in a b tag and parsed by Html.fromHtml, which renders it
        // bold.
        title.setText(Html.fromHtml("<b>" + getResources().getString(R.string.text_premium) + "</b>"));
        title.setTextSize(17);
        // Cancelable lets the back key close the dialog as well as the OK button.
        mDialog.setCancelable(true);
        mDialog.show();
        // The listener is attached after show(), which still works because the dismiss happens on
        // a later tap. The listener dismisses whatever mDialog holds at that moment.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
    /**
     * Same steps as calldailog35, filled with the text_fullaccess100 string. It is opened by
     * infoicon1.
     */
    private void calldailog100() {
        mDialog = new Dialog(ActivityPremiumSubscription.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.intermediate_dialog);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedprogree_white);
        TextView title = (TextView) mDialog.findViewById(R.id.text_dialogtitle);
        TextView text = (TextView) mDialog.findViewById(R.id.text_dialogcontent);
        final Button btnContinue = (Button) mDialog.findViewById(R.id.btn_dialogcontinue);
        btnContinue.setText(getResources().getString(R.string.alert_button_ok));
        text.setText(getResources().getString(R.string.text_fullaccess100));
        title.setText(Html.fromHtml("<b>" + getResources().getString(R.string.text_premium) + "</b>"));
        title.setTextSize(17);
        mDialog.setCancelable(true);
        mDialog.show();
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
    /**
     * Same steps as calldailog35, filled with the text_fullaccess200 string. It is opened by
     * infoicon2.
     */
    private void calldailog200() {
        mDialog = new Dialog(ActivityPremiumSubscription.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.intermediate_dialog);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedprogree_white);
        TextView title = (TextView) mDialog.findViewById(R.id.text_dialogtitle);
        TextView text = (TextView) mDialog.findViewById(R.id.text_dialogcontent);
        final Button btnContinue = (Button) mDialog.findViewById(R.id.btn_dialogcontinue);
        btnContinue.setText(getResources().getString(R.string.alert_button_ok));
        text.setText(getResources().getString(R.string.text_fullaccess200));
        title.setText(Html.fromHtml("<b>" + getResources().getString(R.string.text_premium) + "</b>"));
        title.setTextSize(17);
        mDialog.setCancelable(true);
        mDialog.show();
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
    /**
     * Same steps as calldailog35, filled with the text_fullaccess400 string. It is opened by
     * infoicon3.
     */
    private void calldailog400() {
        mDialog = new Dialog(ActivityPremiumSubscription.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.intermediate_dialog);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedprogree_white);
        TextView title = (TextView) mDialog.findViewById(R.id.text_dialogtitle);
        TextView text = (TextView) mDialog.findViewById(R.id.text_dialogcontent);
        final Button btnContinue = (Button) mDialog.findViewById(R.id.btn_dialogcontinue);
        btnContinue.setText(getResources().getString(R.string.alert_button_ok));
        text.setText(getResources().getString(R.string.text_fullaccess400));
        title.setText(Html.fromHtml("<b>" + getResources().getString(R.string.text_premium) + "</b>"));
        title.setTextSize(17);
        mDialog.setCancelable(true);
        mDialog.show();
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
}
