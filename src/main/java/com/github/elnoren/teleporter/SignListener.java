/*
 * Reacts to players placing, right-clicking and breaking signs whose second line is [Portal] or
 * [HOME]. Placing a sign records data in two property files. The portals file keeps a count of
 * FROM signs under name_FROM and the TO sign's location string under name_TO, and the homes file
 * maps a player name to a location string. Clicking a FROM sign teleports to its name's TO
 * location, and clicking a HOME sign teleports to the named home. Breaking a sign lowers the count
 * or blanks the TO entry. Every handler first reloads the message texts from the config file.
 */
package com.github.elnoren.teleporter;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignListener implements Listener
{
	static String SaveFolder = "plugins/PortalSigns/";
	static File Portals = new File(SaveFolder + "Portals.PS");
	static File Config = new File(SaveFolder + "Config.PS");
	static File Homes = new File(SaveFolder + "Homes.PS");
	String lbl = ChatColor.GREEN + "[PortalSigns] " + ChatColor.WHITE;
	/**
	 * Portal data: name_FROM holds a count and name_TO a location string, with an empty string
	 * meaning there is no TO sign.
	 */
	IO IO = new IO(Portals.toString());
	IO IO_HOMES = new IO(Homes.toString());
	IO IOMsg = new IO(Config.toString());

	String PORTAL_NAME_EXCEPTION;
	String PORTAL_FROM_CREATION_MESSAGE;
	String PORTAL_TO_CREATION_MESSAGE;
	String PORTAL_TO_CREATION_EXCEPTION;
	String PORTAL_TYPE_EXCEPTION;
	String CONNECTED_TO_PORTAL_FOUND;
	String NO_CONNECTED_TO_PORTAL_FOUND;
	String CONNECTED_FROM_PORTAL_FOUND;
	String NO_CONNECTED_FROM_PORTAL_FOUND;
	String EVENT_NO_PORTAL_FOUND_EXCEPTION;
	String EVENT_EXECUTED_MESSAGE;
	String NOT_ENOUGH_SPACE_EXCEPTION;
	String DESTROYED_FROM_PORTAL_MESSAGE;
	String DESTROYED_TO_PORTAL_MESSAGE;
	String PORTAL_HOME_NAME_EXCEPTION;
	String PORTAL_HOME_NO_HOME_EXCEPTION;
	
	/**
	 * Rereads the config file and copies each message into its field with all slashes removed, so
	 * edits apply on the next event; every key must be present, since a missing key yields null
	 * before replaceAll.
	 */
	public void Loading()
	{
		IOMsg.Load();
		PORTAL_NAME_EXCEPTION = IOMsg.getString("PORTAL_NAME_EXCEPTION").replaceAll("/", "");
		PORTAL_FROM_CREATION_MESSAGE = IOMsg.getString("PORTAL_FROM_CREATION_MESSAGE").replaceAll("/", "");
		PORTAL_TO_CREATION_MESSAGE = IOMsg.getString("PORTAL_TO_CREATION_MESSAGE").replaceAll("/", "");
		PORTAL_TO_CREATION_EXCEPTION = IOMsg.getString("PORTAL_TO_CREATION_EXCEPTION").replaceAll("/", "");
		PORTAL_TYPE_EXCEPTION = IOMsg.getString("PORTAL_TYPE_EXCEPTION").replaceAll("/", "");
		CONNECTED_TO_PORTAL_FOUND = IOMsg.getString("CONNECTED_TO_PORTAL_FOUND").replaceAll("/", "");
		NO_CONNECTED_TO_PORTAL_FOUND = IOMsg.getString("NO_CONNECTED_TO_PORTAL_FOUND").replaceAll("/", "");
		CONNECTED_FROM_PORTAL_FOUND = IOMsg.getString("CONNECTED_FROM_PORTAL_FOUND").replaceAll("/", "");
		NO_CONNECTED_FROM_PORTAL_FOUND = IOMsg.getString("NO_CONNECTED_FROM_PORTAL_FOUND").replaceAll("/", "");
		EVENT_NO_PORTAL_FOUND_EXCEPTION = IOMsg.getString("EVENT_NO_PORTAL_FOUND_EXCEPTION").replaceAll("/", "");
		EVENT_EXECUTED_MESSAGE = IOMsg.getString("EVENT_EXECUTED_MESSAGE").replaceAll("/", "");
		NOT_ENOUGH_SPACE_EXCEPTION = IOMsg.getString("NOT_ENOUGH_SPACE_EXCEPTION").replaceAll("/", "");
		DESTROYED_FROM_PORTAL_MESSAGE = IOMsg.getString("DESTROYED_FROM_PORTAL_MESSAGE").replaceAll("/", "");
		DESTROYED_TO_PORTAL_MESSAGE = IOMsg.getString("DESTROYED_TO_PORTAL_MESSAGE").replaceAll("/", "");
		PORTAL_HOME_NAME_EXCEPTION = IOMsg.getString("PORTAL_HOME_NAME_EXCEPTION").replaceAll("/", "");
		PORTAL_HOME_NO_HOME_EXCEPTION = IOMsg.getString("PORTAL_HOME_NO_HOME_EXCEPTION").replaceAll("/", "");
	}

	@EventHandler
	public boolean onSignChange(SignChangeEvent event)
	{
		Loading();
		Player p = event.getPlayer();
		// Home creation
		if (event.getLine(1).equalsIgnoreCase("[HOME]"))
		{
			// The home is stored at the centre of the sign's block (x and z plus 0.5); the sign is
			// then broken and the placement cancelled so it does not stay in the world.
			Location pLoc = event.getBlock().getLocation().add(0.5, 0, 0.5);
			this.IO_HOMES.save(p.getName(), new SerializableLocation(pLoc)
					.toString());
			p.sendMessage(lbl + "Your home has been created at "
					+ ChatColor.GREEN + "x: " + pLoc.getBlockX() + " y: "
					+ pLoc.getBlockY() + " z: " + pLoc.getBlockZ() + " in "
					+ pLoc.getWorld().getName());
			event.getBlock().breakNaturally();
			event.setCancelled(true);
			return true;
		} else
		{
			if (!event.getLine(1).equalsIgnoreCase("[Portal]")) return true; // No portal => return;
		}
		// Portal sign
		String PortalName = event.getLine(2);
		if (PortalName.equalsIgnoreCase("")) // PortalName exception
		{
			p.sendMessage(lbl
					+ PORTAL_NAME_EXCEPTION.replaceAll("PortalName", PortalName));
			event.setCancelled(true);
			return false;
		}
		// Initialize vars
		PortalArt PArt = PortalArt.NOTHING;
		// Refreshes the in-memory portal table so the lookups below see what other signs have
		// saved.
		IO.Load();
		if (event.getLine(3).equalsIgnoreCase("FROM"))
		{
			p.sendMessage(lbl + PORTAL_FROM_CREATION_MESSAGE);

			// A missing counter reads as 0, so the first FROM sign for a name stores 1 and a
			// second stores 2.
			Integer i = IO.getInt(PortalName + "_FROM");
			IO.save(PortalName + "_FROM", String.valueOf(i + 1));
			PArt = PortalArt.FROM;
		} else if (event.getLine(3).equalsIgnoreCase("TO"))
		{
			String Portal = IO.getString(PortalName + "_TO");
			// Only one TO sign may exist per name; an empty value left by a broken TO sign counts
			// as free.
			if (!(Portal == null || Portal.equals("")))
			{
				p.sendMessage(lbl + ChatColor.RED
						+ PORTAL_TO_CREATION_EXCEPTION);
				event.setCancelled(true);
				return false;

			}
			p.sendMessage(lbl + PORTAL_TO_CREATION_MESSAGE);
			IO.save(PortalName + "_TO", new SerializableLocation(
					event.getBlock().getLocation()).toString());
			PArt = PortalArt.TO;
		} else if(event.getLine(3).equalsIgnoreCase("HOME"))
		{
			if(event.getLine(2).equalsIgnoreCase(""))
			{
				event.getPlayer().sendMessage(PORTAL_HOME_NAME_EXCEPTION);
				event.setCancelled(true);
				return false;
			}
			IO_HOMES.Load();
			String Portal = IO_HOMES.getString(event.getLine(2));
			if(Portal == null || Portal.equals(""))	
			{
				event.getPlayer().sendMessage(PORTAL_HOME_NO_HOME_EXCEPTION);
				event.setCancelled(true);
				return false;
			}
			return true;
		}
		else
		{
			p.sendMessage(lbl + ChatColor.RED + PORTAL_TYPE_EXCEPTION);
			event.setCancelled(true);
			return false;
		}
		// Needed because save only writes the file; without this reload the table would still hold
		// the values read before this sign was stored.
		IO.Load();
		if (PArt == PortalArt.FROM)
		{
			String Portal = IO.getString(PortalName + "_TO");
			if (!(Portal == null || Portal.equals("")))
			{
				p.sendMessage(lbl + CONNECTED_TO_PORTAL_FOUND.replaceAll("PortalName", PortalName));
			} else
			{
				p.sendMessage(lbl + NO_CONNECTED_TO_PORTAL_FOUND.replaceAll("PortalName", PortalName));
			}
		}
		// A count of 0 means no FROM sign exists yet, so a TO placed before any FROM reports no
		// partner.
		if (PArt == PortalArt.TO)
		{
			Integer Portal = IO.getInt(PortalName + "_FROM");
			if (!(Portal == 0))
			{
				p.sendMessage(lbl + CONNECTED_FROM_PORTAL_FOUND.replaceAll("PortalName", PortalName));
			} else
			{
				p.sendMessage(lbl + NO_CONNECTED_FROM_PORTAL_FOUND.replaceAll("PortalName", PortalName));
			}
		}
		return true;
	}

	@EventHandler
	public boolean onSignHit(PlayerInteractEvent event)
	{
		Loading();
		// Only right-clicks on blocks of type id 68 or 63 are handled, and their state is read as
		// a Sign.
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK
				&& (event.getClickedBlock().getTypeId() == 68
				|| event.getClickedBlock().getTypeId() == 63))
		{
			Sign Sign1 = (Sign) event.getClickedBlock().getState();
			if (Sign1.getLine(1).equalsIgnoreCase("[Portal]"))
			{
				if (Sign1.getLine(3).equalsIgnoreCase("FROM"))
				{
					IO IO2 = new IO(Portals.toString());
					IO2.Load();
					String strloc = IO2.getString(Sign1.getLine(2) + "_TO");
					if (strloc == null || strloc.equals(""))
					{
						event.getPlayer()
								.sendMessage(lbl + ChatColor.RED
										+ EVENT_NO_PORTAL_FOUND_EXCEPTION);
						event.setCancelled(true);
						return false;
					}
					Location TPLoc = SerializableLocation.fromString(strloc)
							.toLocation();
					// Location.add changes TPLoc itself; the 0.5 shifts centre the player on the
					// TO sign's block.
					TPLoc = TPLoc.add(0.5, 0, 0.5);
					// The player lands on the TO sign's block if the block above it is air,
					// otherwise one block lower if the block below is air, else the teleport is
					// refused. For example, a TO sign at y 64 with a solid block at 65 and air at
					// 63 sends the player to y 63.
					if (TPLoc.getBlock().getRelative(BlockFace.UP).getType()
							.equals(Material.AIR))
					{
						event.getPlayer().teleport(TPLoc);
						event.getPlayer().sendMessage(
								lbl + EVENT_EXECUTED_MESSAGE);
						event.setCancelled(true);
						return true;
					} else if (TPLoc.getBlock().getRelative(BlockFace.DOWN)
							.getType().equals(Material.AIR))
					{
						event.getPlayer().teleport(TPLoc.subtract(0, 1, 0));
						event.getPlayer().sendMessage(
								lbl + EVENT_EXECUTED_MESSAGE);
						event.setCancelled(true);
						return true;
					} else
					{
						event.getPlayer()
								.sendMessage(
										lbl + ChatColor.RED
												+ NOT_ENOUGH_SPACE_EXCEPTION);
						event.setCancelled(true);
						return false;
					}
				} else if(Sign1.getLine(3).equalsIgnoreCase("HOME"))
				{
					IO_HOMES.Load();
					String strloc = IO_HOMES.getString(Sign1.getLine(2));
					if (strloc == null)
					{
						event.getPlayer()
								.sendMessage(lbl + ChatColor.RED
										+ EVENT_NO_PORTAL_FOUND_EXCEPTION);
						event.setCancelled(true);
						return false;
					}
					Location TPLoc = SerializableLocation.fromString(strloc).toLocation();
					// The blocks at the home and one above are broken to clear room; add moves
					// TPLoc up and subtract moves it back, so the teleport goes to the stored
					// location itself.
					TPLoc.getBlock().breakNaturally();
					TPLoc.add(0,1,0).getBlock().breakNaturally();
					event.getPlayer().teleport(
									TPLoc.subtract(0, 1, 0));
					
				}
			}
		}
		return true;
	}

	@EventHandler
	public boolean onSignBreak(BlockBreakEvent event)
	{
		Loading();
		if (event.getBlock().getTypeId() == 68
				|| event.getBlock().getTypeId() == 63)
		{
			Sign Sign1 = (Sign) event.getBlock().getState();
			if (Sign1.getLine(1).equalsIgnoreCase("[Portal]"))
			{
				// HOME signs store nothing in the portals file, so breaking one changes no data.
				if(Sign1.getLine(3).equalsIgnoreCase("HOME"))
				{
					return true;
				}
				String PortalName = Sign1.getLine(2);
				String PortalArt = "_" + Sign1.getLine(3).toUpperCase();
				IO.Load();
				if (PortalArt.equalsIgnoreCase("_FROM"))
				{
					// The counter goes down by one, so a name with 2 FROM signs keeps 1 after one
					// is broken.
					Integer i = IO.getInt(PortalName + PortalArt);
					IO.save(PortalName + PortalArt, String.valueOf(i - 1));
					event.getPlayer()
							.sendMessage(
									lbl
											+ DESTROYED_FROM_PORTAL_MESSAGE.replaceAll("PortalName", PortalName));
				} else
				{
					// Any other line-3 text, normally TO, has its entry set to the empty string.
					// FROM clicks treat that value as no TO portal, and it lets a new TO sign take
					// the name.
					IO.save(PortalName + PortalArt, "");
					event.getPlayer()
							.sendMessage(
									lbl
										+ DESTROYED_TO_PORTAL_MESSAGE.replaceAll("PortalName", PortalName));
				}
			}

		}
		return true;
	}

	/**
	 * Joins the world's string form, block X and block Z with commas; no Y value is included.
	 */
	public String str2loc(Location Loc)
	{
		String str = Loc.getWorld() + "," + Loc.getBlockX() + ","
				+ Loc.getBlockZ();
		return str;
	}
}
