// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	AIR, ARMOR_STAND, BARRIER, PAPER, PISTON_BASE, STAINED_GLASS_PANE
}
