package com.zendetra.authy.bluetooth.threads;

import android.bluetooth.BluetoothSocket;

import com.zendetra.authy.bluetooth.BluetoothService;
import com.zendetra.authy.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ConnectedThread extends Thread {
	private final BluetoothSocket mmSocket;
	private final InputStream mmInStream;
	private final OutputStream mmOutStream;
	private BluetoothService bluetoothService;
	private volatile boolean mmCanceled = false;

	public ConnectedThread(BluetoothSocket socket, BluetoothService service) {
		Logger.log("ConnectedThread - create");
		mmSocket = socket;
		InputStream tmpIn = null;
		OutputStream tmpOut = null;
		this.bluetoothService = service;

		// Get the input and output streams, using temp objects
		// because member streams are final
		try {
			tmpIn = socket.getInputStream();
			tmpOut = socket.getOutputStream();
		} catch (IOException e) {
			Logger.log("ConnectedThread - temp sockets not created", e);
		}

		mmInStream = tmpIn;
		mmOutStream = tmpOut;
	}

	@Override
	public void run() {
		Logger.log("ConnectedThread - BEGIN");
		byte[] buffer = new byte[1024];
		int bytes;
		// Keep listening to the InputStream until it fails
		while (true) {
			try {
				// Read from the InputStream
				buffer = new byte[1024];
				bytes = mmInStream.read(buffer);
				// Pass the obtained bytes to the service handler (message 2)
				bluetoothService.getHandler()
						.obtainMessage(2, bytes, -1, buffer)
						.sendToTarget();
			} catch (IOException e) {
				Logger.log("ConnectedThread - disconnected", e);
				if (!mmCanceled) {
					bluetoothService.connectionLost();
				}
				break;
			}
		}
	}

	/* Send data to the remote device */
	public void write(byte[] buffer) {
		try {
			mmOutStream.write(buffer);

			// Pass the sent message to the service handler (message 3)
			bluetoothService.getHandler()
					.obtainMessage(3, -1, -1, buffer)
					.sendToTarget();
		} catch (IOException e) {
			Logger.log("ConnectedThread - Exception during write",e);
			bluetoothService.setState(0);
			Logger.log("ConnectedThread -The connection is now in an invalid state", e);
		}
	}

	/* Shut down the connection */
	public void cancel() {
		mmCanceled = true;
		try {
			mmSocket.close();
		} catch (IOException e) {
			Logger.log("ConnectedThread - close() of connect socket failed",e);
		}
	}
}
