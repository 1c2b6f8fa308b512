package com.zendetra.authy.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zendetra.authy.R;
import com.zendetra.authy.activities.AuthyMainActivity;
import com.zendetra.authy.bluetooth.threads.AcceptThread;
import com.zendetra.authy.bluetooth.threads.ConnectedThread;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Logger;

/**
 * This class does all the work for setting up and managing Bluetooth connections with other devices. It has a thread that listens for
 * incoming connections and a thread for performing data transmissions when connected.
 */
public class BluetoothService {

    // Name for the SDP record when creating server socket
    public static final String NAME = "BluetoothAuthy";
    // Constants that indicate the current connection state
    public static final int STATE_INVALID = -1; // listening could not be started
    public static final int STATE_NONE = 0; // we're doing nothing
    public static final int STATE_LISTEN = 1; // now listening for incoming connections
    public static final int STATE_CONNECTING = 2; // now initiating an outgoing connection
    public static final int STATE_CONNECTED = 3; // now connected to a remote device
    // Member fields
    private final Handler handler;
    private int state;
    private AcceptThread acceptThread;
    private ConnectedThread connectedThread;
    private BluetoothDevice connectedDevice;
    private BroadcastReceiver bluetoothStateHandler;
    private Context context;
    private static BluetoothService INSTANCE;

    /**
     * Constructor. Creates the handler and registers the Bluetooth state receiver.
     */
    private BluetoothService() {
        state = STATE_NONE;
        AuthyMainActivity mainActivity = ActivityHelper.getMainActivity();
        handler = new BluetoothHandler(mainActivity);
        context = mainActivity.getApplicationContext();
        registerBluetoothStateHandler();
    }

    /**
     * Set the current state of the connection
     *
     * @param state An integer defining the current connection state
     */
    public synchronized void setState(int state) {
        String old = getStateString(this.state);
        String newStateString = getStateString(state);
        Logger.log("Bluetooth Service - setState() %s -> %s", old, newStateString);
        this.state = state;
        // Give the new state to the Handler so the UI Activity can update
        handler.obtainMessage(BluetoothHandler.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    /**
     * Return the current connection state.
     */
    public synchronized int getState() {
        return state;
    }

    public synchronized String getCurrentStateString(){
        return getStateString(this.state);
    }

    private String getStateString(int state) {
        String name = null;
        switch (state){
            case STATE_CONNECTED:
                name = "STATE_CONNECTED";
                break;
            case STATE_CONNECTING:
                name = "STATE_CONNECTING";
                break;
            case STATE_INVALID:
                name = "STATE_INVALID";
                break;
            case STATE_LISTEN:
                name = "STATE_LISTEN";
                break;
            case STATE_NONE:
                name = "STATE_NONE";
                break;
        }
        return name;
    }

    /**
     * Start AcceptThread to begin a session in listening (server) mode.
     */
    public synchronized void startListening() {
        Logger.log("Bluetooth Service - Start Listening");
        // Cancel any existing accept thread
        if (acceptThread != null) {
            acceptThread.cancel();
            acceptThread = null;
        }
        // Start the thread to listen on a BluetoothServerSocket
        if (acceptThread == null) {
            acceptThread = new AcceptThread(this);
            if(!acceptThread.isValid()){
                stop();
                setState(STATE_INVALID);
                return;
            }
            acceptThread.start();
        }
        setState(STATE_LISTEN);
    }

    /**
     * Start the ConnectedThread to begin managing a Bluetooth connection
     *
     * @param socket The BluetoothSocket on which the connection was made
     * @param device The BluetoothDevice that has been connected
     */
    public synchronized void startConnectionThread(BluetoothSocket socket, BluetoothDevice device) {
        Logger.log("Bluetooth Service - is connected");
        // Cancel ongoing connection thread if there is one
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        // Cancel the accept thread because we only want to connect to one device
        if (acceptThread != null) {
            acceptThread.cancel();
            acceptThread = null;
        }
        // Start the thread to manage the connection and perform transmissions
        connectedThread = new ConnectedThread(socket, this);
        connectedThread.start();
        connectedDevice = device;
        setState(STATE_CONNECTED);
    }

    /**
     * Stop all threads
     */
    public synchronized void stop() {
        Logger.log("Bluetooth Service - Stop");
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        if (acceptThread != null) {
            acceptThread.cancel();
            acceptThread = null;
        }
        setState(STATE_NONE);
    }

    /**
     * Write to the ConnectedThread in an unsynchronized manner
     *
     * @param out The bytes to write
     * @see ConnectedThread#write(byte[])
     */
    public void write(byte[] out) {
        // Create temporary object
        ConnectedThread r;
        // Synchronize a copy of the ConnectedThread
        synchronized (this) {
            if (state != STATE_CONNECTED)
                return;
            r = connectedThread;
        }
        // Perform the write unsynchronized
        r.write(out);
    }

    /**
     * Indicate that the connection attempt failed and notify the UI Activity.
     */
    public void connectionFailed() {
        Logger.log("Bluetooth Service - Connection Failed");
        // Send a failure message back to the Activity
        Message msg = handler.obtainMessage(BluetoothHandler.MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(BluetoothHandler.TOAST, context.getString(R.string.unable_to_connect_device));
        msg.setData(bundle);
        handler.sendMessage(msg);
        stop();
        // Start the service over to restart listening mode
        if(BluetoothHelper.isBluetoothEnabled()) {
            BluetoothService.this.startListening();
        }
    }

    /**
     * Indicate that the connection was lost and notify the UI Activity.
     */
    public void connectionLost() {
        Logger.log("Bluetooth Service - Connection Lost");
        // Send a failure message back to the Activity
        Message msg = handler.obtainMessage(BluetoothHandler.MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(BluetoothHandler.TOAST, context.getString(R.string.device_connection_was_lost));
        msg.setData(bundle);
        handler.sendMessage(msg);
        stop();
        // Start the service over to restart listening mode
        if(BluetoothHelper.isBluetoothEnabled()) {
            BluetoothService.this.startListening();
        }
    }

    public void sendMessageToDevice(String message){
        // Check that we're actually connected before trying anything
        if (getState() != BluetoothService.STATE_CONNECTED) {
            return;
        }
        // Check that there's actually something to send
        if (message.length() > 0) {
            // Get the message bytes and tell the BluetoothService to write
            byte[] send = message.getBytes();
            write(send);
        }
    }

    //Getters and Setters
    public synchronized Handler getHandler() {
        return handler;
    }

    public synchronized AcceptThread getAcceptThread() {
        return acceptThread;
    }

    public synchronized void setAcceptThread(AcceptThread acceptThread) {
        this.acceptThread = acceptThread;
    }

    public synchronized ConnectedThread getConnectedThread() {
        return connectedThread;
    }

    public synchronized void setConnectedThread(ConnectedThread connectedThread) {
        this.connectedThread = connectedThread;
    }

    public String getConnectedDeviceName() {
        return connectedDevice == null ? "" : connectedDevice.getName();
    }

    public static synchronized BluetoothService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BluetoothService();
        }
        return INSTANCE;
    }

    public void registerBluetoothStateHandler(){
        if(bluetoothStateHandler != null){
            context.unregisterReceiver(bluetoothStateHandler);
        }
        bluetoothStateHandler = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    Logger.log("Bluetooth state changed to %d", state);
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            Logger.log("Bluetooth is turned on.");
                            startListening();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Logger.log("Bluetooth is turning off.");
                            stop();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            Logger.log("Bluetooth is turned off.");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Logger.log("Bluetooth is turning on.");
                            break;
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(bluetoothStateHandler, filter);
    }

    public void unregisterActivityListener() {
        Logger.log("Finishing bluetooth service");
        BluetoothService.getInstance().stop();
        context.unregisterReceiver(this.bluetoothStateHandler);
    }
}
