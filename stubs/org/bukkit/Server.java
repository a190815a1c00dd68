// Stand-in for a Minecraft server running Bukkit (not the real server): loads the plug-in that plugin.yml names
// and turns console lines into player actions (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	/**
	 * Bukkit's Server is an interface that finds commands through getPluginCommand; here
	 * JavaPlugin.getCommand reads this public map directly.
	 */
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = new CommandSender("console");
	private PluginManager pluginManager;
	private JavaPlugin plugin;
	private Player player;

	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.equals("stop"))
			try
			{
				server.run(line);
			}
			catch (Exception e)
			{
				System.out.println(e);
			}
		server.plugin.onDisable();
	}

	public Server() throws Exception
	{
		Bukkit.server = this;
		new File("plugins").mkdir();
		load();
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

	@SuppressWarnings("unchecked")
	private void load() throws Exception
	{
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		pluginManager = new PluginManager();
		commands.clear();
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, c) -> commands.put(name, new PluginCommand(name, c.get("usage"))));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	private Block block(String[] w)
	{
		return world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
	}

	public void run(String line) throws Exception
	{
		String[] w = line.split(" ", 5);
		switch (w[0])
		{
			case "player":
				player = players.computeIfAbsent(w[1], name -> new Player(name, new Location(world, 0.5, 64, 0.5)));
				return;
			case "reload":
				plugin.onDisable();
				load();
				return;
			case "move":
				player.location = block(w).getLocation().add(0.5, 0, 0.5);
				return;
			case "place":
				block(w).setType(Material.valueOf(w[4]));
				return;
			case "sign":
				Block sign = block(w);
				sign.setType(Material.SIGN_POST);
				String[] lines = Arrays.copyOf((w[4] + "|||").split("\\|", -1), 4);
				if (!pluginManager.callEvent(new SignChangeEvent(sign, player, lines)).isCancelled())
					System.arraycopy(lines, 0, sign.getState().lines, 0, 4);
				return;
			case "click":
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(w)));
				return;
			case "break":
				Block broken = block(w);
				if (!pluginManager.callEvent(new BlockBreakEvent(broken, player)).isCancelled())
					broken.breakNaturally();
				return;
			case "look":
				Block seen = block(w);
				System.out.println(seen.getType() + (seen.getType() == Material.SIGN_POST ? " " + String.join("|", seen.getState().lines) : ""));
				return;
		}
		CommandSender sender = line.startsWith("/") ? player : console;
		String[] args = line.replaceFirst("^/", "").split(" ");
		PluginCommand command = commands.get(args[0]);
		// The usage is sent unchanged as one message, whereas Bukkit's PluginCommand replaces
		// <command> with the label and sends each line of the usage separately.
		if (command == null)
			sender.sendMessage("Unknown command.");
		else if (!command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length)))
			sender.sendMessage(command.usage);
	}
}
