// Stand-in for the cocos2d-android engine, written from this project's calls: it draws nothing.
package org.cocos2d.nodes;

public class Sprite extends CocosNode {
	public static Sprite sprite(String path) {
		Sprite sprite = new Sprite();
		sprite.setImage(path);
		return sprite;
	}
}
