// Stand-in for Bukkit's Player (not the real API): a name and a place (set by the stand-in server); a teleport is printed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
	public Location location;

	public Player(String name, Location location)
	{
		super(name);
		this.location = location;
	}

	public Location getLocation() { return location.clone(); }

	public void teleport(Location to)
	{
		location = to.clone();
		System.out.println(getName() + " teleported to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
	}
}
