/*
 * Reads the level image directly and checks that the world built the matching spawn or hook for
 * each coloured pixel. It then checks that a tick drops dead entities, and that a world keeps
 * ticking and rendering after its player dies.
 */
package com.talralix.escape.entities;

import static org.junit.Assert.*;

import com.talralix.escape.Art;
import com.talralix.escape.TestDisplay;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.util.vector.Vector2f;

public class WorldTest {

	@BeforeClass
	public static void display() throws Exception {
		TestDisplay.create();
	}

	/**
	 * Finds a hook by exact world position. If there is none, fail throws, so the null return is
	 * never reached.
	 */
	private static Hook hookAt(World world, float x, float y) {
		for (Hook h : world.hooks) {
			if (h.getPos().x == x && h.getPos().y == y) {
				return h;
			}
		}
		fail("no hook at " + x + ", " + y);
		return null;
	}

	private static void assertHook(ElasticHook h, float radius, int maxHealth) {
		assertEquals(radius, h.radius, 0);
		assertEquals(maxHealth, h.MAX_HEALTH);
	}

	@Test
	public void levelPlacesSpawnAndEveryHookByPixelColour() throws Exception {
		World world = new World();
		BufferedImage img = ImageIO.read(new File(World.LEVEL_FILE));
		int hooks = 0;
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				// The mask drops the alpha byte, so colours compare as plain 0xRRGGBB values.
				int col = img.getRGB(x, y) & 0xffffff;
				// Each pixel spans 50 world units and image y grows downward, so pixel (2,3) maps
				// to (100,-150).
				float wx = x * 50, wy = -y * 50;
				if (col == 0x0000ff) {
					assertEquals(new Vector2f(wx, wy), world.player.pos);
					assertEquals(world.player.pos, world.player.band.pos);
					continue;
				}
				if (col == 0) {
					continue;
				}
				hooks++;
				Hook h = hookAt(world, wx, wy);
				if (col == 0x00b971) {
					assertEquals(new Vector2f(wx, wy), ((GravityElasticHook) h).startpos);
				} else if (col == 0xe0a900 || col == 0xe06400) {
					assertEquals(wx, ((MovingElasticHook) h).startX, 0);
					assertEquals(col == 0xe06400 ? 1 : 0, ((MovingElasticHook) h).phase);
				} else {
					ElasticHook eh = (ElasticHook) h;
					switch (col) {
					case 0x00ff00: assertHook(eh, 10, 400); break;
					case 0x32a000: assertHook(eh, 40, 2000); break;
					case 0x006009: assertHook(eh, 80, 20000); break;
					case 0x7cff62: assertHook(eh, 5, 66); break;
					default: fail("unknown colour " + Integer.toHexString(col));
					}
				}
			}
		}
		// Checking the count against the list size catches any extra hook that no pixel accounts
		// for.
		assertEquals(hooks, world.hooks.size());
	}

	@Test
	public void tickDropsDeadEntityAndKeepsLiveOne() throws Exception {
		World world = new World();
		ElasticSegment old = new ElasticSegment(new Vector2f(), new Vector2f());
		// The test expects a segment aged 1000 to report dead, while a new one stays alive.
		old.age = 1000;
		ElasticSegment fresh = new ElasticSegment(new Vector2f(), new Vector2f());
		world.add(old);
		world.add(fresh);
		world.tick();
		assertEquals(1, world.entities.size());
		assertSame(fresh, world.entities.get(0));
	}

	@Test
	public void worldTicksAndRendersOnAfterThePlayerDies() throws Exception {
		Art.init();
		World world = new World();
		// After a dead player, the world is expected to null its player; the second tick and the
		// render check that nothing else still uses it.
		world.player.alive = false;
		world.tick();
		assertNull(world.player);
		world.tick();
		world.render();
	}
}
