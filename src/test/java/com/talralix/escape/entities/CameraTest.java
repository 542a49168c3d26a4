/*
 * Drives one camera toward ever farther points, then checks its easing, its zoom limits and what
 * it reports as visible.
 */
package com.talralix.escape.entities;

import static org.junit.Assert.*;

import org.junit.Test;

public class CameraTest {

	@Test
	public void followsSmoothlyZoomsWithinBoundsAndSeesNearPoints() {
		Camera camera = new Camera();
		camera.update(100, 0);
		// The test expects one update toward x 100 to leave pos.x at 10.
		assertEquals(10, camera.pos.x, 0.001f);
		for (int i = 0; i < 2000; i++) {
			camera.update(i * 1000, 0);
			assertTrue(camera.zoom <= 1 && camera.zoom >= 0.675f);
		}
		assertEquals(0.675f, camera.zoom, 0.001f);
		float x = camera.pos.x;
		assertTrue(camera.checkVisible(x + 1400, camera.pos.y));
		assertFalse(camera.checkVisible(x + 1500, camera.pos.y));
	}
}
