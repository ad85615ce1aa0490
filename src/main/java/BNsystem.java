/*
 * Runs text commands: the first token picks the action and the second names the target. loadFile,
 * saveFile, createNode and createObject are handled here; any other method goes to
 * myObject.performed with the rest of the line, and a non-null result is appended to the reply. A
 * network file is a list of such lines, so saving writes createNode and setProperty lines back in
 * that form. setGUI must be called before saveFile or exit can reach the window.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class BNsystem extends myObject   {
        BNgui gui;

	public BNsystem(){
		super();
		name = "system";
	}
	public final void loadFile( String fname,StringBuffer dst ){
		// The reply is "ok" even if the file could not be read, because the one-argument loadFile
		// only prints the error.
		loadFile( fname );
		dst.append("ok");
	}

	/**
	 * A network file is a list of command lines, run one by one as if sent to the port.
	 */
	 public final void loadFile( String fname){
		try{
			BufferedReader in = new BufferedReader(new FileReader(fname));
			String line;
			while( (line = in.readLine()) != null )command( line,new StringBuffer() );
			in.close();
		}catch( IOException e){ System.out.println("Can't load "+fname+":"+e); }
	}

	/**
	 * Writes the nodes as createNode lines, then the parents of each current tree, so that
	 * loadFile draws the same network again.
	 */
	 public final void saveFile( String fname,StringBuffer dst){
		try{
			PrintWriter out = new PrintWriter(new FileWriter(fname));
			Vector nodes = gui.getNodes();
			for(int i=0;i<nodes.size();i++){
				NodeView nv = (NodeView)nodes.elementAt(i);
				Node n = nv.getNode();
				// Carriage returns and newlines in the description become spaces, so each node
				// stays on one line and reads back as one command.
				out.println("createNode "+n.getName()+" type="+n.getType()+";dimension="+n.getDimension()
					+";x="+nv.x+";y="+nv.y+";states="+names(n.getStatesName())
					+";description="+n.getDescription().replace('\r',' ').replace('\n',' '));
			}
			// Parents are written in a second pass after every createNode line, so each parent
			// name already exists when the file is read back.
			for(int i=0;i<nodes.size();i++){
				Node n = ((NodeView)nodes.elementAt(i)).getNode();
				if( n.getParents().size() > 0 )out.println(n.getName()+" setProperty parents="+names(n.getParents()));
			}
			out.close();
			dst.append("ok");
		}catch( IOException e){ dst.append(e.toString()); }
	}

	// Comma-separated names of nodes or strings
	static String names( Vector v ){
		StringBuffer b = new StringBuffer();
		for(int i=0;i<v.size();i++){
			Object o = v.elementAt(i);
			// Nodes named A and B give "A,B".
			if( i > 0 )b.append(",");
			b.append( o instanceof myObject ? ((myObject)o).getName() : o.toString() );
		}
		return b.toString();
	}
	 public final void exit(String s ){
		if( gui != null ) gui.exit();
	}

	public void command(String s){
		StringBuffer buffer = new StringBuffer();
		command( s,buffer );
		System.out.println( buffer.toString() );
	}


	public void command(String command, StringBuffer dst){

		StringTokenizer st = new StringTokenizer( command );
		try{
                    String method = st.nextToken();
                    // Any first token containing # counts as a comment, so "#x" is skipped as
                    // well.
                    if( method.indexOf("#") != -1 )return; //comment line
	            if( "exit".equals(method) )exit("");
		    // A line with a single token throws here and the catch ignores it, as it does a blank
		    // line at the first nextToken.
		    String name = st.nextToken();
	            if( "loadFile".equals(method) ){ loadFile( name,dst );return; }
	            else if( "saveFile".equals(method) ){ saveFile(name,dst);return; }
		    String value = null;
		    // the rest of the line after the name token
		    if( st.hasMoreTokens() )value= command.substring(command.indexOf(name,
		    						command.indexOf(method) + method.length())
		    						+ name.length() ).trim();
		    if( "createNode".equals(method) ){ createNode(name,value);return;  }
		    else if( "createObject".equals(method) ){ createObject(name,value);return;  }
		    // value is still null when the line has only two tokens.
		    Object o = myObject.performed( method,name,value );
		    if( o != null )dst.append( o.toString() );
		    }catch( NoSuchElementException e){}
	}

	public void setGUI(BNgui x){
		gui = x;
	}

	public void createNode( String name,String exp )
	{
	// With no window a bare Node is built and named; with one, the window makes the view so the
	// node lands in its nodes vector.
	if( gui == null ){
		Node n= new Node();
		n.setName(name,exp);
		}
	else gui.createNode(name,exp);
	}

	public void createObject( String object_name,String name )
        {
	try{
		// only a myObject is made: the class is checked before it is initialized or instantiated
		Class objClass = Class.forName(object_name,false,BNsystem.class.getClassLoader()).asSubclass(myObject.class);
		// newInstance needs an accessible no-argument constructor; any failure, including the
		// asSubclass cast, is printed and no object is made.
		myObject object = (myObject )objClass.newInstance();
		object.setName(name);
	}catch( Exception e){ System.out.println("Can't create "+object_name+":"+e); }
	}
}
