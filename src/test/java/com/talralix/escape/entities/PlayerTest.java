/*
 * Builds real worlds on the shared window, then clears or replaces their hooks. It checks the
 * player's fall and speed cap, and how the band catches a hook, pulls toward it and lets go.
 */
package com.talralix.escape.entities;

import static org.junit.Assert.*;

import com.talralix.escape.TestDisplay;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayerTest {

	@BeforeClass
	public static void display() throws Exception {
		TestDisplay.create();
	}

	@Test
	public void withNoKeyGravityPullsDownSpeedIsCappedAndPowerStays() throws Exception {
		World world = new World();
		world.hooks.clear();
		Player player = world.player;
		player.v.set(0, 500);
		float y = player.pos.y;
		player.tick();
		assertTrue(player.v.length() <= 100);
		// The 500 start speed is expected to be cut to 100 before the move, so this one tick moves
		// y by exactly 100.
		assertEquals(y + 100, player.pos.y, 0.01f);
		for (int i = 0; i < 300; i++) {
			player.tick();
		}
		assertTrue(player.pos.y < y);
		assertTrue(player.v.y < 0);
		assertEquals(1, player.power, 0);
	}

	@Test
	public void bandCatchesNearHookPullsTowardItAndLetsGo() throws Exception {
		World world = new World();
		Player player = world.player;
		ElasticHook hook = new ElasticHook();
		hook.world = world;
		// This hook is placed 25 units right of the player, which the test expects to be inside
		// catch range. The first world tick should attach it and pull only along +x.
		hook.pos.set(player.pos.x + 25, player.pos.y);
		world.hooks.clear();
		world.hooks.add(hook);

		world.tick();
		assertSame(player.band, hook.getAttachedBand());
		assertTrue(player.band.force.x > 0);
		assertEquals(0, player.band.force.y, 0.001f);

		for (int i = 0; i <= hook.MAX_HEALTH; i++) {
			world.tick();
		}
		assertNull(hook.getAttachedBand());
		assertEquals(0, player.band.force.length(), 0);
	}
}
