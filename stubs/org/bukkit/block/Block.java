// Stand-in for Bukkit's Block (not the real API): a block's place, type and sign lines.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block
{
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private Sign sign = new Sign();

	public Block(World world, int x, int y, int z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() { return type; }
	public int getTypeId() { return type.getId(); }
	public Sign getState() { return sign; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public Block getRelative(BlockFace face) { return world.getBlockAt(x, y + face.y, z); }

	public void setType(Material type)
	{
		this.type = type;
		sign = new Sign();
	}

	/**
	 * Unlike Bukkit, no items drop; the block just becomes air.
	 */
	public boolean breakNaturally()
	{
		setType(Material.AIR);
		return true;
	}
}
