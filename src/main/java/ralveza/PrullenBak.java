/*
 * Builds, once when the class loads, the static items and the single 27-slot inventory titled
 * Prullenbak that Main opens on a piston-base click. The static block makes the two coloured pane
 * templates first, then the inventory, then named items through four private builders that each
 * put a display name and lore on a fresh stack. The class is registered as a listener but declares
 * no handlers; Main reads MGUI and leave directly.
 */
package ralveza;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PrullenBak implements Listener
{
    /**
     * Package-visible so Main can put it back in slot 26 after clearing MGUI.
     */
    static ItemStack leave;
    private static ItemStack minigames;
    private static ItemStack LG;
    private static ItemStack DG;
    static ItemStack LBG;
    static ItemStack DBG;
    /**
     * One inventory object for every player who opens it, so its contents are shared.
     */
    public static Inventory MGUI;
    
    static {
        // The dye colour goes in the data value. LBG and DBG must be set before lightGlassItem and
        // darkGlassItem run, because those copy them.
        PrullenBak.LBG = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.CYAN.getData());
        PrullenBak.DBG = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.BLUE.getData());
        // No holder, and 27 slots make three rows of nine.
        PrullenBak.MGUI = Bukkit.createInventory(null, 27, "Prullenbak");
        PrullenBak.leave = leaveItem(ChatColor.RED + "Verlaten?");
        PrullenBak.minigames = minigamesItem(ChatColor.RED + "Minigames");
        PrullenBak.LG = lightGlassItem(ChatColor.RED.toString());
        PrullenBak.DG = darkGlassItem(ChatColor.RED.toString());
        // Slot 26 is the bottom-right corner.
        PrullenBak.MGUI.setItem(26, PrullenBak.leave);
    }

    /**
     * getItemMeta hands back a copy, so each builder must call setItemMeta or the name and lore
     * are lost.
     */
    private static ItemStack leaveItem(final String name) {
        final ItemStack i = new ItemStack(Material.BARRIER, 1);
        final ItemMeta im = i.getItemMeta();
        im.setDisplayName(name);
        im.setLore(Arrays.asList("§aKlik hier om de prullenbak te verlaten!"));
        i.setItemMeta(im);
        return i;
    }
    
    private static ItemStack minigamesItem(final String name) {
        final ItemStack i = new ItemStack(Material.ARMOR_STAND, 1);
        final ItemMeta im = i.getItemMeta();
        im.setDisplayName(name);
        im.setLore(Arrays.asList("§aKlik hier op om naar de gezamelijke mini-game server te gaan!"));
        i.setItemMeta(im);
        return i;
    }
    private static ItemStack lightGlassItem(final String name) {
        // Copying the template keeps its colour data while leaving LBG itself unchanged.
        final ItemStack i = new ItemStack(PrullenBak.LBG);
        final ItemMeta im = i.getItemMeta();
        im.setDisplayName(name);
        im.setLore(Arrays.asList(""));
        i.setItemMeta(im);
        return i;
    }
    private static ItemStack darkGlassItem(final String name) {
        final ItemStack i = new ItemStack(PrullenBak.DBG);
        final ItemMeta im = i.getItemMeta();
        im.setDisplayName(name);
        im.setLore(Arrays.asList(""));
        i.setItemMeta(im);
        return i;
    }
    
}
