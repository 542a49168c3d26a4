/*
 * Opens the shared test window, loads all art, and checks that each listed texture is set and that
 * the two sound ids differ.
 */
package com.talralix.escape;

import static org.junit.Assert.*;

import org.junit.Test;

public class EscapeTest {

	@Test
	public void startLoadsEveryTextureAndBothSounds() throws Exception {
		TestDisplay.create();
		Art.init();
		assertNotNull(Art.ball);
		assertNotNull(Art.blob);
		assertNotNull(Art.bg01);
		assertNotNull(Art.band);
		assertNotNull(Art.orientation);
		assertNotNull(Art.title);
		assertNotEquals(Sound.MUSIC, Sound.HOOK);
	}
}
