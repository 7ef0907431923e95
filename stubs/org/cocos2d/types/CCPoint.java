// Stand-in for the cocos2d-android engine, written from this project's calls: it draws nothing.
package org.cocos2d.types;

public class CCPoint {
	public float x, y;
}
