// Stand-in for the cocos2d-android engine, written from this project's calls: it draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.TextureManager;

/** Shows its normal image; the selected one is loaded beside it. */
public class MenuItemImage extends MenuItem {
	protected MenuItemImage(Object target, String selector) {
		super(target, selector);
	}
	public static MenuItemImage item(String normal, String selected, Object target, String selector) {
		MenuItemImage item = new MenuItemImage(target, selector);
		TextureManager.sharedTextureManager().addImage(selected);
		item.setImage(normal);
		return item;
	}
}
