/*
 * Serves one client socket on its own thread. The constructor opens both streams and starts the
 * thread; if opening fails, the socket is closed and no thread starts. The run method then reads
 * lines until end of stream and passes each one, with an emptied buffer, to the service. It sends
 * back any non-empty reply and finally closes the socket.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

class connection extends Thread{
    protected Socket client;
    protected DataInputStream in;
    protected PrintStream out;
    TCPserver service;

    public connection(Socket client_socket , TCPserver service){
	this.client = client_socket;
	this.service=service;
	try{
	    in = new DataInputStream(this.client.getInputStream());
	    out = new PrintStream(client.getOutputStream());
	}catch(IOException e){
	    try{
		client.close();}catch(IOException e1){
		System.err.println("Exception while getting stream:"+e);
	    }
	    return;
	}
        this.start();
    }

    public void run(){
	try{
	    StringBuffer news=new StringBuffer();
	    while(true){
	        news.setLength(0);
		String command = in.readLine();
		if(command==null) return;
		service.service(command,news);
		if(news.length()!=0){
		    out.println(news);
		}
		
	    }
	} catch (IOException e){
	}finally{
	    try{
		client.close();
	    }catch(IOException e){}
	}
    }
}
