package com.dravonia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.util.AdapterDrawerLayout;
import com.util.LocaleHelper;
import com.util.PojoAtpList;

import java.util.ArrayList;

/**
 * Catalogue home screen of the other providers, for now only the toolbar, titled with
 * the provider's name (pref ProviderName), and the navigation drawer. Home icons start it with no
 * extras, so the provider comes from the "Login" prefs; the user's provider list comes from the
 * "list_ATP" extra when given.
 */
public class ActivityClp extends AppCompatActivity {

    private DrawerLayout mDrawer;
    private RecyclerView mRecyclerView;
    private TextView mTxtTitle;
    private SharedPreferences mPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clp);
        mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);
        mTxtTitle = findViewById(R.id.txt_title);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.findViewById(R.id.txt_notification).setVisibility(View.GONE);
        mRecyclerView = findViewById(R.id.RecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDrawer = findViewById(R.id.DrawerLayout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawer, toolbar,
                R.string.openDrawer, R.string.closeDrawer);
        mDrawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        showProvider(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showProvider(intent);
    }

    private void showProvider(Intent intent) {
        ArrayList<PojoAtpList> listAtp = (ArrayList<PojoAtpList>) intent.getSerializableExtra("list_ATP");
        mRecyclerView.setAdapter(new AdapterDrawerLayout(this, listAtp != null ? listAtp : new ArrayList<PojoAtpList>()));
        mTxtTitle.setText(mPref.getString("ProviderName", ""));
    }

    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
