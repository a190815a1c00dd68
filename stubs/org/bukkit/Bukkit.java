// Stand-in for Bukkit's static entry point (not the real API): hands calls on to the running stand-in server.
package org.bukkit;

public class Bukkit
{
	static Server server;

	public static Server getServer() { return server; }

	public static World getWorld(String name) { return server.getWorld(name); }
}
