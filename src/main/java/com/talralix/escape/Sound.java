package com.talralix.escape;

import org.lwjgl.examples.spaceinvaders.SoundManager;
import org.lwjgl.openal.AL;

public class Sound {

	public static int MUSIC;
	public static int HOOK;

	public static SoundManager soundManager;

	/**
	 * Must run before playSound. Until then soundManager is null, and clearup has nothing to
	 * destroy.
	 */
	public static void init() { // create a sound manager of loading and
								// handling the raw game sound data
		soundManager = new SoundManager();
		// initialize the sound manager, reserve
		// at least 8 output sources.
		soundManager.initialize(8);
		// Without a sound device the manager stays silent and addSound would fail.
		if (AL.isCreated()) {
			MUSIC = soundManager.addSound("music.wav");
			HOOK = soundManager.addSound("hook.wav");
		}
	}

	public static void play(int sound) {
	}

	public static void playSound(int sound) {
		soundManager.playEffect(sound);
	}

	public static void clearup() {
		if (soundManager != null) soundManager.destroy();
	}

}
