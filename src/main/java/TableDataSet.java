import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Data set read from a table file: one pattern a line, values separated by white space, targets
 * first and then inputs.
 */
public class TableDataSet extends DataSet{
  String fileName;

  public TableDataSet(String fileName){
    super();
    this.fileName=fileName;
  }

  public void getDataTable(Vector[] data){
    dataSize=0;
    try{
      BufferedReader in=new BufferedReader(new FileReader(fileName));
      String line;
      while((line=in.readLine())!=null){
        StringTokenizer st=new StringTokenizer(line);
        if(!st.hasMoreTokens()) continue;
        for(int i=0;i<data.length && st.hasMoreTokens();i++)
          data[i].addElement(st.nextToken());
        dataSize++;
      }
      in.close();
    }catch(IOException e){
      System.out.println("Can't read table file "+fileName+":"+e);
    }
  }

  public int getDataSize(){
    return dataSize;
  }
}
