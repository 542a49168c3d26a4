/*
 * Loads every texture into static fields through one shared TextureLoader; Escape calls init right
 * after Display.create and before any drawing.
 */
package com.talralix.escape;

import java.io.IOException;

import org.lwjgl.examples.spaceinvaders.Texture;
import org.lwjgl.examples.spaceinvaders.TextureLoader;

public class Art {

	private static TextureLoader texLoader = new TextureLoader();
	public static Texture ball;
	public static Texture blob;
	public static Texture bg01;
	public static Texture band;
	public static Texture orientation;
	public static Texture title;

	public static void init() {
		try {
			ball = texLoader.getTexture("block.png");
			blob = texLoader.getTexture("blob.png");
			bg01 = texLoader.getTexture("bg01.png");
			band = texLoader.getTexture("band.png");
			orientation = texLoader.getTexture("orientation.png");
			title = texLoader.getTexture("title.png");
		} catch (IOException e) {
			// Loading stops at the first failing file, so that field and all later ones stay null
			// while earlier ones keep their textures.
			e.printStackTrace();
		}
	}

}
