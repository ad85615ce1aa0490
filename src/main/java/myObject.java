import java.util.Hashtable;

/**
 * Superclass of all objects in common <br>
 * Objects are registered by name and can be looked up by it.
 */
class myObject{
    static Hashtable ht=new Hashtable();
    String name;

   public final static void clearName(){
	ht=new Hashtable();
    }

    public final void setName(String str){
	ht.put(str,this);
        this.name=str;
 	System.out.println(ht);   
     }
    public final void setName(String str,String str1){
 	setName(str);
 	setProperty(str1);
    }
    public final void changeName(String str){
	if(name!=null){
	    ht.remove(name);
	}
	setName(str);
    }
    public final String getName(){
	return name;
    }
    public final String getName(String str){
	return name;
    }
    public void setProperty(String value){
    }
    public static myObject getObjByName(String name){
	return (myObject)ht.get(name);
    }
    static final Object performed(final String tgn,final String mth,final String value){
	Class cls[]={String.class};
	Object rtn;
	Object vals[]={""};
	if(value!=null){
	    vals[0]=value;
	}
	try{
	    Object o=ht.get(tgn);
	    System.out.println("obj:"+o);
	    System.out.println("class:"+o.getClass());
	    System.out.println("method:"+o.getClass().getMethod(mth,cls));
	    rtn=o.getClass().getMethod(mth,cls).invoke(o,vals);
	    System.out.println("return:"+rtn);
	    return rtn;
	}catch(Exception e){
	    // an unknown object, an unknown method or the method's own failure
	    System.out.println("Can't perform '"+tgn+" "+mth+" "+value+"':"+(e.getCause() != null ? e.getCause() : e));
	    return null;
	}
    }
}
