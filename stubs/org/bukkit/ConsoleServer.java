// Stand-in for a Minecraft server, run from the console: it loads the plug-in that plugin.yml
// names and plays its players from the lines typed on standard input (see README.md).
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager, BukkitScheduler, CommandSender {
	public final File folder;
	public final Map<String, PluginCommand> commands = new HashMap<>();
	final PrintStream out;
	final Set<String> ops = new HashSet<>();
	private final Map<String, StubPlayer> players = new HashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long tick;
	private int lastTaskId;

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File("."), System.out);
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop");) {
			try {
				server.run(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Loads the plug-in as a server does, with its folder in root/plugins/. */
	public ConsoleServer(File root, PrintStream out) throws Exception {
		this.out = out;
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		folder = new File(root, "plugins/" + description.get("name"));
		Bukkit.setServer(this);
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new PluginCommand((String) name, plugin));
		}
		plugin.onEnable();
	}

	public void run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		StubPlayer player = players.get(words[0]);
		if (words[0].startsWith("/")) {
			command(this, words, 0);
		} else if (words.length < 2) {
			out.println("Unknown line: " + line);
		} else if (words[0].equals("join")) {
			players.putIfAbsent(words[1], new StubPlayer(words[1], this));
			call(new PlayerJoinEvent(players.get(words[1])));
		} else if (words[0].equals("op")) {
			ops.add(words[1]);
		} else if (words[0].equals("wait")) {
			for (long end = tick + Long.parseLong(words[1]); tick < end;) {
				tick++;
				for (Map.Entry<Runnable, Long> task : new ArrayList<>(tasks.entrySet())) {
					if (task.getValue() <= tick) {
						tasks.remove(task.getKey());
						task.getKey().run();
					}
				}
			}
		} else if (player == null) {
			out.println(words[0] + " is not online");
		} else if (words[1].startsWith("/")) {
			command(player, words, 1);
		} else if (words[1].equals("click") && words.length > 2) {
			Material type = Material.valueOf(words[2].toUpperCase());
			call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, () -> type));
		} else if (words[1].equals("inv")) {
			out.println(words[0] + " inventory:");
			for (int slot = 0; slot < player.inventory.items.length; slot++) {
				if (player.inventory.items[slot] != null) {
					out.println("  slot " + slot + ": " + player.inventory.items[slot]);
				}
			}
		} else {
			out.println("Unknown line: " + line);
		}
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1).toLowerCase();
		if (commands.containsKey(label)) {
			commands.get(label).execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		} else {
			sender.sendMessage("Unknown command: /" + label);
		}
	}

	private void call(Object event) throws Exception {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			// Every handler whose parameter accepts the event runs in registration order, without
			// Bukkit's priorities.
			if (method.getParameterTypes()[0].isInstance(event)) {
				method.invoke(handler[0], event);
			}
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		// Tasks are keyed by their Runnable, so scheduling the same one again moves its time
		// instead of adding a run, and the returned id cancels nothing, unlike Bukkit.
		tasks.put(task, tick + delay);
		return ++lastTaskId;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped, whereas Bukkit keeps it as the inventory's holder.
		return new StubInventory(size, title);
	}

	public void sendMessage(String message) {
		out.println("[console] " + message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}

/** Operators hold every permission, others none. */
class StubPlayer implements Player {
	private final String name;
	private final ConsoleServer server;
	final StubInventory inventory = new StubInventory(36, "Inventory");

	StubPlayer(String name, ConsoleServer server) {
		this.name = name;
		this.server = server;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		server.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		// The permission name is ignored: operators pass every check and others fail all, whereas
		// Bukkit checks each node with its defaults.
		return server.ops.contains(name);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		// Slot 0 always serves as the hand, whereas Bukkit returns the selected hotbar slot.
		return inventory.items[0] == null ? new ItemStack(Material.AIR) : inventory.items[0];
	}

	public InventoryView openInventory(Inventory opened) {
		server.out.println(name + " opens inventory " + ((StubInventory) opened).title);
		return new InventoryView() {
		};
	}
}

class StubInventory implements PlayerInventory {
	final ItemStack[] items;
	final String title;

	StubInventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < added.length; i++) {
			// Each added stack takes the first empty slot and never joins a matching stack as
			// Bukkit's addItem does.
			int free = Arrays.asList(items).indexOf(null);
			if (free < 0) {
				left.put(i, added[i]);
			} else {
				items[free] = added[i];
			}
		}
		return left;
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	public boolean contains(ItemStack item) {
		return Arrays.asList(items).contains(item);
	}

	public void remove(ItemStack item) {
		for (int i = 0; i < items.length; i++) {
			if (item.equals(items[i])) {
				items[i] = null;
			}
		}
	}
}
