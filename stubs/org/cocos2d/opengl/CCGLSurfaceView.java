// Stand-in for the cocos2d-android engine, written from this project's calls: it draws nothing.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.Director;

/** A plain View: creating it makes its activity the director's, and its touches go to the director. */
public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
		Director.sharedDirector().attachInView(this);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director.sharedDirector().touch(event);
		return true;
	}
}
