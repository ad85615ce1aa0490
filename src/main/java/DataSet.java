/*
 * Each method prints a notice; getDataSize then returns -1 and getDataTable changes nothing.
 */
import java.util.Vector;

public class DataSet
{
	int dataSize;

	public void getDataTable(Vector[] dataTable)
	{
		System.out.println("Not Implemented");
	}

	public int getDataSize()
	{
		System.out.println("Not Implemented");
		return(-1);
	}
}
