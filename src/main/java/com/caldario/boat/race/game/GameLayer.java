package com.caldario.boat.race.game;

import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;

/**
 * The race. The boat near the bottom follows the touch's x while food and mines drift down the
 * river. The score is the distance travelled plus a bonus for each food; a mine ends the race.
 */
public class GameLayer extends Layer {
	/**
	 * Design-unit values on the 320x480 layout, multiplied by the scale factors when used.
	 */
	public static float   BOAT_POSY					=60;
	public static float   RIVER_SPEED				=150;
	public static float   ITEM_MARGIN				=20;
	public static float   FOOD_BONUS				=10;
	public static float   scaleX					=0;
	public static float   scaleY					=0;
	public static float   windowW 					=0;
	public static float   windowH					=0;
	static Random		random	=new Random();

	float		m_fScore	=0;
	Sprite		back;
	Sprite		boat;
	ArrayList<Sprite>	foods	=new ArrayList<Sprite>();
	ArrayList<Sprite>	mines	=new ArrayList<Sprite>();

	public GameLayer ()
	{
		isTouchEnabled_ = true;

		scaleX = global.scaled_width;
		scaleY = global.scaled_height;
		windowW = global.window_width;
		windowH = global.window_height;

		back = Sprite.sprite("gfx/gameback.png");
		back.setScaleX(scaleX);
		back.setScaleY(scaleY);
		back.setPosition(windowW / 2, windowH / 2);
		this.addChild(back);

		boat = Sprite.sprite("gfx/boat.png");
		boat.setScaleX(scaleX);
		boat.setScaleY(scaleY);
		boat.setPosition(windowW / 2, BOAT_POSY*scaleY);
		this.addChild(boat, 2);
		schedule("timerProcess", 0.04f);
	}
	public void timerProcess(float dt)
	{
		// The river moves RIVER_SPEED design units a second, and ten of them make one point.
		m_fScore += RIVER_SPEED*dt/10;
		// About one tick in ten brings a new item in at the top, one in three of them a mine.
		if(random.nextInt(10)==0)
		{
			if(random.nextInt(3)==0)
				mines.add(addItem("gfx/mine.png"));
			else
				foods.add(addItem("gfx/food.png"));
		}
		Sprite food = moveItems(foods, dt);
		if(food != null)
		{
			global.food_wav.start();
			m_fScore += FOOD_BONUS;
			foods.remove(food);
			this.removeChild(food, true);
		}
		if(moveItems(mines, dt) != null)
		{
			global.explode_wav.start();
			gameOver();
		}
	}
	Sprite addItem(String path)
	{
		Sprite item = Sprite.sprite(path);
		item.setScaleX(scaleX);
		item.setScaleY(scaleY);
		item.setPosition((ITEM_MARGIN+random.nextFloat()*(320-2*ITEM_MARGIN))*scaleX, windowH);
		this.addChild(item, 1);
		return item;
	}
	/**
	 * Moves the items one tick down the river and removes those past the bottom. Returns an item
	 * that meets the boat, or null.
	 */
	Sprite moveItems(ArrayList<Sprite> items, float dt)
	{
		Sprite hit = null;
		for(int i = items.size()-1; i >= 0; i--)
		{
			Sprite item = items.get(i);
			item.setPosition(item.getPositionX(), item.getPositionY()-RIVER_SPEED*dt*scaleY);
			if(item.getPositionY() < 0)
			{
				items.remove(i);
				this.removeChild(item, true);
			}
			else if(RectF.intersects(item.getBoundingBox(), boat.getBoundingBox()))
				hit = item;
		}
		return hit;
	}
	/**
	 * Stores the score and returns to the menu through the same transition as SetupLayer.onBack.
	 */
	public void gameOver()
	{
		// Unscheduled first so the race ends only once.
		this.unschedule("timerProcess");
		global.g_nScore = m_fScore;
		Scene GScene = Scene.node();
		GScene.addChild(new MenuLayer(), 0);
		Director.sharedDirector().replaceScene(MenuLayer.newScene(1, GScene));
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// The boat follows the touch's x, which needs no flip; its y stays.
		boat.setPosition(event.getX(), BOAT_POSY*scaleY);
		return true;
	}
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return ccTouchesBegan(event);
	}
}
