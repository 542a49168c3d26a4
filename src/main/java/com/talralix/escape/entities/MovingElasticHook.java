/*
 * A hook that swings left and right around startX on a sine wave while its y stays put. Band
 * attachment, health drain and release after zero work as in ElasticHook, and render culls through
 * the world's camera, so world must be set before drawing.
 */
package com.talralix.escape.entities;

import com.talralix.escape.Art;

import org.lwjgl.examples.spaceinvaders.Texture;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

public class MovingElasticHook implements Entity, Hook {

	public World world;

	/**
	 * Ticks since creation; drives the swing.
	 */
	public long counter = 0;
	public int MAX_HEALTH = 400;
	public float startX = 0;
	public Vector2f pos = new Vector2f(0, 0);
	public float radius = 10;
	public boolean alive = true;
	public int hookHealth = 0;
	public ElasticBand attachedBand;
	
	/**
	 * Multiplied by pi, so odd values start the swing on the opposite side from even ones.
	 */
	public int phase = 0;

	@Override
	public void tick() {

		if (hookHealth > 0) {
			hookHealth--;
		} else {
			attachedBand = null;
		}

		counter += 1;
		
		float realphase = (float) (phase*Math.PI);
		
		// pos.x is rewritten every tick, so set startX rather than pos.x; the swing reaches 4*50 =
		// 200 units either side and one full cycle takes 200*pi, about 628 ticks.
		pos.x = (float) (Math.sin(counter / 100f + realphase) * 4 * 50) + startX;

	}

	@Override
	public void render() {

		if (!alive || !world.camera.checkVisible(pos.x, pos.y)) {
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
