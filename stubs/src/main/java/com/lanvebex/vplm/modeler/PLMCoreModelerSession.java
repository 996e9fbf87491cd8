// Stand-in for the PLM platform's modeler session: reads the folder database of its Context's data file.
package com.lanvebex.vplm.modeler;

import com.lanvebex.vplm.modeler.folder.implementation.PLMxFolder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import matrix.db.Context;

public class PLMCoreModelerSession
{
	private Context _context;
	private List<String[]> _rows;	// the data file's lines, split at tabs

	private PLMCoreModelerSession(Context context)
	{
		_context = context;
	}

	public static PLMCoreModelerSession getPLMCoreModelerSessionFromContext(Context context)
	{
		return new PLMCoreModelerSession(context);
	}

	public void openSession() throws IOException
	{
		_rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get(_context.getDataFile())))
		{
			if (!line.isBlank() && !line.startsWith("#"))
				_rows.add(line.split("\t"));
		}
	}

	public Object getModeler(String modelerName)
	{
		if (!modelerName.equals(PLMxFolder.class.getName()))
			throw new IllegalArgumentException("unknown modeler: " + modelerName);
		return new PLMxFolder(_rows);
	}
}//End of class PLMCoreModelerSession
