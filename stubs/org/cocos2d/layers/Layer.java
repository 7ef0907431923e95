// Stand-in for the cocos2d-android engine, written from this project's calls: it draws nothing.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CocosNode;

/** A node that gets the director's touches while isTouchEnabled_ is set. */
public class Layer extends CocosNode {
	public boolean isTouchEnabled_;

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}
	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}
	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
