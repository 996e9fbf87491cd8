// Stand-in for the PLM platform's folder modeler, working on the rows of the folder database:
// folder<TAB>PLMID<TAB>parent folder's PLMID or -<TAB>name, item<TAB>PLMID<TAB>holding folder's PLMID<TAB>PLM_ExternalID
package com.lanvebex.vplm.modeler.folder.implementation;

import com.lanvebex.vplm.data.PLMxJExpandNode;
import com.lanvebex.vplm.data.PLMxJExpandSet;
import com.lanvebex.vplm.modeler.entity.PLMxEntityDef;
import com.lanvebex.vplm.modeler.folder.interfaces.IFolderOperations;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PLMxFolder implements IFolderOperations
{
	private List<String[]> _rows;

	public PLMxFolder(List<String[]> rows)
	{
		_rows = rows;
	}

	public PLMxJExpandSet expandFolderStructure(String folderPLMID, Integer level, Integer stylesheet)
	{
		return new PLMxJExpandSet(expand(find("folder", folderPLMID), level));
	}

	private PLMxJExpandNode expand(String[] folder, int level)
	{
		PLMxJExpandNode node = node(folder);
		for (String[] row : _rows)
		{
			if (level > 0 && row[0].equals("folder") && row[2].equals(folder[1]))
				node.addChild(expand(row, level - 1));
		}
		return node;
	}

	public PLMxJExpandSet reverseFolderExpand(String folderPLMID, Integer level)
	{
		return new PLMxJExpandSet(reverse(find("folder", folderPLMID), level));
	}

	private PLMxJExpandNode reverse(String[] folder, int level)
	{
		PLMxJExpandNode node = node(folder);
		if (level > 0 && !folder[2].equals("-"))
			node.addChild(reverse(find("folder", folder[2]), level - 1));
		return node;
	}

	public PLMxJExpandSet getWhereUsedInFolders(String partPLMID)
	{
		String[] part = find("item", partPLMID);
		PLMxJExpandNode root = node(part);
		for (String[] row : _rows)
		{
			if (row[0].equals("item") && row[1].equals(partPLMID))
			{
				root.addChild(node(find("folder", row[2])));
			}
		}
		return new PLMxJExpandSet(root);
	}

	public PLMxEntityDef[] getItems(String folderPLMID)
	{
		find("folder", folderPLMID);
		List<PLMxEntityDef> items = new ArrayList<PLMxEntityDef>();
		for (String[] row : _rows)
		{
			if (row[0].equals("item") && row[2].equals(folderPLMID))
				items.add(new PLMxEntityDef(row[1], Map.of("PLM_ExternalID", row[3])));
		}
		return items.toArray(new PLMxEntityDef[0]);
	}

	private static PLMxJExpandNode node(String[] row)	// row: kind, PLMID, parent, name
	{
		return new PLMxJExpandNode(row[3], row[1]);
	}

	private String[] find(String kind, String plmid)
	{
		for (String[] row : _rows)
		{
			if (row[0].equals(kind) && row[1].equals(plmid))
				return row;
		}
		throw new IllegalArgumentException("unknown " + kind + " PLMID: '" + plmid + "'");
	}
}//End of class PLMxFolder
