/*
 * Shows the videos of one chapter of a course, with a bar of watched segments for each video and
 * an overall completion bar for the chapter. retry() clears the video list and sends a GET request
 * for the chapter at List_Index. The callback passes the JSON array to fetchChaptersFromjson,
 * which fills list_availableVideos and the completion totals; updateProgress and the adapter then
 * draw them. The chapter comes from the intent or from saved state, and it changes when the
 * chapter screen returns a new index through onActivityResult. The callback, the adapter and the
 * click handlers all read the same shared fields.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoAvailableVideos;
import com.util.PojoChaptersList;
import com.util.VolleyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the current chapter index and the parsed videos as fields; every reload goes through
 * retry(), and it replaces list_availableVideos before each request.
 */
public class ActivityVideosList extends AbsListViewBaseActivity1 {
	TextView title_previousPage,text_noResult,text_numvideos;
	TextView text_percentagecomplete;
	TextView text_retry;
	Button btn_retry;
	LinearLayout layout_retry;
	ProgressBar progressbar,progressbar_course;
	ListView list_videos;
	View layout_progress;
	ArrayList<PojoChaptersList> list_chapterlist;
	ArrayList<PojoAvailableVideos> list_availableVideos;
	PojoAvailableVideos pojo;
	AlertDialog.Builder ab;
	Dialog d;
	ApiResultCallback callback;
	UILApplication application;
	SharedPreferences pref;
	String mObjectData = "";
	/**
	 * green, red and overallProgress are scratch lists rebuilt for each video in
	 * fetchChaptersFromjson; overallProgress holds segment boundaries in seconds.
	 */
	List<Double> green = new ArrayList<Double>();
	List<Double> red = new ArrayList<Double>();
	List<Double> overallProgress = new ArrayList<Double>();
	View footerView;
	String mObjectDataValue = "";
	/**
	 * List_Index_Old remembers the chapter last loaded, so a return from the chapter screen with
	 * the same index does not trigger a reload.
	 */
	int UserId, ProviderType, LanguageId, List_Index_Old;
	int averagepercentage = 0;
	View seperatorbelowlist;
	/**
	 * ErrorType is set to Server_InternalError when parsing fails; NoError is its starting value.
	 */
	int NoError = 0;
	int Server_InternalError = 2;
	int ErrorType = 0;
	Intent in;
	String Footer;
	int mcompleted;
	int List_Index, CourseId, CourseVideoId, customerCourseId;
	DisplayImageOptions options;
	ImageView icon_chapters;
	ImageView icon_home;

	TextView text_projectName;
	private String mFooter;
	int totalpercentage = 0;
	int totalvideos = 0;

	/**
	 * Holds the segments of the video parsed most recently; each video also keeps its own list
	 * through setProgressItemList.
	 */
	private ArrayList<ProgressItem> progressItemList;
	/**
	 * Duration of the current video in seconds, and the percentage of the bar that one second
	 * takes (100 divided by the duration).
	 */
	Double mProgressDuration;
	Double mTotalDurationPercentage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = UILApplication.getInstance();
		setContentView(R.layout.fragment_videoslist);

		// Account and course ids come from the "Login" preferences, with 0 as the default; the
		// course language defaults to 1. All of them go into the request URL in retry().
		pref = getSharedPreferences("Login", Context.MODE_PRIVATE);
		customerCourseId = pref.getInt("customerCourseId", 0);
		CourseVideoId = pref.getInt("CourseVideoId", 0);
		CourseId = pref.getInt("CourseId", 0);
		ProviderType = pref.getInt("ProviderType", 0);
		UserId = pref.getInt("UserId", 0);
		LanguageId = pref.getInt("Course_LanguageId", 1);
		in = getIntent();
		Footer = in.getStringExtra("Footer");

		layout_progress = (View) findViewById(R.id.layout_progressinfo);
		layout_retry = (LinearLayout) layout_progress.findViewById(R.id.layout_retry);
		progressbar = (ProgressBar) layout_progress.findViewById(R.id.progressBar1);
		btn_retry = (Button) layout_progress.findViewById(R.id.btn_retry);
		text_retry = (TextView) layout_progress.findViewById(R.id.text_retry);
		progressbar_course = (ProgressBar) findViewById(R.id.progressbar);
		text_percentagecomplete = (TextView) findViewById(R.id.text_percentagecomplete);
		seperatorbelowlist = (View) findViewById(R.id.seperatorbelowlist);
		text_noResult = (TextView) findViewById(R.id.text_nofound);
		text_numvideos = (TextView) findViewById(R.id.text_numchapters);
		text_projectName = (TextView) findViewById(R.id.text_courseName);
		title_previousPage = (TextView) findViewById(R.id.title_previousPage);
		icon_chapters = (ImageView) findViewById(R.id.icon_chapters);
		icon_home = (ImageView) findViewById(R.id.icon_home);
		title_previousPage.setText(getResources().getString(R.string.title_videolistpage));
		list_videos = (ListView) findViewById(R.id.list_videos);
		mFooter = in.getStringExtra("Footer");
		// Runs when the GET completes. The literal "error" means a network failure; any status
		// other than 200, or any exception while parsing, shows the retry view with a generic
		// error.
		callback = new ApiResultCallback() {
			public void getResult_Callback(String Json_response_str, int Status_code) {
				if (Json_response_str.equals("error")) {
					showRetry(getResources().getString(R.string.alert_nonetwork));
				} else {
					if (Status_code == 200) {
						try {
							fetchChaptersFromjson(Json_response_str);
							if (list_availableVideos.size() > 0) {
								if (list_chapterlist.size() == 0) {
									text_numvideos.setText(list_availableVideos + getResources().getString(R.string.title_videos));
								} else if (list_availableVideos.size() == 1) {
									text_numvideos.setText(list_availableVideos.size() + getResources().getString(R.string.title_video));
								} else {
									text_numvideos.setText(list_availableVideos.size() + getResources().getString(R.string.title_videos));
								}
								// Same average as the one computed at the end of
								// fetchChaptersFromjson; for example, completions of 100, 50 and 0
								// give round(150/3) = 50.
								averagepercentage = Math.round((float) totalpercentage / totalvideos);

								updateProgress();
								showListView();
								// Sets a new adapter on every successful load; its getCount reads
								// list_availableVideos, so it sees the list that retry() just
								// filled.
								Adapter_EnrolledCouses adapter_enrolledcouse = new Adapter_EnrolledCouses(ActivityVideosList.this, R.layout.list_enrolledcoursepattern, progressItemList);
								list_videos.setAdapter(adapter_enrolledcouse);
							} else {
								showNoChapterAvailable();
							}
						} catch (Exception e) {
							showRetry(getResources().getString(R.string.alert_error));
						}

					} else {
						showRetry(getResources().getString(R.string.alert_error));
					}
				}
			}
		};

		btn_retry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				retry();
			}
		});
		// The intent or the saved state must supply list_chapterlist and a valid index, because
		// the chapter title is read from it at once. Either path ends in retry(), which loads the
		// videos.
		if (savedInstanceState != null) {
			List_Index = savedInstanceState.getInt("List_Index");
			List_Index_Old = savedInstanceState.getInt("List_Index_Old");
			list_chapterlist = (ArrayList<PojoChaptersList>) savedInstanceState.getSerializable("list_chapterlist");
			text_projectName.setText((List_Index + 1) + ". " + list_chapterlist.get(List_Index).getAreaTitle());
			retry();
		} else {
			List_Index_Old = List_Index = in.getIntExtra("List_Index", 0);
			list_chapterlist = (ArrayList<PojoChaptersList>) in.getSerializableExtra("list_chapterlist");
			text_projectName.setText((List_Index + 1) + ". " + list_chapterlist.get(List_Index).getAreaTitle());
			retry();
		}

		// Thumbnails are cached in memory and on disk, decoded as RGB_565 to save memory, and show
		// a placeholder when the URI is empty or loading fails.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.place_holder).showImageOnFail(R.drawable.place_holder).cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();

		list_videos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the player with the whole video list, the position tapped and the chapter
				// details, then finishes this screen.
				Intent intent = new Intent(ActivityVideosList.this, ExoPlayerViewExample.class);
				intent.putExtra("List_Videos", list_availableVideos);
				intent.putExtra("List_Index", List_Index);
				intent.putExtra("list_chapterlist", list_chapterlist);
				intent.putExtra("List_Index_Video", position);
				intent.putExtra("Footer", mFooter);
				intent.putExtra("ChapterName", list_chapterlist.get(List_Index).getAreaTitle());
				intent.putExtra("ChapterId", list_chapterlist.get(List_Index).getChapterId());
				intent.putExtra("ObjectId", list_chapterlist.get(List_Index).getObjectId());
				startActivityForResult(intent, 1);
				finish();
			}
		});

		icon_chapters.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Request code 2 marks a return from the chapter picker; onActivityResult reloads
				// only when the returned index differs from List_Index_Old.
				Intent intent = new Intent(ActivityVideosList.this, ActivityListOfChapters.class);
				intent.putExtra("List_Index", List_Index);
				intent.putExtra("list_chapterlist", list_chapterlist);
				startActivityForResult(intent, 2);
				overridePendingTransition(R.anim.slider1, R.anim.slider2);
			}
		});
		icon_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ProviderType 4 goes back to HomePage, clearing the activities above it. Every
				// other type restarts ActivityClp in a fresh task, with FromScreen set to
				// HomePage.
				if (ProviderType == 4) {
					Intent intent = new Intent(ActivityVideosList.this, HomePage.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				} else {

					Intent intent = new Intent(ActivityVideosList.this, ActivityClp.class);
					intent.putExtra("FromScreen", "HomePage");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				}
			}
		});
		title_previousPage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the current chapter index back to the caller, with result code 1, inside
				// the launching intent.
				if (in != null) {
					in.putExtra("List_Index", List_Index);
					setResult(1, in);
				}
				finish();
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

			}
		});
	}

	@Override
	protected void attachBaseContext(Context base) {
		// Wraps the base context so the screen uses the locale that LocaleHelper chose.
		super.attachBaseContext(LocaleHelper.onAttach(base));
	}

	/**
	 * Builds one PojoAvailableVideos per JSON element and appends it to list_availableVideos.
	 * Totals are reset here, but the list itself is only reset in retry(). Parse errors show
	 * the retry view and are passed on to the caller's catch.
	 */
	protected void fetchChaptersFromjson(String json_response_str) {

		// The totals are reset here so each response starts from zero. The list itself is not
		// cleared here, so appending relies on retry() having replaced it.
		try {
			averagepercentage = 0;
			totalvideos = 0;
			totalpercentage = 0;
			JSONArray parentArray = new JSONArray(json_response_str);

			for (int i = 0; i < parentArray.length(); i++) {
				String min = "";
				String sec = "";
				JSONObject childObject = parentArray.getJSONObject(i);
				pojo = new PojoAvailableVideos();
				pojo.setPlay_duration(childObject.getString("VideoDuration"));
				pojo.setVideo_title(childObject.getString("VideoName"));
				pojo.setVideoResolution(childObject.getString("VideoResolution"));
				pojo.setVideoId(childObject.getInt("VideoID"));
				pojo.setImg_thumbnail(childObject.getString("VideoThumbnails"));
				pojo.setSrtFile_Url(childObject.getString("SRTFileName"));
				pojo.setVttFile_Url(childObject.getString("VTTFileName"));
				pojo.setCompleted(childObject.getInt("Completed"));
				mcompleted = childObject.getInt("Completed");
				pojo.setObjectId(childObject.getInt("ObjectID"));

				// VideoDuration is read as "minutes:seconds", so "02:30" gives 2*60 + 30 = 150
				// seconds. A value with no colon makes separated[1] throw, and the catch below
				// handles it.
				String[] separated = childObject.getString("VideoDuration").split(":");
				min = separated[0];
				sec = separated[1];
				mProgressDuration = Double.valueOf(min) * 60;
				mProgressDuration = mProgressDuration + Integer.parseInt(sec);
				mObjectData = childObject.getString("ObjectData");
				// A completion of exactly 100 gives a single bar segment of 100% in the header
				// color, and the ObjectData value is never read for it.
				if (mcompleted == 100) {
					progressItemList = new ArrayList<>();
					ProgressItem progressItemRed = new ProgressItem();
					progressItemRed.progressItemPercentage = 100;
					progressItemRed.color = R.color.color_headerbackground;
					progressItemList.add(progressItemRed);
					pojo.setProgressItemList(progressItemList);

				} else {
					// ObjectData may be the text "null" or an empty array; either one gives a
					// single gray segment of 0%.
					if (!mObjectData.equals("null")) {
						JSONArray ObjectDataarray = new JSONArray(mObjectData);

						if (ObjectDataarray.length() > 0) {
							progressItemList = new ArrayList<>();
							green = new ArrayList<Double>();
							red = new ArrayList<Double>();
							overallProgress = new ArrayList<Double>();
							// Each entry adds its start and end in order, so overallProgress
							// alternates watched-start and watched-end, e.g. [0, 30, 60, 90].
							for (int j = 0; j < ObjectDataarray.length(); j++) {
								JSONObject childObjectjson = ObjectDataarray.getJSONObject(j);
								overallProgress.add(Double.valueOf(childObjectjson.getString("start")));
								mObjectDataValue = mObjectDataValue + childObjectjson.getString("start") + ",";
								overallProgress.add(Double.valueOf(childObjectjson.getString("end")));
								mObjectDataValue = mObjectDataValue + childObjectjson.getString("end") + ",";
							}

							// Calculating the prctange with respect to
							// progress bar

							if (overallProgress.get(overallProgress.size() - 1).doubleValue() != mProgressDuration.doubleValue()) {
								overallProgress.add(mProgressDuration);
							}
							mTotalDurationPercentage = 100 / mProgressDuration;

							// Adding red and green color to the progress Item
							progressItemList = new ArrayList<>();
							green = new ArrayList<Double>();
							red = new ArrayList<Double>();
							// When watching starts at 0, each gap between neighbouring boundaries
							// becomes a segment: even k is blueprogress (watched) and odd k is
							// grayprogress. With 150 s, [0, 30, 60, 90, 150] gives 20, 20, 20, 40,
							// which adds up to 100.
							if (overallProgress.get(0) == 0) {
								int green_i = 0, red_i = 0;
								for (int k = 0; k < (overallProgress.size() - 1); k++) {
									ProgressItem progressItem = new ProgressItem();
									if (k == 0 || k % 2 == 0) { // green color

										green.add((overallProgress.get(k + 1) - overallProgress.get(k)) * mTotalDurationPercentage);
										progressItem.progressItemPercentage = green.get(green_i);
										progressItem.color = R.color.blueprogress;
										green_i = green_i + 1;
									} else { // red color

										red.add((overallProgress.get(k + 1) - overallProgress.get(k)) * mTotalDurationPercentage);
										progressItem.progressItemPercentage = red.get(red_i);
										progressItem.color = R.color.grayprogress;
										red_i = red_i + 1;
									}
									progressItemList.add(progressItem);
									pojo.setProgressItemList(progressItemList);
								}
							} else {
								int green_i = 0, red_i = 0;
								// When watching starts after 0, the first segment is the unwatched
								// lead-in from 0 to the first start, and the colors swap: even k
								// is gray and odd k is blue. For example, [10, 30, 60, 90, 150]
								// with 150 s gives about 6.7, 13.3, 20, 20, 40.
								for (int k = 0; k < overallProgress.size(); k++) {
									ProgressItem progressItem = new ProgressItem();
									if (k == 0 || k % 2 == 0) { // red color

										if (k == 0) {
											red.add((overallProgress.get(k)) * mTotalDurationPercentage);
										} else {
											red.add((overallProgress.get(k) - overallProgress.get(k - 1)) * mTotalDurationPercentage);
										}

										progressItem.progressItemPercentage = red.get(red_i);
										progressItem.color = R.color.grayprogress;
										red_i = red_i + 1;

									} else { // green color
										green.add((overallProgress.get(k) - overallProgress.get(k - 1)) * mTotalDurationPercentage);
										progressItem.progressItemPercentage = green.get(green_i);
										progressItem.color = R.color.blueprogress;
										green_i = green_i + 1;

									}
									progressItemList.add(progressItem);
									pojo.setProgressItemList(progressItemList);
								}
							}

						} else {
							progressItemList = new ArrayList<>();
							// red progress
							ProgressItem progressItemRed = new ProgressItem();
							progressItemRed.progressItemPercentage = 0;
							progressItemRed.color = R.color.grayprogress;
							progressItemList.add(progressItemRed);
							pojo.setProgressItemList(progressItemList);
						}

					} else {
						progressItemList = new ArrayList<>();
						// red progress
						ProgressItem progressItemRed = new ProgressItem();
						progressItemRed.progressItemPercentage = 0;
						progressItemRed.color = R.color.grayprogress;
						progressItemList.add(progressItemRed);
						pojo.setProgressItemList(progressItemList);
					}

				}
				// Adds this video's completion to the running total; the average uses float
				// division, and an empty array gives 0/0 = NaN, which Math.round turns into 0.
				totalpercentage = totalpercentage + childObject.getInt("Completed");
				totalvideos++;
				list_availableVideos.add(pojo);
			}	averagepercentage = Math.round((float) totalpercentage / totalvideos);
		} catch (Exception e) {
			// Shows the retry view, records the error type and rethrows, so the callback's own
			// catch also runs and shows the retry view again.
			showRetry(getResources().getString(R.string.alert_error));
			ErrorType = Server_InternalError;
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onBackPressed() {
		// Returns the current chapter index to the caller with result code 1, as the back title
		// does.
		if (in != null) {
			in.putExtra("List_Index", List_Index);
			setResult(1, in);
		}
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		super.onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For the chapter picker, the screen reloads only when the index changed. For any other
		// request code, returned data always causes a reload. retry() runs before List_Index_Old
		// is updated, but it reads List_Index, so the new chapter is requested.
		if (requestCode == 2) {

			if (data != null) {
				List_Index = data.getIntExtra("List_Index", 0);

				if (List_Index != List_Index_Old) {
					retry();
					List_Index_Old = List_Index;
					text_projectName.setText((List_Index + 1) + ". " + list_chapterlist.get(List_Index).getAreaTitle());
				}
			}
		} else {
			if (data != null) {
				List_Index = data.getIntExtra("List_Index", 0);

				retry();
				List_Index_Old = List_Index;
				text_projectName.setText((List_Index + 1) + ". " + list_chapterlist.get(List_Index).getAreaTitle());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	public void onItemClick(int position) {
		Toast.makeText(this, "Image URL : " + position, Toast.LENGTH_LONG).show();
	}

	/**
	 * Builds a one-button alert; OK dismisses it and then goes back, which returns List_Index to
	 * the caller.
	 */
	public void show_dialog(String msg, String tittle) {
		ab = new AlertDialog.Builder(ActivityVideosList.this);

		ab.setTitle(tittle + " " + "!!");
		ab.setMessage(msg);
		ab.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				d.dismiss();
				onBackPressed();

			}
		});

		d = ab.create();
		d.show();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Saves the indices and the chapter list so onCreate can rebuild the title and reload
		// after recreation; the videos themselves are fetched again.
		savedInstanceState.putInt("List_Index", List_Index);
		savedInstanceState.putInt("List_Index_Old", List_Index_Old);
		savedInstanceState.putSerializable("list_chapterlist", list_chapterlist);
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Loading state: the spinner shows, while the list and the retry controls are hidden.
	 */
	public void showProgressBar() {
		layout_progress.setVisibility(View.VISIBLE);
		list_videos.setVisibility(View.GONE);
		progressbar.setVisibility(View.VISIBLE);
		layout_retry.setVisibility(View.GONE);
	}

	/**
	 * Error state: the message and retry button show, and the spinner stays visible too.
	 */
	public void showRetry(String error_message) {
		layout_progress.setVisibility(View.VISIBLE);
		list_videos.setVisibility(View.GONE);
		progressbar.setVisibility(View.VISIBLE);
		layout_retry.setVisibility(View.VISIBLE);
		text_retry.setText(error_message);
		btn_retry.setVisibility(View.VISIBLE);
	}

	/**
	 * Empty state: the "no data" text shows with no spinner and no retry button.
	 */
	public void showNoChapterAvailable() {
		layout_progress.setVisibility(View.VISIBLE);
		list_videos.setVisibility(View.GONE);
		progressbar.setVisibility(View.GONE);
		layout_retry.setVisibility(View.VISIBLE);
		text_retry.setText(getResources().getString(R.string.alert_nodatafound));
		btn_retry.setVisibility(View.GONE);
	}

	public void showListView() {
		// Adds the footer only if the Footer extra is a real string (not null, "null" or empty)
		// and only once, because reloads call this again.
		if (Footer != null && !(Footer.equals("null")) && (!Footer.equals("")) && list_videos.getFooterViewsCount() == 0) {
			LayoutInflater inflater = LayoutInflater.from(this);
			footerView = inflater.inflate(R.layout.footer_layout, null);
			TextView footer_text = (TextView) footerView.findViewById(R.id.footer_text);
			footer_text.setText(Footer);
			list_videos.addFooterView(footerView);
		}
		layout_progress.setVisibility(View.GONE);
		list_videos.setVisibility(View.VISIBLE);
	}

	public void retry() {
		// Replaces the shared list before the request, so the callback appends to an empty list
		// and the adapter's count starts at zero.
		ArrayList<PojoAvailableVideos> list_availableVideos = new ArrayList<PojoAvailableVideos>();
		this.list_availableVideos = list_availableVideos;
		showProgressBar();
		VolleyUtils volleyUtils = new VolleyUtils(this);
		// The query carries the customer course, user, course, language and the chapter id at
		// List_Index, so List_Index must be valid before this is called.
		volleyUtils.GET_METHOD(this, callback,
				getResources().getString(R.string.App_Server) + getResources().getString(R.string.video_list_urlV2) + "customerCourseId=" + customerCourseId + "&custId=" + UserId + "&courseId="
						+ CourseId + "&languageId=" + LanguageId + "&chapterId=" + list_chapterlist.get(List_Index).getChapterId() + "");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Built without an item array; getCount and getView read the outer list_availableVideos, so
	 * the rows always match the latest load.
	 */
	public class Adapter_EnrolledCouses extends ArrayAdapter<ArrayList<PojoAvailableVideos>> {
		Context context;
		ArrayList<ProgressItem> progressItemList;

		public Adapter_EnrolledCouses(Context context, int textViewResourceId, ArrayList<ProgressItem> progressItemList) {
			super(context, textViewResourceId);
			this.context = context;
			this.progressItemList = progressItemList;
		}

		@Override
		public int getCount() {
			return list_availableVideos.size();
		}

		@Override
		public int getPosition(ArrayList<PojoAvailableVideos> item) {
			return super.getPosition(item);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row and fills it from the video at position: duration,
			// title, segment bar, completion text and thumbnail.
			ViewHolder viewHolder = new ViewHolder();
			View view = LayoutInflater.from(context).inflate(R.layout.list_videoslist, null);
			viewHolder.img_thumbnail = (ImageView) view.findViewById(R.id.img_video);
			viewHolder.text_videotitle = (TextView) view.findViewById(R.id.text_videoTitle);
			viewHolder.text_playduration = (TextView) view.findViewById(R.id.text_playduration);
			viewHolder.text_percentagecomplete = (TextView) view.findViewById(R.id.text_percentagecomplete);
			viewHolder.seekbar = (com.dravonia.CustomProgressBar) view.findViewById(R.id.seekBar0);
			view.setTag(viewHolder);
			viewHolder.text_playduration.setText(list_availableVideos.get(position).getPlay_duration());
			// hide the seek thumb, the bar only shows watched segments
			viewHolder.seekbar.getThumb().mutate().setAlpha(0);

			viewHolder.text_videotitle.setText(list_availableVideos.get(position).getVideo_title());
			viewHolder.seekbar.initData(list_availableVideos.get(position).getProgressItemList());
			viewHolder.seekbar.invalidate();
			// A completion of exactly 100 colors the percentage text green; any other value uses
			// the normal small-text color.
			if (list_availableVideos.get(position).getCompleted() == 100) {
				viewHolder.text_percentagecomplete.setTextColor(ContextCompat.getColor(context, R.color.color_xsmall_green));
			} else {
				viewHolder.text_percentagecomplete.setTextColor(ContextCompat.getColor(context, R.color.color_xsmall));
			}
			viewHolder.text_percentagecomplete.setText(list_availableVideos.get(position).getCompleted() + getResources().getString(R.string.text_percentagecomplete));

			imageLoader.displayImage(list_availableVideos.get(position).getImg_thumbnail(), viewHolder.img_thumbnail, options, animateFirstListener);
			return view;
		}

		private class ViewHolder {

			TextView text_videotitle, text_playduration;
			TextView text_percentagecomplete;
			ImageView img_thumbnail;
			private CustomProgressBar seekbar;

		}
	}

	private void updateProgress() {
		// An average of 98 or more counts as complete: the bar switches to the success drawable
		// and shows 100.
		if (averagepercentage >= 98) {
			progressbar_course.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progressbar_success));
			progressbar_course.setProgress(100);
			text_percentagecomplete.setText(100 + getResources().getString(R.string.text_percentagecomplete));
		} else {
			progressbar_course.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progressbar_progress));
			progressbar_course.setProgress(averagepercentage);
			text_percentagecomplete.setText(averagepercentage + getResources().getString(R.string.text_percentagecomplete));
		}
	}

	private final ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so the record of URIs already shown is shared by all instances
		 * for the life of the process; each URI fades in only the first time it finishes loading.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
