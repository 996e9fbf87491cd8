// Stand-in for the web-service host: calls one PLMFolderService operation and writes its result as XML.
// Usage: <expand|reverse|whereused> <data file> <PLMID> [level] [stylesheet]
package com.matrixone.jsystem.ws;

import com.lanvebex.VPLMJFolderWebServices.stubs.PLMFolderService;
import com.lanvebex.VPLMJFolderWebServices.xml.FolderStructureTypeSerializer;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import matrix.db.Context;

public class ServiceHost
{
	public static void main(String[] args) throws Exception
	{
		Writer out = new OutputStreamWriter(System.out);
		try
		{
			run(args, out);
		}
		catch (ErrorType e)
		{
			System.err.println("fault " + e.getErrorCode() + ": " + e.getMessage());
			System.exit(1);
		}
		out.write("\n");
		out.flush();
	}

	public static void run(String[] args, Writer out) throws Exception
	{
		List<Object> inputs = new ArrayList<Object>();
		inputs.add(new Context(args[1]));
		inputs.add(args[2].getBytes());
		for (int i = 3; i < args.length; i++)
			inputs.add(Integer.valueOf(args[i]));
		MethodData params = new MethodData(inputs);

		PLMFolderService service = new PLMFolderService();
		String operation;
		if (args[0].equals("expand"))
		{
			operation = "expandFolderStructure";
			service.expandFolderStructure(params);
		}
		else if (args[0].equals("reverse"))
		{
			operation = "reverseFolderExpand";
			service.reverseFolderExpand(params);
		}
		else if (args[0].equals("whereused"))
		{
			operation = "getWhereUsedInFolders";
			service.getWhereUsedInFolders(params);
		}
		else
			throw new IllegalArgumentException("usage: <expand|reverse|whereused> <data file> <PLMID> [level] [stylesheet]");
		new FolderStructureTypeSerializer().serialize(params.getOutputParams().get(0), operation, new HashMap(), out);
	}
}//End of class ServiceHost
