package com.caldario.boat.race.game;

import android.media.MediaPlayer;

import org.cocos2d.transitions.FadeTransition;
import org.cocos2d.transitions.TransitionScene;

/**
 * Statics shared by the activity and the layers.
 */
public class global {
	public static Doodle_Boat	g_Activity;
	// True until the first MenuLayer has played its splash.
	public static boolean	loading;
	public static int	window_width;
	public static int	window_height;
	public static float	scaled_width;
	public static float	scaled_height;
	public static MediaPlayer	background_wav;
	public static MediaPlayer	explode_wav;
	public static MediaPlayer	food_wav;
	// Score of the last race; the menu shows it truncated to an int.
	public static float	g_nScore;
	// Transition classes that MenuLayer.newScene and SetupLayer.newScene build by index.
	public static Class<?>[]	transitions = { TransitionScene.class, FadeTransition.class };
}
