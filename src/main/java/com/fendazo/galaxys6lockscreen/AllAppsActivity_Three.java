package com.fendazo.galaxys6lockscreen;

/**
 * The app picker for shortcut slot three.
 */
public class AllAppsActivity_Three extends AllAppsActivity {

	public AllAppsActivity_Three() {
		super("bitmapimagethree", "packagenamethree");
	}
}
