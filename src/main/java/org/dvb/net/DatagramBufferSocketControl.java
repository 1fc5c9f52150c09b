/*
 * Static helpers that read and set a datagram socket's receive buffer size, passing straight
 * through to the socket after checking the requested size.
 */
package org.dvb.net;

import java.net.DatagramSocket;
import java.net.SocketException;

public class DatagramBufferSocketControl {
	
	public static void setReceiveBufferSize(DatagramSocket socket, int size) throws SocketException {
		// Zero and negative sizes are rejected with IllegalArgumentException before the socket is
		// touched.
		if ( size <= 0) 
		{	
			throw new IllegalArgumentException("Ivalid paramete value for buffer size");
		}
		socket.setReceiveBufferSize(size);
	}
	
	public static int getReceiveBufferSize(DatagramSocket socket) throws SocketException {
		
		return 		socket.getReceiveBufferSize();
	}

}
