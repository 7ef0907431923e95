/*
 * Shows the settings screen: a back button and two volume sliders, one for the two effect players
 * and one for background music. The constructor hides the banner and sets the ad gate to 1 so an
 * interstitial that loads now is not shown. It then builds each slider from a track, a fill drawn
 * above it and a paddle drawn on top. Touches that start or move inside a paddle's box go to
 * soundScrollUpdate or musicScrollUpdate, which set the volume and redraw that slider. onBack
 * returns to a new MenuLayer, which opens the gate again.
 */
package com.caldario.boat.race.game;

import android.view.MotionEvent;

import java.lang.reflect.Constructor;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.transitions.TransitionScene;
import org.cocos2d.types.CCPoint;

public class SetupLayer extends Layer 
{
	
	/**
	 * Layout values in 320 by 480 design units, set in the constructor and multiplied by scaleX or
	 * scaleY: the back button height, the two slider rows, the track start x and the track length.
	 */
	public  float  MENU_BACK_POSY				=0;
	public  float  SLODER_SOUND_POSY			=0;
	public  float  SLODER_MUSIC_POSY			=0;
	public  float  SLODER_START_POSX			=0;
	public  float  SLODER_DEFAULT_LENGTH			=0;
	
	public static float   scaleX					=0;
	public static float   scaleY					=0;
	public static float   windowW 					=0;
	public static float   windowH					=0;
	
	public float	m_sound	=0;
	public float	m_music	=0;
	
	Sprite		back;
	Sprite		sliderSoundBack;
	Sprite		sliderMusicBack;
	Sprite		sliderSoundFore;
	Sprite		sliderMusicFore;
	Sprite		sliderSoundPaddle;
	Sprite		sliderMusicPaddle;
    public SetupLayer ()
    {
    	global.g_Activity.hideBanner();
		Doodle_Boat.m_Val_Ad = 1;
		// Lets this layer receive the touch callbacks below.
		isTouchEnabled_ = true;

    	scaleX = global.scaled_width;
    	scaleY = global.scaled_height;
    	windowW = global.window_width;
    	windowH = global.window_height;
    	MENU_BACK_POSY				=50f;
    	SLODER_SOUND_POSY			=239f;
		SLODER_MUSIC_POSY			=161f;
		SLODER_START_POSX			=102f;
		SLODER_DEFAULT_LENGTH			=110f;
		
		
        
        back = Sprite.sprite("gfx/setupback.png");
		back.setScaleX(scaleX);
		back.setScaleY(scaleY);
		back.setPosition(windowW / 2, windowH / 2);
		this.addChild(back);
		
		MenuItem backbutton = MenuItemImage.item("gfx/backbutton_nor.png",
			"gfx/backbutton_sel.png", this, "onBack");
		backbutton.setScaleX(scaleX);
		backbutton.setScaleY(scaleY);
		backbutton.setPosition(windowW / 2, MENU_BACK_POSY*scaleY);

		Menu menu = Menu.menu(backbutton);
		menu.setPosition(0, 0);
		this.addChild(menu);
		sliderSoundBack = Sprite.sprite("gfx/scroll_back.png");
		sliderSoundBack.setScaleX(scaleX);
		sliderSoundBack.setScaleY(scaleY);
		sliderSoundBack.setPosition(windowW / 2, SLODER_SOUND_POSY*scaleY);
		this.addChild(sliderSoundBack);
		
		sliderMusicBack = Sprite.sprite("gfx/scroll_back.png");
		sliderMusicBack.setScaleX(scaleX);
		sliderMusicBack.setScaleY(scaleY);
		sliderMusicBack.setPosition(windowW / 2, SLODER_MUSIC_POSY*scaleY);
		this.addChild(sliderMusicBack);
		
		sliderSoundFore = Sprite.sprite("gfx/scroll_fore.png");
		sliderSoundFore.setScaleX(scaleX);
		sliderSoundFore.setScaleY(scaleY);
		sliderSoundFore.setPosition(windowW / 2, SLODER_SOUND_POSY*scaleY);
		// Z orders 1 and 3 keep the fill above the track and the paddle above both.
		this.addChild(sliderSoundFore,1);
		
		sliderMusicFore = Sprite.sprite("gfx/scroll_fore.png");
		sliderMusicFore.setScaleX(scaleX);
		sliderMusicFore.setScaleY(scaleY);
		sliderMusicFore.setPosition(windowW / 2, SLODER_MUSIC_POSY*scaleY);
		this.addChild(sliderMusicFore,1);
		
		sliderSoundPaddle = Sprite.sprite("gfx/scroll_paddle.png");
		sliderSoundPaddle.setScaleX(scaleX);
		sliderSoundPaddle.setScaleY(scaleY);
		// Each slider starts drawn full, with its paddle at the screen centre, whatever the
		// current volume; it reflects a volume only once touched.
		sliderSoundPaddle.setPosition(windowW / 2, SLODER_SOUND_POSY*scaleY);
		this.addChild(sliderSoundPaddle,3);
		
		sliderMusicPaddle = Sprite.sprite("gfx/scroll_paddle.png");
		sliderMusicPaddle.setScaleX(scaleX);
		sliderMusicPaddle.setScaleY(scaleY);
		sliderMusicPaddle.setPosition(windowW / 2, SLODER_MUSIC_POSY*scaleY);
		this.addChild(sliderMusicPaddle,3);
        
	}
    
	/**
	 * Builds a fresh MenuLayer, whose constructor shows the banner again and sets the gate back to
	 * 0.
	 */
	public void onBack() {
		System.gc();
		Scene GScene = Scene.node();
		GScene.addChild(new MenuLayer(), 0);
		Director.sharedDirector().replaceScene(this.newScene(1, GScene));
	}
	/**
	 * Maps touch x to volume 0..1 using the distance past the track start, clamped to the track
	 * length. For example, with scaleX 1 and x = 157, the length is 55 and the rate is 55/110 =
	 * 0.5. The paddle moves to the end of that length, so a drag carries it along the track.
	 */
	public void soundScrollUpdate(CCPoint touchpoint)
	{
		float soundLength =touchpoint.x-SLODER_START_POSX*scaleX;
		if(soundLength <0) 
			soundLength =0;
		else if(soundLength>SLODER_DEFAULT_LENGTH*scaleX)
			soundLength = SLODER_DEFAULT_LENGTH*scaleX;
		float rate = soundLength/(SLODER_DEFAULT_LENGTH*scaleX);
	
		if(rate >1)
			rate = 1;
		// Both effect players share this one volume, and setVolume takes left and right gains in
		// the range 0 to 1.
		global.explode_wav.setVolume(rate,rate);
		global.food_wav.setVolume(rate,rate);
		sliderSoundFore.setScaleX(rate*scaleX);
		// At full rate the fill is centred; otherwise its centre moves left by half the unfilled
		// track length, so rate 0.5 at scaleX 1 moves it 27.5 while it shrinks to half width.
		if(rate==1)
			sliderSoundFore.setPosition(windowW / 2, SLODER_SOUND_POSY*scaleY);
		else
			sliderSoundFore.setPosition(windowW / 2-SLODER_DEFAULT_LENGTH*scaleX/2*(1-rate), SLODER_SOUND_POSY*scaleY);
		sliderSoundPaddle.setPosition(SLODER_START_POSX*scaleX+soundLength, SLODER_SOUND_POSY*scaleY);
	}
	/**
	 * Uses the same mapping as soundScrollUpdate, applied to the background music player and the
	 * lower slider, so at scaleX 1 a touch at x = 102 gives rate 0 and one at 212 or beyond gives
	 * 1.
	 */
	public void musicScrollUpdate(CCPoint touchpoint)
	{
		float musicLength =touchpoint.x-SLODER_START_POSX*scaleX;
		if(musicLength <0) 
			musicLength =0;
		else if(musicLength>SLODER_DEFAULT_LENGTH*scaleX)
			musicLength = SLODER_DEFAULT_LENGTH*scaleX;
		float rate = musicLength/(SLODER_DEFAULT_LENGTH*scaleX);
	
		if(rate >1)
			rate = 1;
		global.background_wav.setVolume(rate,rate);
		sliderMusicFore.setScaleX(rate*scaleX);
		if(rate==1)
			sliderMusicFore.setPosition(windowW / 2, SLODER_MUSIC_POSY*scaleY);
		else
			sliderMusicFore.setPosition(windowW / 2-SLODER_DEFAULT_LENGTH*scaleX/2*(1-rate), SLODER_MUSIC_POSY*scaleY);
		sliderMusicPaddle.setPosition(SLODER_START_POSX*scaleX+musicLength, SLODER_MUSIC_POSY*scaleY);
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CCPoint touch_point = new CCPoint();
		touch_point.x =event.getX(); 
		// Android measures y from the top and cocos2d from the bottom, so y is flipped against the
		// window height before the bounding box test.
		touch_point.y =windowH-event.getY();
		
        // The sound paddle is tested first, so a touch inside both boxes moves only the sound
        // slider, and a touch on neither changes nothing.
        if(sliderSoundPaddle.getBoundingBox().contains(touch_point.x, touch_point.y) )
		{
			soundScrollUpdate(touch_point );
		}
		else if(sliderMusicPaddle.getBoundingBox().contains(touch_point.x, touch_point.y) )
		{
			musicScrollUpdate(touch_point );
		}
	
		return true;
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// There is nothing to finish on release, and true reports the touch as handled.
		return true;
	}
	@Override
	public boolean ccTouchesMoved(MotionEvent event){
		CCPoint touch_point = new CCPoint();
		touch_point.x =event.getX(); 
		touch_point.y =windowH-event.getY();
		// A move counts only while it stays inside the paddle's box, so a drag that leaves the box
		// stops the slider until a later event lands on the paddle again.
		if(sliderSoundPaddle.getBoundingBox().contains(touch_point.x, touch_point.y))
		{
			soundScrollUpdate(touch_point );
		}
		else if(sliderMusicPaddle.getBoundingBox().contains(touch_point.x, touch_point.y))
		{
			musicScrollUpdate(touch_point );
		}
		
		return true;
	}
	
	/**
	 * This is the same reflective transition builder as MenuLayer.newScene, with a null result if
	 * it fails.
	 */
	static TransitionScene newScene(float duration, Scene targetScene) 
    {
        TransitionScene scene = null;

        try {
                
                Class<?> use = global.transitions[1];
                Class[] arg = { float.class, targetScene.getClass() };
                Constructor< ?> argConst = use.getConstructor(arg);
                Object[] argObj = { duration, targetScene };
                scene = (TransitionScene) argConst.newInstance(argObj);
        }
        catch (Exception e) {
                
        }

        return scene;
    }
	/**
	 * Runs a garbage collection before the layer leaves the stage.
	 */
	public void onExit () {
        System.gc();
        super.onExit();
    }
    
}
