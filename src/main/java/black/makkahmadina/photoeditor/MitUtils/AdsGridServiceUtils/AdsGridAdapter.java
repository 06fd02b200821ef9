/*
 * Binds AdsDataGetSet items to grid cells, loading each ad's icon from its URL through the shared
 * Volley ImageLoader and showing its name as text. Cells are recycled, with a holder kept in the
 * view tag.
 */
package black.makkahmadina.photoeditor.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import black.makkahmadina.photoeditor.R;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class AdsGridAdapter extends ArrayAdapter<AdsDataGetSet> {

    Context context;
    ArrayList<AdsDataGetSet> data = new ArrayList<>();
    private int layoutResourceId;

    public AdsGridAdapter(Context context, int layoutResourceId, ArrayList<AdsDataGetSet> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordHolder holder;
        if (convertView == null) {
            // The context must be an Activity, because its inflater is taken by cast; any other
            // Context throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResourceId, parent, false);

            holder = new RecordHolder();
            holder.appIcon = convertView.findViewById(R.id.appicon);
            holder.txtGridAppName = convertView.findViewById(R.id.txt_grid_appname);
            // Selecting the name view lets a marquee ellipsize set in the layout scroll without
            // focus.
            holder.txtGridAppName.setSelected(true);
            convertView.setTag(holder);
        } else {
            // Recycled cell: reuses the views already found instead of calling findViewById again.
            holder = (RecordHolder) convertView.getTag();
        }

        AdsDataGetSet listItem = data.get(position);
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();

        // Icon and name are set on every bind, so a recycled cell never keeps the previous item's
        // values.
        holder.appIcon.setImageUrl(listItem.getApp_icon(), imageLoader);
        holder.txtGridAppName.setText(listItem.getApp_name());

        return convertView;
    }

    private class RecordHolder {
        NetworkImageView appIcon;
        TextView txtGridAppName;
    }
}
