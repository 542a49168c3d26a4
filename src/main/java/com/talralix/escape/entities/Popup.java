/*
 * Shows a full-screen image, centred on the player, that fades in, holds and then fades out on a
 * tick-based timeline. tick only advances counter. render compares counter with wait, in, show and
 * out to choose the alpha. Callers can reset counter and change these fields to replay the popup
 * with a new image.
 */
package com.talralix.escape.entities;

import com.talralix.escape.Art;

import org.lwjgl.examples.spaceinvaders.Texture;
import org.lwjgl.opengl.GL11;

public class Popup implements Entity {
	public boolean fadein=true;
	public boolean fadeout=true;
	public int wait = 0;
	public int in = 100;
	public int show = 1000;
	public int out = 100;
	public Texture texture;
	/**
	 * Number of ticks since the last reset; render uses it to pick the current phase of the
	 * timeline.
	 */
	public int counter=0;
	public World world;
	
	
	public Popup(World world) {
		this.world=world;
	}
	
	@Override
	public void tick() {
		counter++;
	}

	@Override
	public void render() {
		if(texture==null)
			texture=Art.title;
		texture.bind();
		float alpha=0;
		if(counter<wait) {
			return;
		}
		else if(counter<in+wait) {
			// Alpha rises linearly: with wait 0 and in 100, counter 50 gives 0.5.
			alpha=(float)(counter-wait)/in;
		}
		else if(counter>=in+wait&&counter<in+show+wait) {
			alpha=1;
		}
		else if(counter>=in+show+wait&&counter<in+show+out+wait) {
			// Alpha falls linearly: 25 ticks into a fade-out of 100 ticks, it is 75/100 = 0.75.
			alpha=(float)(out-counter+in+show+wait)/out;
		}
		else
			return;
		
		GL11.glPushMatrix();
		GL11.glColor4f(1f, 1f, 1f, alpha);
		GL11.glTranslatef(world.player.pos.x,world.player.pos.y,0);
		GL11.glRotatef(-90,0,0, 1);  //Rotate about (0,0,1)
		GL11.glScalef(512, 512, 0);
		GL11.glBegin(GL11.GL_QUADS);
		
		GL11.glTexCoord2f(0,0);
		GL11.glVertex2f(-0.5f,-0.5f);
		
		GL11.glTexCoord2f(0,texture.getHeight());
		GL11.glVertex2f(0.5f,-0.5f);
		
		GL11.glTexCoord2f(texture.getWidth(),texture.getHeight());
		GL11.glVertex2f(0.5f,0.5f);
		
		GL11.glTexCoord2f(texture.getWidth(),0);
		GL11.glVertex2f(-0.5f,0.5f);
		
		GL11.glEnd();
		GL11.glPopMatrix();
	}

	@Override
	public boolean isAlive() {
		return true;
	}
	
}
