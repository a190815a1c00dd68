// Stand-in for Bukkit's Location (not the real API): a point in a world; add and subtract change it and return it.
package org.bukkit;

import org.bukkit.block.Block;

public class Location
{
	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }

	public Block getBlock() { return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ()); }

	public Location add(double x, double y, double z)
	{
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z) { return add(-x, -y, -z); }

	public Location clone() { return new Location(world, x, y, z); }

	public String toString() { return world.getName() + "," + x + "," + y + "," + z; }
}
