package com.talralix.escape.entities;

import com.talralix.escape.Sound;

import org.lwjgl.util.vector.Vector2f;

/**
 * The player's band. It catches the first free hook the player touches and pulls him toward it,
 * weaker as the hook's hold runs out, until the hook lets go.
 */
public class ElasticBand implements Entity {

	public World world;
	public Player player;
	/**
	 * the free end of the band: the held hook's position, else the player's
	 */
	public Vector2f pos;
	/**
	 * the pull on the player this tick
	 */
	public Vector2f force = new Vector2f(0, 0);
	public float stiffness = 0.01f;
	public Hook hook;

	public ElasticBand(World world, Player player, float x, float y) {
		this.world = world;
		this.player = player;
		pos = new Vector2f(x, y);
	}

	@Override
	public void tick() {
		if (hook != null && hook.getAttachedBand() != this) {
			hook = null;
		}
		if (hook == null) {
			for (Hook h : world.hooks) {
				Vector2f dist = Vector2f.sub(h.getPos(), player.pos, null);
				if (!h.isBandAttached() && dist.length() < h.getRadius() + player.width / 2) {
					h.attachBand(this);
					Sound.playSound(Sound.HOOK);
					hook = h;
					break;
				}
			}
		}
		if (hook != null) {
			pos.set(hook.getPos());
			Vector2f.sub(pos, player.pos, force).scale(stiffness * hook.getHealth());
		} else {
			pos.set(player.pos);
			force.set(0, 0);
		}
	}

	@Override
	public void render() {
		if (hook != null) {
			new ElasticSegment(player.pos, pos).render();
		}
	}

	@Override
	public boolean isAlive() {
		return true;
	}
}
