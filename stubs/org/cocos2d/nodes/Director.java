// Stand-in for the cocos2d-android engine, written from this project's calls: it draws nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.layers.Layer;

/**
 * Runs one scene at a time and hands the GL view's touches to the running scene's layers.
 */
public class Director {
	private static Director director;
	private Activity activity;
	private Scene running;
	private boolean paused;

	public static Director sharedDirector() {
		if (director == null)
			director = new Director();
		return director;
	}
	public Activity getActivity() {
		return activity;
	}
	public void attachInView(View view) {
		activity = (Activity) view.getContext();
	}
	public void runWithScene(Scene scene) {
		running = scene;
	}
	/** The running scene exits; a TransitionScene hands over to its target when it ends. */
	public void replaceScene(Scene scene) {
		if (running != null)
			running.onExit();
		running = scene;
	}
	public Scene getRunningScene() {
		return running;
	}
	public void pause() {
		paused = true;
	}
	public void resume() {
		paused = false;
	}
	public boolean isPaused() {
		return paused;
	}
	public void end() {
		replaceScene(null);
	}
	/** Hands a touch, in Android's coordinates, to every touch-enabled layer of the running scene. */
	public void touch(MotionEvent event) {
		if (running != null)
			touch(running, event);
	}
	private void touch(CocosNode node, MotionEvent event) {
		if (node instanceof Layer && ((Layer) node).isTouchEnabled_) {
			Layer layer = (Layer) node;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				layer.ccTouchesEnded(event);
				break;
			}
		}
		for (CocosNode child : new ArrayList<CocosNode>(node.getChildren()))
			touch(child, event);
	}
}
