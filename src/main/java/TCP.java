import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The constructor starts the thread, so listening begins once the object is built.
 */
public class TCP extends Thread {
    public static void fail(Exception e, String msg) {
	// This utility method displays a message and exits the program.
	System.err.println(msg + ":" + e);
	// Any failure ends the whole program, not only this thread.
	System.exit(1);
    }

    int Port_no;
    TCPserver service;
    ServerSocket listen_so;

    TCP( int port_no, TCPserver service) {
	// Create a socket to listen for incoming connections, then
	// start a new thread to accept connections.
        this.Port_no = port_no;
        this.service = service;
        try { listen_so = new ServerSocket(port_no); }
	catch (Exception e) { fail(e, "Can't prepare the port"); }
	// This is reached only after the socket is bound, because a binding failure exits first.
	start();  // Start accepting connections.
    }

    public void run() {
	// This method runs in a separate thread.  It simply accepts
	// connections on the listen_so socket and passes the new socket
	// to a new connection() object.
	try {
	    while (true) {
		// Wait for a connection.  When one comes in, create
		// a connection object to handle it.
		Socket client = listen_so.accept();
		// Accepting resumes as soon as the connection constructor returns.
		new connection(client, service);
	    }
	}
	catch (IOException e) {  fail(e, "Exception while listening for Connections");  }
    }
}
