// Stand-in for the PLM platform's matrix.db.Context: the connection, here to a folder database in a data file.
package matrix.db;

public class Context
{
	private String _dataFile;

	public Context(String dataFile)
	{
		_dataFile = dataFile;
	}

	public String getDataFile()
	{
		return _dataFile;
	}
}//End of class Context
