/*
 * Runs /strafblad, a per-player list of reasons kept in the plugin config under the player's name.
 * Add appends a reason and saves, Get gives the sender a paper named Strafblad whose lore shows
 * the list, and Rem strips the meta from a held Strafblad paper and, 60 ticks later (three seconds
 * at the normal 20 per second), removes plain paper from the inventory. It reads and writes
 * through the Main instance passed in, the same lists Main.onJoin seeds.
 */
package ralveza;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Strafblad implements CommandExecutor {
	
	/**
	 * Used for the config and the scheduler.
	 */
	private Main plugin;

	public Strafblad(Main plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		Player p = sender instanceof Player ? (Player)sender : null;
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Sorry, Je bent geen speler! :(");
		}
		else if ((cmd.getName().equalsIgnoreCase("strafblad"))) {
			if ((sender.hasPermission("mt.strafblad.use"))) {
				
			if (args.length == 0) {
				p.sendMessage(ChatColor.RED + "Sorry. Gebruik /strafblad <Add> <Speler> <Reden>!");
				p.sendMessage(ChatColor.RED + "Of gebruik /strafblad <Get> <Speler>!");
				p.sendMessage(ChatColor.RED + "Of gebruik '/strafblad rem'!");
				p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "LETOP! Bij een Reden toevoegen van het eerste commando!");
				p.sendMessage(ChatColor.BOLD + "" + ChatColor.RED + "Mag je GEEN spaties in je reden hebben! Gebruik een ',' of te wel een komma INPLAATSVAN een spatie!");
				return true;
			}
			else if (args[0].equalsIgnoreCase("Add") ? args.length < 3 : args[0].equalsIgnoreCase("Get") && args.length < 2) {
				p.sendMessage(ChatColor.RED + "Sorry. Gebruik /strafblad <Add> <Speler> <Reden>!");
				p.sendMessage(ChatColor.RED + "Of gebruik /strafblad <Get> <Speler>!");
				p.sendMessage(ChatColor.RED + "Of gebruik '/strafblad rem'!");
				p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "LETOP! Bij een Reden toevoegen van het eerste commando!");
				p.sendMessage(ChatColor.BOLD + "" + ChatColor.RED + "Mag je GEEN spaties in je reden hebben! Gebruik een ',' of te wel een komma INPLAATSVAN een spatie!");
				return true;
			}
			else {
				// An unknown first word passes the check above but matches none of these three
				// branches, so nothing happens.
				if (args[0].equalsIgnoreCase("Get")) {
					 ItemStack strafblad = new ItemStack(Material.PAPER,1);
					 ItemMeta strafbladMeta = strafblad.getItemMeta();
					 strafbladMeta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Strafblad");
					 // The list's toString is joined with commas, which are then turned into
					 // spaces; ["- ", "spam,grief -"] prints as "[-   spam grief -]", and an
					 // unknown name gives "[]".
					 strafbladMeta.setLore(Arrays.asList(ChatColor.AQUA + "Dit zijn de redens waarom " + args[1] + " een strafblad heeft:", ChatColor.WHITE + plugin.getConfig().getStringList(args[1]).toString().replaceAll(",", " "), ChatColor.AQUA + "Is de lijst leeg? Dan heeft hij/zij geen strafblad!"));
					 strafblad.setItemMeta(strafbladMeta);
					 p.getInventory().addItem(strafblad);
					 p.sendMessage(ChatColor.AQUA + "Je hebt de strafblad van " + args[1] + " succes vol ontvangen!");
				}
				if (args[0].equalsIgnoreCase("Add")) {
				
					String pname = args[1];
					List<String> playersInConfig = plugin.getConfig().getStringList(pname);
					  // The reason is just args[2]; words after it are dropped, hence the advice
					  // to use commas, which Get shows as spaces.
					  playersInConfig.add(args[2] + " -");
					  plugin.getConfig().set(pname, playersInConfig);
					  plugin.saveConfig();
					  plugin.reloadConfig();
					  p.sendMessage(ChatColor.GREEN + "Strafblad succes vol toegevoegd op speler: " +  args[1] + " Reden: " + args[2]);
				}
				if (args[0].equalsIgnoreCase("Rem")) {
					// Strip the held record paper's meta, then remove the plain paper after 60 ticks
					if (p.getItemInHand().getType() == Material.PAPER && (ChatColor.AQUA + "" + ChatColor.BOLD + "Strafblad").equals(p.getItemInHand().getItemMeta().getDisplayName())) {
					p.getItemInHand().setItemMeta(null);
					}
					// The task runs on the server thread after the delay and uses the captured p
					// and sender.
					this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable() {
					public void run() {
					ItemStack is = new ItemStack(Material.PAPER);
					// contains and remove compare against one plain paper with no meta, so named
					// papers are left alone.
					if (p.getInventory().contains(is)) {
					// remove takes every slot holding exactly one plain paper, not only the one
					// stripped above.
					p.getInventory().remove(is);
					sender.sendMessage(ChatColor.GREEN + "Strafblad succes vol verwijderd uit je inventory!");
					}
					else {
					sender.sendMessage(ChatColor.RED + "Je hebt geen strafblad in je inventory!");
					}
					}
					}, 60L);
				}
				
		}
			

		}
			else {
				p.sendMessage(ChatColor.RED + "Je hebt hier geen toestemming voor!");
			}
	}
	
	// Returning true in all cases keeps Bukkit from printing its own usage message.
	return true;
	
	
	}
	
	
	
	
}
