// Stand-in for the cocos2d-android engine, written from this project's calls: it draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.types.CCColor3B;

/** Keeps its text and colour; the font and size only matter for drawing. */
public class Label extends CocosNode {
	private String text;
	private CCColor3B color;

	public static Label label(String text, String font, float size) {
		Label label = new Label();
		label.text = text;
		return label;
	}
	public String getString() {
		return text;
	}
	public void setColor(CCColor3B color) {
		this.color = color;
	}
	public CCColor3B getColor() {
		return color;
	}
}
