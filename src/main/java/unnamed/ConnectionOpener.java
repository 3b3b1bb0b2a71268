/*
 * Background thread that opens one connection for a RetryConnector and passes it to the owner only
 * if the thread is still marked running when the open finishes. The address decides between a
 * NullConnection and a real Connector.open call.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connection;

import javax.microedition.io.Connector;

public final class ConnectionOpener extends StoppableThread {
	private RetryConnector owner;
	private final String address;
	
	ConnectionOpener(final RetryConnector owner, int id, final String address) {
		super(id);
		this.owner = owner;
		this.address = address;
	}
	
	public final void run() {
		try {
			String address = this.address;
			int retryLimit = RetryConnector.getRetryLimit(owner);
			boolean canRetry = RetryConnector.canRetry(owner);
			NullConnection smsConnection = new NullConnection();
			Object opened;
			// Addresses starting with "sms" get a NullConnection instead of a real
			// Connector.open.
			if (address.startsWith("sms")) {
				opened = smsConnection;
			} else {
				// The int is passed as the access mode and the boolean as the timeouts flag of
				// Connector.open(String, int, boolean).
				opened = Connector.open(address, retryLimit, canRetry);
			}
			
			Connection connection = (Connection) opened;
			// The running check and the hand-over happen under the owner's lock. A stop that
			// clears running first therefore gets the late connection closed instead of stored. An
			// IOException leaves the owner unconnected and reports nothing.
			synchronized(RetryConnector.getLock(this.owner)) {
				if (super.running) {
					RetryConnector.markConnected(this.owner, true);
					RetryConnector.setConnection(this.owner, connection);
				} else if (connection != null) {
					connection.close();
				}
			}
		} catch (IOException e) {
		}
		
	}
}
