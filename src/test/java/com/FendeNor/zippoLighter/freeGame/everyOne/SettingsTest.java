/*
 * Goes from the main screen to Settings and back, as a user would. open taps the settings button
 * and takes the single intent the main screen started. It then stops the main screen and sets
 * Settings up from that intent, and back tears Settings down and restarts the same main screen, so
 * a change can be checked on its caption. Rows are clicked with performClick, and dialog entries
 * are clicked through the latest dialog. Preferences written before open stand for values saved
 * earlier.
 */
package com.FendeNor.zippoLighter.freeGame.everyOne;

import static com.FendeNor.zippoLighter.freeGame.everyOne.StartTest.image;
import static com.FendeNor.zippoLighter.freeGame.everyOne.StartTest.preferences;
import static com.FendeNor.zippoLighter.freeGame.everyOne.StartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.larswerkman.holocolorpicker.ColorPicker;

/** Settings as the main screen's settings button opens it, and its effect back on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	ActivityController<? extends Activity> main;
	ActivityController<Settings> controller;
	Settings settings;

	void open() throws Exception {
		main = StartTest.launch();
		tap(main.get(), main.get().findViewById(R.id.imageSetting), 10);
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
		// A second started activity fails here, so the button must start Settings and nothing
		// else.
		assertNull(shadowOf(main.get()).getNextStartedActivity());
		// Main is paused and stopped first, in the order an activity goes through when another
		// covers it.
		main.pause().stop();
		controller = Robolectric.buildActivity(Settings.class, intent).setup();
		settings = controller.get();
	}

	MainActivity back() {
		controller.pause().stop().destroy();
		// These are the calls main gets when it comes back into view; onCreate does not run again.
		main.restart().start().resume();
		return (MainActivity) main.get();
	}

	void click(int id) {
		// performClick returns false when the view has no click listener, so this also shows the
		// row is wired.
		assertTrue(settings.findViewById(id).performClick());
	}

	/** Picks an entry of the dialog that the row opens; the dialog closes. */
	void pick(int row, int entry) {
		click(row);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(dialog.findViewById(entry).performClick());
		assertFalse(dialog.isShowing());
	}

	int visibility(int id) {
		return settings.findViewById(id).getVisibility();
	}

	@Test
	public void opensWithStoredValues() throws Exception {
		// Written before open, so Settings reads them when it is created.
		preferences().edit().putBoolean("sound", false).putBoolean("soundBackground", true)
				.putBoolean("blow", false).putBoolean("userText", true).putBoolean("defaultSkin", false)
				.putInt("color", Color.BLUE).commit();
		open();
		assertFalse(settings.sound.isChecked());
		assertTrue(settings.soundBackground.isChecked());
		assertFalse(settings.blow.isChecked());
		assertTrue(settings.userText.isChecked());
		assertFalse(settings.defaultSkin.isChecked());
		assertEquals(Color.BLUE, ((ColorDrawable) settings.imageViewSelectedColor.getBackground()).getColor());
		// The caption editor shows because userText is on, and the lighter list shows because
		// defaultSkin is off.
		assertEquals(View.VISIBLE, visibility(R.id.layoutCaption));
		assertEquals(View.VISIBLE, visibility(R.id.lighterScrollView));
		assertEquals(Typeface.createFromAsset(settings.getAssets(), "Roboto-Light.ttf"),
				settings.textViewSound.getTypeface());
		// The AdView here keeps the request it was given, so a non-null request means loadAd was
		// called.
		assertNotNull(((AdView) settings.findViewById(R.id.adView)).request);
	}

	@Test
	public void returnToMainScreenAsksForOneInterstitial() throws Exception {
		open();
		MainActivity activity = back();
		assertNotNull(activity.mInterstitialAd.request);
		// The interstitial here never loads, so no ad is shown and isShow stays false.
		assertFalse(MainActivity.isShow);
	}

	@Test
	public void rowsStoreTheFlippedValueAndMirrorIt() throws Exception {
		open();
		int[] rows = { R.id.layoutSound, R.id.layoutSoundBackground, R.id.layoutBlowEffect };
		CheckBox[] boxes = { settings.sound, settings.soundBackground, settings.blow };
		String[] keys = { "sound", "soundBackground", "blow" };
		for (int i = 0; i < rows.length; i++) {
			boolean before = boxes[i].isChecked();
			click(rows[i]);
			// The default handed to getBoolean is the old value, so a key that was never written
			// fails the check instead of passing.
			assertEquals(!before, preferences().getBoolean(keys[i], before));
			assertEquals(!before, boxes[i].isChecked());
			click(rows[i]);
			assertEquals(before, preferences().getBoolean(keys[i], !before));
			assertEquals(before, boxes[i].isChecked());
		}
	}

	@Test
	public void captionEditorStoresCancelsAndReloads() throws Exception {
		open();
		assertEquals(View.GONE, visibility(R.id.layoutCaption));
		click(R.id.layoutUserText);
		assertEquals(View.VISIBLE, visibility(R.id.layoutCaption));
		settings.etUserText.setText("Hi");
		click(R.id.buttonOk);
		assertEquals("Hi", preferences().getString("user", null));
		assertEquals(View.GONE, visibility(R.id.layoutCaption));

		click(R.id.layoutUserText);
		settings.etUserText.setText("Bye");
		// Cancel hides the editor and leaves the stored caption as it was.
		click(R.id.buttonCancel);
		assertEquals(View.GONE, visibility(R.id.layoutCaption));
		assertEquals("Hi", preferences().getString("user", null));

		click(R.id.layoutUserText);
		// Two clicks open and then close the editor, and the field still holds the stored Hi.
		click(R.id.layoutUserText);
		assertEquals(View.GONE, visibility(R.id.layoutCaption));
		assertEquals("Hi", settings.etUserText.getText().toString());
		assertEquals("Hi", back().textViewUser.getText().toString());
	}

	@Test
	public void emptyCaptionIsStoredEmpty() throws Exception {
		preferences().edit().putString("user", "Hi").commit();
		open();
		click(R.id.layoutUserText);
		click(R.id.buttonOk);
		// OK with nothing typed replaces the stored Hi with an empty string.
		assertEquals("", preferences().getString("user", null));
	}

	@Test
	public void fontPickIsStoredAndUsedBySizeDialogAndMainScreen() throws Exception {
		open();
		pick(R.id.layoutUserTextStyle, R.id.style2);
		assertEquals(2, preferences().getInt("style", 0));
		Typeface font = Typeface.createFromAsset(settings.getAssets(), "DancingScript-Regular.ttf");
		click(R.id.layoutUserTextSize);
		// The size dialog previews its entries in the chosen font.
		assertEquals(font, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.small)).getTypeface());
		assertEquals(font, back().textViewUser.getTypeface());
	}

	@Test
	public void sizePickIsStoredAndShown() throws Exception {
		open();
		pick(R.id.layoutUserTextSize, R.id.large);
		// The large entry stores 30, which the main caption then uses as its text size.
		assertEquals(30, preferences().getInt("size", 0));
		assertEquals(30f, back().textViewUser.getTextSize(), 0.01f);
	}

	@Test
	public void colourPanelPreviewsThenStoresTheColour() throws Exception {
		open();
		click(R.id.layoutColor);
		assertEquals(View.GONE, visibility(R.id.ABC));
		assertEquals(View.VISIBLE, visibility(R.id.LinearLayout2));
		ColorPicker picker = settings.findViewById(R.id.picker);
		// The colour is read back from the picker, so the checks use what the picker holds after
		// setColor.
		picker.setColor(Color.RED);
		int colour = picker.getColor();
		assertEquals(colour, ((TextView) settings.findViewById(R.id.button1)).getCurrentTextColor());
		// The preview only tints button1's text; nothing is stored until it is clicked.
		assertFalse(preferences().contains("color"));

		click(R.id.button1);
		assertEquals(colour, preferences().getInt("color", 0));
		assertEquals(colour, ((ColorDrawable) settings.imageViewSelectedColor.getBackground()).getColor());
		assertEquals(View.VISIBLE, visibility(R.id.ABC));
		// Confirming closes the picker panel and shows the list again.
		assertEquals(View.GONE, visibility(R.id.LinearLayout2));
		assertEquals(colour, back().textViewUser.getCurrentTextColor());
	}

	@Test
	public void skinRowShowsTheLightersAndAPickIsShown() throws Exception {
		open();
		assertEquals(View.GONE, visibility(R.id.lighterScrollView));
		click(R.id.layoutDefaultSkin);
		assertFalse(preferences().getBoolean("defaultSkin", true));
		assertFalse(settings.defaultSkin.isChecked());
		assertEquals(View.VISIBLE, visibility(R.id.lighterScrollView));
		click(R.id.layoutDefaultSkin);
		assertTrue(preferences().getBoolean("defaultSkin", false));
		assertEquals(View.GONE, visibility(R.id.lighterScrollView));

		click(R.id.layoutDefaultSkin);
		// The eighth lighter image stores 7 and closes Settings.
		click(R.id.imageZippo8);
		assertEquals(7, preferences().getInt("backgroundSelected", 0));
		assertTrue(settings.isFinishing());
		MainActivity activity = back();
		// The main screen then draws its base, cap and slide from the android skin.
		assertEquals(R.mipmap.android_base, image(activity.imageBase));
		assertEquals(R.mipmap.android_cap, image(activity.imageCap));
		assertEquals(R.mipmap.android_left_cap, image(activity.imageSlide));
	}
}
