/*
 * Checks the sender in a fixed order (player first, then mt.kvk.use, then argument count) before
 * acting, so each failure gets a single message back. Add rewrites the whole shared list into
 * config.yml on every call, and Get copies that list into the lore of a fresh paper.
 */
package ralveza;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles /kvk Add and Get. The company register is Main's bedrijven list, kept in the config under
 * storage.
 */
public class Kvk implements CommandExecutor {
	
	private Main plugin;

	public Kvk(Main plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// p stays null for the console, but every branch that uses it comes after the player
		// check.
		Player p = sender instanceof Player ? (Player)sender : null;
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Sorry, Je bent geen speler! :(");
		}
		else if (!(sender.hasPermission("mt.kvk.use"))) {
			p.sendMessage(ChatColor.RED + "Je hebt hier geen toestemming voor!");
		}
		else if (args.length == 0 || args[0].equalsIgnoreCase("Add") && args.length < 3) {
			p.sendMessage(ChatColor.RED + "Sorry. Gebruik /kvk <Add> <Bedrijf> <Eigenaar>!");
			p.sendMessage(ChatColor.RED + "Of gebruik /kvk <Get>!");
		}
		else if (args[0].equalsIgnoreCase("Add")) {
			// For /kvk add Bakkerij Piet the entry becomes "Bakkerij - Piet"; words after the
			// owner are ignored.
			plugin.bedrijven.add(args[1] + " - " + args[2]);
			plugin.getConfig().set("storage", plugin.bedrijven);
			plugin.saveConfig();
			p.sendMessage(ChatColor.GREEN + "Bedrijf succes vol toegevoegd: " + args[1] + " Eigenaar: " + args[2]);
		}
		else if (args[0].equalsIgnoreCase("Get")) {
			ItemStack kvk = new ItemStack(Material.PAPER, 1);
			ItemMeta kvkMeta = kvk.getItemMeta();
			kvkMeta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "KvK");
			kvkMeta.setLore(plugin.bedrijven);
			kvk.setItemMeta(kvkMeta);
			p.getInventory().addItem(kvk);
			p.sendMessage(ChatColor.AQUA + "Je hebt het KvK register succes vol ontvangen!");
		}
		// Returning true even for an unknown word such as /kvk foo, which sends nothing, keeps
		// Bukkit from echoing the plugin.yml usage.
		return true;
	}
}
