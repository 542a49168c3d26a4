/*
 * Something the world ticks and draws, dropping it once isAlive is false.
 */
package com.talralix.escape.entities;

public interface Entity {

	public void tick();

	public void render();

	public boolean isAlive();

}
