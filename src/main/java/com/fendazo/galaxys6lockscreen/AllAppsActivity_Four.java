package com.fendazo.galaxys6lockscreen;

/**
 * The app picker for shortcut slot four.
 */
public class AllAppsActivity_Four extends AllAppsActivity {

	public AllAppsActivity_Four() {
		super("bitmapimagefour", "packagenamefour");
	}
}
