/*
 * A fixed anchor that takes one band at a time: attaching sets health to MAX_HEALTH, each tick
 * lowers it by one, and at zero the band is released so another can attach. Render needs world
 * set, since it culls through the world's camera.
 */
package com.talralix.escape.entities;

import com.talralix.escape.Art;

import org.lwjgl.examples.spaceinvaders.Texture;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

public class ElasticHook implements Entity, Hook {

	public World world;

	public int MAX_HEALTH = 400;
	public Vector2f pos = new Vector2f(0, 0);
	public float radius = 10;
	public boolean alive = true;
	public int hookHealth = 0;
	public ElasticBand attachedBand;

	@Override
	public void tick() {

		if (hookHealth > 0) {
			hookHealth--;
		} else {
			// Release comes on the tick after health reaches zero: with 400 health the band is
			// held 400 ticks and cleared on tick 401.
			attachedBand = null;
		}
	}

	@Override
	public void render() {

		if (!alive || !world.camera.checkVisible(pos.x, pos.y)) {
			return;
		}

		GL11.glPushMatrix();

		Art.ball.bind();

		Texture texture = Art.ball;

		// Tint runs from cyan at full health to black at zero; e.g. 200 of 400 gives green and
		// blue 0.5.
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
		// A second band is ignored while one is held, so health is not refreshed.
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
