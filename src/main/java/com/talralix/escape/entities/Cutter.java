/*
 * Animates a pair of mirrored blade sprites that slowly open and then snap shut around a fixed
 * point, and ends the game if the player is near when they close. tick advances the closing cycle
 * and handles what happens when the blades meet. render draws both blades from the shared counter
 * and alpha. When the player is caught, the Cutter reconfigures the world's Popup to show the
 * ending image.
 */
package com.talralix.escape.entities;

import com.talralix.escape.Art;
import com.talralix.escape.Sound;

import org.lwjgl.examples.spaceinvaders.Texture;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

public class Cutter implements Entity {
	/**
	 * Openness of the blades, kept between 0 and 1: render maps 0 to angles of -95 and 95 degrees
	 * and 1 to -5 and 5 degrees.
	 */
	public float counter=0;
	public Vector2f pos;
	public World world;
	public Texture texture;
	public float width=512;
	public float height=512;
	public boolean pull = true;
	public boolean fadeout=false;
	public float alpha = 1;
	/**
	 * Falling speed while snapping shut; it is reset to 0 on every pulling tick.
	 */
	public float v = 0;
	/**
	 * Ticks left to pause after a closing that missed the player.
	 */
	public int wait=0;
	
	public Cutter(World world, float x, float y) {
		this.world=world;
		pos = new Vector2f(
				x,
				y);
	}
	
	@Override
	public void tick() {
		// Once the player is caught, the blades stop moving and fade by 10% per tick.
		if(fadeout) {
			alpha*=0.9f;
			return;
		}
		
		if (wait>0) {
			wait--;
			return;
		}
		// Opening takes 200 ticks (0.005 per tick), but closing speeds up: after n ticks counter
		// has dropped by 0.005·n·(n+1), so it falls from 1 to 0 in about 14 ticks.
		if(pull) {
			counter+=0.005;
			v=0;
		}
		else {
			v+=0.01f;
			counter-=v;
		}
		if(counter>1) {
			counter=1;
			pull=false;
		}
		else if(counter<0) {
			counter=0;
			pull=true;

			// The distance is measured only at the moment the blades close, so being near at other
			// times has no effect.
			float dist = new Vector2f(pos.x-world.player.pos.x, pos.y-world.player.pos.y).length();
			if(dist<249) {
				world.player.band=null;
				fadeout = true;
				Sound.end.play();
				
				// Restarts the popup timing so it waits 1000 ticks, fades in over 500 and holds
				// for 10000.
				world.pop.wait=1000;
				world.pop.in=500;
				world.pop.show=10000;
				world.pop.counter=0;
				world.pop.texture=Art.end;
				
			}	
			else {
				if(dist<4000) {
					// The gain drops with distance beyond 2000 units and stays at 0.85 below that:
					// at 3000 units, 0.85/1.5 ≈ 0.57.
					dist=Math.max(1, dist/2000);
					float gain=1f/dist*0.85f;
					Sound.cutter.setGain(gain);
					Sound.cutter.play();
				}
				wait=20;

			}

			
		}
	}

	@Override
	public void render() {
		texture = Art.cutter;
		texture.bind();
		
		// The two angles mirror each other, so the blades close symmetrically.
		float degR = counter*90-95;
		float degL = -counter*90+95;
		
		GL11.glPushMatrix();
		GL11.glColor4f(1f, 1f, 1f, alpha);
		GL11.glTranslatef(pos.x,pos.y,0);
		GL11.glRotatef(degR, 0,0, 1);  //Rotate about (0,0,1)
		GL11.glScalef(width, height, 0);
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
		
		GL11.glPushMatrix();
		GL11.glColor4f(1f, 1f, 1f, alpha);
		GL11.glTranslatef(pos.x,pos.y,0);
		GL11.glRotatef(degL, 0,0, 1);  //Rotate about (0,0,1)
		GL11.glScalef(width, height, 0);
		GL11.glBegin(GL11.GL_QUADS);
		
		// The x coordinates are swapped compared with the first quad, which flips the texture
		// horizontally for the opposite blade.
		GL11.glTexCoord2f(0,0);
		GL11.glVertex2f(0.5f,-0.5f);
		
		GL11.glTexCoord2f(0,texture.getHeight());
		GL11.glVertex2f(-0.5f,-0.5f);
		
		GL11.glTexCoord2f(texture.getWidth(),texture.getHeight());
		GL11.glVertex2f(-0.5f,0.5f);
		
		GL11.glTexCoord2f(texture.getWidth(),0);
		GL11.glVertex2f(0.5f,0.5f);
		
		GL11.glEnd();
		GL11.glPopMatrix();
		
		
		
		
	}

	@Override
	public boolean isAlive() {
		// Always reported alive, so the faded Cutter keeps being ticked and drawn at near-zero
		// alpha.
		return true;
	}

}
