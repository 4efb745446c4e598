/*
 * Shows a payment-failure screen offering a retry that opens ActivityPremiumSubscription and a
 * contact button that opens ActivitySupportCentreRaiseTicket with "checkvalue" set to true. The
 * retry button is hidden when the "Amount" extra equals 2, and the locale comes from LocaleHelper
 * in attachBaseContext.
 */
package com.dravonia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.util.LocaleHelper;

public class ActivityPaymentFailed extends AppCompatActivity {

    private TextView mTitlePreviousPage;
    private Button btnretry,btncontactus;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_failed);
        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
        mTitlePreviousPage.setText(getResources().getString(R.string.title_paymentfailed));
        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnretry = (Button)findViewById(R.id.btnretry);
        btncontactus = (Button)findViewById(R.id.btncontactus);
        // A missing extra reads as 0, which leaves retry visible; only exactly 2 hides it.
        int value = getIntent().getIntExtra("Amount",0);
        if(value == 2){
            btnretry.setVisibility(View.GONE);
        }
        btnretry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),ActivityPremiumSubscription.class);
                startActivity(intent);
            }
        });
        btncontactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),ActivitySupportCentreRaiseTicket.class);
                intent.putExtra("checkvalue",true);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so the title string and layout resolve through the context
        // LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
