// Stand-in for Bukkit's BlockFace (not the real API): the faces the plug-in uses.
package org.bukkit.block;

public enum BlockFace
{
	UP(1), DOWN(-1);

	final int y;

	BlockFace(int y) { this.y = y; }
}
