// Stand-in for Bukkit's PluginCommand (not the real API): a command from plugin.yml, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command
{
	public final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage)
	{
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	public boolean execute(CommandSender sender, String label, String[] args)
	{
		return executor != null && executor.onCommand(sender, this, label, args);
	}
}
