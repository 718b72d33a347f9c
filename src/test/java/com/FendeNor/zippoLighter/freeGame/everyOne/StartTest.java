/*
 * Starts the app from its launcher entry in the manifest and checks the first screen. That screen
 * holds the stored caption in its default colour, size and font, and a banner ad request; the test
 * then draws the window and saves it as a PNG. The static helpers are used by the other test
 * classes, so they start, touch and read the app the same way everywhere.
 */
package com.FendeNor.zippoLighter.freeGame.everyOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

/**
 * Starts the app as the launcher does and writes what the screen shows to target/screen.png. Its
 * helpers start and touch the app the same way for the other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	static SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** The launcher activity of the manifest, with an accelerometer, brought up to resumed. */
	static ActivityController<? extends Activity> launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Robolectric's SensorManager has no sensors unless some are added, so the accelerometer
		// goes in before the activity asks for it.
		shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// The activity class is looked up from the launcher intent's component, so the tests
		// follow whatever the manifest names.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup();
	}

	/** A tap (down, then up) through the window at x inside the view, halfway down it. */
	static void tap(Activity activity, View view, int x) {
		// Runs pending main-thread work first, so layout is done and the view's window location is
		// current.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			// x is an offset from the view's left edge in window coordinates, and y is the middle
			// of its height.
			MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x,
					at[1] + view.getHeight() / 2f, 0);
			activity.dispatchTouchEvent(event);
			// Events come from a pool, so each one is handed back after it is dispatched.
			event.recycle();
		}
	}

	/** Opens the cap and strikes the wheel twice, as a user lights the lighter. */
	static void openAndLight(MainActivity activity) {
		tap(activity, activity.imageCap, 150);
		tap(activity, activity.imageRoller, 310);
		tap(activity, activity.imageRoller, 310);
	}

	static int image(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void launcherOpensMainScreenWithCaption() throws Exception {
		preferences().edit().putString("user", "Hello").commit();
		Activity activity = launch().get();
		assertEquals(MainActivity.class, activity.getClass());
		TextView caption = activity.findViewById(R.id.textViewUser);
		assertEquals("Hello", caption.getText().toString());
		// With only the caption text stored, the caption uses yellow, size 22 and the Clockopia
		// font.
		assertEquals(Color.YELLOW, caption.getCurrentTextColor());
		assertEquals(22f, caption.getTextSize(), 0.01f);
		assertEquals(Typeface.createFromAsset(activity.getAssets(), "Clockopia.ttf"), caption.getTypeface());
		assertNotNull(((AdView) activity.findViewById(R.id.adView)).request);
		View screen = activity.getWindow().getDecorView();
		// Native graphics mode makes drawing produce real pixels. The target directory must
		// already exist, or FileOutputStream throws.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
