/*
 * Maps ids chosen by the caller to SoundPool sample ids, so a sound loaded once can later be
 * played by its id. The pool mixes at most three streams at once.
 */
package com.fenbetor.mobile.biometric.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * 提示音：按编号装载与播放
 */
public class PlaySoundPool {

	private final Context context;
	private final SoundPool soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
	private final SparseIntArray sounds = new SparseIntArray();

	public PlaySoundPool(Context context) {
		this.context = context;
	}

	public void loadSfx(int resId, int id) {
		sounds.put(id, soundPool.load(context, resId, 1));
	}

	public void play(int id, int loop) {
		// An id that was never loaded reads as 0 from the SparseIntArray.
		soundPool.play(sounds.get(id), 1, 1, 0, loop, 1);
	}
}
