/*
 * Holds a list of entities and ten randomly placed hooks, ticks and draws them, and paints two
 * drifting background layers. Entities passed to add wait in addQueue and join the list only at
 * the start of the next tick, so adding during a tick never changes the list being walked. render
 * draws background, then entities, then hooks.
 */
package com.talralix.escape.entities;

import com.talralix.escape.Art;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.examples.spaceinvaders.Texture;
import org.lwjgl.opengl.GL11;

public class OldWorld {
	
	public double timeFactor = 1;

	public List<Entity> entities;
	public List<ElasticHook> hooks;
	public Player player;

	public List<Entity> addQueue; // Things to add to the entities list

	private long tick = 0;

	public OldWorld() {
		entities = new ArrayList<Entity>();
		addQueue = new ArrayList<Entity>();
		hooks = new ArrayList<ElasticHook>();
		for (int i = 0; i < 10; i++) {
			ElasticHook h = new ElasticHook();
			// Math.random() - 0.5 lies in [-0.5, 0.5), so hooks land in a 600 by 600 square
			// centred on the origin.
			h.pos.x = (float) (600 * (Math.random() - 0.5));
			h.pos.y = (float) (600 * (Math.random() - 0.5));
			hooks.add(h);
		}
		player = null;
	}

	public void tick() {
		entities.addAll(addQueue);
		addQueue.clear();

		for (int i = 0; i < entities.size(); i++) {
			Entity e = entities.get(i);

			e.tick();

			if (!e.isAlive()) {
				// Stepping i back keeps the index on the element that slid into slot i, so none is
				// skipped.
				entities.remove(i--);
			}

		}

		for (ElasticHook h : hooks) {
			h.tick();
		}

		// Drives the background drift.
		tick += 1;
	}

	public void render() {
		drawBackground();
		for (Entity e : entities) {
			e.render();
		}
		for (ElasticHook eh : hooks) {
			eh.render();
		}
	}

	public void add(Entity e) {
		addQueue.add(e);

	}

	public void drawBackground() {
		
		Art.bg01.bind();
		GL11.glPushMatrix();

		// Each axis sums two waves of amplitude 1000*timeFactor, so the layer moves up to
		// 2000*timeFactor from the origin; timeFactor also shifts the wave phases.
		GL11.glTranslated(
				Math.sin(tick / 100f + 0.3*timeFactor) * 1000*timeFactor + Math.cos(tick / 140f + 0.1*timeFactor) * 1000*timeFactor,
				Math.sin(tick / 80f + 0.5*timeFactor) * 1000*timeFactor + Math.cos(-tick / 120f + 0.4*timeFactor) * 1000*timeFactor, 0);

		GL11.glColor4f(1, 1, 1, 0.5f);

		Texture texture = Art.blob;

		GL11.glRotatef(0, 0, 0, 1);

		GL11.glScalef(8000, 8000, 0);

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
		
		// Second layer with different wave speeds and amplitudes, so the two half-transparent
		// layers drift against each other.
		GL11.glPushMatrix();

		GL11.glTranslated(
				Math.sin(-tick / 300f + 0.3*timeFactor) * 2000*timeFactor + Math.cos(tick / 130f + 0.1*timeFactor) * 400*timeFactor,
				Math.sin(-tick / 80f + 0.5*timeFactor) * 1000*timeFactor + Math.cos(-tick / 1200f + 0.4*timeFactor) * 2000*timeFactor, 0);

		GL11.glColor4f(1, 1, 1, 0.5f);

		GL11.glRotatef(1, 0, 0, (float)(Math.sin(-tick / 300f + 0.3*timeFactor) * 2000*timeFactor + Math.cos(tick / 130f + 0.1*timeFactor) * 400*timeFactor));

		GL11.glScalef(8000, 8000, 0);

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

}
