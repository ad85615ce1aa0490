import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Serves standard input as TCP serves the port: each line goes to the STDserver and a non-empty
 * answer is printed on standard output. The constructor starts the thread; end of input ends it.
 */
public class STD extends Thread {
    STDserver service;
    BufferedReader in;

    STD( STDserver service ) {
        this.service = service;
        in = new BufferedReader(new InputStreamReader(System.in));
        start();
    }

    public void run() {
	try {
	    StringBuffer news = new StringBuffer();
	    String command;
	    while ((command = in.readLine()) != null) {
	        news.setLength(0);
		service.service(command, news);
		if (news.length() != 0) System.out.println(news);
	    }
	} catch (IOException e) {}
    }
}
