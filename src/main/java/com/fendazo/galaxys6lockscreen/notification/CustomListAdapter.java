package com.fendazo.galaxys6lockscreen.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendazo.galaxys6lockscreen.R;

import java.util.ArrayList;

/**
 * Shows each Model of the given list, which the adapter shares with its caller, as a row with
 * its image and its name.
 */
public class CustomListAdapter extends ArrayAdapter<Model> {

	public CustomListAdapter(Context context, ArrayList<Model> models) {
		super(context, R.layout.notification_row, models);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.notification_row, parent, false);
		Model model = getItem(position);
		((ImageView) row.findViewById(R.id.rowimage)).setImageBitmap(model.getImage());
		((TextView) row.findViewById(R.id.rowname)).setText(model.getName());
		return row;
	}
}
