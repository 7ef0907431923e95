// Stand-in for the cocos2d-android engine, written from this project's calls: it draws nothing.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;

/** Runs for its duration, then hands over to its target; a paused director holds it. */
public class TransitionScene extends Scene {
	private final Scene target;

	public TransitionScene(float duration, Scene target) {
		this.target = target;
		schedule("finish", duration);
	}
	public void finish(float dt) {
		Director.sharedDirector().replaceScene(target);
	}
}
