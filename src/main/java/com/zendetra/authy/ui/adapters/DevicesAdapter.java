/*
 * Shows Device items in rows of the multi-device layout. DataAdapter inflates a row only when none
 * can be recycled, then asks getViewHolder for a holder that binds the name text and the type
 * icon. Every later refill of that row, for any item, goes through the holder's update.
 */
package com.zendetra.authy.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendetra.authy.R;
import com.zendetra.authy.models.data.Device;

import java.util.Collection;

public class DevicesAdapter extends DataAdapter<Device> {

    public DevicesAdapter(Context context) {
        super(context, R.layout.row_multi_devices);
    }

    /**
     * The item and position are ignored: DataAdapter reuses one holder for whatever items its row
     * later shows, so the holder depends only on the inflated view.
     */
    @Override
    public DataAdapter.AdapterViewHolder<com.zendetra.authy.models.data.Device> getViewHolder(com.zendetra.authy.models.data.Device groupedDeviceWithTitle, int position, View convertView) {
        return new DeviceViewHolder(convertView);
    }

    @Override
    public void addAll(Collection<? extends Device> collection) {
        for (com.zendetra.authy.models.data.Device device : collection) {
            this.add(device);
        }
    }

    public static class DeviceViewHolder implements AdapterViewHolder<Device> {

        @BindView(R.id.textDeviceName)
        TextView txtDeviceName;

        @BindView(R.id.imgDeviceType)
        ImageView imgDeviceType;

        public DeviceViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void update(Device device, int position) {
            // The icon is the drawable resource of the device's type, so every listed device needs
            // a non-null type.
            imgDeviceType.setImageResource(device.getDeviceType().getDrawable());
            txtDeviceName.setText(device.getName());
        }

    }

}
