/*
 * Builds the game world from a level image, then steps and draws its contents each frame. The
 * constructor makes the player first, lets loadLevel place it and the hooks from pixel colours,
 * then starts the camera on the spawn point. tick merges queued entities, advances entities, hooks
 * and the player, and moves the camera after the player. render draws back to front: orientation
 * backdrop, entities, band, hooks, player. The player field is set to null once the player dies,
 * so later code checks it before use.
 */
package com.talralix.escape.entities;

import com.talralix.escape.Art;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.lwjgl.examples.spaceinvaders.Texture;
import org.lwjgl.util.vector.Vector2f;

import static org.lwjgl.opengl.GL11.*;

/**
 * the world is the container for all entities we are going to simulate.
 * usually it all the gameobjects are living inside a world except the player-element
 */
public class World {
    
    /**
     * Shifts the phase of the first background blob's horizontal sine term by 0.3 times this
     * value.
     */
    public double timeFactor = 0.1f;
    
    /**
     * A relative path, so Java resolves it against the process's working directory.
     */
    public static final String LEVEL_FILE = "level.png";
    /**
     * Each level pixel maps to 50 world units, e.g. pixel (3, 2) becomes world position (150,
     * -100).
     */
    public static final float LEVEL_SCALE = 50;
    
    /**
     * all the entities of the world
     */
    public List<Entity> entities;
    /**
     * Unlike entities, hooks are ticked and drawn every frame without an isAlive check.
     */
    public List<Hook> hooks;
    public Player player;
    public Camera camera = new Camera();
    /**
     * all entities which should be added asap
     */
    public List<Entity> addQueue;
    /**
     * how often did the world tick?
     */
    private long tick = 0;
    
    /**
     * create a new world
     */
    public World() {
        entities = new ArrayList<Entity>();
        addQueue = new ArrayList<Entity>();
        hooks = new ArrayList<Hook>();
        // The player must exist before loadLevel runs, because the blue pixel writes straight into
        // player.pos and player.band.pos.
        player = new Player(this);
        
        loadLevel();

        // Copies are taken after the level loads, so the camera starts on the spawn point instead
        // of the origin and holds no shared reference to player.pos.
        camera.pos = new Vector2f(player.pos);
        camera.lastPos = new Vector2f(player.pos);
    }
    
    public void loadLevel() {
        Image img = null;
        try {
            // If the file is missing or unreadable, the exception is printed and the method
            // returns below, leaving no hooks and the player at (0, 0).
            img = ImageIO.read(new File(LEVEL_FILE));
        } catch(Exception e) {
            System.out.println("ex "+e.getMessage());
            e.printStackTrace();
        }
        if (img == null) return;
        // Redrawing into an ARGB image makes getRGB return packed ARGB ints whatever the source
        // format.
        BufferedImage ri = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        Graphics g = ri.getGraphics();
        g.drawImage(img, 0, 0, null);
        g.dispose();
        
        int w = ri.getWidth(null);
        int h = ri.getHeight(null);
        int[] buf = new int[w * h];
        // Row-major, so pixel (x, y) sits at index x + y * w.
        ri.getRGB(0, 0, w, h, buf, 0, w);
        
        int col;
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // Masking drops the alpha byte so only RGB is compared, e.g. 0x800000FF becomes
                // 0xFF and counts as the player spawn.
                col = (buf[x + y * w] & 0x00ffffff);
                
                if (col == 0xff) { // 255 == blue == player
                    player.pos.x = x*LEVEL_SCALE;
                    // Image rows grow downward while world y grows upward, so the row index is
                    // negated.
                    player.pos.y = -y*LEVEL_SCALE;
                    
                    // The band was created at (0, 0) and is moved here so it starts at the spawn.
                    player.band.pos.x = player.pos.x;
                    player.band.pos.y = player.pos.y;
                    System.out.println("found");
                } else if (col == 0xff00) { // 65280 == green == default elastic-hook
                    ElasticHook hook = new ElasticHook();
                    hook.world = this;
                    
                    hook.pos.x = x*LEVEL_SCALE;
                    hook.pos.y = -y*LEVEL_SCALE;
                    hooks.add(hook);
                } else if (col == 0x32a000) { // 3317760 == green == strong-hook
                    ElasticHook hook = new ElasticHook();
                    hook.world = this;
                    // Strong hook: five times the default health and four times the default
                    // radius.
                    hook.MAX_HEALTH *= 5;
                    hook.radius *= 4;
                    
                    hook.pos.x = x*LEVEL_SCALE;
                    hook.pos.y = -y*LEVEL_SCALE;
                    hooks.add(hook);
                } else if (col == 0x6009 ) { 
                    // Fifty times the default health and eight times the default radius.
                    ElasticHook hook = new ElasticHook();
                    hook.world = this;
                    hook.MAX_HEALTH *= 50;
                    hook.radius *= 8;
                    
                    hook.pos.x = x*LEVEL_SCALE;
                    hook.pos.y = -y*LEVEL_SCALE;
                    hooks.add(hook);
                } else if (col == 0x7cff62) { 
                    // Weaker hook: a sixth of the default health and half the default radius.
                    ElasticHook hook = new ElasticHook();
                    hook.world = this;
                    hook.MAX_HEALTH /= 6;
                    hook.radius /= 2;
                    
                    hook.pos.x = x*LEVEL_SCALE;
                    hook.pos.y = -y*LEVEL_SCALE;
                    hooks.add(hook);
                } else if (col == 0xb971) {
                    GravityElasticHook hook = new GravityElasticHook();
                    hook.world = this;
                    
                    hook.startpos.x = x*LEVEL_SCALE;
                    hook.startpos.y = -y*LEVEL_SCALE;
                    
                    // A new vector, so moving pos leaves startpos as the fixed anchor.
                    hook.pos = new Vector2f(hook.startpos);
                    hooks.add(hook);
                } else if (col == 0xe0a900) { // orange
                    MovingElasticHook hook = new MovingElasticHook();
                    hook.world = this;
                    hook.startX = x*LEVEL_SCALE;
                    hook.pos.x = x*LEVEL_SCALE;
                    hook.pos.y = -y*LEVEL_SCALE;
                    // This colour and 0xe06400 differ only in phase, 0 versus 1.
                    hook.phase = 0;
                    hooks.add(hook);
                } else if (col == 0xe06400) { // orange
                    MovingElasticHook hook = new MovingElasticHook();
                    hook.world = this;
                    hook.startX = x*LEVEL_SCALE;
                    hook.pos.x = x*LEVEL_SCALE;
                    hook.pos.y = -y*LEVEL_SCALE;
                    hook.phase = 1;
                    hooks.add(hook);
                }
            } 
        }
    }
    
    /**
     * tick the world and all the elements of the world
     */
    public void tick() {
        // Entities added during a tick wait in addQueue and join at the start of the next tick, so
        // entities is never grown while being iterated.
        entities.addAll(addQueue);
        addQueue.clear();
        for (int i = 0; i < entities.size(); i++) {
            Entity e = entities.get(i);
            e.tick();
            // Decrementing i after the removal keeps the next element, which has shifted into slot
            // i, from being skipped.
            if (!e.isAlive()) entities.remove(i--);
        }
        
        for (Hook h : hooks) {
            h.tick();
        }
        
        // Once the player has died and been dropped, the world ticks on and the camera stays put.
        if (player != null) player.tick();
        if (player != null && !player.alive) {
            player = null; 
        }
        tick++;
        // Updated after the player has moved, so the camera follows this tick's position.
        if (player != null) camera.update(player.pos.x, player.pos.y);
    }
    
    /**
     * render the complete world and all it's elements
     */
    public void render() {

        // Drawn first so everything else lies on top of it.
        renderOrientation();
        
        for (Entity e : entities) {
            e.render();
        }
        
        // The band is drawn before the hooks, so hooks appear over it.
        if (player != null) player.band.render();
        
        for (Hook eh : hooks) {
            eh.render();
        }
        
        if (player != null) player.render();
    }
        
    /**
     * add an entity to the world. The entity will be added asap 
     * @param e the entity to add to the world
     */
    public void add(Entity e) {
        // Deferred until the next tick, so it is safe to call from inside an entity's tick.
        addQueue.add(e);
    }
    
    public void renderOrientation() {
        Art.orientation.bind();
        glPushMatrix();
        // With the scale and rotation below, the quad covers x from 0 to 25600 and y from -25600
        // to 0; the -90 degree turn keeps the square but changes how the texture is oriented.
        glTranslated(100*128 ,-100*128 , 0);
        glColor4f(1, 1, 1, 1);
        Texture texture = Art.orientation;
        glRotatef(-90, 0, 0, 1);
        glScalef(25600, 25600, 0);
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
    
    public void renderBackground() {
        Art.bg01.bind();
        glPushMatrix();
        // Each axis offset is a sum of two 1000-unit waves, so the first blob stays within 2000
        // units of the origin on both axes and repeats smoothly as tick grows.
        glTranslated(Math.sin(tick/100f+0.3*timeFactor)*1000 + Math.cos(tick/140f+0.1)*1000,Math.sin(tick/80f+0.5)*1000 + Math.cos(-tick/120f+0.4)*1000, 0);
        // Half alpha lets the two overlapping blobs blend with what lies beneath them.
        glColor4f(1, 1, 1, 0.5f);
        Texture texture = Art.blob;
        glRotatef(0, 0, 0, 1);
        glScalef(8000, 8000, 0);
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
        
        glPushMatrix();
        // The second blob moves more widely, up to 2400 units on x and 3000 units on y.
        glTranslated(Math.sin(-tick/300f+0.3)*2000 + Math.cos(tick/130f+0.1)*400,Math.sin(-tick/80f+0.5)*1000 + Math.cos(-tick/1200f+0.4)*2000, 0);
        glColor4f(1, 1, 1, 0.5f);
        texture = Art.blob;
        glRotatef(1, 0, 0, (float)(Math.sin(-tick/300f+0.3)*2000 + Math.cos(tick/130f+0.1)*400));
        glScalef(8000, 8000, 0);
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
}
