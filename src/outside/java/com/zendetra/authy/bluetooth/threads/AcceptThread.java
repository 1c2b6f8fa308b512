/*
 * Listens on an RFCOMM server socket for incoming Bluetooth connections and passes each accepted
 * socket to the service. The constructor tries up to five times to open the listener, and isValid
 * reports whether it succeeded; run returns at once if it did not. run accepts until the service
 * state is 3 or five accept calls have failed, and it reads the state under the service's lock
 * before handing a socket on.
 */
package com.zendetra.authy.bluetooth.threads;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import com.zendetra.authy.bluetooth.BluetoothHelper;
import com.zendetra.authy.bluetooth.BluetoothService;
import com.zendetra.authy.bluetooth.Constants;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.Logger;

import java.io.IOException;

public class AcceptThread extends Thread {
	private final BluetoothServerSocket mmServerSocket;
	private BluetoothService bluetoothService;

	public AcceptThread(BluetoothService service) {
		this.bluetoothService = service;
		BluetoothServerSocket tmp = null;

		BluetoothAdapter btAdapter = BluetoothHelper.getBluetoothAdapter();
		// Use a temporary object that is later assigned to mmServerSocket,
		// because mmServerSocket is final
		int attempts = 0;
		// Each failed listen call is logged and retried; after five failures tmp stays null and
		// the thread is invalid.
		while(attempts<5){
			try {
				String serviceName = "BluetoothAuthy";
				tmp = btAdapter
						.listenUsingRfcommWithServiceRecord(serviceName, Constants.MY_UUID);
				break;
			} catch (Exception e) {
				Log.e(getClass(), "AcceptThread failed to connect ", e);
			}
			attempts++;
		}
		mmServerSocket = tmp;
	}
	
	public boolean isValid(){
		return mmServerSocket!=null;
	}

	@Override
	public void run() {
		if (mmServerSocket==null) {
			Logger.log("Cannot run with an invalid socket.");
			return;
		}
		Logger.log("AcceptThread - Run " + this);
		setName("AcceptThread");
		BluetoothSocket socket = null;
		int failedAttempts = 0;
		// Keep listening until the service state becomes 3 or accept() fails 5 times
		while (bluetoothService.getState() != 3) {
			try {
				socket = mmServerSocket.accept();
			} catch (IOException e) {
				failedAttempts++;
				Logger.log("AcceptThread - accept() failed", e);
				// failedAttempts is never reset after a successful accept, so the five failures
				// count over the thread's whole life, not in a row.
				if(failedAttempts>=5){
					Logger.log("Aborting connection after 5 tries.");
					break;
				}else{
					Logger.log("Trying to connect again. "+(failedAttempts)+"/5");
					continue;
				}
			}
			// If a connection was accepted
			if (socket != null) {
				synchronized (bluetoothService) {
					switch (bluetoothService.getState()) {
					// States 1 and 2 start a connection thread with the socket and its remote
					// device.
					case 1:
					case 2:
						bluetoothService.startConnectionThread(socket,
								socket.getRemoteDevice());
						break;
					// States 0 and 3 close the socket.
					case 0:
					case 3:
						// Terminate the unwanted socket.
						try {
							socket.close();
						} catch (IOException e) {
							Logger.log("AcceptThread - Could not close unwanted socket", e);
						}
					}
				}
			}
		}
		Logger.log("AcceptThread - END");

	}

	/**
	 * Closing the server socket makes a blocked accept() throw IOException, which run counts as a
	 * failed attempt.
	 */
	public synchronized void cancel() {
		Logger.log("AcceptThread - cancel " + this);
		if(!isValid()){
			Logger.log("Skip attempt to cancel invalid AcceptThread.");
			return;
		}
		try {
			mmServerSocket.close();
		} catch (IOException e) {
			Logger.log("AcceptThread - close() of server failed ",e);
		}
	}
}
