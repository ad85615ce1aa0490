/**
 * Entry point that builds the system and its window, runs start.bn as commands, then creates TCP
 * on port 6700 and STD; text passed to service runs as a system command, with replies in res.
 */
public class BNstart implements TCPserver, STDserver {
	final static int Default_PORT = 6700;
	BNgui gui;
	BNsystem system;

	static String defaultGraphFile = "start.bn";

	public void init(){
		system = new BNsystem();
		system.setName("system");
		if( gui == null ) gui = new BNgui(system);
		gui.show();
		system.setGUI( gui );
		system.loadFile(defaultGraphFile);
                new TCP(Default_PORT,this);
                new STD(this);
        }

/* implements TCPserver and STDserver */
     public void service(String s,StringBuffer res) {
	system.command(s,res);
     }

	public static void main(String[] args) {
		new BNstart().init();
	}
}
