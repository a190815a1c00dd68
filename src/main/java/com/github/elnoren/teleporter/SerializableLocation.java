/*
 * Saves a Location as the text world;x;y;z and reads it back. toString joins the world name and
 * the three coordinates with semicolons, fromString splits them again, and toLocation looks the
 * world up by name.
 */
package com.github.elnoren.teleporter;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * A Location as text, to save it in the .PS files and read it back
 */
public class SerializableLocation
{
	private String world;
	private double x, y, z;

	public SerializableLocation(Location loc)
	{
		this(loc.getWorld().getName(), loc.getX(), loc.getY(), loc.getZ());
	}

	private SerializableLocation(String world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static SerializableLocation fromString(String str)
	{
		// Needs at least four parts: fewer throw ArrayIndexOutOfBoundsException, and a part that
		// is not a number throws NumberFormatException.
		String[] parts = str.split(";");
		return new SerializableLocation(parts[0], Double.parseDouble(parts[1]),
				Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
	}

	public Location toLocation()
	{
		return new Location(Bukkit.getWorld(world), x, y, z);
	}

	@Override
	public String toString()
	{
		return world + ";" + x + ";" + y + ";" + z;
	}
}
