/*
 * A hook that sinks while a band is attached and springs back toward the height of startpos
 * otherwise. Health drain, release after zero and the one-band-at-a-time rule match ElasticHook;
 * only y ever moves, and render does not cull by camera.
 */
package com.talralix.escape.entities;

import com.talralix.escape.Art;

import org.lwjgl.examples.spaceinvaders.Texture;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

public class GravityElasticHook implements Entity, Hook {

	public World world;

	public int MAX_HEALTH = 400;
	public Vector2f startpos = new Vector2f(0, 0);
	/**
	 * Copied, not shared, so moving pos never moves the rest point.
	 */
	public Vector2f pos = new Vector2f(startpos);
	public float radius = 10;
	public boolean alive = true;
	public int hookHealth = 0;
	public ElasticBand attachedBand;
	
	public float vy = 0;

	@Override
	public void tick() {

		if (hookHealth > 0) {
			hookHealth--;
		} else {
			attachedBand = null;
		}
		
		if (attachedBand != null) {
			// Velocity grows downward by 0.1 per tick up to 1 unit per tick, reached after 10
			// ticks from rest.
			vy -= 0.1f;
			if (vy < -1){
				vy = -1;
			}
			pos.y += vy;
		}else{
			// Spring pull of 1% of the offset, then velocity halves each tick so the motion dies
			// out; e.g. 100 below start adds 1 upward, moves 1 and leaves 0.5.
			vy += (startpos.y - pos.y)*0.01;
			pos.y += vy;
			vy *= 0.5f;
		}
	}

	@Override
	public void render() {

		if (!alive) {
			return;
		}

		GL11.glPushMatrix();

		Art.ball.bind();

		Texture texture = Art.ball;

		GL11.glColor4f(0, (float) hookHealth / (float) MAX_HEALTH, (float) hookHealth / (float) MAX_HEALTH, 1);

		GL11.glTranslatef(pos.x, pos.y, 0);
		GL11.glRotatef(1, 0, 0, 0);

		GL11.glScalef(radius * 2, radius * 2, 0);

		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(0, 0);
		GL11.glVertex2f(-0.5f, -0.5f);

		GL11.glTexCoord2f(0, texture.getHeight());
		GL11.glVertex2f(0.5f, -0.5f);

		GL11.glTexCoord2f(texture.getWidth(), texture.getHeight());
		GL11.glVertex2f(0.5f, 0.5f);

		GL11.glTexCoord2f(texture.getWidth(), 0);
		GL11.glVertex2f(-0.5f, 0.5f);
		GL11.glEnd();
		GL11.glPopMatrix();

	}

	@Override
	public boolean isAlive() {
		return alive;
	}

	@Override
	public void attachBand(ElasticBand band) {
		if (attachedBand != null) {
			return;
		}
		attachedBand = band;
		hookHealth = MAX_HEALTH;
	}

	@Override
	public boolean isBandAttached() {
		if (attachedBand != null) {
			return true;
		}
		return false;
	}

	@Override
	public Vector2f getPos() {
		return new Vector2f(pos);
	}

	@Override
	public float getHealth() {
		return (float) hookHealth / (float) MAX_HEALTH;
	}

	@Override
	public ElasticBand getAttachedBand() {
		return attachedBand;
	}
	
	@Override
	public float getRadius(){
		return radius;
	}
}
