/*
 * Handles the /ps home create command. It takes the player's current position, raised one block,
 * and writes it to the homes file under the player's name, replacing any earlier entry, then
 * echoes it back. SignListener reads these same entries when a HOME sign is clicked.
 */
package com.github.elnoren.teleporter;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HOME_CREATION_COMMAND implements CommandExecutor
{
	static String SaveFolder = "plugins/PortalSigns/";
	static File Portals = new File(SaveFolder + "Portals.PS");
	static File Config = new File(SaveFolder + "Config.PS");
	static File Homes = new File(SaveFolder + "Homes.PS");
	String lbl = ChatColor.GREEN + "[PortalSigns] " + ChatColor.WHITE;

	IO IO_HOMES = new IO(Homes.toString());

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args)
	{
		// Non-player senders are refused because the home is taken from the sender's own location.
		if(!(sender instanceof Player))
		{
			sender.sendMessage(lbl + ChatColor.RED + "Only for players avaiable!");
			return false;
		}
		// Any other argument shape falls through to false, which Bukkit treats as a usage error.
		if(cmd.getName().equalsIgnoreCase("PS") && args.length >= 2)
		{
			if(args[0].equalsIgnoreCase("HOME"))
			{
				if(args[1].equalsIgnoreCase("CREATE"))
				{
					Player p =(Player)sender;
				
					Location pLoc = p.getLocation().add(0,1,0);
					IO_HOMES.save(p.getName(), new SerializableLocation(pLoc).toString());
					sender.sendMessage(lbl + "Your home has been created at " + ChatColor.GREEN + pLoc.toString().replaceAll(",", " "));
					return true;
				}
		
			}
		}
		return false;
	}
}
