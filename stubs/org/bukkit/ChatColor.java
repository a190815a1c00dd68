// Stand-in for Bukkit's ChatColor (not the real API): the colour codes that the stand-in server strips when it prints.
package org.bukkit;

public enum ChatColor
{
	GREEN('a'), WHITE('f'), RED('c');

	private final char code;

	ChatColor(char code) { this.code = code; }

	public String toString() { return "\u00a7" + code; }
}
