/*
 * Wraps the device's default Bluetooth adapter, fetched once when the class loads, and reports
 * whether it exists, is enabled, or is connectable and discoverable.
 */
package com.zendetra.authy.bluetooth;

import android.bluetooth.BluetoothAdapter;

public class BluetoothHelper {

    private static BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    public static boolean isBluetoothSupported(){
        return bluetoothAdapter != null;
    }

    public static boolean isBluetoothEnabled(){
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /**
     * Needs a supported adapter, since the adapter is used here without a null check.
     */
    public static boolean isDiscoverable(){
        return getBluetoothAdapter().getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE;
    }
}
