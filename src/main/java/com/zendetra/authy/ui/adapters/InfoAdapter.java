/*
 * Lists string key/value pairs as rows that cannot be selected. Each row shows the key inside a
 * formatted title string and the value as plain text, through a holder that DataAdapter creates
 * once per inflated row.
 */
package com.zendetra.authy.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendetra.authy.R;

import java.util.Map;

public class InfoAdapter extends DataAdapter<Map.Entry<String,String>> {

    public InfoAdapter(Context context) {
        super(context, R.layout.row_info);
    }

    @Override
    public AdapterViewHolder<Map.Entry<String, String>> getViewHolder(Map.Entry<String, String> groupedDeviceWithTitle, int position, View convertView) {
        // The holder starts with no views; ButterKnife.bind then sets txtValue and txtName from
        // the row before the holder is returned.
        InfoViewHolder viewHolder = new InfoViewHolder();
        ButterKnife.bind(viewHolder, convertView);
        return viewHolder;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    class InfoViewHolder implements AdapterViewHolder<Map.Entry<String, String>> {

        @BindView(R.id.txtTitle)
        TextView txtValue;

        @BindView(R.id.txtSubtitle)
        TextView txtName;

        InfoViewHolder() {
        }

        @Override
        public void update(Map.Entry<String, String> info, int position) {
            // The key is the format argument of onetouch_detail_title, so the shown name is that
            // string with the key substituted.
            txtName.setText(getContext().getString(R.string.onetouch_detail_title, info.getKey()));
            txtValue.setText(info.getValue());
        }

    }

}
