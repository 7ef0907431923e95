/*
 * Runs the game's host activity. onCreate makes the window full screen and stores the screen size
 * and scale factors in global. It then creates the shared media players, sets up a banner ad and
 * an interstitial ad, and starts the cocos2d director with a scene holding MenuLayer. The menu and
 * setup layers call showBanner and hideBanner through global.g_Activity and set m_Val_Ad, which
 * decides whether a freshly loaded interstitial is shown. The lifecycle methods pause, resume and
 * release the director, the textures and the three MediaPlayer objects kept in global, and the
 * back key asks before ending the director and finishing.
 */
package com.caldario.boat.race.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2d.actions.ActionManager;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.CCGLSurfaceView;

public class Doodle_Boat extends Activity{
	public AdView adView;
	private CCGLSurfaceView mGLSurfaceView;
	private Scene scene;
	private InterstitialAd interstitial;
	private final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private final String ADMOB_PUBLISH_ID = "ca-app-pub-0000000000000000/1111111111";
	public static Doodle_Boat me =null;
	/**
	 * Ad gate shared with the layers: MenuLayer sets 0, which lets onAdLoaded show the
	 * interstitial, and SetupLayer sets 1, so an ad that finishes loading then stays hidden.
	 */
	public static int m_Val_Ad;
	// Effects that onPause stopped mid-play, for onResume to start again.
	private boolean explodePaused, foodPaused;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//full screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mGLSurfaceView = new CCGLSurfaceView(this);
		setContentView(mGLSurfaceView);
		//get window screen scale
		getScaledCoordinate(); 
		// Set before MenuLayer is built so its constructor plays the splash animation; MenuLayer
		// clears it when that animation ends.
		global.loading = true;
		System.gc();
		loadMusic();
		loadEffect();
		m_Val_Ad = 0;
		try{
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(MY_AD_UNIT_ID);
			interstitial.setAdListener(new AdListener() {	                  
				@Override
				public void onAdLoaded() {
					if(interstitial.isLoaded())
					{
						if(m_Val_Ad == 0){
							interstitial.show();
						}
					}
				}
				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			});
		}catch(Exception e){
			
		}
		RelativeLayout relative = new RelativeLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		relative.setLayoutParams(params);
		this.mGLSurfaceView = new CCGLSurfaceView(this);
		setContentView(this.mGLSurfaceView);
		// Must be set before MenuLayer is constructed below, because that constructor calls
		// global.g_Activity.showBanner().
		global.g_Activity = this;
		runOnUiThread(new Runnable(){
			public void run()
			{
				adView = new AdView(global.g_Activity);
				adView.setAdUnitId(ADMOB_PUBLISH_ID);
				adView.setAdSize(AdSize.BANNER);
				FrameLayout.LayoutParams layoutParams = new  FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL
						|Gravity.BOTTOM);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				// The banner is laid over the GL view at the bottom centre, sized to its content.
				Director.sharedDirector().getActivity().addContentView(adView, layoutParams);
				adView.setVisibility(View.VISIBLE);
			}
		});
		// Starts the interstitial load; the listener above decides when the load completes whether
		// to show it.
		showADS();
		//attach the OpenGL view to a window
		Director.sharedDirector().attachInView(this.mGLSurfaceView);
		System.gc();
		scene = Scene.node();
		scene.addChild(new MenuLayer());
		Director.sharedDirector().runWithScene(scene);
	}
	public void showADS(){
		 runOnUiThread(new Runnable() {
			public void run() {
        		AdRequest adRequest = new AdRequest.Builder().build();
        		interstitial.loadAd(adRequest);
            }
         });
	}
	/**
	 * Scale factors are taken against a 320 by 480 design layout, so a 640 by 960 screen gives 2.0
	 * and 2.0, and the layers multiply design coordinates by them.
	 */
	private void getScaledCoordinate() {
		DisplayMetrics dm = new DisplayMetrics(); 
	    this.getWindowManager().getDefaultDisplay().getMetrics(dm);
	    global.window_width = dm.widthPixels;
	    global.window_height = dm.heightPixels;
	    global.scaled_width = global.window_width / 320.0f;
	    global.scaled_height = global.window_height / 480.0f;
	}
	/**
	 * One looping background player, kept in global so SetupLayer can set its volume and the
	 * lifecycle methods can pause and restart it.
	 */
	private void loadMusic() {
		// background music
		global.background_wav = MediaPlayer.create(
				Director.sharedDirector().getActivity()
						.getApplicationContext(), R.raw.backsound);
		global.background_wav.setLooping(true);
	}
	private void loadEffect() {
		global.explode_wav = MediaPlayer.create(Director.sharedDirector()
				.getActivity().getApplicationContext(), R.raw.expsound);
		global.food_wav = MediaPlayer.create(Director.sharedDirector()
				.getActivity().getApplicationContext(), R.raw.foodsound);
	}
	/**
	 * Stops and releases the background player and clears the global reference, so that player
	 * must not be used afterwards.
	 */
	public void free_media() {
		if (global.background_wav.isPlaying()) {
			global.background_wav.stop();
		}
		if (global.background_wav != null) {
			global.background_wav.release();
			global.background_wav = null;
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Pausing the director and clearing actions and textures here, and again in onResume,
		// drops all running animations and cached textures across a pause.
		Director.sharedDirector().pause();
		System.gc();
		ActionManager.sharedManager().removeAllActions();
		TextureManager.sharedTextureManager().removeAllTextures();	
		global.background_wav.pause();
		// A player that never started would go to its error state on pause().
		explodePaused = global.explode_wav.isPlaying();
		foodPaused = global.food_wav.isPlaying();
		if(explodePaused)
			global.explode_wav.pause();
		if(foodPaused)
			global.food_wav.pause();
	}
	@Override
	public void onResume() {
		super.onResume();
		Director.sharedDirector().resume();
		System.gc();
		ActionManager.sharedManager().removeAllActions();
		TextureManager.sharedTextureManager().removeAllTextures();
		global.background_wav.start();
		// Only effects that were playing at pause are started again, while the background music
		// always restarts.
		if(explodePaused)
			global.explode_wav.start();
		if(foodPaused)
			global.food_wav.start();
	}
	@Override
	public void onDestroy()
	{
		free_media();
		System.gc();
		ActionManager.sharedManager().removeAllActions();
		TextureManager.sharedTextureManager().removeAllTextures();
		
		// Each effect player is stopped if still playing, then released and cleared, the same way
		// free_media handles the background player.
		if (global.explode_wav.isPlaying()) {
			global.explode_wav.stop();
		}
		if (global.explode_wav != null) {
			global.explode_wav.release();
			global.explode_wav = null;
		}
		if (global.food_wav.isPlaying()) {
			global.food_wav.stop();
		}
		if (global.food_wav != null) {
			global.food_wav.release();
			global.food_wav = null;
		}
		super.onDestroy();
	}
	/**
	 * Visibility changes are posted to the UI thread because Android views may only be changed
	 * there, and the null check skips the change when no banner exists.
	 */
	public void showBanner(){
		global.g_Activity.runOnUiThread(new Runnable() {
			public void run() {
				if (global.g_Activity.adView != null) {
					global.g_Activity.adView.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	public void hideBanner(){
		global.g_Activity.runOnUiThread(new Runnable() {
			public void run() {
				if (global.g_Activity.adView != null) {
					global.g_Activity.adView.setVisibility(View.GONE);
				}
			}
		});
	}
	 @Override
	 public boolean onKeyDown (int keyCode, KeyEvent event){
			// For the back key the dialog is shown and false is returned; every other key goes to
			// the default handling.
			boolean value = false;
	        switch(keyCode)
	        {
				case KeyEvent.KEYCODE_BACK:
				{	
					exitGameDialog();
				}break;
				default:
					value =  super.onKeyDown(keyCode, event);
					break;
	        }
			return value;
	 }
	  public void exitGameDialog() {
	     AlertDialog.Builder dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon)
	    .setTitle("Exit the Game?")
	    .setMessage("Are you sure?")
	    .setNegativeButton("No", new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int whichButton) {
	              }
	    })
	    .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
	              // Yes clears all actions, ends the director and finishes the activity, while No
	              // only closes the dialog.
	              public void onClick(DialogInterface dialog, int whichButton) {
	                  ActionManager.sharedManager().removeAllActions();
	                  Director.sharedDirector().end();
	                  finish();
	              }
	       });
	    AlertDialog ad = dialog.create();
	    ad.show();
	}
}
