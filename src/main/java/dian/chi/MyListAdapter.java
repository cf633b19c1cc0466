/*
 * Backs a list view from a list of maps: getCount and getItem read the list by position. getView
 * reuses row views and keeps their icon and title views in a ViewHolder tag, so a reused row needs
 * no new lookup.
 */
package dian.chi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one row per map of the given list, its "icon" and "title". The list is kept, not copied,
 * so changes made to it show after notifyDataSetChanged().
 */
public class MyListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<HashMap<String, Object>> data;

	public MyListAdapter(Context context, ArrayList<HashMap<String, Object>> data) {
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a row slot, not a map.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no row can be reused; the holder is built once and stored as
		// the tag, which the else branch relies on.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The casts throw ClassCastException when "icon" is not a Drawable or "title" not a
		// String; a missing key gives null.
		holder.icon.setImageDrawable((Drawable) data.get(position).get("icon"));
		holder.title.setText((String) data.get(position).get("title"));
		return convertView;
	}
}
