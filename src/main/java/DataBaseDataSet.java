import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Data set read over JDBC: each row of the SQL statement is a pattern, its columns targets first
 * and then inputs. The URL picks the driver, e.g. jdbc:postgresql://localhost/test.
 */
public class DataBaseDataSet extends DataSet{
  String url, user, password, sql;

  public DataBaseDataSet(String url,String user,String password,String sql){
    super();
    this.url=url;
    this.user=user;
    this.password=password;
    this.sql=sql;
  }

  public void getDataTable(Vector[] data){
    dataSize=0;
    try{
      Connection con=DriverManager.getConnection(url,user,password);
      try{
        Statement stmt=con.createStatement();
        // the statement runs as the user typed it
        ResultSet rs=stmt.executeQuery(sql);
        int columns=Math.min(data.length,rs.getMetaData().getColumnCount());
        while(rs.next()){
          for(int i=0;i<columns;i++)
            data[i].addElement(rs.getString(i+1));
          dataSize++;
        }
      }finally{
        con.close();
      }
    }catch(SQLException e){
      System.out.println("Can't read data base "+url+":"+e);
    }
  }

  public int getDataSize(){
    return dataSize;
  }
}
