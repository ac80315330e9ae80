package com.fendazo.galaxys6lockscreen;

/**
 * The app picker for shortcut slot two.
 */
public class AllAppsActivity_Two extends AllAppsActivity {

	public AllAppsActivity_Two() {
		super("bitmapimagetwo", "packagenametwo");
	}
}
