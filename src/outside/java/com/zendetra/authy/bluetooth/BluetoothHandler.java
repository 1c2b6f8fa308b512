/*
 * Turns messages that BluetoothService posts to this handler into on-screen text and into replies
 * to the connected device. State-change messages (arg1 holds the state passed to setState) and
 * toast messages carry text that the main activity displays. A read message carries received
 * bytes, which are decoded, parsed as a TokenRequest and answered by request type. Each answer is
 * JSON built from the shared tokensCollection and sent back through the activity's sendMessage.
 * Reads are answered only while Bluetooth is enabled and the service reports STATE_CONNECTED; a
 * read or write seen otherwise makes the activity show a connection-lost message.
 */
package com.zendetra.authy.bluetooth;

import android.os.Handler;
import android.os.Message;

import com.zendetra.authy.R;
import com.zendetra.authy.activities.AuthyMainActivity;
import com.zendetra.authy.badges.BadgesManager;
import com.zendetra.authy.bluetooth.token.TokenRequest;
import com.zendetra.authy.bluetooth.token.TokenResponse;
import com.zendetra.authy.crypto.CryptoException;
import com.zendetra.authy.models.Token;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class BluetoothHandler extends Handler {

    private AuthyMainActivity authyMainActivity;
    /**
     * Taken from the activity once, in the constructor; every reply reads this same reference.
     */
    private TokensCollection tokensCollection;
    // Key names received from the BluetoothService Handler
    public static final String DEVICE_NAME = "device_name";
    /**
     * Bundle key under which connectionFailed and connectionLost put the text that
     * processMessageToast shows.
     */
    public static final String TOAST = "toast";
    // Message types sent from the BluetoothService Handler
    public static final int MESSAGE_STATE_CHANGE = 1;
    /**
     * A read message carries the received bytes in obj and their count in arg1.
     */
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_TOAST = 4;
    public BluetoothHandler(AuthyMainActivity authyMainActivity) {
        this.authyMainActivity = authyMainActivity;
        tokensCollection = authyMainActivity.getTokensCollection();
    }

    @Override
    public void handleMessage(Message msg){
        // Any other message code is ignored.
        switch(msg.what){
            case MESSAGE_STATE_CHANGE:
                processMessageStateChange(msg);
                break;
            case MESSAGE_WRITE:
                processMessageWrite(msg);
                break;
            case MESSAGE_READ:
                processMessageRead(msg);
                break;
            case MESSAGE_TOAST:
                processMessageToast(msg);
                break;
        }
    }

    private void processMessageStateChange(Message msg) {
        // Only connected and connecting are shown; STATE_LISTEN, STATE_NONE and STATE_INVALID
        // produce no text or log.
        switch (msg.arg1) {
            case BluetoothService.STATE_CONNECTED:
                // This is an empty string when the service has no connected device recorded.
                String connectedDeviceName = BluetoothService.getInstance().getConnectedDeviceName();
                String connectedToMessage = authyMainActivity.getString(R.string.connected_to) + " " + connectedDeviceName;
                authyMainActivity.displayReceivedMessage(connectedToMessage);
                Logger.log("Bluetooth Handler at STATE_CONNECTED - Connected to " + connectedDeviceName);
                break;
            case BluetoothService.STATE_CONNECTING:
                String connectingMessage = authyMainActivity.getString(R.string.title_connecting);
                authyMainActivity.displayReceivedMessage(connectingMessage);
                Logger.log("Bluetooth Handler at STATE_CONNECTING - %s", connectingMessage);
                break;
        }
    }

    private void processMessageWrite(Message msg){
        // A write needs no action when it succeeds, so the message contents go unused and only a
        // lost link is reported.
        if(!BluetoothHelper.isBluetoothEnabled() || BluetoothService.getInstance().getState() != BluetoothService.STATE_CONNECTED ){
            String errorDeviceConnectionLost = authyMainActivity.getString(R.string.device_connection_was_lost);
            authyMainActivity.displayReceivedMessage(errorDeviceConnectionLost);
            Logger.log("Bluetooth Handler at MESSAGE_WRITE - Device connection was lost");
        }
    }
    private void processMessageRead(Message msg){
        // Incoming data is dropped unless the link is still up, so no reply is attempted on a dead
        // connection.
        if(BluetoothHelper.isBluetoothEnabled() && BluetoothService.getInstance().getState() == BluetoothService.STATE_CONNECTED){
            String readMessage = getStringFromMessage(msg);
            Logger.log("Bluetooth Handler at MESSAGE_READ - Received request: %s", readMessage);
            try {
                TokenRequest tokenRequest = TokenRequest.getTokenRequest(readMessage);
                // Request types are 0 for every token, 1 for one token by id, 2 for the
                // visible-apps hash; any other value is only logged.
                switch(tokenRequest.getTypeOfRequest()){
                    case 0:
                        onFetchTokens();
                        break;
                    case 1:
                        onFetchToken(tokenRequest);
                        break;
                    case 2:
                        onSyncApps();
                        break;
                    default:
                        onUnknownTokenRequest(tokenRequest);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.log("Bluetooth Handler at MESSAGE_READ - can't parse message '" + readMessage
                        + "',  it is not a valid request", e);
            }
        }else{
            String errorDeviceConnectionLost = authyMainActivity.getString(R.string.device_connection_was_lost);
            authyMainActivity.displayReceivedMessage(errorDeviceConnectionLost);
            Logger.log("Bluetooth Handler at MESSAGE_READ - Device connection was lost");
        }
    }
    /**
     * The reply has type "sc" and the SHA-256 of the visible apps under "s"; the hash is computed
     * a second time for the log line.
     */
    private void onSyncApps() throws JSONException {
        Map<String, Object> responseAttributes = new HashMap<String, Object>();
        responseAttributes.put("t", "sc");
        responseAttributes.put("s", tokensCollection.getSha256OfVisibleApps());
        Logger.log("Unique id: " + tokensCollection.getSha256OfVisibleApps());
        String jsonResponse = TokenResponse.generateJson(responseAttributes);
        authyMainActivity.sendMessage(jsonResponse);
    }

    private void onFetchTokens() throws JSONException {
        // This may be null. The HashMap then stores null under "tks", and the log line reports 0
        // tokens.
        JSONArray tokens = tokensCollection.getTokensForBluetooth();
        Map<String, Object> responseAttributes = new HashMap<String, Object>();
        responseAttributes.put("tks", tokens);
        responseAttributes.put("t", "tks");
        responseAttributes.put("s", tokensCollection.getSha256OfVisibleApps());
        String jsonResponse = TokenResponse.generateJson(responseAttributes);
        Logger.log("Bluetooth Handler at MESSAGE_READ - responding FETCH_TOKENS request with %d tokens", tokens == null ? 0 : tokens.length());
        authyMainActivity.sendMessage(jsonResponse);
        // A badge is awarded after each full token list is sent.
        BadgesManager.getInstance(authyMainActivity).awardBadgeWithName("Bluetooth");
    }

    private void onFetchToken(TokenRequest tokenRequest) throws JSONException {
        String appNameOrId = tokenRequest.getId();
        // A request with no id, or with an id that matches no token, is logged and gets no reply.
        if(appNameOrId == null){
            Logger.log("Bluetooth Handler at MESSAGE_READ - BUG, it recive a fetch_token request, but the application name(id) is null");
        }else {
            Token token = tokensCollection.findById(appNameOrId);
            if (token == null) {
                Logger.log("Bluetooth Handler at MESSAGE_READ - BUG, it recive a fetch_token request, but the application %s was not found", appNameOrId);
            }else{
                // If getOtp throws a CryptoException, the requester still gets a reply, with this
                // placeholder as the value.
                String value = "------";
                try {
                    value = token.getOtp();
                } catch (CryptoException e) {//do nothing ;)
                }
                Map<String, Object> responseAttributes = new HashMap<String, Object>();
                responseAttributes.put("v", value);
                responseAttributes.put("t", "tk");
                // This echoes the id of the token that was found, not the raw requested string.
                responseAttributes.put("id", token.getId());
                String jsonResponse = TokenResponse.generateJson(responseAttributes);
                Logger.log("Bluetooth Handler at MESSAGE_READ - responding FETCH_TOKEN request with param id: %s", appNameOrId);
                authyMainActivity.sendMessage(jsonResponse);
            }
        }
    }

    private void onUnknownTokenRequest(TokenRequest tokenRequest) {
        Logger.log("Bluetooth Handler at MESSAGE_READ - BUG, it received an unknown request type in request: %s", tokenRequest);
    }

    private void processMessageToast(Message msg){
        // Bundle.getString returns null when the key is absent, so the displayed text can be null.
        String message = getStringFromMessage(msg, TOAST);
        authyMainActivity.displayReceivedMessage(message);
        Logger.log("Bluetooth Handler at MESSAGE_TOAST - %s", message);
    }

    private String getStringFromMessage(Message msg, String key) {
        return msg.getData().getString(key);
    }

    private String getStringFromMessage(Message msg) {
        // Expects obj to be a byte array, as posted for read messages; any other type fails the
        // cast.
        byte[] readBuf = (byte[]) msg.obj;
        String readMessage;
        // construct a string from the valid bytes in the buffer
        if (msg.arg1 > 0) {
            readMessage = new String(readBuf, 0, msg.arg1);
        }else{
            readMessage = new String(readBuf);
        }
        return readMessage;
    }
}
