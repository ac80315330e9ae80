package com.fendazo.galaxys6lockscreen.notification;

import android.graphics.Bitmap;

/**
 * One row of a list: its text, its image (which may be null) and the package it opens.
 */
public class Model {
	private String name;
	private Bitmap image;
	private String packageName;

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

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
