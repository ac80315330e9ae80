package com.fendazo.galaxys6lockscreen.notification;

import android.graphics.Bitmap;

/**
 * One row of a list: its text and its image (which may be null).
 */
public class Model {
	private String name;
	private Bitmap image;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}
}
