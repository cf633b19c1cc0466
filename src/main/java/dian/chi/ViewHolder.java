/*
 * Groups one list row's icon and title views in one object.
 */
package dian.chi;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    public ImageView icon;
    public TextView title;
}
