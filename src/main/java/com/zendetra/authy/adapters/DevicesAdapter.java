/*
 * Lists the user's devices as rows with a device-type icon and a name, leaving out the device this
 * app runs on. The id to exclude is read once from MasterApp when the adapter is built. The bulk
 * addAll removes that device before it reaches the list.
 */
package com.zendetra.authy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendetra.authy.R;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.data.Device;

import java.util.Collection;

public class DevicesAdapter extends ArrayAdapter<Device> {

    /**
     * Set once in the constructor, so a later change in MasterApp's id does not affect this
     * adapter.
     */
    private int currentDeviceId;

    public DevicesAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        MasterApp masterApp = MasterApp.getInstance();
        currentDeviceId = masterApp.getUniqueId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //Build Row View
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.row_multi_devices, parent, false);
        Device device = getItem(position);

        ImageView imgDeviceType = (ImageView) row.findViewById(R.id.imgDeviceType);
        TextView txtDeviceName = (TextView) row.findViewById(R.id.textDeviceName);

        // The icon comes from the drawable that the device's type maps to, so each type shares one
        // image.
        imgDeviceType.setImageResource(device.getDeviceType().getDrawable());
        txtDeviceName.setText(device.getName());

        return row;
    }

    @Override
    public void addAll(Collection<? extends Device> collection) {
        for (Device device : collection) {
            // Only this bulk path filters. With currentDeviceId 7, ids 3, 7 and 9 yield rows for 3
            // and 9, but add(device) with id 7 would still list it.
            if (device.getId() != currentDeviceId) {
                add(device);
            }
        }
    }
}
