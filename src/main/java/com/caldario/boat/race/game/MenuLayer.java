/*
 * Builds the main menu, shows the banner and opens the ad gate. On a construction while
 * global.loading is set, it first shows a splash sprite that a scheduled timer stretches
 * vertically and then builds the menu; otherwise it builds the menu at once. The start and setup
 * items switch to a GameLayer or SetupLayer scene through a transition created by reflection.
 */
package com.caldario.boat.race.game;

import java.lang.reflect.Constructor;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.transitions.TransitionScene;
import org.cocos2d.types.CCColor3B;

public class MenuLayer extends Layer {
	public static float   MENU_START_POSY;
	public static float   MENU_SETUP_POSY;
	public static float   MENU_OPENFEINT_POSX;
	public static float   MENU_MOREGAMES_POSX;
	public static float   MENU_OPENFEINT_POSY;
	public static float   MENU_MOREGAMES_POSY;
	/**
	 * These are copied from global in each constructor, so positions always use the current screen
	 * scale.
	 */
	public static float   scaleX						=0;
	public static float   scaleY						=0;
	public static float   windowW 						=0;
	public static float   windowH						=0;
	Sprite 	  back;
	
        
        public MenuLayer ()
        {
        	
        	global.g_Activity.showBanner();
    		Doodle_Boat.m_Val_Ad = 0;
        
        	scaleX = global.scaled_width;
        	scaleY = global.scaled_height;
        	windowW = global.window_width;
        	windowH = global.window_height;
        	MENU_START_POSY			=225;
        	MENU_SETUP_POSY			=150;
        	MENU_OPENFEINT_POSX		=291;
        	MENU_MOREGAMES_POSX		=210;
        	MENU_OPENFEINT_POSY		=34.7f;
        	MENU_MOREGAMES_POSY		=80f;
    		System.gc();
    		if (global.loading) {
    			
    			back = Sprite.sprite("gfx/default.png");
				back.setScaleX(scaleX);
				back.setScaleY(scaleY*0.2f);
				back.setPosition(windowW / 2, windowH / 2);
				this.addChild(back);
				// The splash begins at a fifth of full height, and timerProcess grows it every
				// 0.04 seconds.
				schedule("timerProcess", 0.04f);
    		}
    		else {
    			
    			init_load();
    		}
    	}
    public void timerProcess(float dt)
    {
    	// Each tick adds a tenth of scaleY, so from 0.2 the splash reaches full height after about
    	// eight ticks, roughly a third of a second. It is then replaced by the menu, and loading
    	// is cleared so the splash does not play again.
    	back.setScaleY(back.getScaleY()+0.1f*scaleY);
		if(back.getScaleY()>=scaleY)
		{
			this.unschedule("timerProcess");
			this.removeChild(back, true);
			init_load();
			global.loading = false;
		}
    }
    public void init_load(){
    		back = Sprite.sprite("gfx/menuback.png");
    		
			back.setScaleX(scaleX);
			back.setScaleY(scaleY);
			back.setPosition(windowW / 2, windowH / 2);
			this.addChild(back);

			MenuItem start = MenuItemImage.item("gfx/start_nor.png",
				"gfx/start_sel.png", this, "onStart");
			start.setScaleX(scaleX);
			start.setScaleY(scaleY);
			// Positions are in 320 by 480 design units times the scale; the menu sits at the
			// origin, so these are screen coordinates.
			start.setPosition(windowW / 2, MENU_START_POSY*scaleY);
			MenuItem setup = MenuItemImage.item("gfx/setup_nor.png",
				"gfx/setup_sel.png", this, "onSetup");
			setup.setScaleX(scaleX);
			setup.setScaleY(scaleY);
			setup.setPosition(windowW / 2, MENU_SETUP_POSY*scaleY);

			Menu menu = Menu.menu(start, setup);
			menu.setPosition(0, 0);
			
			this.addChild(menu);
			// Shows global.g_nScore, truncated to an int, near the top right.
			Label lblScore = Label.label(String.format("%d",(int)global.g_nScore), "Marker Felt", 24);
			lblScore.setPosition(280*scaleX, 400*scaleY);
			lblScore.setScaleX(scaleX);
			lblScore.setScaleY(scaleY);
			lblScore.setColor( new CCColor3B (0, 0, 0) );
			this.addChild (lblScore, 3);
    	}
    
	/**
	 * Called by name from the start item, so the method name must match the string given to
	 * MenuItemImage.item.
	 */
	public void onStart() {
		System.gc();
		Scene GScene = Scene.node();
		GScene.addChild(new GameLayer(), 0);
		Director.sharedDirector().replaceScene(this.newScene(1,GScene));
	}
    
	public void onSetup() {
		System.gc();
		Scene GScene = Scene.node();
		GScene.addChild(new SetupLayer(), 0);
		Director.sharedDirector().replaceScene(this.newScene(1,GScene));
	}
    
	/**
	 * Builds the transition class at index 1 of global.transitions through its public constructor
	 * taking a float and the target's runtime class, and returns null if the lookup or
	 * construction throws.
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
	public void onExit () {
        System.gc();
        super.onExit();
    }
    
}
