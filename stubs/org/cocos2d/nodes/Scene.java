// Stand-in for the cocos2d-android engine, written from this project's calls: it draws nothing.
package org.cocos2d.nodes;

public class Scene extends CocosNode {
	public static Scene node() {
		return new Scene();
	}
}
