/*
 * Ticks hooks on their own, with no world or player, to check that a gravity hook sinks while held
 * and returns, and that two moving hooks swing as mirror images.
 */
package com.talralix.escape.entities;

import static org.junit.Assert.*;

import org.junit.Test;

public class HookTest {

	@Test
	public void gravityHookSinksWhileHeldAndSpringsBack() {
		GravityElasticHook hook = new GravityElasticHook();
		hook.startpos.set(100, -200);
		hook.pos.set(hook.startpos);
		// The band is never ticked, so a null world and player are enough.
		hook.attachBand(new ElasticBand(null, null, 0, 0));
		for (int i = 0; i < hook.MAX_HEALTH; i++) {
			hook.tick();
		}
		assertTrue(hook.pos.y < -200);
		for (int i = 0; i < 2000; i++) {
			hook.tick();
		}
		assertFalse(hook.isBandAttached());
		assertEquals(-200, hook.pos.y, 1);
		assertEquals(100, hook.pos.x, 0);
	}

	@Test
	public void movingHooksSwingWithin200OfStartInOppositePhases() {
		MovingElasticHook a = new MovingElasticHook();
		MovingElasticHook b = new MovingElasticHook();
		a.startX = b.startX = 500;
		b.phase = 1;
		boolean moved = false;
		for (int i = 0; i < 1000; i++) {
			a.tick();
			b.tick();
			assertTrue(Math.abs(a.pos.x - 500) <= 200);
			// Because b has phase 1, it should mirror a about 500: if a is at 620, then b is at
			// 380.
			assertEquals(500 - a.pos.x, b.pos.x - 500, 0.01f);
			moved |= Math.abs(a.pos.x - 500) > 150;
		}
		assertTrue(moved);
	}
}
