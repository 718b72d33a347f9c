/*
 * Runs a touch-driven lighter screen: touches on the cap, slide and roller open, strike and close
 * it. Striking starts a loop that reposts itself every 50 ms and swaps the flame image.
 * Accelerometer tilt picks which slice of fireStraight that loop cycles through. A 550 ms
 * microphone poll through SoundMeter sets isMic, and the loop then plays fireSound frames when the
 * "blow" preference allows. The flags isCapOpen, isPlay, lighterStraight and isMic are shared by
 * the touch handler, the sensor callback and the loop. SharedPreferences supply the skin, the user
 * text styling, and the effect and background sound switches.
 */
package com.FendeNor.zippoLighter.freeGame.everyOne;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/**
 * One instance listens for touches on all five touchable views and for accelerometer events, so
 * onTouch dispatches on the view id.
 */
public class MainActivity extends Activity implements View.OnTouchListener,
		SensorEventListener {
	TextView textViewUser;
	Typeface typeface;

	boolean isCapOpen, sound;
	MediaPlayer mediaPlayer, mediaPlayerBackground;
	ImageView imageBase, imageCap, imageFlame, imageSlide, imageSetting,
			imageSound, imageRoller, imageSpark;
	/**
	 * Pixel width read once in onCreate; onTouch uses it to choose the horizontal touch-zone
	 * bounds for each view.
	 */
	int displayWidth;
	SharedPreferences preferences;
	private SensorManager sensorManager;
	/**
	 * Static flag read and cleared in onResume, so each time it is set, one interstitial is
	 * requested.
	 */
	public static boolean isShow = false;

	private AdView adView;

	private PowerManager.WakeLock mWakeLock;
	private Handler mHandler = new Handler();
	/**
	 * True while the microphone poll and wake lock are active; it stops onResume and onPause from
	 * starting or stopping them twice.
	 */
	private boolean mRunning = false;
	private int mThreshold;
	private SoundMeter mSoundMeter;
	/**
	 * Milliseconds between microphone amplitude reads in mPollTask.
	 */
	private static final int POLL_INTERVAL = 550;

	private Sensor accelerometer;

	/**
	 * Flame frames indexed by startAnimation's ranges: 0-7 upright, 8-26 the p015 to p070 groups,
	 * and 27-45 the n015 to n070 groups; index 46 repeats the last n070 frame.
	 */
	int[] fireStraight = { R.mipmap.kashan_verti001030,
			R.mipmap.kashan_verti003030, R.mipmap.kashan_verti005030,
			R.mipmap.kashan_verti007030, R.mipmap.kashan_verti009030,
			R.mipmap.kashan_verti011030, R.mipmap.kashan_verti013030,
			R.mipmap.kashan_verti015030, R.mipmap.kashan_p015_001,
			R.mipmap.kashan_p015_002, R.mipmap.kashan_p015_003,
			R.mipmap.kashan_p015_004, R.mipmap.kashan_p030_001,
			R.mipmap.kashan_p030_002, R.mipmap.kashan_p030_003,
			R.mipmap.kashan_p030_004, R.mipmap.kashan_p045_001,
			R.mipmap.kashan_p045_002, R.mipmap.kashan_p045_003,
			R.mipmap.kashan_p045_004, R.mipmap.kashan_p060_001,
			R.mipmap.kashan_p060_002, R.mipmap.kashan_p060_003,
			R.mipmap.kashan_p060_005, R.mipmap.kashan_p070_001,
			R.mipmap.kashan_p070_002, R.mipmap.kashan_p070_003,
			R.mipmap.kashan_n015_001, R.mipmap.kashan_n015_002,
			R.mipmap.kashan_n015_003, R.mipmap.kashan_n015_004,
			R.mipmap.kashan_n030_001, R.mipmap.kashan_n030_002,
			R.mipmap.kashan_n030_003, R.mipmap.kashan_n030_004,
			R.mipmap.kashan_n045_001, R.mipmap.kashan_n045_002,
			R.mipmap.kashan_n045_003, R.mipmap.kashan_n045_004,
			R.mipmap.kashan_n060_001, R.mipmap.kashan_n060_002,
			R.mipmap.kashan_n060_003, R.mipmap.kashan_n060_005,
			R.mipmap.kashan_n070_001, R.mipmap.kashan_n070_002,
			R.mipmap.kashan_n070_003, R.mipmap.kashan_n070_003, };
	/**
	 * Six frames that lighterOn shows one per tick, in order, each time the microphone trigger
	 * fires; posSound is the next index.
	 */
	int[] fireSound = { R.mipmap.kashan_wmic_001_007,
			R.mipmap.kashan_wmic_002_007, R.mipmap.kashan_wmic_003_007,
			R.mipmap.kashan_wmic_004_007, R.mipmap.kashan_wmic_006_007,
			R.mipmap.kashan_wmic_007_007,  };
	/**
	 * base, cap and capleft are parallel: onStart picks the same index, "backgroundSelected", from
	 * each, so all three must keep eight entries in matching order.
	 */
	int[] base = { R.mipmap.b1, R.mipmap.b2, R.mipmap.b1, R.mipmap.b1,
			R.mipmap.b1, R.mipmap.b2, R.mipmap.b1, R.mipmap.android_base };
	int[] cap = { R.mipmap.c1, R.mipmap.c2, R.mipmap.c1, R.mipmap.c2,
			R.mipmap.c1, R.mipmap.c2, R.mipmap.c2, R.mipmap.android_cap };
	int[] capleft = { R.mipmap.left1, R.mipmap.left2, R.mipmap.left1,
			R.mipmap.left1, R.mipmap.left1, R.mipmap.left2, R.mipmap.left1,
			R.mipmap.android_left_cap };
	int posSound = 0;
	/**
	 * While true, the flame loop keeps reposting itself; closing the slide and onDestroy clear it,
	 * so the loop ends on its next tick.
	 */
	boolean lighterStraight = true;
	/**
	 * True while a flame loop is running, so a repeated strike does not start a second concurrent
	 * loop; onSensorChanged also ignores tilt while it is false.
	 */
	boolean isPlay = false;
	InterstitialAd mInterstitialAd;

	/**
	 * stop removes this task from mHandler together with mPollTask.
	 */
	private Runnable mSleepTask = new Runnable() {
		public void run() {

			start();
		}
	};
	/**
	 * minRange is the next fireStraight index the loop shows, and maxRange is the index at which
	 * it wraps back.
	 */
	int minRange = 0, maxRange;
	private Runnable mPollTask = new Runnable() {
		public void run() {
			// Compares the SoundMeter reading with mThreshold, which onResume sets to 8 before
			// polling starts.
			double amp = mSoundMeter.getAmplitude();
			if (amp > mThreshold) {
				isMic = true;
				callForHelp();
			}
			// Reposting keeps the poll running until stop removes it from mHandler.
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		}
	};

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = this.getWindow();
		try {
			// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			}
			
		} catch (Exception x) {
			x.printStackTrace();
		}

		try {
			// clear FLAG_TRANSLUCENT_STATUS flag:
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		} catch (Resources.NotFoundException x) {
			x.printStackTrace();

		}
	
	

		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				window.setStatusBarColor(this.getResources().getColor(
						android.R.color.black));
			}
		} catch (Resources.NotFoundException x) {
			x.printStackTrace();
		}
		// Window features must be requested before setContentView, which follows below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

	
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState);
		setContentView(R.layout.activity_main);

		preferences = PreferenceManager.getDefaultSharedPreferences(this
				.getBaseContext());
		// Only the initial icon uses this field; the touch paths read the "sound" preference each
		// time, so a toggle takes effect on the next touch.
		sound = preferences.getBoolean("sound", true);
		imageBase = (ImageView) findViewById(R.id.ImageBase);
		imageCap = (ImageView) findViewById(R.id.ImageCap);
		imageFlame = (ImageView) findViewById(R.id.ImageFlame);
		imageSlide = (ImageView) findViewById(R.id.imageCapSlide);
		imageSetting = (ImageView) findViewById(R.id.imageSetting);
		imageSound = (ImageView) findViewById(R.id.imageSound);
		imageRoller = (ImageView) findViewById(R.id.ImageRollar);
		imageSpark = (ImageView) findViewById(R.id.ImageSpark);
		textViewUser = (TextView) findViewById(R.id.textViewUser);
		imageCap.setOnTouchListener(this);
		imageSlide.setOnTouchListener(this);
		imageRoller.setOnTouchListener(this);
		imageSetting.setOnTouchListener(this);
		imageSound.setOnTouchListener(this);

		if (sound) {
			imageSound.setImageResource(R.mipmap.ic_launcher);
		} else {
			imageSound.setImageResource(R.mipmap.ic_launcher);
		}
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Without an accelerometer the field stays null and tilt never changes the flame range.
		if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
			accelerometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_NORMAL);
		}

		mSoundMeter = new SoundMeter();
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// Held between start and stop, so the screen stays on while the microphone is polled.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
				"NoiseAlert");
		Display display = getWindowManager().getDefaultDisplay();
		displayWidth = display.getWidth();
		Log.e("", displayWidth + "");

		adView = (AdView) findViewById(R.id.adView);
		final AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);

	}

	protected void onStart() {
		// The index defaults to 0 when "backgroundSelected" is unset.
		if (!preferences.getBoolean("defaultSkin", true)) {
			imageBase.setImageResource(base[preferences.getInt("backgroundSelected", 0)]);
			imageCap.setImageResource(cap[preferences.getInt("backgroundSelected", 0)]);
			imageSlide.setImageResource(capleft[preferences.getInt("backgroundSelected", 0)]);
		}

		textViewUser.setText(preferences.getString("user", ""));
		textViewUser.setTextColor(preferences.getInt("color", Color.YELLOW));
		// Style 1 is the default when no preference is saved.
		userTypeface(preferences.getInt("style", 1));
		super.onStart();
	};

	/**
	 * Styles 1 to 6 each load one bundled font; any other value leaves the typeface field as it
	 * was before the call.
	 */
	private void userTypeface(int style) {
		switch (style) {
		case 1:
			typeface = Typeface.createFromAsset(getAssets(), "Clockopia.ttf");
			break;
		case 2:
			typeface = Typeface.createFromAsset(getAssets(),
					"DancingScript-Regular.ttf");

			break;
		case 3:
			typeface = Typeface.createFromAsset(getAssets(),
					"NotoSansCherokee-Regular.ttf");
			break;
		case 4:
			typeface = Typeface.createFromAsset(getAssets(),
					"NotoSansKannada-Bold.ttf");
			break;
		case 5:
			typeface = Typeface.createFromAsset(getAssets(),
					"NotoSerif-BoldItalic.ttf");
			break;
		case 6:
			typeface = Typeface
					.createFromAsset(getAssets(), "Roboto-Thin.ttf");
			break;
		}
		textViewUser.setTypeface(typeface);
		// Size comes from the "size" preference and defaults to 22.
		textViewUser.setTextSize(preferences.getInt("size", 22));
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.ImageRollar:
			int[] viewCoords = new int[2];
			imageRoller.getLocationOnScreen(viewCoords);
			int Xtouch = (int) event.getX();
			// Variables declared in this first case share the whole switch block's scope, so the
			// later cases assign the same min and max before testing the touch.
			int max = 0, min = 0;

			// touch zone on the wheel depends on the screen width
			if (displayWidth <= 240) {
			}
			if (displayWidth > 240 && displayWidth <= 480) {
				min = 300;
				max = 380;
			} else if (displayWidth > 480 && displayWidth < 550) {
				min = 330;
				max = 430;
				Log.e("H", "min   " + min + "    max    " + max);
				Log.e("touchX", "min   " + Xtouch);
			} else if (displayWidth > 550 && displayWidth <= 600) {
				min = 330;
				max = 400;
			} else if (displayWidth > 600 && displayWidth <= 800) {
				// Bounds come from the view's width with integer division: a 400 px wide roller
				// gives min 200 + 50 = 250 and max 200 + 50 * 2.5 = 325.
				min = (imageRoller.getWidth() / 2) + (imageRoller.getWidth() / 8);
				max = (int) ((imageRoller.getWidth() / 2) + (imageRoller
						.getWidth() / 8 * 2.5));
			} else {
				min = (imageRoller.getWidth() / 2) + (imageRoller.getWidth() / 8);
				max = (int) ((imageRoller.getWidth() / 2) + (imageRoller
						.getWidth() / 8 * 2.5));
			}
			// A touch inside the zone toggles between arming (isCapOpen set true) and striking;
			// because a cap touch resets the flag to false, the first roller touch after opening
			// arms and the second strikes.
			if (Xtouch > min && Xtouch < max) {
				if (isCapOpen) {
					posSound = 0;
					imageSpark.setVisibility(View.VISIBLE);
					// With sound off no ignition sound hides the spark, so it goes after one
					// flame tick.
					if (preferences.getBoolean("sound", true))
						player(R.raw.zippo_light);
					else
						imageSpark.postDelayed(new Runnable() {
							public void run() {
								imageSpark.setVisibility(View.GONE);
							}
						}, 50);
					// The background track starts only if "soundBackground" is on; otherwise the
					// call does nothing.
					playBackground();
					lighterStraight = true;
					// Only the first strike starts the loop; later strikes just reset
					// lighterStraight, which the running loop already reads.
					if (!isPlay) {
						isPlay = true;
						lighterOn();
					}
					isCapOpen = false;
				} else {

					isCapOpen = true;
				}
			}

			break;
		case R.id.ImageCap:
			int[] viewCoord = new int[2];
			imageCap.getLocationOnScreen(viewCoord);
			int Xtouch1 = (int) event.getX();
			if (displayWidth <= 240) {
			}
			if (displayWidth > 240 && displayWidth <= 480) {
				min = 100;
				max = 400;
			} else if (displayWidth > 480 && displayWidth <= 550) {
				min = 140;
				max = 430;
			} else if (displayWidth > 550 && displayWidth <= 600) {
				min = 190;
				max = 410;
			} else if (displayWidth > 600 && displayWidth <= 800) {
				min = 200;
				max = 550;
			} else {
				min = (imageCap.getWidth() / 2) - (imageCap.getWidth() / 5);
				max = (imageCap.getWidth() / 2) + (imageCap.getWidth() / 4);
			}

			// Opening the cap swaps the cap image for the slide, shows the default flame picture
			// and resets the arm flag for the roller.
			if (Xtouch1 > min && Xtouch1 < max) {
				if (preferences.getBoolean("sound", true))
					player(R.raw.zippo_open);
				isCapOpen = false;
				imageCap.setVisibility(View.GONE);
				imageSlide.setVisibility(View.VISIBLE);
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) imageSlide
						.getLayoutParams();
				// Only the bottom margin changes, to -20, so the slide's other margins stay as
				// laid out.
				mlp.setMargins(mlp.leftMargin, mlp.topMargin, mlp.rightMargin,
						-20);
				imageSlide.setLayoutParams(mlp);
				imageFlame.setVisibility(View.VISIBLE);
				imageFlame.setImageResource(R.mipmap.default_flame);
			}
			break;
		case R.id.imageCapSlide:
			int viewC[] = new int[2];
			imageSlide.getLocationOnScreen(viewC);
			int Xtouch2 = (int) event.getX();
			if (displayWidth <= 240) {
			}
			if (displayWidth > 240 && displayWidth <= 480) {
				Log.e("touchX", "min   " + Xtouch2);
			}
			if (displayWidth > 480 && displayWidth < 550) {
				min = 40;
				max = 160;
			} else if (displayWidth > 550 && displayWidth <= 600) {
				min = 140;
				max = 210;
			} else if (displayWidth > 600 && displayWidth <= 800) {
				min = imageSlide.getWidth() / 16;
				max = imageSlide.getWidth() / 4;
				Log.e("", max + "max        min" + min);
			} else {
				min = imageSlide.getWidth() / 16;
				max = imageSlide.getWidth() / 4;
			}

			// Closing restores the cap and hides the flame; clearing isPlay lets the next strike
			// start a new loop.
			if (Xtouch2 > min && Xtouch2 < max) {
				lighterStraight = false;
				imageCap.setVisibility(View.VISIBLE);
				imageSlide.setVisibility(View.GONE);
				imageFlame.setVisibility(View.INVISIBLE);
				isPlay = false;
				if (preferences.getBoolean("sound", true))
					player(R.raw.zippo_close);
				if (mediaPlayerBackground != null) {
					mediaPlayerBackground.release();
					mediaPlayerBackground = null;
				}
			}

			break;
		case R.id.imageSetting:
			Intent intent = new Intent(MainActivity.this, Settings.class);
			startActivity(intent);
			break;
		case R.id.imageSound:
			checkSound();
			break;
		}
		return false;
	}

	private boolean checkSound() {
		// Flips the stored "sound" preference; commit writes it before the method returns.
		sound = preferences.getBoolean("sound", true);
		if (sound) {
			preferences.edit().putBoolean("sound", false).commit();
			imageSound.setImageResource(R.mipmap.ic_launcher);
		} else {
			imageSound.setImageResource(R.mipmap.ic_launcher);
			preferences.edit().putBoolean("sound", true).commit();
		}
		return true;
	}

	private void player(final int soundId) {

		// Each call creates a new player; the completion listener releases it, so overlapping
		// sounds each release their own player.
		mediaPlayer = MediaPlayer.create(MainActivity.this, soundId);

		mediaPlayer.start();

		mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						mediaPlayer.release();
						// With sound on, the spark shown on a strike stays visible until the
						// ignition sound finishes.
						if (soundId == R.raw.zippo_light) {
							imageSpark.setVisibility(View.GONE);
						}
					}
				});
	}

	/**
	 * Loops the track by creating a new player each time the previous one completes, for as long
	 * as "soundBackground" stays on. A new strike releases the player that is still looping.
	 */
	private void playBackground() {
		if (preferences.getBoolean("soundBackground", false)) {
			if (mediaPlayerBackground != null) {
				mediaPlayerBackground.release();
			}
			mediaPlayerBackground = MediaPlayer.create(MainActivity.this,
					R.raw.title_sound);
			mediaPlayerBackground.start();
			mediaPlayerBackground
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mediaPlayer) {
							mediaPlayer.release();
							playBackground();
						}
					});
		}
	}

	double angle;

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (isPlay) {
			// tilt of the device in degrees
			angle = Math
					.atan2(event.values[0], event.values[1])
					/ (Math.PI * 2 / 360);
			// 999 marks "no reading yet", so the first event while playing always sets the range;
			// for example, equal x and y values give atan2 = π/4, which is 45 degrees.
			if (lastAngle == 999) {
				startAnimation();
				lastAngle = angle;
			} else {
				// The range is recomputed only when tilt moves more than 5 degrees from the last
				// used angle, so small jitter does not restart the frame slice.
				double lastValue = lastAngle - angle;
				if (lastValue > 5 || lastValue < -5) {

					lastAngle = angle;
					startAnimation();
				}
			}

		}

	}

	double lastAngle = 999;

	private void startAnimation() {

		// Angles between -90 and 90 map to one range each; an angle outside that span matches no
		// branch, and the previous range is kept.
		if (angle <= 10 && angle >= -10) {
			// Resetting minRange here makes the running loop jump to the new slice on its next
			// tick.
			minRange = 0;
			maxRange = 7;
		} else if (angle <= 15 && angle > 10) {
			minRange = 8;
			maxRange = 11;
		} else if (angle <= 30 && angle > 15) {
			minRange = 12;
			maxRange = 15;
		} else if (angle <= 45 && angle > 30) {
			minRange = 16;
			maxRange = 19;
		} else if (angle <= 60 && angle > 45) {
			minRange = 20;
			maxRange = 23;
		} else if (angle <= 90 && angle > 60) {
			minRange = 24;
			maxRange = 26;
		} else if (angle >= -15 && angle < -10) {
			minRange = 27;
			maxRange = 30;
		} else if (angle >= -30 && angle < -15) {
			minRange = 31;
			maxRange = 34;
		} else if (angle >= -45 && angle < -30) {
			minRange = 35;
			maxRange = 38;
		} else if (angle >= -60 && angle < -45) {
			minRange = 39;
			maxRange = 42;
		} else if (angle >= -90 && angle < -60) {
			minRange = 43;
			maxRange = 45;
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	boolean isMic = false;

	public void lighterOn() {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// A microphone trigger takes priority over the tilt frames until all six fireSound
				// frames have been shown.
				if (isMic) {
					if(preferences.getBoolean("blow", true)){
					imageFlame.setImageResource(fireSound[posSound]);
					posSound++;
					if (posSound == fireSound.length) {
						posSound = 0;
						isMic = false;
						lighterOn();
					} else {
						lighterOn();
					}
					}
					else{
						// With "blow" off, the trigger is dropped and the loop falls back to the
						// tilt frames on the next tick.
						isMic = false;
						lighterOn();
						}
				} else if (lighterStraight) {
					// Steps back one index so the array read stays within fireStraight's 47
					// entries.
					if (minRange == fireStraight.length) {
						minRange = minRange - 1;
					}
					imageFlame.setImageResource(fireStraight[minRange]);
					minRange++;
					// Once the first pass reaches maxRange, the loop cycles the four frames before
					// it: with range 8 to 11 it shows 8, 9 and 10, then repeats 7, 8, 9 and 10.
					if (minRange == maxRange) {
						minRange = minRange - 4;
					}
					lighterOn();
				}

			}
		}, 50);
	}

	protected void onResume() {
		super.onResume();
		// Pairs with the unregister in onPause; tilt events stop while the screen is paused.
		sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);
		// The threshold must be set before start posts the first poll.
		initializeApplicationConstants();
		if (!mRunning) {
			mRunning = true;
			start();
		}
		if (isShow) {
			// The flag is cleared right after the request, so a single setting yields one
			// interstitial.
			showAdMob();
			isShow = false;
		}
	}

	private void showAdMob() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				// Shown from the load callback, so the interstitial appears only once its content
				// has arrived.
				if (mInterstitialAd.isLoaded() && mInterstitialAd != null) {
					mInterstitialAd.show();
				}
				super.onAdLoaded();
			}
		});
	}

	protected void onStop() {
		super.onStop();
		// Runs stop even when onPause has already done so; stop checks the wake lock before
		// releasing it, and removing callbacks that are not posted has no effect.
		stop();
	}

	protected void onPause() {
		// Stops only when running, and stop clears mRunning, so onResume restarts polling after
		// each pause.
		if (mRunning) {
			mRunning = false;
			stop();
		}
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	private void start() {
		mSoundMeter.start();
		// The isHeld check keeps the lock from being acquired twice when start runs again.
		if (!mWakeLock.isHeld()) {
			mWakeLock.acquire();
		}
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
	}

	private void stop() {
		Log.i("Noise", "==== Stop Noise Monitoring===");
		// Releases only a held lock, so stop can run from both onPause and onStop without error.
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		mHandler.removeCallbacks(mSleepTask);
		mHandler.removeCallbacks(mPollTask);
		mSoundMeter.stop();

		mRunning = false;
	}

	private void initializeApplicationConstants() {

		// Amplitude readings above this value count as a microphone trigger in mPollTask.
		mThreshold = 8;
	}

	private void callForHelp() {
		if (imageFlame.getVisibility() == View.VISIBLE) {
		}
	}

	/**
	 * Releases the looping background player if it is still running, and ends the flame loop on
	 * its next tick.
	 */
	protected void onDestroy() {
		lighterStraight = false;
		if (mediaPlayerBackground != null) {
			mediaPlayerBackground.release();
			mediaPlayerBackground = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
