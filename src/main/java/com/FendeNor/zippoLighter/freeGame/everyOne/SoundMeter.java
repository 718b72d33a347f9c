package com.FendeNor.zippoLighter.freeGame.everyOne;

import java.io.IOException;

import android.media.MediaRecorder;
import android.util.Log;

/**
 * Listens to the microphone through a recorder that writes nowhere, and reports the loudest level
 * since the last reading. A blow into the microphone reads above 8.
 */
public class SoundMeter {
	private MediaRecorder mRecorder = null;

	public void start() {
		if (mRecorder == null) {
			mRecorder = new MediaRecorder();
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile("/dev/null");
			try {
				mRecorder.prepare();
				mRecorder.start();
			} catch (IOException | RuntimeException e) {
				Log.e("SoundMeter", "microphone not available", e);
				mRecorder.release();
				mRecorder = null;
			}
		}
	}

	public void stop() {
		if (mRecorder != null) {
			try {
				mRecorder.stop();
			} catch (RuntimeException e) {
				Log.e("SoundMeter", "stopped with no sound recorded", e);
			}
			mRecorder.release();
			mRecorder = null;
		}
	}

	/**
	 * The recorder's maximum amplitude (0 to 32767) scaled down, so 8 is about two thirds of the
	 * full range; 0 when not listening.
	 */
	public double getAmplitude() {
		if (mRecorder != null)
			return mRecorder.getMaxAmplitude() / 2700.0;
		else
			return 0;
	}
}
