// Stand-in for Bukkit's JavaPlugin (not the real API): what a plug-in's main class gets from the server.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public class JavaPlugin
{
	public void onEnable() {}
	public void onDisable() {}

	public Server getServer() { return Bukkit.getServer(); }

	public PluginCommand getCommand(String name) { return getServer().commands.get(name); }

	public Logger getLogger()
	{
		return new Logger(null, null)
		{
			public void info(String message) { System.out.println("[INFO] " + message); }
		};
	}
}
