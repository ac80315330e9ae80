/*
 * Supplies a settings-list entry whose view is the banner_ad_layout resource, inflated fresh
 * whenever the list asks for a view.
 */
package com.fendazo.galaxys6lockscreen;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BannerAdPreference extends Preference {
	public BannerAdPreference(Context context) {
        super(context, null);
    }

    public BannerAdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no root passed, the view comes back unattached and its XML layout parameters are
        // not resolved against parent.
        return inflater.inflate(R.layout.banner_ad_layout, null);
    }

}
