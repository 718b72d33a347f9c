/*
 * Exercises the main screen through real touches and accelerometer events: opening the cap,
 * striking the wheel, tilting the flame, closing and muting. The media info provider appends every
 * source the player is handed to played, so a test compares the exact order of sounds using
 * sound(id). Flame frames are read back as indexes into fireStraight, one for each 50 ms tick of
 * the main looper.
 */
package com.FendeNor.zippoLighter.freeGame.everyOne;

import static com.FendeNor.zippoLighter.freeGame.everyOne.StartTest.image;
import static com.FendeNor.zippoLighter.freeGame.everyOne.StartTest.openAndLight;
import static com.FendeNor.zippoLighter.freeGame.everyOne.StartTest.preferences;
import static com.FendeNor.zippoLighter.freeGame.everyOne.StartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.View;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Kept in the order the app hands sources to MediaPlayer, and empty while no sound has been
	 * set up.
	 */
	final List<DataSource> played = new ArrayList<>();
	ActivityController<? extends android.app.Activity> controller;
	MainActivity activity;

	@Before
	public void launch() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		controller = StartTest.launch();
		activity = (MainActivity) controller.get();
	}

	DataSource sound(int id) {
		// Wraps the android.resource URI of a raw resource as a DataSource, so it compares equal
		// with entries of played.
		return DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + id);
	}

	/** Sends a tilt of the given degrees, then the fireStraight indexes shown over the next ticks. */
	List<Integer> tilt(double degrees, int ticks) {
		// Builds gravity turned by the angle within the screen plane. At 28 degrees, x is 9.8
		// times sin, about 4.60, y is 9.8 times cos, about 8.65, and z is 0.
		double radians = Math.toRadians(degrees);
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { (float) (9.8 * Math.sin(radians)), (float) (9.8 * Math.cos(radians)), 0 })
				.build());
		List<Integer> frames = new ArrayList<>();
		for (int i = 0; i < ticks; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			frames.add(indexOf(image(activity.imageFlame)));
		}
		return frames;
	}

	int indexOf(int resource) {
		for (int i = 0; i < activity.fireStraight.length; i++)
			if (activity.fireStraight[i] == resource)
				return i;
		// -1 marks an image that is not one of the fireStraight frames.
		return -1;
	}

	@Test
	public void capOpensOnlyInsideItsZone() {
		// x is measured from the cap's left edge: 50 misses the zone that opens it and plays
		// nothing, while 150 falls inside.
		tap(activity, activity.imageCap, 50);
		assertEquals(View.VISIBLE, activity.imageCap.getVisibility());
		assertTrue(played.isEmpty());

		tap(activity, activity.imageCap, 150);
		assertEquals(View.GONE, activity.imageCap.getVisibility());
		assertEquals(View.VISIBLE, activity.imageSlide.getVisibility());
		assertEquals(View.VISIBLE, activity.imageFlame.getVisibility());
		assertEquals(R.mipmap.default_flame, image(activity.imageFlame));
		assertEquals(Arrays.asList(sound(R.raw.zippo_open)), played);
	}

	@Test
	public void wheelArmsThenLightsWithSoundsAndOneLoop() {
		preferences().edit().putBoolean("soundBackground", true).commit();
		tap(activity, activity.imageCap, 150);
		// The first strike only arms the wheel, with no spark and nothing playing.
		tap(activity, activity.imageRoller, 310);
		assertEquals(View.GONE, activity.imageSpark.getVisibility());
		assertFalse(activity.isPlay);

		tap(activity, activity.imageRoller, 310);
		assertEquals(View.VISIBLE, activity.imageSpark.getVisibility());
		assertTrue(activity.isPlay);
		// With soundBackground on, the second strike adds the lighting sound and then the
		// background loop after the opening sound.
		assertEquals(Arrays.asList(sound(R.raw.zippo_open), sound(R.raw.zippo_light),
				sound(R.raw.title_sound)), played);
		assertNotNull(activity.mediaPlayerBackground);
		MediaPlayer first = activity.mediaPlayerBackground;

		// Striking again starts no second loop: the frames still step one a tick, and the first
		// background player is released.
		tap(activity, activity.imageRoller, 310);
		tap(activity, activity.imageRoller, 310);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		// Frames advance one each tick from 0 to 6, then wrap back to 3.
		assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 3, 4, 5), tilt(0, 10));
	}

	@Test
	public void flameLeansWithTiltAndHoldsUnderFiveDegrees() {
		openAndLight(activity);
		List<Integer> right = tilt(28, 12);
		// Tilts build on each other: each call starts from the band the previous one picked.
		assertTrue(right.containsAll(Arrays.asList(12, 13, 14)));
		for (int frame : right)
			assertTrue(frame >= 8 && frame <= 26);
		// 32 degrees lies in the next band, but under 5 degrees from the last pick.
		assertTrue(tilt(32, 12).containsAll(Arrays.asList(12, 13, 14)));
		// 36 degrees is 8 from the 28 that was last picked, more than 5, so the flame moves to the
		// next band.
		assertTrue(tilt(36, 12).containsAll(Arrays.asList(16, 17, 18)));

		List<Integer> left = tilt(-28, 12);
		assertTrue(left.containsAll(Arrays.asList(31, 32, 33)));
		for (int frame : left)
			assertTrue(frame >= 27);
	}

	@Test
	public void openCapClosesAndEndsTheFlame() {
		preferences().edit().putBoolean("soundBackground", true).commit();
		openAndLight(activity);
		tap(activity, activity.imageSlide, 50);
		assertEquals(View.VISIBLE, activity.imageCap.getVisibility());
		assertEquals(View.GONE, activity.imageSlide.getVisibility());
		assertEquals(View.INVISIBLE, activity.imageFlame.getVisibility());
		assertEquals(sound(R.raw.zippo_close), played.get(played.size() - 1));
		assertNull(activity.mediaPlayerBackground);
		List<Integer> frames = tilt(0, 4);
		// Once closed, the flame stops: the first and fourth frames agree.
		assertEquals(frames.get(0), frames.get(3));
	}

	@Test
	public void soundButtonFlipsSoundAndSilencesTheLighter() {
		tap(activity, activity.imageSound, 10);
		// The default of true means the check fails only if false is really stored.
		assertFalse(preferences().getBoolean("sound", true));
		openAndLight(activity);
		assertEquals(View.VISIBLE, activity.imageSpark.getVisibility());
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		// A silent strike still shows the spark, which goes after one 50 ms tick.
		assertEquals(View.GONE, activity.imageSpark.getVisibility());
		tap(activity, activity.imageSlide, 50);
		// With sound off, not even the opening, lighting or closing sound is set up.
		assertTrue(played.isEmpty());

		tap(activity, activity.imageSound, 10);
		assertTrue(preferences().getBoolean("sound", false));
	}
}
