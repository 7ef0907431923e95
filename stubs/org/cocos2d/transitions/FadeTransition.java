// Stand-in for the cocos2d-android engine, written from this project's calls: it draws nothing.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class FadeTransition extends TransitionScene {
	public FadeTransition(float duration, Scene target) {
		super(duration, target);
	}
}
