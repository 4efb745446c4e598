/*
 * Shows a tracking page in a WebView. The URL is App_Server plus TrackCampaign_Url plus the int
 * extra "NotificationUrl", which defaults to 0. A progress dialog is shown whenever a page starts
 * and dismissed when it finishes. Both the back key and the title go through GoToPreviousPage.
 */
package com.dravonia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class ActivitySupportCentreNotificationDetails extends Activity {

	private WebView mWebViewNotification;
	private ProgressDialog mProgressDialog;
	private TextView mTxtTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webview_notification);

		mWebViewNotification = (WebView) findViewById(R.id.webview_notification);
		mTxtTitle = (TextView) findViewById(R.id.header_texttitle);
		// The Material light dialog theme is used only above KitKat; older devices get the default
		// ProgressDialog style.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			mProgressDialog = new ProgressDialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
		}
		else {
			mProgressDialog = new ProgressDialog(this);
		}

		mWebViewNotification.setWebViewClient(new MyWebViewClient());
		mWebViewNotification.loadUrl(getResources().getString(R.string.App_Server) + getResources().getString(R.string.TrackCampaign_Url)
				+ getIntent().getIntExtra("NotificationUrl", 0));
		mWebViewNotification.getSettings().setJavaScriptEnabled(true);
		mTxtTitle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				GoToPreviousPage();
			}
		});
	}

	private void GoToPreviousPage() {
		// Navigation happens only when FromScreen matches "HomePage", ignoring case; otherwise
		// back does nothing and the activity stays open.
		if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("HomePage")) {
			Intent intent = new Intent(ActivitySupportCentreNotificationDetails.this,
					ActivitySupportCentreHomePage.class);
			// CLEAR_TOP returns to an existing home page instance, finishing the activities above
			// it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

	}

	@Override
	public void onBackPressed() {
		GoToPreviousPage();
	}

	@Override
	protected void onDestroy() {
		// Loading is stopped and a showing dialog is dismissed, so no page callback touches a
		// dialog after its window is gone.
		mWebViewNotification.stopLoading();
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links load inside this same WebView instead of opening another app, and each one
			// shows the progress dialog again.
			view.loadUrl(url);

			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (mProgressDialog.isShowing() && mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			mProgressDialog.show();
			mProgressDialog.setCancelable(false);
			super.onPageStarted(view, url, favicon);
		}
	}
}
