// Stand-in for the cocos2d-android engine, written from this project's calls: it draws nothing.
package org.cocos2d.nodes;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A node of the scene tree: its position is its centre (origin bottom-left, y up), and its box is
 * its image's pixel size times its scales. The z order of addChild only matters for drawing.
 */
public class CocosNode {
	private final List<CocosNode> children = new ArrayList<CocosNode>();
	private final HashMap<String, Runnable> timers = new HashMap<String, Runnable>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private float x, y, scaleX = 1, scaleY = 1;
	private String image;
	private int width, height;

	public void addChild(CocosNode child) {
		children.add(child);
	}
	public void addChild(CocosNode child, int z) {
		children.add(child);
	}
	public void removeChild(CocosNode child, boolean cleanup) {
		children.remove(child);
		if (cleanup)
			child.onExit();
	}
	public List<CocosNode> getChildren() {
		return children;
	}
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
	public float getPositionX() {
		return x;
	}
	public float getPositionY() {
		return y;
	}
	public void setScaleX(float scale) {
		scaleX = scale;
	}
	public void setScaleY(float scale) {
		scaleY = scale;
	}
	public float getScaleY() {
		return scaleY;
	}
	public String getImage() {
		return image;
	}
	protected void setImage(String path) {
		int[] size = TextureManager.sharedTextureManager().addImage(path);
		image = path;
		width = size[0];
		height = size[1];
	}
	/** The box in cocos coordinates: top is the lower y, so that RectF.contains works. */
	public RectF getBoundingBox() {
		float w = width * scaleX / 2, h = height * scaleY / 2;
		return new RectF(x - w, y - h, x + w, y + h);
	}
	/**
	 * Calls this node's public method name(float dt) every interval seconds on the main looper,
	 * skipping the calls while the director is paused.
	 */
	public void schedule(String name, final float interval) {
		final Method method;
		try {
			method = getClass().getMethod(name, float.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(name, e);
		}
		final long delay = (long) (interval * 1000);
		Runnable tick = new Runnable() {
			public void run() {
				handler.postDelayed(this, delay);
				if (Director.sharedDirector().isPaused())
					return;
				try {
					method.invoke(CocosNode.this, interval);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		unschedule(name);
		timers.put(name, tick);
		handler.postDelayed(tick, delay);
	}
	public void unschedule(String name) {
		handler.removeCallbacks(timers.remove(name));
	}
	/** Leaving the running scene stops this node's scheduled calls and its children's. */
	public void onExit() {
		for (Runnable tick : timers.values())
			handler.removeCallbacks(tick);
		timers.clear();
		for (CocosNode child : children)
			child.onExit();
	}
}
