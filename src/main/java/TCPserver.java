/**
 * Callback that receives a command string and a StringBuffer for its answer.
 */
public interface TCPserver {
	public void service( String command, StringBuffer ans);
}
