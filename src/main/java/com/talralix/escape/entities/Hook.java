/*
 * Anchor a band can attach to, exposing its band, position, health fraction and radius beside tick
 * and render.
 */
package com.talralix.escape.entities;

import org.lwjgl.util.vector.Vector2f;

public interface Hook {
	public void attachBand(ElasticBand band);
	public boolean isBandAttached();
	public Vector2f getPos();
	public float getHealth();
	
	public ElasticBand getAttachedBand();
	
	public void tick();
	public void render();
	public float getRadius();
}
