/*
 * Plugin entry point: on enable it registers its own event handlers and a PrullenBak listener,
 * hands /strafblad and /kvk to their executors, and fills in a default config message. It shares
 * the config with Strafblad: each joining player's name becomes a key holding a list of strings,
 * which Strafblad later appends to and shows. It also serves /id-bewijs itself, giving the sender
 * a paper item, and opens PrullenBak's shared inventory when a player right-clicks a piston base.
 */
package ralveza;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	List<String> bedrijven = new ArrayList<String>();
	
	
	
	public void onEnable() {
		// Creating a PrullenBak here also runs its static initializer, so the shared inventory and
		// its items exist before any piston base can be clicked.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getServer().getPluginManager().registerEvents(new PrullenBak(), this);
		// Strafblad gets this instance so it reads and saves the same config that onJoin writes.
		getCommand("strafblad").setExecutor(new Strafblad(this));
		getCommand("kvk").setExecutor(new Kvk(this));
		final FileConfiguration c = getConfig();
        c.addDefault("noPermission", "{prefix} &cJe hebt hier geen toestemming voor!");
        // With copyDefaults(true), saveConfig writes noPermission into the file only when it isn't
        // already set, so an edited value is kept.
        c.options().copyDefaults(true);
		saveConfig();
		// The list is replaced only when the key exists; otherwise bedrijven stays the empty list set
		// at its declaration.
		if(c.contains("storage")) {
			this.bedrijven = c.getStringList("storage");
		}
		
	}
	
	/**
	 * JavaPlugin calls this for commands with no executor of their own; only id-bewijs is handled,
	 * and every path returns true, so Bukkit never adds its usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		Player p = sender instanceof Player ? (Player)sender : null;
		// p is null only for non-players, and this branch catches them, so the later branches can
		// use p directly.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Sorry, Je bent geen speler! :(");
		} else if ((cmd.getName().equalsIgnoreCase("id-bewijs")) && (sender.hasPermission("mt.id-bewijs.use"))) {
			if (args.length == 0) {
				p.sendMessage(ChatColor.RED + "Sorry. Gebruik /id-bewijs <Speler> <Land> <Uitgever>!");
				p.sendMessage(ChatColor.RED + "Voorbeeld: '/id-bewijs Speler01 Graydale Gemeente-Graydale'.");
				return true;
			}
			else if (args.length < 3) {
				p.sendMessage(ChatColor.RED + " Je hebt niet genoeg in gevuld! Gebruik /id-bewijs <speler> <land> <uitgever>!");
				p.sendMessage(ChatColor.RED + "Voorbeeld: '/id-bewijs Speler01 Graydale Gemeente-Graydale'.");
				return true;
			}
			else if (args[0].equalsIgnoreCase(args[0])) {
				// The issue time goes into the lore as Date's default text form.
				final Date d = new Date();
				final ItemStack idBewijs = new ItemStack(Material.PAPER, 1);
				final ItemMeta idBewijsMeta = idBewijs.getItemMeta();
				idBewijsMeta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "ID-Bewijs: " + ChatColor.WHITE + args[0]);
				idBewijsMeta.setLore(Arrays.asList(ChatColor.AQUA + "Speler: " + ChatColor.WHITE + args[0], ChatColor.AQUA + "Land: " + ChatColor.WHITE + args[1], ChatColor.AQUA + "Uitgever: " + ChatColor.WHITE + args[2], ChatColor.AQUA + "Aangevraagd op: " + ChatColor.WHITE + d));
				idBewijs.setItemMeta(idBewijsMeta);
				p.getInventory().addItem(idBewijs);
				p.sendMessage(ChatColor.GREEN + "Je hebt succesvol " + ChatColor.BOLD + args[0] + ChatColor.GREEN + "'s id-bewijs aangevraagd!");
			    p.sendMessage(ChatColor.AQUA + "Aanvraag geaccepteerd! Je hebt " + args[0] + "'s ID-bewijs ontvangen.");
			}
			
			else {
				p.sendMessage(ChatColor.RED + "[ID-Bewijs] Je hebt hier geen toestemming voor!");
			}
		}
	
		
		return true;
			
	}
	
	// Makes sure every joining player has an entry in the config
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		String pname = e.getPlayer().getName();
		// A missing key yields an empty list, so the first join creates the entry and every later
		// join finds it and leaves it as it is.
		List<String> playersInConfig = getConfig().getStringList(pname);
		if (playersInConfig.isEmpty()) {
		  // The placeholder makes the list non-empty, so the next join's isEmpty check is false;
		  // Strafblad's Get shows it before any added reasons.
		  playersInConfig.add("- ");
		}
		  // The list is written back on every join, even when it already existed; saving and then
		  // reloading keeps the in-memory config equal to the file.
		  getConfig().set(pname, playersInConfig);
		  saveConfig();
		  reloadConfig();
	}
	
	  

	
	@EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
      // The action is checked first because getClickedBlock has a block only for block clicks.
      if ((event.getAction() == Action.RIGHT_CLICK_BLOCK) && (event.getClickedBlock().getType() == Material.PISTON_BASE)) {
        Player p = event.getPlayer();   
        // MGUI is one inventory for the whole server, so clear drops whatever anyone left in it;
        // slot 26 is the last of its 27 slots and gets the leave item back.
        PrullenBak.MGUI.clear();
        PrullenBak.MGUI.setItem(26, PrullenBak.leave);
        p.openInventory(PrullenBak.MGUI);
        p.sendMessage(ChatColor.GREEN + "Je hebt de prullenbak geopend!");
        
        
      }
    }

}
