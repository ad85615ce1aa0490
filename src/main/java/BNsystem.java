import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class BNsystem extends myObject   {
        BNgui gui;

	public BNsystem(){
		super();
		name = "system";
	}
	public final void loadFile( String fname,StringBuffer dst ){
		loadFile( fname );
		dst.append("ok");
	}

	 public final void loadFile( String fname){
	}

	 public final void saveFile( String fname,StringBuffer dst){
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
                    if( method.indexOf("#") != -1 )return; //comment line
	            if( "exit".equals(method) )exit("");
		    String name = st.nextToken();
	            if( "loadFile".equals(method) ){ loadFile( name,dst );return; }
	            else if( "saveFile".equals(method) ){ saveFile(name,dst);return; }
		    String value = null;
		    // the rest of the line after the name token
		    if( st.hasMoreTokens() )value= command.substring(command.indexOf(name,
		    						command.indexOf(method) + method.length())
		    						+ name.length() );
		    if( "createNode".equals(method) ){ createNode(name,value);return;  }
		    else if( "createObject".equals(method) ){ createObject(name,value);return;  }
		    Object o = myObject.performed( method,name,value );
		    if( o != null )dst.append( o.toString() );
		    }catch( NoSuchElementException e){}
	}

	public void setGUI(BNgui x){
		gui = x;
	}

	public void createNode( String name,String exp )
	{
	if( gui == null ){
		Node n= new Node();
		n.setName(name,exp);
		}
	else gui.createNode(name,exp);
	}

	public void createObject( String object_name,String name )
        {
	try{
		Class objClass = Class.forName(object_name);
		myObject object = (myObject )objClass.newInstance();
		object.setName(name);
	}catch( Exception e){}
	}
}
