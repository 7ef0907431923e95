package com.caldario.boat.race.game;

import android.view.View;

import java.util.concurrent.TimeUnit;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: launches the game as Android does and prints what the screen holds after the splash.
 * Run it with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		// Robolectric's media player plays only media it was told of.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Robolectric.buildActivity(Doodle_Boat.class).setup();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		print(Director.sharedDirector().getRunningScene(), "");
		System.out.println("banner visible: " + (global.g_Activity.adView.getVisibility() == View.VISIBLE));
	}
	static void print(CocosNode node, String indent) {
		String what = node instanceof Label ? " \"" + ((Label) node).getString() + "\"" : node.getImage() == null ? "" : " " + node.getImage();
		System.out.println(indent + node.getClass().getSimpleName() + what);
		for (CocosNode child : node.getChildren())
			print(child, indent + "  ");
	}
}
