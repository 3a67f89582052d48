/*
 * Each test types console lines such as join, op, slash commands, inv and wait, then checks the
 * printed text or the saved config.yml. run clears the shared output buffer before each batch, so
 * its result holds only that batch's lines. The server is built on the first run and reused within
 * a test; setting it to null makes the next run start a fresh one on the same folder, which plays
 * a restart.
 */
package ralveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.ConsoleServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Plays the plug-in through the console server, started in a temporary folder. */
public class PluginTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ConsoleServer server;

	/** Starts the server when none runs, then types the lines and returns what they printed. */
	private String run(String... lines) throws Exception {
		if (server == null) {
			// Building the server loads plugin.yml, registers its commands and calls onEnable, so
			// even run() with no lines starts the plug-in.
			server = new ConsoleServer(dir.getRoot(), new PrintStream(out, true, "UTF-8"));
		}
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString("UTF-8");
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(dir.getRoot().toPath().resolve("plugins/Ralveza/config.yml")), "UTF-8");
	}

	@Test
	public void startWritesNoPermissionAndTheFirstJoinCreatesThePlayersEntry() throws Exception {
		run();
		assertTrue(config().contains("noPermission: '{prefix} &cJe hebt hier geen toestemming voor!'"));
		run("join Speler01");
		assertTrue(config().endsWith("Speler01:\n- '- '\n"));
		// A second join must leave the player's entry as it was rather than add another.
		run("join Speler01");
		assertTrue(config().endsWith("Speler01:\n- '- '\n"));
	}

	@Test
	public void idBewijsGivesAPaperWithTheThreeValues() throws Exception {
		assertTrue(run("join Speler01", "op Speler01", "Speler01 /id-bewijs Speler01 Graydale Gemeente-Graydale", "Speler01 inv")
				.contains("slot 0: PAPER x 1 §b§lID-Bewijs: §fSpeler01 [§bSpeler: §fSpeler01, §bLand: §fGraydale, §bUitgever: §fGemeente-Graydale, "));
	}

	@Test
	public void tooFewArgumentsGiveTheUsageAndNoItem() throws Exception {
		String said = run("join Speler01", "op Speler01", "Speler01 /id-bewijs Speler01 Graydale", "Speler01 /kvk add Bakkerij",
				"Speler01 /strafblad get", "Speler01 /strafblad add Speler02", "Speler01 inv");
		assertTrue(said.contains("§c Je hebt niet genoeg in gevuld!") && said.contains("§cSorry. Gebruik /kvk <Add>"));
		// Splitting yields one more piece than there are matches, so 2 means both strafblad calls
		// printed their usage.
		assertEquals(2, said.split("Sorry. Gebruik /strafblad").length - 1);
		// The output ending right after the inventory heading means none of the refused commands
		// handed out an item.
		assertTrue(said.endsWith("Speler01 inventory:\n"));
	}

	@Test
	public void strafbladAddStoresTheReasonAndGetShowsIt() throws Exception {
		String said = run("join Agent", "op Agent", "Agent /strafblad add Speler01 te,snel", "Agent /strafblad get Speler01", "Agent /strafblad get Niemand", "Agent inv");
		assertTrue(config().endsWith("Speler01:\n- te,snel -\n"));
		// The lore shows the comma as a space, and a player with no record gets an empty lore.
		assertTrue(said.contains("§f[te snel -]") && said.contains("§f[]"));
	}

	@Test
	public void strafbladRemStripsTheHeldPaperAndRemovesItAfterSixtyTicks() throws Exception {
		run("join Agent", "op Agent", "Agent /strafblad get Agent", "Agent /strafblad rem");
		// Right after rem the held paper keeps its slot but has lost its name and lore.
		assertTrue(run("Agent inv").endsWith("slot 0: PAPER x 1\n"));
		// The removal runs 60 ticks after rem, so 59 ticks print nothing yet.
		assertEquals("", run("wait 59"));
		assertEquals("[Agent] §aStrafblad succes vol verwijderd uit je inventory!\nAgent inventory:\n", run("wait 1", "Agent inv"));
		// Without a strafblad paper, rem refuses at once and leaves nothing to print when the
		// ticks pass.
		assertEquals("[Agent] §cJe hebt geen strafblad in je inventory!\n", run("Agent /strafblad rem", "wait 60"));
		assertTrue(run("Agent /id-bewijs Agent NL Gemeente", "Agent /strafblad rem", "wait 60", "Agent inv").contains("slot 0: PAPER x 1 §b§lID-Bewijs"));
	}

	@Test
	public void playersWithoutPermissionAndTheConsoleAreRefused() throws Exception {
		String refused = "[Speler02] §cJe hebt hier geen toestemming voor!\n", console = "[console] §cSorry, Je bent geen speler! :(\n";
		// ConsoleServer grants the console every permission, so the three console lines are
		// refused only for not being a player.
		assertEquals(refused + refused + console + console + console + "Speler02 inventory:\n",
				run("join Speler02", "Speler02 /strafblad get Speler02", "Speler02 /kvk get", "/strafblad", "/kvk", "/id-bewijs a b c", "Speler02 inv"));
	}

	@Test
	public void rightClickingAPistonOpensThePrullenbak() throws Exception {
		assertEquals("Speler01 opens inventory Prullenbak\n[Speler01] §aJe hebt de prullenbak geopend!\n",
				run("join Speler01", "Speler01 click PISTON_BASE"));
		// Any other clicked block opens and prints nothing.
		assertEquals("", run("Speler01 click STAINED_GLASS_PANE"));
	}

	@Test
	public void kvkListsTheCompaniesAlsoAfterARestart() throws Exception {
		String listed = "slot 0: PAPER x 1 §b§lKvK [Bakkerij - Piet, Garage - Kees]";
		run("join Eigenaar", "op Eigenaar", "Eigenaar /kvk add Bakkerij Piet");
		assertTrue(run("Eigenaar /kvk add Garage Kees", "Eigenaar /kvk get", "Eigenaar inv").contains(listed));
		server = null;
		assertTrue(run("join Eigenaar", "op Eigenaar", "Eigenaar /kvk get", "Eigenaar inv").contains(listed));
	}
}
