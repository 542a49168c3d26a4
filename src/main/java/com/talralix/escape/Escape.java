/*
 * Runs the game: it opens a 1024x768 window, loads art and sound, starts the music, then loops,
 * pumping the display, advancing the World at a fixed tick rate and drawing it until the window is
 * closed or Escape is held. The static finished flag links input, close requests and the loop, and
 * cleanup runs from finally even if startup throws.
 */
package com.talralix.escape;

import com.talralix.escape.entities.World;

import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

public class Escape {

	public static final String GAME_TITLE = "Escape the Blobs";

	private static final int FRAMERATE = 60;

	private static final boolean FULLSCREEN = false;
	private static final int WIDTH = 1024;
	private static final int HEIGHT = 768;

	private static boolean finished;

	private static World world = new World();

	public static void main(String[] args) {
		boolean fullscreen = false;
		try {
			init(fullscreen);
			run();
		} catch (Exception e) {
			e.printStackTrace(System.err);
			Sys.alert(GAME_TITLE, "An error occured and the game will exit.");
		} finally {
			cleanup();
		}
		System.exit(0);
	}

	private static void init(boolean fullscreen) throws Exception {

		Display.setTitle(GAME_TITLE);
		Display.setFullscreen(FULLSCREEN);
		Display.setVSyncEnabled(true);
		Display.setDisplayMode(new DisplayMode(WIDTH, HEIGHT));

		Display.create();

		Art.init();
		Sound.init();

		Sound.playSound(Sound.MUSIC);

		// OpenGL init
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);

		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	}

	private static void run() {
		// Master loop
		while (!finished) {

			Display.update();

			if (Display.isCloseRequested()) {
				// Check for O/S close requests
				finished = true;
			} else if (!Display.isActive()) {
				// The window is not in focus, so we can free up some cpu
				try {
					// While unfocused, each pass sleeps 100 ms, still runs logic so the game keeps
					// advancing, and draws only if the window is visible or needs repainting.
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				logic();
				if (Display.isVisible() || Display.isDirty()) {
					render();
				}
			} else {
				// Process normally
				logic();
				render();
				Display.sync(FRAMERATE);
			}
		}
	}
	private static void cleanup() {
		// Game specific cleanup code
		Sound.clearup();
		Display.destroy();
	}

	private static long lastTime = System.nanoTime();
	private static long unprocessedTime = System.nanoTime();

	private static void logic() {
		// Input updating & game logic here
		if (Keyboard.isKeyDown(Keyboard.KEY_ESCAPE)) {
			finished = true;
		}

		// fixed 60 ticks per second, at most 11 ticks per call
		long now = System.nanoTime();
		unprocessedTime += (now - lastTime);
		lastTime = now;
		int max = 10;
		while (unprocessedTime > 0) {
			// 16666666 ns is one sixtieth of a second; e.g. 40 ms owed runs three ticks and leaves
			// about -10 ms, so the next call's first 10 ms are already covered.
			unprocessedTime -= 16666666;
			world.tick();
			// Once the cap is hit the rest of the backlog is dropped, not carried over, so a long
			// stall is not replayed later.
			if (max-- == 0) {
				unprocessedTime = 0;
				break;
			}
		}
	}

	private static void render() {
		// Render code here

		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();

		// Setup orthographic mode
		GL11.glOrtho(0, Display.getDisplayMode().getWidth(), 0, Display.getDisplayMode().getHeight(), -1, 1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);

		// Clear The Screen
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);

		GL11.glPushMatrix();

		GL11.glTranslatef(Display.getDisplayMode().getWidth() / 2, Display.getDisplayMode().getHeight() / 2, 0);

		// Drawn after centring but before the camera zoom and offset, so the background does not
		// follow the camera.
		world.renderBackground();

		GL11.glScalef(world.camera.zoom, world.camera.zoom, 0);
		// Scale then translate: the camera position lands at screen centre and every other world
		// point sits zoom times its distance away from it.
		GL11.glTranslatef(-world.camera.pos.x, -world.camera.pos.y, 0);

		world.render();
		GL11.glPopMatrix();
	}

}
