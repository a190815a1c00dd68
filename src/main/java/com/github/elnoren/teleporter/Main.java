/*
 * Starts the plugin. On enable it makes sure the save folder and its three data files exist, fills
 * a newly created config file with default message texts, and then hooks up the sign listener and
 * the ps command executor. The listener and command later read and write these same files, and
 * IO.save needs each file to exist before it can write.
 */
package com.github.elnoren.teleporter;

import java.io.File;
import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	
	static String SaveFolder = "plugins/PortalSigns/";
	static File Portals = new File(SaveFolder + "Portals.PS");
	static File Config = new File(SaveFolder + "Config.PS");
	static File Homes = new File(SaveFolder + "Homes.PS");
	@Override
	public void onEnable()
	{
		getLogger().info("PortalSigns - No need for running around so much!");
		// mkdir makes only the last folder level and its result is ignored, so an existing folder
		// is left as is; the path is relative to the server's working directory.
		new File(SaveFolder).mkdir();
		if (!Homes.exists())
		{
			try
			{
				Homes.createNewFile();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		if (!Portals.exists())
		{
			try
			{
				Portals.createNewFile();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		// Defaults are written only when the config file is new, so edited messages survive
		// restarts.
		if (!Config.exists())
		{
			try
			{
				// The file has to be created before the saves below, because each save first reads
				// the existing file; every call then rewrites the whole file with one more key.
				Config.createNewFile();
				IO IOConfig = new IO(Config.toString());
				IOConfig.Load();
				IOConfig.save("PORTAL_NAME_EXCEPTION", "Your portal needs a name!");
				IOConfig.save("PORTAL_FROM_CREATION_MESSAGE", "When you click it, you will be portet!");
				IOConfig.save("PORTAL_TO_CREATION_MESSAGE", "This is where you get to, if you click it's partner!");
				IOConfig.save("PORTAL_TO_CREATION_EXCEPTION", "This TO-Portal already exists!");
				IOConfig.save("PORTAL_TYPE_EXCEPTION", "Please choose a modus by typing 'FROM' or 'TO' or 'HOME' or 'CREATE HOME'"
						+ " in the last line of the sign.");
				IOConfig.save("CONNECTED_TO_PORTAL_FOUND", "Connected Portal found for PortalName");
				IOConfig.save("NO_CONNECTED_TO_PORTAL_FOUND", "No connected TO-Portal found!");
				IOConfig.save("CONNECTED_FROM_PORTAL_FOUND", "Connected Portal found for PortalName");
				IOConfig.save("NO_CONNECTED_FROM_PORTAL_FOUND", "No connected TO-Portal found!");
				IOConfig.save("EVENT_NO_PORTAL_FOUND_EXCEPTION", "No connected portal found.");
				IOConfig.save("EVENT_EXECUTED_MESSAGE", "Woosh!");
				IOConfig.save("NOT_ENOUGH_SPACE_EXCEPTION", "Sorry, there is not enough space at the target location!");
				IOConfig.save("DESTROYED_FROM_PORTAL_MESSAGE", "You have destroyed a FROM-Portal!");
				IOConfig.save("DESTROYED_TO_PORTAL_MESSAGE", "You have destroyed the  PortalName-Portal!");
				IOConfig.save("PORTAL_HOME_NAME_EXCEPTION", "Enter a name to which player home you want!");
				IOConfig.save("PORTAL_HOME_NO_HOME_EXCEPTION", "That player is homeless!");
			} catch (IOException e)
			{
				e.printStackTrace();
			}

		}
		
		this.getServer().getPluginManager()
				.registerEvents(new SignListener(), this);
		getCommand("ps").setExecutor(new HOME_CREATION_COMMAND());
	}
	@Override
	public void onDisable()
	{
		getLogger().info("PortalSigns - You have to run again ;)");
	}
}
