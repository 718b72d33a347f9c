/*
 * Drives the lit lighter with chosen microphone levels and watches the flame image tick by tick. A
 * Robolectric shadow replaces MediaRecorder: it answers getMaxAmplitude with a static level and
 * records whether a recorder has started and not yet been released. Each test launches and lights
 * the app, then sets the level and idles the main looper in 50 ms steps.
 */
package com.FendeNor.zippoLighter.freeGame.everyOne;

import static com.FendeNor.zippoLighter.freeGame.everyOne.StartTest.image;
import static com.FendeNor.zippoLighter.freeGame.everyOne.StartTest.preferences;
import static com.FendeNor.zippoLighter.freeGame.everyOne.StartTest.openAndLight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPowerManager;

import android.media.MediaRecorder;

/** Blowing into the microphone, fed through the host's recorder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlowTest.Microphone.class)
public class BlowTest {
	/** The microphone: the level it hears, and whether a recorder is listening. */
	@Implements(MediaRecorder.class)
	public static class Microphone extends ShadowMediaRecorder {
		/**
		 * Robolectric makes one shadow for each recorder the app creates, and the test holds none
		 * of them, so both values are static and the tests set and read them here.
		 */
		static int level;
		static boolean listening;

		@Implementation
		protected int getMaxAmplitude() {
			return level;
		}

		@Implementation
		protected void start() {
			// Calls through so ShadowMediaRecorder still tracks its own recorder state.
			super.start();
			listening = true;
		}

		@Implementation
		protected void release() {
			super.release();
			listening = false;
		}
	}

	ActivityController<? extends android.app.Activity> controller;
	MainActivity activity;

	@Before
	public void light() throws Exception {
		// Static fields outlive a test, so the level is zeroed before each launch.
		Microphone.level = 0;
		// Robolectric's media player needs media info for each source it is given; every sound
		// gets 1000 ms and no prepare delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = StartTest.launch();
		activity = (MainActivity) controller.get();
		openAndLight(activity);
	}

	/** The level heard for one 550 ms poll, and the flame's images over 1200 ms. */
	List<Integer> blow(int level) {
		Microphone.level = level;
		List<Integer> frames = new ArrayList<>();
		for (int i = 0; i < 24; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			// After the 11th tick, 550 ms in, the microphone stays silent.
			if (i == 10)
				Microphone.level = 0;
			frames.add(image(activity.imageFlame));
		}
		return frames;
	}

	@Test
	public void loudBlowPlaysTheBlowFramesOnceThenTheFlame() {
		// Through SoundMeter's division by 2700, 30000 reads about 11.1, above the blow mark of 8;
		// the 15000 further down reads about 5.6.
		List<Integer> frames = blow(30000);
		int first = frames.indexOf(activity.fireSound[0]);
		assertTrue(first >= 0);
		for (int i = 0; i < activity.fireSound.length; i++)
			assertEquals((Integer) activity.fireSound[i], frames.get(first + i));
		assertEquals(first, frames.lastIndexOf(activity.fireSound[0]));
		// Get throws unless the blow sequence ends inside the 24 frames.
		int after = frames.get(first + activity.fireSound.length);
		assertTrue(Arrays.stream(activity.fireStraight).anyMatch(f -> f == after));

		for (int frame : blow(15000))
			assertFalse(Arrays.stream(activity.fireSound).anyMatch(f -> f == frame));
	}

	@Test
	public void blowIsDroppedWhenBlowIsOff() {
		// This is written after the lighter is lit, so the switch must take effect while the
		// screen runs.
		preferences().edit().putBoolean("blow", false).commit();
		for (int frame : blow(30000))
			assertFalse(Arrays.stream(activity.fireSound).anyMatch(f -> f == frame));
		assertFalse(activity.isMic);
	}

	@Test
	public void pauseStopsPollingTheRecorderAndTheWakeLockAndDestroyEndsTheFlame() {
		assertTrue(Microphone.listening);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.pause();
		assertFalse(Microphone.listening);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		Microphone.level = 30000;
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertFalse(activity.isMic);

		controller.stop().destroy();
		List<Integer> frames = blow(0);
		// The same image at the first and last of 24 ticks shows that the flame no longer advances
		// after destroy.
		assertEquals(frames.get(0), frames.get(frames.size() - 1));
	}
}
