// Stand-in for the cocos2d-android engine, written from this project's calls: it draws nothing.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/** Opens images from the director's activity's assets and keeps their pixel sizes. */
public class TextureManager {
	private static final TextureManager manager = new TextureManager();
	private final HashMap<String, int[]> sizes = new HashMap<String, int[]>();

	public static TextureManager sharedTextureManager() {
		return manager;
	}
	public int[] addImage(String path) {
		int[] size = sizes.get(path);
		if (size != null)
			return size;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = Director.sharedDirector().getActivity().getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("no image at " + path, e);
		}
		size = new int[] { options.outWidth, options.outHeight };
		sizes.put(path, size);
		return size;
	}
	public void removeAllTextures() {
		sizes.clear();
	}
}
