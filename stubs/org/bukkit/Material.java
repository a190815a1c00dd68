// Stand-in for Bukkit's Material (not the real API): the block types the plug-in and the stand-in server use, with legacy ids.
package org.bukkit;

public enum Material
{
	AIR(0), STONE(1), SIGN_POST(63), WALL_SIGN(68);

	private final int id;

	Material(int id) { this.id = id; }

	public int getId() { return id; }
}
