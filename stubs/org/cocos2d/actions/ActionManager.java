// Stand-in for the cocos2d-android engine, written from this project's calls: it draws nothing.
package org.cocos2d.actions;

/** The project runs no actions, so there is none to stop. */
public class ActionManager {
	private static final ActionManager manager = new ActionManager();

	public static ActionManager sharedManager() {
		return manager;
	}
	public void removeAllActions() {
	}
}
