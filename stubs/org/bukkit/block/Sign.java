// Stand-in for Bukkit's Sign (not the real API): a sign's four lines.
package org.bukkit.block;

public class Sign
{
	public final String[] lines = {"", "", "", ""};

	public String getLine(int index) { return lines[index]; }
}
