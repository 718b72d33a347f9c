/*
 * Shows the lighter's settings screen and saves each choice to the default SharedPreferences as
 * soon as it is made. onCreate binds the views, fills the checkboxes, colour swatch and panel
 * visibility from stored values, and loads a banner ad. onClick then handles every row tap by
 * flipping a boolean preference, swapping panels, opening a font or size dialog, or storing a skin
 * index and closing the screen. The colour picker panel replaces the main scroll list until its
 * confirm button saves the colour and swaps back. Each onResume loads an interstitial and shows it
 * once it has loaded.
 */
package com.FendeNor.zippoLighter.freeGame.everyOne;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/**
 * Acts as the shared click handler for the settings rows and dialog buttons, and as the colour
 * picker's live change listener.
 */
public class Settings extends Activity implements View.OnClickListener,
		ColorPicker.OnColorChangedListener {

	/**
	 * layout is the colour-picker panel and swaps visibility with scrollView, the main list;
	 * layoutCaption holds the caption editor that etUserText, btnOk and btnCancel belong to.
	 */
	LinearLayout layout, layoutCaption, layoutSound, layoutBlow,
			layoutSoundBackground, layoutUserText, layoutUserTextStyle,
			layoutUserTextSize, layoutColor, layoutDefaultSkin;
	CheckBox sound, soundBackground,defaultSkin, blow, userText;
	Button btnOk, btnCancel;
	private Button button;
	TextView textViewSound, textViewSoundBackground, textViewBlow,
			textViewUserText, textViewUserTextStyle, textViewUserTextSize,
			textViewColor,textViewDefaultSkin;
	EditText etUserText;
	ScrollView scrollView,scrollViewLighter;
	ImageView imageView1,imageView2,imageView3,imageView4,imageView5,imageView6,imageView7,imageView8;
	SharedPreferences preferences;
	private StartAppAd startAppAd;
	Typeface typeface;
	ImageView imageViewSelectedColor;
	/**
	 * The GREEN start value is replaced in onCreate by the stored "color", which defaults to
	 * yellow.
	 */
	int colorCurrent=Color.GREEN;
	private AdView adView;
	
	private ColorPicker picker;
	private SVBar svBar;
	private OpacityBar opacityBar;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();

		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and FLAG_TRANSLUCENT_STATUS cleared for
		// setStatusBarColor below to take visible effect.
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

		try {
			 if (android.os.Build.VERSION.SDK_INT >=     android.os.Build.VERSION_CODES.LOLLIPOP) {
		            window.setStatusBarColor(getResources().getColor(R.color.colorTop));
		        }
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.activity_settings);
		typeface = Typeface.createFromAsset(getAssets(),
				"Roboto-Light.ttf");

		picker = (ColorPicker) findViewById(R.id.picker);
        svBar = (SVBar) findViewById(R.id.svbar);
        opacityBar = (OpacityBar) findViewById(R.id.opacitybar);
        // Attaching the SV and opacity bars makes picker.getColor() include their saturation,
        // value and alpha adjustments.
        picker.addSVBar(svBar);
		picker.addOpacityBar(opacityBar);
		picker.setOnColorChangedListener(this);
		
		button = (Button) findViewById(R.id.button1);
		// The listener uses imageViewSelectedColor, layout, scrollView and preferences, which are
		// only assigned further down; this works because it can run only after onCreate has
		// finished.
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				colorCurrent=picker.getColor();
				imageViewSelectedColor.setBackgroundColor(colorCurrent);
				button.setTextColor(picker.getColor());
				// Makes the confirmed colour the picker's "old" centre colour, so later edits are
				// shown against it.
				picker.setOldCenterColor(picker.getColor());
				layout.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
				// The colour is stored only here; dragging the picker alone changes nothing
				// persistent.
				preferences.edit().putInt("color", picker.getColor()).commit();
			}
		});
		layout = (LinearLayout) findViewById(R.id.LinearLayout2);
		scrollView = (ScrollView) findViewById(R.id.ABC);
		scrollViewLighter = (ScrollView) findViewById(R.id.lighterScrollView);
		preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		layoutSound = (LinearLayout) findViewById(R.id.layoutSound);
		layoutSoundBackground = (LinearLayout) findViewById(R.id.layoutSoundBackground);
		layoutBlow = (LinearLayout) findViewById(R.id.layoutBlowEffect);
		layoutUserText = (LinearLayout) findViewById(R.id.layoutUserText);
		layoutUserTextStyle = (LinearLayout) findViewById(R.id.layoutUserTextStyle);
		layoutUserTextSize = (LinearLayout) findViewById(R.id.layoutUserTextSize);
		layoutColor = (LinearLayout) findViewById(R.id.layoutColor);
		layoutDefaultSkin = (LinearLayout) findViewById(R.id.layoutDefaultSkin);
		layoutCaption = (LinearLayout) findViewById(R.id.layoutCaption);
		sound = (CheckBox) findViewById(R.id.checkBoxSound);
		soundBackground = (CheckBox) findViewById(R.id.checkBoxSoundBackground);
		blow = (CheckBox) findViewById(R.id.checkBoxBlowEffect);
		userText = (CheckBox) findViewById(R.id.checkBoxUserText);
		defaultSkin = (CheckBox) findViewById(R.id.checkBoxDefaultSkin);
		textViewSound = (TextView) findViewById(R.id.tvSound);
		textViewSoundBackground = (TextView) findViewById(R.id.tvSoundBackground);
		textViewBlow = (TextView) findViewById(R.id.tvBlow);
		textViewUserText = (TextView) findViewById(R.id.tvUserText);
		textViewUserTextStyle = (TextView) findViewById(R.id.tvUserTextStyle);
		textViewUserTextSize = (TextView) findViewById(R.id.tvUserTextSize);
		textViewColor = (TextView) findViewById(R.id.tvTextColor);
		textViewDefaultSkin = (TextView) findViewById(R.id.tvDefaultSkin);
		btnOk = (Button) findViewById(R.id.buttonOk);
		btnCancel = (Button) findViewById(R.id.buttonCancel);
		etUserText = (EditText) findViewById(R.id.editTextUser);
		textViewSound.setTypeface(typeface);
		textViewSoundBackground.setTypeface(typeface);
		textViewBlow.setTypeface(typeface);
		textViewUserText.setTypeface(typeface);
		textViewUserTextStyle.setTypeface(typeface);
		textViewUserTextSize.setTypeface(typeface);
		textViewColor.setTypeface(typeface);
		textViewDefaultSkin.setTypeface(typeface);

		imageViewSelectedColor = (ImageView) findViewById(R.id.imageViewSelectedColor);

		colorCurrent= preferences.getInt("color", Color.YELLOW);
		imageViewSelectedColor.setBackgroundColor(colorCurrent);
		
		// Defaults used when a key was never saved: sound on, background sound off, blow on,
		// caption off, default skin on.
		sound.setChecked(preferences.getBoolean("sound", true));
		soundBackground
				.setChecked(preferences.getBoolean("soundBackground", false));
		blow.setChecked(preferences.getBoolean("blow", true));
		userText.setChecked(preferences.getBoolean("userText", false));
		defaultSkin.setChecked(preferences.getBoolean("defaultSkin", true));
		// With the boxes unfocusable, their checked state changes only through the row handling in
		// onClick.
		sound.setFocusable(false);
		soundBackground.setFocusable(false);
		blow.setFocusable(false);
		userText.setFocusable(false);
		defaultSkin.setFocusable(false);
		
		imageView1=(ImageView) findViewById(R.id.imageZippo1);
		imageView2=(ImageView) findViewById(R.id.imageZippo2);
		imageView3=(ImageView) findViewById(R.id.imageZippo3);
		imageView4=(ImageView) findViewById(R.id.imageZippo4);
		imageView5=(ImageView) findViewById(R.id.imageZippo5);
		imageView6=(ImageView) findViewById(R.id.imageZippo6);
		imageView7=(ImageView) findViewById(R.id.imageZippo7);
		imageView8=(ImageView) findViewById(R.id.imageZippo8);
		// Restores the panels that the matching toggles in onClick show, so the screen reopens as
		// it was left.
		if (preferences.getBoolean("userText", false)) {
			layoutCaption.setVisibility(View.VISIBLE);
		}

		if (!preferences.getBoolean("defaultSkin", true)) {
			scrollViewLighter.setVisibility(View.VISIBLE);

		}

		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the banner ad.
		adView.loadAd(adRequest);
		startAppAd=new StartAppAd(this);
	}

	/**
	 * Each boolean case reads the box's current state, stores the opposite and sets the box to
	 * match, so the preference and the box stay in step.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layoutSound:
			if (sound.isChecked()) {
				preferences.edit().putBoolean("sound", false).commit();
				sound.setChecked(false);
			} else {
				preferences.edit().putBoolean("sound", true).commit();
				sound.setChecked(true);
			}
			break;
		case R.id.layoutSoundBackground:
			if (soundBackground.isChecked()) {
				preferences.edit().putBoolean("soundBackground", false)
						.commit();
				soundBackground.setChecked(false);
			} else {
				preferences.edit().putBoolean("soundBackground", true)
						.commit();
				soundBackground.setChecked(true);
			}
			break;
		case R.id.layoutBlowEffect:
			if (blow.isChecked()) {
				preferences.edit().putBoolean("blow", false).commit();
				blow.setChecked(false);
			} else {
				preferences.edit().putBoolean("blow", true).commit();
				blow.setChecked(true);
			}
			break;
		// This row only shows or hides the caption editor; it changes neither the "userText"
		// preference nor its checkbox.
		case R.id.layoutUserText:
			if (isShow()) {
				layoutCaption.setVisibility(View.VISIBLE);
			} else {
				layoutCaption.setVisibility(View.GONE);
				// Hiding reloads the stored caption into the field, throwing away unsaved edits;
				// an empty string is used if none is stored.
				etUserText.setText(preferences.getString("user", ""));
			}
			break;
		case R.id.buttonCancel:
			layoutCaption.setVisibility(View.GONE);
			break;
		case R.id.buttonOk:
			// Ok stores the field text under "user", and Cancel only hides the editor, so the
			// stored caption is unchanged.
			preferences.edit().putString("user", etUserText.getText().toString()).commit();
			layoutCaption.setVisibility(View.GONE);
			break;
		case R.id.layoutUserTextStyle:
			// Both dialogs build and show themselves in their constructors, so no reference is
			// kept.
			new TypefaceDailog(this);
			break;
		case R.id.layoutUserTextSize:
			new TextSizeDialog(this);
			break;
		// Hides the main list and shows the picker panel until button1 swaps them back.
		case R.id.layoutColor:
			scrollView.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
			break;
		case R.id.layoutDefaultSkin:
			// Turning the default skin off shows the lighter selection list; turning it back on
			// hides it.
			if (defaultSkin.isChecked()) {
				preferences.edit().putBoolean("defaultSkin", false).commit();
				defaultSkin.setChecked(false);
				scrollViewLighter.setVisibility(View.VISIBLE);
			} else {
				preferences.edit().putBoolean("defaultSkin", true).commit();
				defaultSkin.setChecked(true);
				scrollViewLighter.setVisibility(View.GONE);
			}
			break;
		// Stores a zero-based skin index, 0 for imageZippo1 through 7 for imageZippo8, then closes
		// the screen.
		case R.id.imageZippo1:
			preferences.edit().putInt("backgroundSelected", 0).commit();;
			finish();
			break;
		case R.id.imageZippo2:
			preferences.edit().putInt("backgroundSelected", 1).commit();;
			finish();
			break;
		case R.id.imageZippo3:
			preferences.edit().putInt("backgroundSelected", 2).commit();;
			finish();
			break;
		case R.id.imageZippo4:
			preferences.edit().putInt("backgroundSelected", 3).commit();;
			finish();
			break;
		case R.id.imageZippo5:
			preferences.edit().putInt("backgroundSelected", 4).commit();;
			finish();
			break;
		case R.id.imageZippo6:
			preferences.edit().putInt("backgroundSelected", 5).commit();;
			finish();
			break;
		case R.id.imageZippo7:
			preferences.edit().putInt("backgroundSelected", 6).commit();;
			finish();
			break;
		case R.id.imageZippo8:
			preferences.edit().putInt("backgroundSelected", 7).commit();;
			finish();
			break;
		}
	}

	/**
	 * Gives a live preview of the picked colour on the confirm button's text while the user drags.
	 */
	@Override
	public void onColorChanged(int color) {

		// gets the color of the dot
		button.setTextColor(picker.getColor());

	}

	/**
	 * Returns true only when the caption editor is GONE; VISIBLE or INVISIBLE both give false, so
	 * an INVISIBLE editor is set to GONE on the next tap.
	 */
	private boolean isShow() {
		boolean b = false;
		if (layoutCaption.getVisibility() == View.GONE) {
			b = true;
		} else if (layoutCaption.getVisibility() == View.VISIBLE) {
			b = false;
		}
		return b;
	}

	/**
	 * Each resume builds a new interstitial and requests it; the listener shows it as soon as
	 * loading completes.
	 */
	@Override
	protected void onResume() {
		final InterstitialAd mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
		
		// Begin loading your interstitial.
		mInterstitialAd.loadAd(adRequest);
		
		// Set the ad listener to show the interstitial as soon as it is loaded.
		mInterstitialAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdLoaded() {
		        if (mInterstitialAd.isLoaded() && mInterstitialAd != null) {
					mInterstitialAd.show();
				}
		        super.onAdLoaded();
		    }
		}) ;
		// Sets the static isShow flag on MainActivity before the activity resumes.
		MainActivity.isShow=true;
		super.onResume();
	}
	
}
