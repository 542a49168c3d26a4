package com.talralix.escape;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

/**
 * The game's window, created once per test JVM: Keyboard and the textures need it, and the band
 * plays its sound through Sound.
 */
public class TestDisplay {

	public static void create() throws Exception {
		if (!Display.isCreated()) {
			Display.setDisplayMode(new DisplayMode(64, 64));
			Display.create();
			Sound.init();
		}
	}
}
