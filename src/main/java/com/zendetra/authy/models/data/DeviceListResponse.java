/*
 * Wraps a Gson-bound device list so it can be iterated directly, with a missing list replaced
 * lazily by an empty one.
 */
package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DeviceListResponse implements Iterable<Device>
{
    @SerializedName("success") private String success;
    @SerializedName("message") private String message;
    @SerializedName("devices") private List<Device> devices;

    public List<Device> getDeviceList()
    {
        // Stores the empty list it creates, so later calls return that same list and additions to
        // it persist.
        if(devices == null) {
            devices = new ArrayList<Device>();
        }

        return devices;
    }

    @Override
    public Iterator<Device> iterator() {
        return getDeviceList().iterator();
    }

    public static DeviceListResponse create(Device... devices)
    {
        DeviceListResponse response = new DeviceListResponse();
        // Arrays.asList returns a fixed-size list backed by the varargs array, so adding through
        // getDeviceList on such a response throws UnsupportedOperationException.
        response.devices = Arrays.asList(devices);

        return response;
    }
}
