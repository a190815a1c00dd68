/*
 * Drives the plug-in end to end. start deletes the three .PS files and builds a fresh Server,
 * which enables the plug-in; run feeds console lines to Server.run and returns their output;
 * expect checks that output for fragments; and load reads a saved file back through IO.
 */
package com.github.elnoren.teleporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the plug-in through the stand-in server, console lines in, printed lines out
 */
public class PortalSignsTest
{
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception
	{
		// The files are deleted before new Server, whose constructor enables the plug-in, so each
		// test starts with no saved data.
		for (String file : new String[] {"Homes", "Portals", "Config"})
			new File("plugins/PortalSigns/" + file + ".PS").delete();
		System.setOut(new PrintStream(out, true));
		server = new Server();
	}

	private String run(String... lines) throws Exception
	{
		out.reset();
		for (String line : lines)
			server.run(line);
		return out.toString();
	}

	private static void expect(String output, String... parts)
	{
		for (String part : parts)
			assertTrue(output, output.contains(part));
	}

	private static IO load(String file)
	{
		IO io = new IO("plugins/PortalSigns/" + file + ".PS");
		io.Load();
		return io;
	}

	@Test
	public void enablesWithDefaultMessagesOnlyWhenNew() throws Exception
	{
		// A first enable writes 16 Config entries; the edit then checks that a second start keeps
		// the edited value instead of the defaults.
		assertEquals(16, load("Config").size());
		new IO("plugins/PortalSigns/Config.PS").save("EVENT_EXECUTED_MESSAGE", "Zap!");
		out.reset();
		System.setIn(new ByteArrayInputStream("stop\n".getBytes()));
		Server.main(null);
		expect(out.toString(), "PortalSigns - No need for running around so much!", "PortalSigns - You have to run again ;)");
		assertEquals("Zap!", load("Config").getString("EVENT_EXECUTED_MESSAGE"));
		assertTrue(new File("plugins/PortalSigns/Homes.PS").exists() && new File("plugins/PortalSigns/Portals.PS").exists());
	}

	@Test
	public void homeSignSavesHomeAndBreaks() throws Exception
	{
		// The home is saved at the block centre, 10 + 0.5, while the sign block itself becomes
		// AIR.
		expect(run("player Alice", "sign 10 64 10 |[HOME]||", "look 10 64 10"),
				"[Alice] [PortalSigns] Your home has been created at x: 10 y: 64 z: 10 in world\nAIR");
		assertEquals("world;10.5;64.0;10.5", load("Homes").getString("Alice"));
	}

	@Test
	public void homeCommandIsForPlayers() throws Exception
	{
		// move puts Bob at y 70; the saved home is one block higher, at 71.0.
		expect(run("player Bob", "move 5 70 5", "/ps home create"), "[Bob] [PortalSigns] Your home has been created at world 5.5 71.0 5.5");
		assertEquals("world;5.5;71.0;5.5", load("Homes").getString("Bob"));
		// Without a leading slash the line comes from the console, which is refused.
		expect(run("ps home create", "/ps foo"), "[console] [PortalSigns] Only for players avaiable!", "[Bob] /ps home create");
	}

	@Test
	public void fromPortalCountsUpOrIsCancelled() throws Exception
	{
		// Each FROM sign adds one to gate_FROM, so two signs give 2 even without any TO sign.
		expect(run("player Alice", "sign 0 64 0 |[Portal]|gate|FROM", "sign 1 64 0 |[Portal]|gate|FROM"),
				"When you click it, you will be portet!", "No connected TO-Portal found!");
		assertEquals("2", load("Portals").getString("gate_FROM"));
		// A missing name or an unknown mode cancels the change, so the signs stay blank.
		expect(run("sign 2 64 0 |[Portal]||FROM", "sign 3 64 0 |[Portal]|gate|SIDEWAYS", "look 2 64 0", "look 3 64 0"),
				"Your portal needs a name!", "Please choose a modus", "SIGN_POST |||\nSIGN_POST |||");
	}

	@Test
	public void toPortalIsSavedOnce() throws Exception
	{
		expect(run("player Alice", "sign 0 64 0 |[Portal]|gate|FROM", "sign 20 64 20 |[Portal]|gate|TO", "sign 21 64 21 |[Portal]|gate|TO"),
				"This is where you get to", "Connected Portal found for gate", "This TO-Portal already exists!");
		// Unlike homes, the TO location is the block corner, 20.0.
		assertEquals("world;20.0;64.0;20.0", load("Portals").getString("gate_TO"));
	}

	@Test
	public void homePortalNeedsAHome() throws Exception
	{
		expect(run("player Alice", "sign 5 64 5 |[Portal]|Bob|HOME", "look 5 64 5"), "[Alice] That player is homeless!\nSIGN_POST |||");
		expect(run("sign 10 64 10 |[HOME]||", "sign 5 64 5 |[Portal]|Alice|HOME", "look 5 64 5"), "SIGN_POST |[Portal]|Alice|HOME");
	}

	@Test
	public void portalTeleportsWhereThereIsSpace() throws Exception
	{
		expect(run("player Alice", "sign 0 64 0 |[Portal]|gate|FROM", "click 0 64 0"), "No connected portal found.");
		run("sign 20 64 20 |[Portal]|gate|TO");
		expect(run("click 0 64 0"), "Alice teleported to world 20.5 64.0 20.5\n[Alice] [PortalSigns] Woosh!");
		// Stone at head height, 65, drops the target to 63.0; with 63 blocked too, only the
		// refusal is printed and no teleport happens.
		expect(run("place 20 65 20 STONE", "click 0 64 0"), "Alice teleported to world 20.5 63.0 20.5");
		assertEquals("[Alice] [PortalSigns] Sorry, there is not enough space at the target location!\n",
				run("place 20 63 20 STONE", "click 0 64 0"));
	}

	@Test
	public void brokenPortalsAreRemoved() throws Exception
	{
		run("player Alice", "sign 10 64 10 |[HOME]||", "sign 5 64 5 |[Portal]|Alice|HOME",
				"sign 0 64 0 |[Portal]|gate|FROM", "sign 1 64 0 |[Portal]|gate|from", "sign 20 64 20 |[Portal]|gate|to");
		expect(run("break 1 64 0", "break 20 64 20", "click 0 64 0", "sign 21 64 21 |[Portal]|gate|TO"),
				"You have destroyed a FROM-Portal!", "You have destroyed the  gate-Portal!", "No connected portal found.", "This is where you get to");
		// The lowercase from sign counted too, so breaking one FROM sign took gate_FROM from 2 to
		// 1.
		assertEquals("1", load("Portals").getString("gate_FROM"));
		assertEquals("", run("break 5 64 5"));
	}

	@Test
	public void editedMessageReachesAClickRightAfterReload() throws Exception
	{
		run("player Alice", "sign 2 64 2 |[Portal]|lone|FROM");
		new IO("plugins/PortalSigns/Config.PS").save("EVENT_NO_PORTAL_FOUND_EXCEPTION", "Nowhere/ to go.");
		// reload loads a new plug-in instance; the click must show the edited text, printed
		// without the saved slash.
		expect(run("reload", "click 2 64 2"), "[Alice] [PortalSigns] Nowhere to go.");
	}

	@Test
	public void breakRightAfterReload() throws Exception
	{
		run("player Alice", "sign 0 64 0 |[Portal]|gate|FROM");
		expect(run("reload", "break 0 64 0"), "[Alice] [PortalSigns] You have destroyed a FROM-Portal!");
		// The count falls from 1 to 0, so the new instance sees the portal saved before the
		// reload.
		assertEquals("0", load("Portals").getString("gate_FROM"));
	}

	@Test
	public void homePortalTeleportsHomeAndClearsIt() throws Exception
	{
		run("player Alice", "sign 10 64 10 |[HOME]||", "place 10 64 10 STONE", "place 10 65 10 STONE", "sign 5 64 5 |[Portal]|Alice|HOME");
		// Stone placed over the saved home does not block the HOME portal, and both blocks end up
		// as AIR.
		expect(run("click 5 64 5", "look 10 64 10", "look 10 65 10"), "Alice teleported to world 10.5 64.0 10.5\nAIR\nAIR");
	}
}
