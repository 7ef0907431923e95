/*
 * Drives the game from outside through Robolectric: each test builds Doodle_Boat, lets the main
 * looper run the engine's scheduled ticks and delayed posts by idling its clock, and sends touches
 * to the GL view so the Director hands them to the running scene's layers. The helpers turn
 * design-unit points of the 320x480 layout into Android pixels, read the scene tree through the
 * Director singleton and read the shared statics in global. The tests depend on timing order:
 * build the activity, idle past the splash, touch, then idle past each scene transition before
 * reading the new layer.
 */
package com.caldario.boat.race.game;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.ads.InterstitialAd;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The jobs of the game, each started as Android starts it: Doodle_Boat on Robolectric's default
 * 320x470 px display, with touches sent to the GL view.
 */
@RunWith(RobolectricTestRunner.class)
public class DoodleBoatTest {
	/**
	 * Kept so that tests can drive the lifecycle themselves with pause, resume, stop and destroy.
	 */
	private ActivityController<Doodle_Boat> controller;
	private Doodle_Boat activity;

	@Before
	public void start() {
		// Media that outlast every test: Robolectric's looping player slows down at each loop.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// setup() runs create, start and resume, so each test begins with the activity resumed and
		// the first menu scene running.
		controller = Robolectric.buildActivity(Doodle_Boat.class).setup();
		activity = controller.get();
	}
	/**
	 * Advances the main looper's clock and runs every task due by then; CocosNode.schedule ticks
	 * and the TransitionScene hand-over only happen here. For example, idle(40) runs one 0.04 s
	 * GameLayer tick.
	 */
	private static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}
	private static View glView(Doodle_Boat activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}
	/** A touch on the GL view at (x, y) in design units of the 320x480 layout, y up. */
	private static void touch(int action, float x, float y) {
		// Android's y runs down from the top, so the design y is flipped against window_height: y
		// = 0 lands on the bottom row. The touch goes to global.g_Activity, which need not be the
		// activity this test built.
		glView(global.g_Activity).dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				x * global.scaled_width, global.window_height - y * global.scaled_height, 0));
	}
	/**
	 * Down and up at one point, since Menu activates an item only when both land in that item's
	 * box.
	 */
	private static void tap(float x, float y) {
		touch(ACTION_DOWN, x, y);
		touch(ACTION_UP, x, y);
	}
	/** A drag along y from x0 to x1, 5 design units a move. */
	private static void drag(int x0, int x1, int y) {
		touch(ACTION_DOWN, x0, y);
		// Moves step 5 units from x0 towards x1 until within 5, then one move lands exactly on x1.
		// For example, drag(157, 97, y) moves at 157, 152, ..., 107, then 97.
		for (int x = x0; Math.abs(x1 - x) > 5; x += Integer.signum(x1 - x0) * 5)
			touch(ACTION_MOVE, x, y);
		touch(ACTION_MOVE, x1, y);
	}
	private static CocosNode layer() {
		// Takes the running scene's first child as the current layer, so it is only meaningful
		// once a transition has handed over.
		return Director.sharedDirector().getRunningScene().getChildren().get(0);
	}
	/**
	 * Depth-first, parent before children; nodes with no image, such as labels or menus, add only
	 * their children's images.
	 */
	private static List<String> images(CocosNode node) {
		List<String> images = new ArrayList<String>();
		for (CocosNode child : node.getChildren()) {
			if (child.getImage() != null)
				images.add(child.getImage());
			images.addAll(images(child));
		}
		return images;
	}
	private static float volume(MediaPlayer player) {
		// Reads only the left channel, as set by setVolume on the shadow player.
		return shadowOf(player).getLeftVolume();
	}
	/** Waits out the splash, taps Start with the river's random seeded and waits out the transition. */
	private static GameLayer startRace() {
		idle(400);
		// Seeded after the activity is built, so the items spawned in each race follow the same
		// sequence.
		GameLayer.random.setSeed(1);
		tap(160, 225);
		idle(1000);
		// The cast throws if the Start tap did not reach a GameLayer.
		return (GameLayer) layer();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void launchScalesPlaysMusicShowsBannerAndRunsTheMenu() {
		// w360dp at xhdpi is 720 px wide, and 720 / 320 gives 2.25; 640dp is 1280 px high, scaled
		// against 480.
		assertEquals(2.25f, global.scaled_width, 1e-4);
		assertEquals(1280 / 480f, global.scaled_height, 1e-4);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(glView(activity) instanceof CCGLSurfaceView);
		assertTrue(global.background_wav.isLooping());
		assertTrue(global.background_wav.isPlaying());
		assertSame(glView(activity).getParent(), activity.adView.getParent());
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) activity.adView.getLayoutParams()).gravity);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		assertTrue(layer() instanceof MenuLayer);
	}

	@Test
	public void splashGrowsThenTheMenuIsBuiltAndLaterMenusSkipIt() {
		CocosNode splash = layer().getChildren().get(0);
		assertEquals("gfx/default.png", splash.getImage());
		assertEquals(0.2f * global.scaled_height, splash.getScaleY(), 1e-4);
		// One 40 ms tick grows the splash by 0.1 times scaled_height, from 0.2 to 0.3.
		idle(40);
		assertEquals(0.3f * global.scaled_height, splash.getScaleY(), 1e-4);
		assertTrue(global.loading);
		idle(400);
		assertFalse(global.loading);
		assertEquals(asList("gfx/menuback.png", "gfx/start_nor.png", "gfx/setup_nor.png"), images(layer()));
		// A MenuLayer built after loading is false goes straight to the menu images, with no
		// splash.
		assertEquals(asList("gfx/menuback.png", "gfx/start_nor.png", "gfx/setup_nor.png"), images(new MenuLayer()));
	}

	@Test
	public void menuShowsTheLastScoreInBlack() {
		global.g_nScore = 12.7f;
		idle(400);
		Label score = (Label) layer().getChildren().get(2);
		// 12.7 shows as 12: truncated, not rounded.
		assertEquals("12", score.getString());
		assertEquals(0, score.getColor().r + score.getColor().g + score.getColor().b);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		assertEquals(0, Doodle_Boat.m_Val_Ad);
	}

	@Test
	public void raceSteersAndEndsOnAMineBackAtTheMenuWithItsScore() {
		GameLayer game = startRace();
		touch(ACTION_DOWN, 100, 300);
		assertEquals(100 * global.scaled_width, game.boat.getPositionX(), 1e-3);
		touch(ACTION_MOVE, 160, 300);
		assertEquals(160 * global.scaled_width, game.boat.getPositionX(), 1e-3);
		// Left to run, with items past the bottom removed, until a mine ends the race.
		for (int tick = 0; tick < 1500 && Director.sharedDirector().getRunningScene().getChildren().contains(game); tick++) {
			idle(40);
			for (CocosNode item : game.getChildren())
				assertTrue(item.getPositionY() >= 0);
		}
		assertTrue(global.explode_wav.isPlaying());
		assertTrue(global.g_nScore > 0);
		// Lets the transition finish before the menu's score label is read.
		idle(1000);
		Label score = (Label) layer().getChildren().get(2);
		assertEquals(String.valueOf((int) global.g_nScore), score.getString());
	}

	@Test
	public void foodUnderTheBoatAddsTheBonusAndPlays() {
		GameLayer game = startRace();
		while (game.foods.isEmpty())
			idle(40);
		CocosNode food = game.foods.get(0);
		// Divides by scaled_width because touch multiplies by it again, putting the boat at the
		// food's pixel x.
		touch(ACTION_MOVE, food.getPositionX() / global.scaled_width, 300);
		float score;
		// The score is taken before each tick, so the last difference is the bonus plus that
		// tick's distance, 150 * 0.04 / 10 = 0.6, and so strictly above FOOD_BONUS. The loop also
		// ends if the food drifts past the bottom instead, and then the bonus check fails.
		do {
			score = game.m_fScore;
			idle(40);
		} while (game.foods.contains(food));
		assertTrue(game.m_fScore - score > GameLayer.FOOD_BONUS);
		assertTrue(global.food_wav.isPlaying());
		assertFalse(game.getChildren().contains(food));
	}

	@Test
	public void settingsSetTheVolumesOnlyFromThePaddlesAndBackReturnsToTheMenu() {
		idle(400);
		tap(160, 150);
		idle(1000);
		SetupLayer setup = (SetupLayer) layer();
		assertEquals(View.GONE, activity.adView.getVisibility());
		assertEquals(1, Doodle_Boat.m_Val_Ad);
		// A press at the effect paddle's resting point leaves both effects at half volume and the
		// effect bar 55 design units wide.
		touch(ACTION_DOWN, 157, 239);
		assertEquals(0.5f, volume(global.explode_wav), 1e-4);
		assertEquals(0.5f, volume(global.food_wav), 1e-4);
		assertEquals(55 * global.scaled_width, setup.sliderSoundFore.getBoundingBox().width(), 1e-3);
		// The paddle follows the drag over the whole track.
		drag(157, 97, 239);
		assertEquals(0f, volume(global.food_wav), 1e-4);
		drag(160, 217, 161);
		assertEquals(1f, volume(global.background_wav), 1e-4);
		drag(217, 97, 161);
		assertEquals(0f, volume(global.background_wav), 1e-4);
		assertEquals(0f, setup.sliderMusicFore.getBoundingBox().width(), 1e-3);
		// The drag starts off both paddles, at (160, 400), so moving onto the effect row changes
		// no volume.
		touch(ACTION_DOWN, 160, 400);
		touch(ACTION_MOVE, 300, 239);
		assertEquals(0f, volume(global.food_wav), 1e-4);
		assertEquals(0f, volume(global.background_wav), 1e-4);
		tap(160, 50);
		idle(1000);
		assertEquals("gfx/menuback.png", images(layer()).get(0));
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void interstitialShowsOnTheMenuButNotOverTheSettings() {
		// 1100 ms passes the interstitial's 1000 ms load delay, so the ad loads while the menu is
		// running.
		idle(1100);
		assertTrue(((InterstitialAd) ReflectionHelpers.getField(activity, "interstitial")).wasShown());
		Doodle_Boat second = Robolectric.buildActivity(Doodle_Boat.class).setup().get();
		idle(400);
		tap(160, 150);
		idle(1100);
		assertFalse(((InterstitialAd) ReflectionHelpers.getField(second, "interstitial")).wasShown());
	}

	@Test
	public void backAsksAndOnlyYesEndsTheGame() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Exit the Game?", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// idle(0) runs only the tasks already due, such as the dialog's dismissal.
		idle(0);
		assertFalse(activity.isFinishing());
		assertTrue(layer() instanceof MenuLayer);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(activity.isFinishing());
		// The Yes button ends the Director, whose end() leaves no running scene.
		assertNull(Director.sharedDirector().getRunningScene());
	}

	@Test
	public void pauseHoldsTheTicksAndMediaUntilResume() {
		// Resume starts only the effects that a pause stopped mid-play; an effect paused before it
		// ever played would be in the error state on a device.
		assertFalse(global.explode_wav.isPlaying());
		// EMULATE makes the shadow reject calls in invalid states as a device would, rather than
		// ignoring them.
		shadowOf(global.explode_wav).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		global.food_wav.start();
		idle(40);
		CocosNode splash = layer().getChildren().get(0);
		float scale = splash.getScaleY();
		controller.pause();
		assertFalse(global.background_wav.isPlaying());
		assertFalse(global.food_wav.isPlaying());
		idle(400);
		// A paused Director skips every scheduled call, so the splash scale must stay exactly
		// unchanged.
		assertEquals(scale, splash.getScaleY(), 0);
		controller.resume();
		assertTrue(global.background_wav.isPlaying());
		assertTrue(global.food_wav.isPlaying());
		assertFalse(global.explode_wav.isPlaying());
		global.explode_wav.start();
		assertTrue(global.explode_wav.isPlaying());
		idle(400);
		assertFalse(global.loading);
	}

	@Test
	public void destroyReleasesTheThreePlayers() {
		// Captured first, because destroy clears the statics to null.
		List<MediaPlayer> players = asList(global.background_wav, global.explode_wav, global.food_wav);
		controller.pause().stop().destroy();
		for (MediaPlayer player : players)
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertNull(global.background_wav);
		assertNull(global.explode_wav);
		assertNull(global.food_wav);
	}
}
