/*
 * Holds the account's device list, refreshed from DevicesApi for the stored user id and persisted
 * through DevicesStorage. Syncs replace the whole list, while rename and delete change the local
 * list only after the server accepts the request. Outcomes reach listeners as rename and delete
 * success or failure events on the injected bus, and as notifyChanges after local edits.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.data.Device;
import com.zendetra.authy.models.data.DeviceListResponse;
import com.zendetra.authy.models.events.DataEvent;
import com.zendetra.authy.models.exceptions.ExceptionHelper;
import com.zendetra.authy.storage.DevicesStorage;
import com.squareup.otto.Bus;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class DevicesCollection extends StorableCollection<Device> {
    @Inject
    Bus eventBus;

    @Inject
    DevicesApi devicesApi;

    @Inject
    DeviceIdProvider deviceIdProvider;

    @Inject
    UserIdProvider userIdProvider;

    @Inject
    DevicesStorage devicesStorage;

    /**
     * Injection has to run first, because the base class fields bus and storage are copied from
     * the injected values.
     */
    @Inject
    public DevicesCollection(Context context) {
        Authy.getDiComponent(context).inject(this);
        this.bus = eventBus;
        this.storage = devicesStorage;
    }

    public void synchronousSync() {
        //remove current devices list, download new devices list,
        //and add to current devices list
        try {
            // The blocking call runs before clear, so a failed download leaves the current list
            // intact and reports the error through notifyError instead. Any exception, including
            // one from getResponse, is caught.
            Call<DeviceListResponse> listApiCall = devicesApi.getDevicesListSync(userIdProvider.getId());
            DeviceListResponse listResponse = ResponseTransformationKt.getResponse(listApiCall);
            clear();
            addAll(listResponse, true);

        } catch (Exception e) {
            notifyError(e);
        }
    }

    @Override
    protected void sync(final Callback<Collection<Device>> callbacks) {
        // Asynchronous variant: the list is cleared and refilled only in onSuccess, and a failure
        // leaves it unchanged.
        Call<DeviceListResponse> listApiCall = devicesApi.getDevicesList(userIdProvider.getId());
        listApiCall.enqueue(new DefaultCallback<DeviceListResponse>() {
            @Override
            public void onSuccess(DeviceListResponse response) {
                DevicesCollection.this.clear();
                DevicesCollection.this.addAll(response, true);
            }

            @Override
            public void onFail(Throwable throwable) {
                notifyError(throwable);
            }
        });
    }

    /**
     * The local name changes and is saved only on a 2xx response. A failed request or an error
     * status leaves it untouched and posts DeviceRenameFailed.
     */
    public void rename(final Device device, final String name) {
        devicesApi.rename(userIdProvider.getId(), Integer.toString(device.getId()), name).enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A non-2xx response is routed to onFailure with an HttpException, so both kinds
                // of failure post the same DeviceRenameFailed event.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                DevicesCollection.this.notifyEvent(new DeviceRenameSuccessful());
                device.setName(name);
                DevicesCollection.this.notifyChanges();
                save();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                notifyEvent(new DeviceRenameFailed(ExceptionHelper.INSTANCE.create(t)));
            }
        });
    }

    /**
     * The device is removed locally and the list saved only after a 2xx response.
     */
    public void delete(final Device device) {
        devicesApi.deleteDevice(userIdProvider.getId(), device.getId() + "").enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Same routing as rename: an error status goes to onFailure and posts
                // DeviceDeleteFailed, with the list untouched.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The device is removed before the success event, so listeners see the list
                // without it. The change notice and the save follow.
                remove(device);
                notifyEvent(new DeviceDeleteSuccessful(device));
                DevicesCollection.this.notifyChanges();
                DevicesCollection.this.save();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                notifyEvent(new DeviceDeleteFailed(ExceptionHelper.INSTANCE.create(t)));
            }
        });
    }

    /**
     * Returns the devices whose id differs from the given one.
     */
    public List<Device> getOther(int ignoreDeviceId) {
        return filter(new DeviceIdExcludeFilter(ignoreDeviceId));
    }

    public List<Device> getOther() {
        // Requires the provider to hold a numeric device id; Integer.parseInt throws
        // NumberFormatException for anything else, including null.
        return getOther(Integer.parseInt(deviceIdProvider.getDeviceId()));
    }

    public Bus getEventBus() {
        return this.eventBus;
    }

    public DevicesApi getApi() {
        return devicesApi;
    }

    @Override
    public ModelChangedEvent<Device, BaseCollection<Device>> getModelChangeEventInstance() {
        return new DevicesChangedEvent(this);
    }

    /**
     * Returns the first device with this id, as chosen by filterFirst.
     */
    public Device find(int deviceId) {
        return filterFirst(new DeviceIdFilter(deviceId));
    }

    public Device getCurrent() {
        // Has the same numeric id requirement as getOther.
        return find(Integer.parseInt(deviceIdProvider.getDeviceId()));
    }

    /**
     * Excludes devices with the given id; DeviceIdFilter below keeps only those.
     */
    public static class DeviceIdExcludeFilter implements Filter<Device> {
        private int deviceId;

        public DeviceIdExcludeFilter(int deviceId) {
            this.deviceId = deviceId;
        }

        public boolean include(Device device) {
            return device.getId() != deviceId;
        }
    }

    public static class DeviceIdFilter implements Filter<Device> {
        private int deviceId;

        public DeviceIdFilter(int deviceId) {
            this.deviceId = deviceId;
        }

        public boolean include(Device device) {
            return device.getId() == deviceId;
        }
    }

    /**
     * Event type returned by getModelChangeEventInstance, with this collection as sender.
     */
    public static class DevicesChangedEvent extends ModelChangedEvent<Device, BaseCollection<Device>> {

        public DevicesChangedEvent(DevicesCollection sender) {
            super(sender);
        }
    }

    public static class DeviceRenameSuccessful {
    }

    public static class DeviceRenameFailed extends DataEvent<Throwable> {
        public DeviceRenameFailed(Throwable throwable) {
            super(throwable);
        }
    }

    public static class DeviceDeleteFailed extends DataEvent<Throwable> {
        public DeviceDeleteFailed(Throwable throwable) {
            super(throwable);
        }
    }


    /**
     * Carries the removed device so listeners can tell which one went. It is an inner class, so
     * each instance also holds a reference to its collection.
     */
    public class DeviceDeleteSuccessful {

        private final Device deletedDevice;

        public DeviceDeleteSuccessful(Device deletedDevice) {
            this.deletedDevice = deletedDevice;
        }

        public Device getDeletedDevice() {
            return deletedDevice;
        }
    }
}
