/*
 * A settings screen, stretched to fill the window, for flashcard options kept in the "Flashcard"
 * preferences: which side is selected, reading aloud, and shuffling. Listeners on the term and
 * description checkboxes set each other to the opposite state, so exactly one of the two is
 * ticked. Choices are saved only when Done is tapped, and both Done and the title tap leave
 * through onBackPressed with result code 1.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.util.LocaleHelper;

public class ActivitySettingFlashcard extends Activity {
	private CheckBox mCheckSelectTerm , mCheckSelectDescription;
	private CheckBox mCheckReadSound,mCheckShuffle;
	private TextView mTitlePreviousPage, mTextDone;
	private SharedPreferences mPref;
	private boolean  mBoolSelect,mBoolReadSound,mBoolShuffle;
	private SharedPreferences.Editor mEditor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//change local language if available
        UILApplication.changeLocalLanguage();
		
		setContentView(R.layout.activity_setting_flashcard);

		//Expand the window to fill the screen
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		mPref = getSharedPreferences("Flashcard", 0);
		// check_select true means the term side is selected, and the description box shows its
		// inverse, so one key stores both boxes. By default the term side is selected and sound
		// and shuffle are off.
		mBoolSelect = mPref.getBoolean("check_select", true);
		mBoolReadSound = mPref.getBoolean("check_readsound", false);
		mBoolShuffle = mPref.getBoolean("check_shuffle", false);

		// One editor is kept for the whole screen, and nothing is written until Done.
		mEditor = mPref.edit();

		mCheckReadSound = (CheckBox) findViewById(R.id.check_readsound);
		mCheckSelectTerm = (CheckBox) findViewById(R.id.check_selectterm);
		mCheckSelectDescription = (CheckBox) findViewById(R.id.check_selectdescription);
		mCheckShuffle = (CheckBox) findViewById(R.id.check_shuffle);

		mCheckReadSound.setChecked(mBoolReadSound);
		mCheckSelectTerm.setChecked(mBoolSelect);
		mCheckSelectDescription.setChecked(!mBoolSelect);
		mCheckShuffle.setChecked(mBoolShuffle);

		mCheckSelectDescription.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The chain stops because setChecked only notifies when the state changes. Ticking
				// description unticks term, and term's listener then sets description to true,
				// which it already is, so no further event fires.
				mCheckSelectTerm.setChecked(!isChecked);
			}
		});

		mCheckSelectTerm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				mCheckSelectDescription.setChecked(!isChecked);
			}
		});

		mTitlePreviousPage = (TextView) findViewById(R.id.text_title);
		mTextDone = (TextView) findViewById(R.id.logout);

		mTextDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the term box is stored; the description box is derived from it on the next
				// load.
				mEditor.putBoolean("check_select",mCheckSelectTerm.isChecked());
				mEditor.putBoolean("check_shuffle",mCheckShuffle.isChecked());
				mEditor.putBoolean("check_readsound",mCheckReadSound.isChecked());				
				// commit writes synchronously, so the values are on disk before the screen closes.
				mEditor.commit();
				onBackPressed();
			}
		});

		mTitlePreviousPage.setText(" " +getResources().getString(R.string.title_flashcardoption));
		mTextDone.setText(getResources().getString(R.string.text_done));

		Drawable drawableLeft = ContextCompat.getDrawable(this, R.drawable.up_icon);
		
		mTitlePreviousPage.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);

		mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}	
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(LocaleHelper.onAttach(base));
	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives 1 whether Done saved the choices or a title tap left without saving.
		setResult(1);
		super.onBackPressed();
		overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	}
}
