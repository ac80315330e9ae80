package com.fendazo.galaxys6lockscreen;

/**
 * The app picker for shortcut slot five.
 */
public class AllAppsActivity_Five extends AllAppsActivity {

	public AllAppsActivity_Five() {
		super("bitmapimagefive", "packagenamefive");
	}
}
