/*
 * Shows a confirmation screen after either a payment or a registration, chosen by the PageTitle
 * extra. "Payment Success" fills the transaction id, amount and messages from the intent and hides
 * the login button. Any other title shows the registration success title. Both the title and the
 * login button go through onBackPressed, which picks the next screen from the Amount extra.
 */
package com.dravonia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityRegistrationSuccess extends AppCompatActivity {

    private Button mBtnLogin;
    private TextView mTitlePreviousPage;
    private TextView mTxt_transactionId;
    private TextView mTxt_amount;
    private TextView mTxt_verificationsuccess;
    private TextView mTextthankyou;
    private int mProviderType;
    private SharedPreferences mPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_success);
        mBtnLogin = (Button) findViewById(R.id.btnlogin);
        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
        mTxt_transactionId = (TextView) findViewById(R.id.txt_transactionId);
        mTxt_amount = (TextView) findViewById(R.id.txt_amount);
        mTextthankyou = (TextView) findViewById(R.id.textthankyou);
        mTxt_verificationsuccess = (TextView) findViewById(R.id.txt_verificationsuccess);
        mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);
        mProviderType = mPref.getInt("ProviderType", 0);
        // equalsIgnoreCase is called on the extra itself, so callers must pass PageTitle. The
        // registration screen passes "Register" and lands in the else branch.
        if (getIntent().getStringExtra("PageTitle").equalsIgnoreCase("Payment Success")) {
            mTxt_transactionId.setVisibility(View.VISIBLE);
            mTxt_amount.setVisibility(View.VISIBLE);
            mTitlePreviousPage.setText(getIntent().getStringExtra("PageTitle"));
            mTextthankyou.setText(getIntent().getStringExtra("ThankyouMessage"));
            mTxt_verificationsuccess.setText(getIntent().getStringExtra("VerificationMessage"));
            mTxt_verificationsuccess.setGravity(Gravity.CENTER);
            mTxt_transactionId.setText("Transaction Id: " + getIntent().getStringExtra("TransactionId"));
            mTxt_transactionId.setGravity(Gravity.CENTER);
            // Amount is read as an int and defaults to 0 when absent. For example, 49 is shown as
            // "Amount: USD 49".
            mTxt_amount.setText("Amount: USD " + getIntent().getIntExtra("Amount", 0));
            mBtnLogin.setVisibility(View.GONE);
        } else {
            mTitlePreviousPage.setText(getResources().getString(R.string.title_registration_success));
        }
        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }

        });
    }

    /**
     * Runs after the default back handling. An Amount extra of 2 opens ActivitySubscription as the
     * root of a new, cleared task. Any other value, including the default 0 for registrations that
     * carry no Amount, opens ActivityLogin and finishes this screen. Both paths use a
     * slide-in-from-left transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getIntent().getIntExtra("Amount", 0) == 2) {
            Intent intent = new Intent(this, ActivitySubscription.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            startActivity(new Intent(this, ActivityLogin.class));
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

}
