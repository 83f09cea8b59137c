/*
 * Builds the home screen fragment. It shows two slowly panning images that swap after a few
 * transitions, and daily ayet and hadis texts that open share dialogs. It also shows a
 * notification badge, two social contact buttons, and today's prayer times with a live countdown
 * to the next one. onCreateView inflates and wires the views through initUI, and during Ramadan it
 * runs the fanus animation. onResume reloads the badge, the stored city and today's PrayerTime
 * row, then restarts the countdown, and onPause cancels it. Each countdown finish schedules a
 * fresh setup, so the counter moves on to the following prayer time.
 */
package com.cytanex.duavesureler.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.Transition;
import com.alnolin.timelyview.TimelyTimeView;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseFragmentWithAds;
import com.cytanex.duavesureler.activities.language.LanguageUtils;
import com.cytanex.duavesureler.activities.prayertime.PrayerTimesActivity;
import com.cytanex.duavesureler.activities.prayertime.model.City;
import com.cytanex.duavesureler.activities.prayertime.model.Country;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTime;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTimeDao;
import com.cytanex.duavesureler.activities.prayertime.receiver.OngoingWidgetService;
import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.gunlukhatirlatici.DailyHadisOnMainScreen;
import com.cytanex.duavesureler.orucrehberi.OrucMainActivity;
import com.cytanex.duavesureler.util.Analytics;
import com.cytanex.duavesureler.util.SimpleAnimationListener;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Implements the transition listener so that both image views report to the same counter in
 * onTransitionEnd.
 */
public class AnasayfaFragment extends BaseFragmentWithAds implements KenBurnsView.TransitionListener {

	/**
	 * Number of finished image transitions, counted across both views, after which the switcher
	 * flips to the other image.
	 */
	private static final int TRANSITIONS_TO_SWITCH = 3;
	/**
	 * Reset to 0 on each switch, so with a limit of 3 the switch happens on ends 3, 6, 9 and so
	 * on.
	 */
	private int mTransitionsCount = 0;
	private ViewSwitcher mViewSwitcher;

	KenBurnsView img1;
	KenBurnsView img2;
	ImageButton img_btn_pray_times;

	TextView txtDailyAyet;
	TextView tv_notif;
	int badgeCount = 0;
	TextView txtDailyHadis;
	LinearLayout prayerTimesOnMainScreen;
	TextView txtTarih;
	TextView txtImsak;
	String dailyAyeet;
	String dailyhadiis;
	TextView txtGunes;
	TextView txtOgle;
	TextView txtIkindi;
	TextView txtAksam;
	TextView txtYatsi;
	TextView tv_comingTimeName;
	Boolean internetConnection;
	TimelyTimeView ttv_commingTimeCounter;

	@BindView(R.id.btn_iletisim_facebook)
	ImageButton btn_iletisim_facebook;

	@BindView(R.id.btn_iletisim_instagram)
	ImageButton btn_iletisim_instagram;

	City currentCity;
	Country currentCountry;
	TextView imgFlag;

	ImageView img_fanus;

	PrayerTime todayPrayerTime;
	PrayerTimeDao prayerTimeDao;
	/**
	 * Target instant of the next prayer time. setUpNextTimeTexts sets it, it may move it to
	 * tomorrow, and it is read when the countdown is built.
	 */
	private Date date_nextTime;
	/**
	 * At most one countdown runs at a time: setupNextTimeStuff and onPause cancel the old timer
	 * before replacing or dropping it.
	 */
	private MyCountDown countDownForNextTime;

	int[] fanusArray;

	/**
	 * Holds the six time fields in display order, so changeCurrentNamazTextColor can pick one by
	 * position from the next-time index.
	 */
	private TextView tv_NamazlarArray[];

	/**
	 * Created in onCreateView on the main thread, so the runnables posted to it (the fanus stages
	 * and the countdown restart) run on the UI thread.
	 */
	Handler uiHandler;
	View v_ramadanContainer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// Read before initUI, which branches on it when setting the images; getActivity() must
		// already be non-null here.
		internetConnection = haveNetworkConnection();
		View rootView = inflater.inflate(R.layout.fragment_anasayfa, container, false);
		ButterKnife.bind(this,rootView);
		// initUI must run before the Ramadan block, since it assigns img_fanus and
		// v_ramadanContainer, which that block uses.
		initUI(rootView);

		uiHandler = new Handler();
		// Stored for getTodayPrayertime, which onResume calls after this method has returned.
		prayerTimeDao = MyApp.Companion.getInstance().getSession().getPrayerTimeDao();

		if (DateUtils.isRamadan()){
			// The fanus animation starts 800 ms after the view is created.
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					wobbleFanus();
				}
			},800);

			try {
				fanusArray = new int[]{R.drawable.fanus, R.drawable.fanus_2, R.drawable.fanus_3};
				Random rnd = new Random();
				// nextInt(3) yields 0 to 2, so one of the three drawables is picked at random; any
				// failure falls back to fanus_2.
				img_fanus.setImageResource(fanusArray[rnd.nextInt(fanusArray.length)]);
			} catch (Exception e) {
				img_fanus.setImageResource(R.drawable.fanus_2);
			}

			// The click that opens OrucMainActivity is wired only for Turkish; in other languages
			// the image has no click handler.
			if (LanguageUtils.isTurkish()) {
				rootView.findViewById(R.id.iv_fanus).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Analytics.event("Fanus Clicked", "AnasayfaFragment", requireContext());
						Intent newAct = new Intent(getContext(), OrucMainActivity.class);
						startActivity(newAct);
					}
				});
			}
		}
		
		return rootView;
	}

	/**
	 * The steps run in order: slide the container down, wobble it 2000 ms later, then start
	 * slide_up and hide the container once that ends. Each stage runs later on the handler, so
	 * each catches and logs its own failures instead of crashing.
	 */
	private void wobbleFanus() {
		try {
			v_ramadanContainer.setVisibility(View.VISIBLE);
			v_ramadanContainer.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down));
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.wobble);
						animation.setAnimationListener(new SimpleAnimationListener(){
							@Override
							public void onAnimationEnd(Animation arg0) {
								try {
									Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
									animation1.setAnimationListener(new SimpleAnimationListener(){
										@Override
										public void onAnimationEnd(Animation arg0) {
											v_ramadanContainer.clearAnimation();
											v_ramadanContainer.setVisibility(View.GONE);
										}
									});
									v_ramadanContainer.startAnimation(animation1);
								} catch (Exception ex) {
									Analytics.exception(ex);
								}

							}
						});
						v_ramadanContainer.startAnimation(animation);
					} catch (Exception e) {
						Analytics.exception(e);
					}

				}
			},2000);

		} catch (Exception ex) {
			Analytics.exception(ex);
		}
	}

	@OnClick(R.id.btn_iletisim_facebook)
	void btn_iletisim_facebook() {
		openFacebookIntent();
	}

	@OnClick(R.id.btn_iletisim_instagram)
	void setBtn_iletisim_instagram() {
		openInstagramIntent();
	}

	/**
	 * Tries the app URI first. If no activity handles it, startActivity throws, and the catch
	 * opens the web URL instead and logs the exception.
	 */
	public void openFacebookIntent() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/1000000000000000")));
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/1000000000000000")));
			com.cytanex.duavesureler.util.Analytics.exception(e);
		}
	}

	/**
	 * Restricts the intent to the app's package and checks that a handler exists before launching.
	 * Otherwise it opens the plain web URL with no package set.
	 */
	public void openInstagramIntent() {
		Uri uri = Uri.parse("http://instagram.com/_u/exampleapp");
		Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
		likeIng.setPackage("com.instagram.android");
		if (isIntentAvailable(getActivity(), likeIng)) {
			startActivity(likeIng);
		} else {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://instagram.com/exampleapp")));
		}


	}

	/**
	 * Returns true when at least one activity matches as a default handler; an empty list means
	 * the targeted app is not installed.
	 */
	private boolean isIntentAvailable(Context ctx, Intent intent) {
		final PackageManager packageManager = ctx.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The badge count is read fresh on each resume, so a reset made elsewhere hides the label
		// on return.
		badgeCount = EasySharedPreferences.getBadgeCount(getContext());
		if (badgeCount > 0) {
			tv_notif.setText(getContext().getString(R.string.badge_text, badgeCount));
			tv_notif.setVisibility(View.VISIBLE);

			// Grows from 0 to full size and keeps that size (fillAfter); the else branch starts a
			// shrink and then hides the view at once.
			scaleView(tv_notif, 0f, 1f, true);
		} else {
			scaleView(tv_notif, 1f, 0f, false);
			tv_notif.setVisibility(View.GONE);
		}

		currentCity = EasySharedPreferences.GetCity(getContext());
		currentCountry = EasySharedPreferences.GetCountry(getContext());
		// A null city means no location is chosen, so the whole prayer-time block is hidden.
		if (currentCity == null) {
			prayerTimesOnMainScreen.setVisibility(View.GONE);
		} else {
			prayerTimesOnMainScreen.setVisibility(View.VISIBLE);
			try {
				// Any failure while loading or filling is caught and logged, leaving the block
				// visible with its earlier text.
				todayPrayerTime = getTodayPrayertime();
				fillPrayerTimeFields();
			} catch (Exception e) {
				e.printStackTrace();
				Analytics.exception(e);
			}
		}

		// Runs whether or not a city is set; it does nothing while todayPrayerTime is null.
		setupNextTimeStuff();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (countDownForNextTime != null) {
			// Stops ticks while paused; onResume builds a new timer from the current time.
			countDownForNextTime.cancel();
			countDownForNextTime = null;
		}
	}

	/**
	 * Scales both axes from startScale to endScale around the bottom-right corner (pivot 1f of the
	 * view's own size). With fillAfter false, the view returns to its normal size once the
	 * animation ends.
	 */
	public void scaleView(View v, float startScale, float endScale, boolean fillAfter) {
		Animation anim = new ScaleAnimation(
				startScale, endScale, // Start and end values for the X axis scaling
				startScale, endScale, // Start and end values for the Y axis scaling
				Animation.RELATIVE_TO_SELF, 1f, // Pivot point of X scaling
				Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
		anim.setFillAfter(fillAfter); // Needed to keep the result of the animation
		v.startAnimation(anim);
	}

	private void initUI(View rootView) {
		v_ramadanContainer = rootView.findViewById(R.id.v_ramadanContainer);
		mViewSwitcher = (ViewSwitcher) rootView.findViewById(R.id.viewSwitcher);
		img1 = (KenBurnsView) rootView.findViewById(R.id.img1);
		img2 = (KenBurnsView) rootView.findViewById(R.id.img2);
		img_btn_pray_times = (ImageButton) rootView.findViewById(R.id.img_btn_pray_times);
		tv_notif = (TextView) rootView.findViewById(R.id.tv_notif);
		txtDailyHadis = (TextView) rootView.findViewById(R.id.txtDailyHadis);
		txtDailyAyet = (TextView) rootView.findViewById(R.id.txtDailyAyet);
		Calendar now = Calendar.getInstance();
		// Day of year (1 to 366) selects the daily texts, so they change once per calendar day and
		// repeat each year.
		int dayofyear = now.get(Calendar.DAY_OF_YEAR);
		DailyHadisOnMainScreen dailyOnScreen = new DailyHadisOnMainScreen(getContext());
		dailyhadiis = dailyOnScreen.getDailyHadis(dayofyear);
		txtDailyHadis.setText(dailyhadiis);

		dailyAyeet = dailyOnScreen.getDailyAyet(dayofyear);
		txtDailyAyet.setText(dailyAyeet);
		// For English both daily texts are hidden, though they are still loaded and have click
		// handlers.
		if(LanguageUtils.isEnglish())
		{txtDailyAyet.setVisibility(View.GONE);
			txtDailyHadis.setVisibility(View.GONE);
		}
		txtDailyAyet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MaterialDialog.Builder(getContext())
						.title(R.string.shareGununAyetiTitle)
						.content(dailyAyeet)
						.positiveColor(Color.WHITE)
						.negativeColor(Color.WHITE)
						.backgroundColor(Color.DKGRAY).positiveText(R.string.paylas)
						.negativeText(R.string.txt_vazgec)
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								// Shares plain text with the app name as subject and the ayet plus
								// a link as body, through a chooser.
								Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
								sharingIntent.setType("text/plain");
								String shareBody = getString(R.string.appname_duavesureler);
								String sharedbody = dailyAyeet + "\n http://www.app.example";
								sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
								sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharedbody);
								startActivity(Intent.createChooser(sharingIntent, getString(R.string.txt_bununla_paylas)));
							}
						})
						.onNegative(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								dialog.dismiss();
							}
						})
						.show();
			}
		});

		txtDailyHadis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MaterialDialog.Builder(getContext())
						.title(R.string.shareGununHadisTitle)
						.content(dailyhadiis)
						.positiveColor(Color.WHITE)
						.negativeColor(Color.WHITE)
						.backgroundColor(Color.DKGRAY).positiveText(R.string.paylas)
						.negativeText(R.string.txt_vazgec)
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
								sharingIntent.setType("text/plain");
								String shareBody = getString(R.string.appname_duavesureler);
								String sharedbody = dailyhadiis + "\n http://www.app.example";
								sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
								sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharedbody);
								startActivity(Intent.createChooser(sharingIntent, getString(R.string.txt_bununla_paylas)));
							}
						})
						.onNegative(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								dialog.dismiss();
							}
						})
						.show();
			}
		});

		// bringToFront reorders the badge within its parent. On API 21 and up, setZ also raises
		// its elevation so it draws above its siblings.
		tv_notif.bringToFront();

		if (Build.VERSION.SDK_INT >= 21) {
			tv_notif.setZ(20f);
		}

		tv_notif.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The drawer position differs by language (16 or 13). Opening it also clears the
				// stored badge count and the launcher badge.
				if (LanguageUtils.isTurkish()) {
					((HomeActivity) getActivity()).onNavigationDrawerItemSelected(16);
				} else {
					((HomeActivity) getActivity()).onNavigationDrawerItemSelected(13);
				}
				EasySharedPreferences.setBadgeCount(getContext(), 0);

				try {
					ShortcutBadger.removeCount(getContext());
					ShortcutBadger.removeCount(getContext());
				} catch (Exception ex) {
					Analytics.exception(ex);
				}

			}
		});

		img_btn_pray_times.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), PrayerTimesActivity.class);
				startActivity(intent);
			}
		});

		if (internetConnection) {
			img1.setImageResource(R.drawable.kabe_1);
			img2.setImageResource(R.drawable.kabe_2);
		} else {
			img1.setImageResource(R.drawable.kabe_1);
			img2.setImageResource(R.drawable.kabe_2);

		}
		img1.setTransitionListener(this);
		img2.setTransitionListener(this);

		prayerTimesOnMainScreen = (LinearLayout) rootView.findViewById(R.id.prayerTimesOnMainScreen);
		imgFlag = (TextView) rootView.findViewById(R.id.imgFlag);
		txtTarih = (TextView) rootView.findViewById(R.id.txtTarih);
		txtImsak = (TextView) rootView.findViewById(R.id.txtImsak);
		txtGunes = (TextView) rootView.findViewById(R.id.txtGunes);
		txtOgle = (TextView) rootView.findViewById(R.id.txtOgle);
		txtIkindi = (TextView) rootView.findViewById(R.id.txtIkindi);
		txtAksam = (TextView) rootView.findViewById(R.id.txtAksam);
		txtYatsi = (TextView) rootView.findViewById(R.id.txtYatsi);
		// Order matters: changeCurrentNamazTextColor indexes this array from the next-time index.
		tv_NamazlarArray = new TextView[]{txtImsak, txtGunes, txtOgle, txtIkindi, txtAksam, txtYatsi};

		img_fanus = (ImageView) rootView.findViewById(R.id.iv_fanus);
		tv_comingTimeName = (TextView) rootView.findViewById(R.id.tv_comingTimeName);
		ttv_commingTimeCounter = (TimelyTimeView) rootView.findViewById(R.id.ttv_commingTimeCounter);
		ttv_commingTimeCounter.setTextColor(Color.WHITE);
		ttv_commingTimeCounter.setPadding(5, 5, 5, 5);
		ttv_commingTimeCounter.setStrokeWidth(12.0f);
		ttv_commingTimeCounter.setSeperatorsTextSize(28);

	}

	@Override
	public void onTransitionStart(Transition transition) {
	}

	@Override
	public void onTransitionEnd(Transition transition) {
		// Example with a limit of 3: ends 1 and 2 only count, and end 3 flips to the other view
		// and resets the count to 0.
		mTransitionsCount++;
		Log.i("TRANSITION=>", "called at" + System.currentTimeMillis());
		if (mTransitionsCount == TRANSITIONS_TO_SWITCH) {
			mViewSwitcher.showNext();
			mTransitionsCount = 0;
		}
	}

	/**
	 * Resumes or pauses panning on whichever image the switcher currently shows.
	 */
	protected void onPlayClick() {
		((KenBurnsView) mViewSwitcher.getCurrentView()).resume();
	}

	protected void onPauseClick() {
		((KenBurnsView) mViewSwitcher.getCurrentView()).pause();
	}

	/**
	 * Returns true if any network whose type name is WIFI or MOBILE (compared ignoring case) is
	 * connected; other types are not counted.
	 */
	private boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	/**
	 * Needs currentCountry, currentCity and todayPrayerTime to be set. It also starts or stops the
	 * ongoing widget service to match the saved widget mode.
	 */
	private void fillPrayerTimeFields() {

		imgFlag.setText(currentCountry.getName() + "\n" + currentCity.getName());
		txtTarih.setText(DateUtils.GetTodaysDateFormate());
		txtImsak.setText(todayPrayerTime.getImsak());
		txtGunes.setText(todayPrayerTime.getGunes());
		txtOgle.setText(todayPrayerTime.getOgle());
		txtIkindi.setText(todayPrayerTime.getIkindi());
		txtAksam.setText(todayPrayerTime.getAksam());
		txtYatsi.setText(todayPrayerTime.getYatsi());

		if (EasySharedPreferences.getWidgetMode(this.getContext())) {
			OngoingWidgetService.startOrUpdate(getContext());
		} else {
			OngoingWidgetService.stop(getContext());
		}
	}

	/**
	 * Looks up rows whose Date equals today's date string. With no row it returns null, and with
	 * several it takes the first.
	 */
	private PrayerTime getTodayPrayertime() {
		String todayDate = DateUtils.GetTodaysDateNVFormate();

		List<PrayerTime> list = prayerTimeDao.queryBuilder().where(PrayerTimeDao.Properties.Date.eq(todayDate)).list();

		if (list.size() < 1) {
			return null;
		}
		return list.get(0);
	}

	/**
	 * The order matters: cancel any old timer, compute date_nextTime, recolor the fields, then
	 * count down the milliseconds from now to date_nextTime, ticking every 1000 ms.
	 */
	private void setupNextTimeStuff() {
		if (todayPrayerTime != null) {
			if (countDownForNextTime != null) {
				countDownForNextTime.cancel();
				countDownForNextTime = null;
			}
			setUpNextTimeTexts();
			changeCurrentNamazTextColor();
			countDownForNextTime = new MyCountDown(DateUtils.diffBetweenNowAnd(date_nextTime), 1000);
			countDownForNextTime.start();
		}
	}

	private void setUpNextTimeTexts() {

		date_nextTime = todayPrayerTime.getNextTime();
		date_nextTime = DateUtils.getTodayWithSameTime(date_nextTime);

		// Index 0 means the next time is imsak, and after 11:30 it moves to tomorrow. For example,
		// at 23:00 with imsak at 04:30 the target becomes tomorrow 04:30, while at 02:00 it stays
		// today at 04:30.
		if (todayPrayerTime.getNextTimeIndex() == 0) //imsak
		{
			// Check if time is 11:30 or later
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 11);
			calendar.set(Calendar.MINUTE, 30);
			Date date1130 = calendar.getTime();

			if (Calendar.getInstance().getTime().after(date1130))
			{
				// Switch to next day
				date_nextTime = DateUtils.getTomorrowWithSameHours(date_nextTime);
			}
		}

		// Placeholder reset; the MyCountDown constructor then shows the real remaining time.
		ttv_commingTimeCounter.setTime("00:00:00");
	}

	private void changeCurrentNamazTextColor() {

		try {
			for (TextView tv : tv_NamazlarArray) {
				tv.setTextColor(Color.WHITE);
			}
			int nearestPrayIndex = todayPrayerTime.getNextTimeIndex();
			// Highlights the time before the next one: next index 3 colors field 2, and next index
			// 0 (imsak) wraps to 5, the last field.
			int textixColorIndex = nearestPrayIndex == 0 ? 5 : nearestPrayIndex - 1;
			// VakitlerArray is indexed by the next-time index to name the coming prayer time.
			tv_comingTimeName.setText(getResources().getStringArray(R.array.VakitlerArray)[nearestPrayIndex]);


			tv_NamazlarArray[textixColorIndex].setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
		} catch (Exception e) {
			// An index outside the arrays or a missing resource is logged here rather than thrown.
			Analytics.exception(e);
		}

	}

	/**
	 * An inner class, so it can update the fragment's counter view and reschedule through
	 * uiHandler.
	 */
	private class MyCountDown extends CountDownTimer {

		MyCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			// Shows the full remaining time right away, before the first tick.
			ttv_commingTimeCounter.setTime(millisInFuture);
		}

		@Override
		public void onTick(long l) {
			ttv_commingTimeCounter.setTime(l);
		}

		@Override
		public void onFinish() {
			// After reaching zero, it waits 700 ms and rebuilds, so the new countdown is computed
			// just after the reached time.
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					setupNextTimeStuff();
				}
			},700);

		}
	}

}
