// Stand-in for the cocos2d-android engine, written from this project's calls: it draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.CocosNode;

public class MenuItem extends CocosNode {
	private final Object target;
	private final String selector;

	protected MenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
	}
	/** Calls the target's public no-argument method named by the selector. */
	public void activate() {
		try {
			target.getClass().getMethod(selector).invoke(target);
		} catch (Exception e) {
			throw new RuntimeException(selector, e);
		}
	}
}
