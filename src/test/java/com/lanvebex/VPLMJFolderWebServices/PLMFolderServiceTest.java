/*
 * Tests the folder web service from command-line style arguments through to its XML. Most cases
 * call ServiceHost.run, which passes the data file, PLMID and integers to one PLMFolderService
 * operation, then serializes that call's first output. The returned text is then compared, whole
 * or in parts. Other cases drive the service, FolderStructureTypeSerializer or the folder modeler
 * directly, to interleave two serializations, pass a namespace map with a format, or nest an
 * expand set with ExtractTree.
 */
package com.lanvebex.VPLMJFolderWebServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanvebex.VPLMJFolderWebServices.stubs.PLMFolderService;
import com.lanvebex.VPLMJFolderWebServices.types.FolderStructureTypeSerializerHelper;
import com.lanvebex.VPLMJFolderWebServices.xml.FolderStructureTypeSerializer;
import com.lanvebex.vplm.data.PLMxJExpandSet;
import com.lanvebex.vplm.modeler.PLMCoreModelerSession;
import com.lanvebex.vplm.modeler.folder.interfaces.IFolderOperations;
import com.matrixone.jsystem.ws.ErrorType;
import com.matrixone.jsystem.ws.MethodData;
import com.matrixone.jsystem.ws.ServiceHost;

import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import matrix.db.Context;

import org.junit.Test;

public class PLMFolderServiceTest
{
	/**
	 * Relative path, which Paths.get resolves against the working directory, so the tests must run
	 * from the directory that holds stubs.
	 */
	static final String DATA = "stubs/folders.txt";
	/**
	 * The declarations expected on each root element when the serializer gets an empty namespace
	 * map, as it does through run.
	 */
	static final String NAMESPACES = " xmlns:tns=\"http://www.3ds.com/xsd/3DXML/Folder\" xmlns:xs3d=\"http://www.3ds.com/xsd/3DXML\""
		+ " xmlns:plm=\"http://www.3ds.com/xsd/3DXML/PLM\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"";

	/**
	 * Arguments are the operation, the data file, the PLMID, then the level and stylesheet as
	 * integers. An ErrorType from the service is not caught by ServiceHost.run, so it reaches the
	 * caller.
	 */
	static String run(String... args) throws Exception
	{
		StringWriter out = new StringWriter();
		ServiceHost.run(args, out);
		return out.toString();
	}

	@Test
	public void expandWithStylesheet1WritesEscapedSubFoldersDownToTheLevel() throws Exception
	{
		// Level 1 from FLD-1: the stub's expand adds children only while level > 0, so each direct
		// subfolder is expanded at level 0 and gets empty Folders and Items. Names come out
		// escaped (& as &amp;, < as &lt;), and ids number the folders 1, 2, 3 in output order.
		assertEquals("<expandFolderStructure" + NAMESPACES + " direction=\"forward\">"
			+ "<tns:Folder xsi:type=\"tns:FolderLight\" name=\"Projects &amp; Programs\" id=\"1\" wsi=\"RkxELTE=\">\n<tns:Folders>\n"
			+ "<tns:Folder xsi:type=\"tns:FolderLight\" name=\"Engine &lt;V8&gt;\" id=\"2\" wsi=\"RkxELTI=\" wsi_father=\"RkxELTE=\">\n"
			+ "<tns:Folders/>\n<tns:Items/>\n</tns:Folder>\n"
			+ "<tns:Folder xsi:type=\"tns:FolderLight\" name=\"Chassis\" id=\"3\" wsi=\"RkxELTU=\" wsi_father=\"RkxELTE=\">\n"
			+ "<tns:Folders/>\n<tns:Items/>\n</tns:Folder>\n"
			+ "</tns:Folders>\n<tns:Items/>\n</tns:Folder>\n</expandFolderStructure>",
			run("expand", DATA, "FLD-1", "1", "1"));
	}

	@Test
	public void expandWithStylesheet2ListsTheItemsOfEachFolderAndAfterTheFolders() throws Exception
	{
		String xml = run("expand", DATA, "FLD-3", "1", "2");
		assertTrue(xml, xml.contains("id=\"1\" wsi=\"RkxELTM=\">\n<tns:Folders>\n"));
		assertTrue(xml, xml.contains("</tns:Folders>\n<tns:Items>\n<tns:item_wsi>UFJULTI=</tns:item_wsi>\n</tns:Items>\n</tns:Folder>\n"));
		assertTrue(xml, xml.endsWith("</tns:Folder>\n<tns:ListOfItem>\n"
			+ "<tns:Item xsi:type=\"xs3d:Reference3DType\" name=\"Ring &lt;A&gt;\" id=\"3\" wsi=\"UFJULTM=\"/>\n"
			+ "<tns:Item xsi:type=\"xs3d:Reference3DType\" name=\"Piston &amp; Pin\" id=\"4\" wsi=\"UFJULTI=\"/>\n"
			+ "</tns:ListOfItem>\n</expandFolderStructure>"));

		// another request serialized meanwhile, here while this one asks for its items, leaves its ids alone
		MethodData params = new MethodData(Arrays.asList(new Context(DATA), "FLD-3".getBytes(), 1, 2));
		// Called without ServiceHost so that the result stays unserialized and its helper can be
		// changed before writing.
		new PLMFolderService().expandFolderStructure(params);
		FolderStructureTypeSerializerHelper helper = (FolderStructureTypeSerializerHelper)params.getOutputParams().get(0);
		IFolderOperations modeler = helper._folderModeler;
		// The proxy runs a whole other expand before each modeler call made while serializing,
		// then forwards the call unchanged.
		helper._folderModeler = (IFolderOperations)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFolderOperations.class },
			(proxy, method, args) -> { run("expand", DATA, "FLD-1", "1", "1"); return method.invoke(modeler, args); });
		StringWriter out = new StringWriter();
		new FolderStructureTypeSerializer().serialize(helper, "expandFolderStructure", new HashMap(), out);
		// Equal text proves the interleaved request shared no id counter with this one.
		assertEquals(xml, out.toString());
	}

	@Test
	public void reverseExpandWritesTheParentsUpToTheLevel() throws Exception
	{
		// Level 1 from FLD-4 nests only its parent FLD-3 under it, since the stub's reverse stops
		// once level reaches 0.
		String xml = run("reverse", DATA, "FLD-4", "1");
		assertTrue(xml, xml.startsWith("<reverseFolderExpand" + NAMESPACES + " direction=\"reverse\">"
			+ "<tns:Folder xsi:type=\"tns:FolderLight\" name=\"Rings\" id=\"1\" wsi=\"RkxELTQ=\">\n<tns:Folders>\n"
			+ "<tns:Folder xsi:type=\"tns:FolderLight\" name=\"Pistons &quot;Forged&quot;\" id=\"2\" wsi=\"RkxELTM=\" wsi_father=\"RkxELTQ=\">\n"
			+ "<tns:Folders/>\n"));
		// The grandparent, Engine <V8>, carries this wsi in the first case, and it lies beyond
		// level 1.
		assertFalse(xml, xml.contains("RkxELTI="));
	}

	@Test
	public void whereUsedWritesTheHoldingFoldersButNotThePart() throws Exception
	{
		// The stub modeler makes the part the root and adds a child for each item row with this
		// PLMID, so a part held by two folders gives two folders.
		String xml = run("whereused", DATA, "PRT-1");
		assertTrue(xml, xml.startsWith("<getWhereUsedInFolders" + NAMESPACES + " direction=\"none\">"
			+ "<tns:Folder xsi:type=\"tns:FolderLight\" name=\"Engine &lt;V8&gt;\" id=\"2\" wsi=\"RkxELTI=\" wsi_father=\"UFJULTE=\">\n"));
		assertTrue(xml, xml.contains("name=\"Chassis\" id=\"3\" wsi=\"RkxELTU=\" wsi_father=\"UFJULTE=\">\n"));
		// The part's wsi may appear only as the folders' wsi_father, never as a wsi of its own.
		assertFalse(xml, xml.contains("Crankshaft") || xml.contains("wsi=\"UFJULTE=\""));
	}

	@Test
	public void eachOperationFailsWithItsOwnSoapFault() throws Exception
	{
		// Each row holds the expected fault code, then the arguments for run: an unknown folder,
		// an empty PLMID, and a data file that does not exist.
		String[][] calls = {
			{ "1031", "expand", DATA, "NOPE", "1", "1" },
			{ "1032", "reverse", DATA, "", "1" },
			{ "1033", "whereused", "missing.txt", "PRT-1" } };
		for (String[] call : calls)
		{
			try
			{
				run(java.util.Arrays.copyOfRange(call, 1, call.length));
				// The AssertionError from fail is not an ErrorType, so it escapes the catch and
				// fails the test.
				fail(call[1] + " did not fail");
			}
			catch (ErrorType e)
			{
				assertEquals(Integer.parseInt(call[0]), e.getErrorCode());
			}
		}
	}

	@Test
	public void serializeWithAFormatDeclaresOnlyUnknownNamespacesButAlwaysTns() throws Exception
	{
		// Keys are namespace URIs and values the prefixes already declared around the output.
		Map namespaces = new HashMap();
		namespaces.put("http://www.3ds.com/xsd/3DXML/Folder", "fld");
		namespaces.put("http://www.w3.org/2001/XMLSchema-instance", "xsi");
		StringWriter out = new StringWriter();
		new FolderStructureTypeSerializer().serialize(null, "Result", namespaces, out, 1);
		// xsi is mapped so it is left out, while tns is declared even though its URI is mapped to
		// fld. A null object with format 1 gives the plm:result wrapper with root 0 and empty
		// Folder and ListOfItem.
		assertEquals("<Result xmlns:tns=\"http://www.3ds.com/xsd/3DXML/Folder\" xmlns:xs3d=\"http://www.3ds.com/xsd/3DXML\""
			+ " xmlns:plm=\"http://www.3ds.com/xsd/3DXML/PLM\"><plm:result root=\"0\">\n<tns:Folder/>\n<tns:ListOfItem/>\n</plm:result></Result>",
			out.toString());
	}

	@Test
	public void extractTreeNestsTheExpandNodes() throws Exception
	{
		PLMCoreModelerSession session = PLMCoreModelerSession.getPLMCoreModelerSessionFromContext(new Context(DATA));
		// Must come before getModeler, which hands the modeler the rows read here; they are null
		// until then.
		session.openSession();
		IFolderOperations modeler = (IFolderOperations)session.getModeler("com.lanvebex.vplm.modeler.folder.implementation.PLMxFolder");
		// Level 2 from FLD-2 reaches FLD-3 and then FLD-4. The stub modeler ignores the stylesheet
		// argument.
		PLMxJExpandSet set = modeler.expandFolderStructure("FLD-2", 2, 1);
		// Unlike the serializer's XML, ExtractTree writes labels unescaped, nests each child
		// inside its parent and closes a childless node in place.
		assertEquals("<EXPANDNODE label=\"Engine <V8>\" PLMID=\"FLD-2\"><EXPANDNODE label=\"Pistons \"Forged\"\" PLMID=\"FLD-3\">"
			+ "<EXPANDNODE label=\"Rings\" PLMID=\"FLD-4\"/></EXPANDNODE></EXPANDNODE>",
			FolderStructureTypeSerializer.ExtractTree(set.getRoot(), new StringBuffer()).toString());
	}
}//End of class PLMFolderServiceTest
