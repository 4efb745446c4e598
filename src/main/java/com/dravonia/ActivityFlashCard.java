package com.dravonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.util.ApiResultCallback;
import com.util.CustomGallery;
import com.util.LocaleHelper;
import com.util.PojoTermsData;
import com.util.VolleyUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**This class shows the terms of a chapter as Flash Cards in a slide gallery.
 * Each card shows a term; the see-concept button on a card reveals its definition.
 * To show next term, slide left side or click the next button.
 * To show previous term, slide right side or click the previous button.
 */

public class ActivityFlashCard extends Activity {

	/**The LinearLayout widgets*/
	LinearLayout list_slides,layout_nextslide,layout_prevslide;

	/**The TextView widgets*/
	TextView text_slides,text_slidenext,text_slideprev,title_chaptername;

	/**The Button Widgets*/
	Button btn_seeconcept;

	/**The CustomGallery*/
	CustomGallery gallery;

	/**The ViewHolder Class object*/
	ViewHolder holder;

	/**The ImageView widgets*/
	ImageView icon_home,icon_chapter;

	int List_Index,BrandId,CertificationId,ProviderType;
	TextView title_previousPage;

	/**The Animation Object*/
	Animation anim;

	Intent intent;

	ApiResultCallback callback;

	/**The ArrayList of Objects*/
	ArrayList<PojoTermsData> list_terms;

	private View mLayoutProgress;
	private ProgressBar mProgressbar;
	private Button mBtnRetry;
	private TextView mTextRetry;
	private LinearLayout mLayoutRetry;
	/**The position of the card last built by the adapter*/
	int pos;

	private SharedPreferences mPref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flashcard);
		mLayoutProgress = (View) findViewById(R.id.layout_progressinfo);
		mLayoutRetry = (LinearLayout) mLayoutProgress.findViewById(R.id.layout_retry);
		mProgressbar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
		mBtnRetry = (Button) mLayoutProgress.findViewById(R.id.btn_retry);
		mTextRetry = (TextView) mLayoutProgress.findViewById(R.id.text_retry);
		mPref=getSharedPreferences("Login", 0);

		/**Getting Screen resolution*/
		DisplayMetrics displayMetrics = new DisplayMetrics(); 
		application=UILApplication.getInstance();
		ProviderType = getSharedPreferences("Login", 0).getInt("ProviderType", 0);

		callback =new ApiResultCallback() {

			@Override
			public void getResult_Callback(String result,int resultcode) {
				// The string "error" is the failure marker from the request. The alert's OK button
				// leaves this screen.
				if(result.equals("error")){
					show_dialog(getResources().getString(R.string.text_network_error),getResources().getString(R.string.dailog_alert));	
					return;
				}
				/**able to load and set the Gallery view*/

				try {
					// A fresh list for each response keeps a repeated callback from appending the
					// same terms twice.
					list_terms = new ArrayList<>();
					fetchChaptersFromjson(result);
					applySettings();
					// A new adapter is set after parsing so the gallery reads the filled list. The
					// gallery field has already been assigned by the time the response is handled.
					CustomGalleryAdapter adapter = new CustomGalleryAdapter();
					gallery.setAdapter(adapter);
				} catch (Exception e) {
					showRetry(getResources().getString(R.string.alert_error));
				}

			}
		};

		// On recreation the terms come from the saved bundle and no request is sent. The adapter
		// and selection are restored here, before the rest of the views are bound below.
		if (savedInstanceState != null) {
			BrandId = savedInstanceState.getInt("BrandId");
			CertificationId = savedInstanceState.getInt("CertificationId");
			List_Index = savedInstanceState.getInt("List_Index");
			list_terms = (ArrayList<PojoTermsData>) savedInstanceState.getSerializable("list_terms");
			SharedPreferences settings = getSharedPreferences("Flashcard", 0);
			termFirst = settings.getBoolean("check_select", true);
			readSound = settings.getBoolean("check_readsound", false);
			if (readSound && speech == null) {
				speech = new TextToSpeech(this, null);
			}
			intent=getIntent();
			gallery=(CustomGallery)findViewById(R.id.gallery);
			CustomGalleryAdapter adapter = new CustomGalleryAdapter();
			gallery.setAdapter(adapter);
			gallery.setSelection(savedInstanceState.getInt("Term_Index"));
		} else {
			/**Getting value from Previous Screen*/
			intent=getIntent();
			List_Index = intent.getIntExtra("List_Index", 0);

			BrandId = getSharedPreferences(
					"Login", 0).getInt("BrandId", 0);
			CertificationId = getSharedPreferences(
					"Login", 0).getInt("CertificationId", 0);

			new VolleyUtils(this);
			// The chapter number in the request is one-based while List_Index is zero-based, so
			// List_Index 0 asks for chapterNo=1.
			VolleyUtils.GET_METHOD(ActivityFlashCard.this, callback, 
					getResources().getString(R.string.App_Server)+getResources().getString(R.string.GetChapterTerms_Url)+"BrandId="+BrandId+"&certId="+CertificationId+"&chapterNo="+(List_Index+1));
		}	

		layout_nextslide=(LinearLayout)findViewById(R.id.slide_next);
		layout_prevslide=(LinearLayout)findViewById(R.id.slide_prev);

		list_slides=(LinearLayout)findViewById(R.id.slides);
		text_slides=(TextView)findViewById(R.id.text_slides);

		text_slidenext=(TextView)findViewById(R.id.text_slidenext);

		text_slideprev=(TextView)findViewById(R.id.text_slideprev);
		text_slideprev.setTextColor(Color.parseColor("#b3b3b3"));
		text_slides.setTextColor(Color.parseColor("#b3b3b3"));

		layout_prevslide.setEnabled(false);

		/**Setting the labels for different Text Widgets*/
		text_slidenext.setText(getResources().getString(R.string.text_nextterm));
		text_slideprev.setText(getResources().getString(R.string.text_prev_term));

		text_slides.setText(getResources().getString(R.string.text_setting));
		list_slides.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(ActivityFlashCard.this, ActivitySettingFlashcard.class), 1);
			}
		});

		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		icon_chapter=(ImageView)findViewById(R.id.icon_chapters);
		icon_home=(ImageView)findViewById(R.id.icon_home);
		icon_chapter.setVisibility(View.GONE);

		title_chaptername=(TextView)findViewById(R.id.text_courseName);

		/**Relating and inflating the TextView Widgets*/
		title_previousPage=(TextView)findViewById(R.id.title_previousPage);
		title_previousPage.setText(getResources().getString(R.string.text_flash));

		// List_Index must be a valid index into the chapter list of the previous screen. This
		// holds on both the fresh and the restored path.
		title_chaptername.setText(ActivityChapterUnderCourse.mListChapters
				.get(List_Index).getAreaTitle());
		/**relating the CustomGallery and see-concept button*/
		if (list_terms == null) {
			list_terms=new ArrayList<>();
		}
		gallery=(CustomGallery)findViewById(R.id.gallery);
		btn_seeconcept=(Button)findViewById(R.id.btn_seeconcept);

		/**Performing click functionality on Home icon
		 * Goes to HomePage.java for ProviderType 4, otherwise to ActivityClp.java*/
		icon_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ProviderType 4 goes back to HomePage on top of the existing stack. Other
				// providers start ActivityClp in a new, cleared task.
				if (ProviderType == 4 ) {
					Intent cp = new Intent(ActivityFlashCard.this, HomePage.class);
					cp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					cp.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(cp); 
					overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
				} else {
					Intent cp = new Intent(ActivityFlashCard.this, ActivityClp.class);
					cp.putExtra("FromScreen", "HomePage");
					cp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(cp);	
					overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
				}

			}
		});

		/**The next and previous buttons move the gallery by one term*/

		layout_nextslide.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				showNextTerm();
			}

		});

		layout_prevslide.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				showPreviousTerm();
			}

		});

		title_previousPage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/**sending the List_Index to Previous Screen*/
				intent.putExtra("List_Index", List_Index);
				// Result code 1 carries List_Index back so the previous screen can keep the same
				// chapter.
				setResult(1,intent);
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			}
		});

		btn_seeconcept.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				anim = AnimationUtils.loadAnimation(ActivityFlashCard.this, R.anim.slide_up);
			}
		});

		/**Updates the next and previous buttons when the selected card changes by swiping.*/

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapter, View view, int position,long id) {
				// The swipe direction comes from comparing the new position with the previous one.
				// Both start at 0, so any move away from the first card counts as forward.
				Position_old = position_new;
				position_new = position;
				if (readSound) {
					speech.speak(termFirst ? list_terms.get(position).getTerm() : list_terms.get(position).getDefinition(), TextToSpeech.QUEUE_FLUSH, null, null);
				}
				if (position_new > Position_old) {
					showNextTermwhileSwiping();
				} else {
					showPreviousTermWhileSwiping();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapter) {}
		});
	}
	int Position_old=0;
	int position_new=0;
	/**The flashcard settings: term first (else definition first), read aloud, shuffle*/
	boolean termFirst=true,readSound;
	TextToSpeech speech;

	/**Reads the "Flashcard" settings written by ActivitySettingFlashcard*/
	void applySettings() {
		SharedPreferences settings = getSharedPreferences("Flashcard", 0);
		termFirst = settings.getBoolean("check_select", true);
		readSound = settings.getBoolean("check_readsound", false);
		if (readSound && speech == null) {
			speech = new TextToSpeech(this, null);
		}
		if (settings.getBoolean("check_shuffle", false)) {
			Collections.shuffle(list_terms);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		applySettings();
		gallery.setAdapter(new CustomGalleryAdapter());
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// The base context is wrapped first so that strings loaded by this screen use the locale
		// chosen in the app.
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
	}

	/**while user press back(using back hardware) from this screen.
	 * Then the List_Index is returned to the previous screen*/
	@Override
	public void onBackPressed() { 
		// The back key returns the same result as the title link.
		intent.putExtra("List_Index", List_Index);
		setResult(1,intent);
		finish();
		overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	}
	AlertDialog.Builder alertBuilder;
	Dialog dialog;
	public void show_dialog(String message, String title){
		alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setTitle(title+" !!");
		alertBuilder.setMessage(message);
		alertBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				// Dismissing the alert also leaves the screen through onBackPressed, so the
				// chapter index is still returned.
				onBackPressed();
			}
		});
		dialog = alertBuilder.create();
		dialog.show();
	}

	UILApplication application;

	/**Parses the terms JSON array into list_terms,
	 * showing an alert when no term was read*/
	protected void fetchChaptersFromjson(String result) {
		try {
			JSONArray flashcards = new JSONArray(result);

			for(int i=0; i<flashcards.length(); i++) {
				JSONObject jsonErrorObject=flashcards.getJSONObject(i);
				PojoTermsData pojo = new PojoTermsData();
				pojo.setTerm(jsonErrorObject.getString("term"));
				pojo.setDefinition(jsonErrorObject.getString("definition"));
				list_terms.add(pojo);
			}
			// An array that parses but holds no terms gets the same alert as a failed request.
			if(list_terms.size()==0){
				show_dialog(getResources().getString(R.string.text_network_error),getResources().getString(R.string.dailog_alert));
			}
		} catch (Exception e) {
			// A parse failure only alerts if nothing was read. Terms read before the failing entry
			// are kept.
			if(list_terms.size()==0){
				show_dialog(getResources().getString(R.string.text_network_error),getResources().getString(R.string.dailog_alert));
			}
		}
	}
	/**The Custom Gallery Adapter*/
	class CustomGalleryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list_terms.size();

		}
		@Override
		public Object getItem(int position) {
			return list_terms.get(position);
		}
		@Override
		public long getItemId(int position) {
			return (long) position;
		}
		@Override
		public View getView(final int index, View cell, ViewGroup parent) {
			// pos is the position of the card most recently built. The gallery also builds
			// neighbouring cards, so pos can differ from the selected one.
			pos = index;
			/**Checking for the first time the holder class for avoiding unnecessary creation of waste*/
			if (cell == null) {
				holder = new ViewHolder();
				/**setting the layout for holder class*/
				cell = LayoutInflater.from(ActivityFlashCard.this).inflate(R.layout.customgalleryview, parent,false);
				/** Relating and inflating the TextView,Button widgets*/
				holder.text_term=(TextView)cell.findViewById(R.id.textView_term);
				holder.text_def=(TextView)cell.findViewById(R.id.textView_def);
				holder.btn_seeconcept=(Button)cell.findViewById(R.id.btn_seeconcept);
				// The holder is stored on the recycled cell so later calls reuse its views instead
				// of looking them up again.
				cell.setTag(holder);
			} else {
				holder = (ViewHolder) cell.getTag();
			}
			// A scrolling movement method lets a long definition scroll inside its card.
			holder.text_def.setMovementMethod(new ScrollingMovementMethod());
			/**setting term and definition to the card views, the side shown first as the settings say*/
			holder.text_term.setText(termFirst ? list_terms.get(index).getTerm() : list_terms.get(index).getDefinition());
			holder.text_def.setText(termFirst ? list_terms.get(index).getDefinition() : list_terms.get(index).getTerm());
			final ViewHolder card = holder;
			// Each card's button is tagged with its own term object.
			holder.btn_seeconcept.setTag(list_terms.get(index));
			holder.btn_seeconcept.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					anim = AnimationUtils.loadAnimation(ActivityFlashCard.this, R.anim.anim_ease_in);
					card.text_def.setAnimation(anim);
					card.text_def.setVisibility(View.VISIBLE);
					card.btn_seeconcept.setVisibility(View.GONE);
				}
			});
			return cell;
		}

	}
	/**The inner class holding the TextView and Button widgets*/
	private class ViewHolder {

		TextView text_term,text_def;
		Button btn_seeconcept;

	}

	/**Moves the gallery to the next term*/

	public void showNextTerm() {
		if (gallery.getSelectedItemPosition() >= list_terms.size() - 1) {
			return;
		}
		// Leaving the first card enables the previous button and turns its label from grey to
		// blue.
		if (gallery.getSelectedItemPosition() == 0) {
			text_slideprev.setTextColor(Color.parseColor("#0055af"));
			layout_prevslide.setEnabled(true);
		}
		// Moving from the second-to-last card lands on the last one, so the next button is
		// disabled. With 5 terms this happens at position 3, which moves to 4.
		if (gallery.getSelectedItemPosition() == list_terms.size() - 2) {
			text_slidenext.setTextColor(Color.parseColor("#b3b3b3"));
			layout_nextslide.setEnabled(false);
			gallery.setSelection(gallery.getSelectedItemPosition() + 1);
			// The fling velocity grows with the new position. Position 2 gives 1400, position 4
			// gives 2800.
			gallery.onFling(null, null, gallery.getSelectedItemPosition() * 700, 0, true);

		} else {
			gallery.setSelection(gallery.getSelectedItemPosition() + 1);
			gallery.onFling(null, null, gallery.getSelectedItemPosition() * 700, 0, true);
		}
	}


	/**Moves the gallery to the previous term*/

	public void showPreviousTerm() {
		// Leaving the last card makes the next button usable again.
		if (gallery.getSelectedItemPosition() == list_terms.size() - 1) {
			text_slidenext.setTextColor(Color.parseColor("#0055af"));
			layout_nextslide.setEnabled(true);
		}
		// From position 1 the move lands on the first card, so the previous button is disabled and
		// greyed.
		if (gallery.getSelectedItemPosition() == 1) {
			text_slideprev.setTextColor(Color.parseColor("#b3b3b3"));
			layout_prevslide.setEnabled(false);
			gallery.setSelection(gallery.getSelectedItemPosition() - 1);
			// The velocity is position times 700 as in showNextTerm, here with the backward
			// direction flag.
			gallery.onFling(null, null, gallery.getSelectedItemPosition() * 700.0F, 0, false);
		} else {
			gallery.setSelection(gallery.getSelectedItemPosition() - 1);
			gallery.onFling(null, null, gallery.getSelectedItemPosition() * 700.0F, 0, false);
		}
	}

	/**Updates the buttons after swiping to the next term*/

	public void showNextTermwhileSwiping() {
		// By the time a swipe is reported the selection is already the new card. Reaching position
		// 1 therefore means the first card was just left.
		if (gallery.getSelectedItemPosition() == 1) {
			text_slideprev.setTextColor(Color.parseColor("#0055af"));
			layout_prevslide.setEnabled(true);
		}
		// Reaching the last card greys the next label and disables the button.
		if (gallery.getSelectedItemPosition() == list_terms.size() - 1) {
			text_slidenext.setTextColor(Color.parseColor("#b3b3b3"));
			layout_nextslide.setEnabled(false);
		}
	}

	/**Updates the buttons after swiping to the previous term*/
	public void showPreviousTermWhileSwiping() {
		// Landing on the second-to-last card after a backward swipe means the last card was just
		// left.
		if (gallery.getSelectedItemPosition() == list_terms.size() - 2) {
			text_slidenext.setTextColor(Color.parseColor("#0055af"));
			layout_nextslide.setEnabled(true);
		}
		// Landing on the first card disables the previous button, as the button path does.
		if (gallery.getSelectedItemPosition() == 0) {
			text_slideprev.setTextColor(Color.parseColor("#b3b3b3"));
			layout_prevslide.setEnabled(false);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read in onCreate. Term_Index restores the selected card
		// and List_Index is returned on exit.
		outState.putInt("List_Index", List_Index);
		outState.putSerializable("list_terms",list_terms);
		outState.putInt("Term_Index",gallery.getSelectedItemPosition());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		if (speech != null) {
			speech.shutdown();
		}
		super.onDestroy();
	}
	/**
	 * showRetry hides the spinner and shows the retry message and button inside the progress
	 * layout.
	 */
	public void showRetry(String errorMSG){
		mLayoutProgress.setVisibility(View.VISIBLE);
		mProgressbar.setVisibility(View.GONE);
		mLayoutRetry.setVisibility(View.VISIBLE);
		mTextRetry.setText(errorMSG);
		mBtnRetry.setVisibility(View.VISIBLE);

	}

}
