/*
 * Displays the activity__payment_loading layout and nothing else; it holds no logic, state or
 * network calls.
 */
package com.dravonia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Activity_PaymentLoading extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__payment_loading);
    }
}
