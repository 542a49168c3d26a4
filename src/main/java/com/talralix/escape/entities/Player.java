package com.talralix.escape.entities;

import com.talralix.escape.Art;

import java.util.LinkedList;
import java.util.List;

import org.lwjgl.examples.spaceinvaders.Texture;
import org.lwjgl.input.Keyboard;
import org.lwjgl.util.vector.Vector2f;

import static org.lwjgl.opengl.GL11.*;

public class Player implements Entity {
    public World world;
    public float health = 1;
    /**
     * position of the player
     */
    public Vector2f pos;
    /**
     * the velocity of the player
     */
    public Vector2f v;
    /**
     * the acceleration of the player 
     */
    public Vector2f a;
    /**
     * the width of the player
     */
    public float width;
    
    public float height;
    
    /**
     * is the player alive?
     */
    public boolean alive = true;
    /**
     * the energy level of the player
     */
    public float power = 1;
    /**
     * the elasticband which with the player swings to the different elastichooks
     */
    public ElasticBand band;
    public List<ElasticHook> hooks = new LinkedList<ElasticHook>();
    
    /**
     * create the player attach to a specific world
     * @param world the world the player should belong to
     */
    public Player(World world) {
        this.world = world;
        pos = new Vector2f(0, 0);
        v = new Vector2f(0, 0);
        a = new Vector2f(0, 0);
        width = 40;
        height = 40;
        
        band = new ElasticBand(world, this, 0, 0);
    }
    
    /**
     * Keys set the acceleration and power scales it. Band force and gravity are then added to the
     * velocity before the position moves.
     */
    @Override
    public void tick() {
        boolean active = false; 
        if (Keyboard.isKeyDown(Keyboard.KEY_LEFT)) {
            a.x = -2*power;
            active = true;
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_RIGHT)) {
            a.x = 2*power;
            active = true;
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_UP)) {
            a.y = 2*power;
            active = true;
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_DOWN)) {
            a.y = -2*power;
            active = true;
        }
        
        // Two keys at once give a diagonal longer than 2*power, e.g. (-2, 2) with length 2.83 at
        // full power, which is scaled back to length 2*power.
        if (a.length() > 2*power) {
            a.normalise();
            a.x *= 2*power;
            a.y *= 2*power;
        }
        // Holding any arrow key drains 1% of power per tick, so 100 held ticks leave about 0.37.
        // Idle ticks restore 0.1 per tick, up to 1.
        if (active) {
            power *= 0.99;
        } else {
            power = (float) Math.min(1, power+0.1);
        }

        // The band is ticked first so the force read below is this tick's.
        band.tick();
        
        v.x += a.x + band.force.x;
        // The constant -1 pulls down every tick, since up is +y.
        v.y += a.y + band.force.y - 1;
        
        // Caps speed at 100 units per tick without changing direction.
        if (v.length() > 100) {
            v.normalise();
            v.x *= 100;
            v.y *= 100;
        }

        pos.x += v.x;
        pos.y += v.y;
        
        // After a key is released its push fades to 40% each tick instead of stopping at once.
        a.x *= 0.4;
        a.y *= 0.4;
        
        v.x *= 0.96;
        v.y *= 0.96;
    }
    
    @Override
    public void render() {
        glPushMatrix();
        Art.ball.bind();
        Texture texture = Art.ball;
        glColor4f(1, 1, 1, 1);
        glTranslatef(pos.x, pos.y, 0);
        glRotatef(1, 0, 0, 0);
        glScalef(width, height, 0);
        glBegin(GL_QUADS);
        {
            glTexCoord2f(0, 0);
            glVertex2f(-0.5f, -0.5f);
            glTexCoord2f(0, texture.getHeight());
            glVertex2f(0.5f, -0.5f);
            glTexCoord2f(texture.getWidth(), texture.getHeight());
            glVertex2f(0.5f, 0.5f);
            glTexCoord2f(texture.getWidth(), 0);
            glVertex2f(-0.5f, 0.5f);
        }
        glEnd();
        glPopMatrix();
    }
    
    /**
     * is the player still alive?
     */
    @Override
    public boolean isAlive() {
        return alive;
    }
}
