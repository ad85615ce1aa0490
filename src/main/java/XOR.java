/*
 * Supplies a fixed table of four samples in three columns, stored as strings. In every sample,
 * data[0] equals data[1] XOR data[2].
 */
import java.util.Vector;

/**
 * Sample data set used for testing.
 */
public class XOR extends DataSet{
  int dataSize=4;

  public XOR(){
    super();
  }

  public void getDataTable(Vector[] data){
    data[0].addElement("0");
    data[0].addElement("1");
    data[0].addElement("1");
    data[0].addElement("0");
    data[1].addElement("0");
    data[1].addElement("0");
    data[1].addElement("1");
    data[1].addElement("1");
    data[2].addElement("0");
    data[2].addElement("1");
    data[2].addElement("0");
    data[2].addElement("1");
  }
  
  public int getDataSize(){
    return dataSize;
  }
}
