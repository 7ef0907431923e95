// Stand-in for the cocos2d-android engine, written from this project's calls: it draws nothing.
package org.cocos2d.menus;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;

/** A touch that goes down and up inside one item's box activates that item. */
public class Menu extends Layer {
	private MenuItem pressed;

	public static Menu menu(MenuItem... items) {
		Menu menu = new Menu();
		menu.isTouchEnabled_ = true;
		for (MenuItem item : items)
			menu.addChild(item);
		return menu;
	}
	private MenuItem itemAt(MotionEvent event) {
		// Android's y runs down from the top of the screen, cocos's up from the bottom.
		float y = Director.sharedDirector().getActivity().getResources().getDisplayMetrics().heightPixels - event.getY();
		for (CocosNode child : getChildren()) {
			RectF box = child.getBoundingBox();
			box.offset(getPositionX(), getPositionY());
			if (box.contains(event.getX(), y))
				return (MenuItem) child;
		}
		return null;
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		pressed = itemAt(event);
		return pressed != null;
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		MenuItem item = pressed;
		pressed = null;
		if (item == null || item != itemAt(event))
			return false;
		item.activate();
		return true;
	}
}
