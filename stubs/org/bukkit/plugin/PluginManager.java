// Stand-in for Bukkit's PluginManager (not the real API): calls each @EventHandler method for the events of its parameter's type.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final List<Consumer<Event>> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class))
				handlers.add(e ->
				{
					if (m.getParameterTypes()[0].isInstance(e))
						try
						{
							m.invoke(listener, e);
						}
						catch (ReflectiveOperationException x)
						{
							System.out.println("Could not pass event " + e.getClass().getSimpleName() + ": " + x.getCause());
						}
				});
	}

	/**
	 * Returns the event so callers can read isCancelled; Bukkit's callEvent returns nothing.
	 */
	public <T extends Event> T callEvent(T event)
	{
		handlers.forEach(h -> h.accept(event));
		return event;
	}
}
