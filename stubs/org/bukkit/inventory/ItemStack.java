// Stand-in for Bukkit's ItemStack: stacks are equal when type, amount, data and meta are.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short durability;
	private Meta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.durability);
		setItemMeta(stack.meta);
	}

	public Material getType() {
		return type;
	}

	/** Hands out a copy: only setItemMeta changes the stack. */
	public ItemMeta getItemMeta() {
		// Gives a meta even for AIR, where Bukkit gives null.
		return copy(meta == null ? new Meta() : meta);
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : copy((Meta) itemMeta);
		// Always accepts the meta, whereas Bukkit returns false for one that does not fit the
		// type.
		return true;
	}

	private static Meta copy(Meta from) {
		Meta to = new Meta();
		to.name = from.name;
		to.lore = from.lore;
		return to;
	}

	public String toString() {
		return type + " x " + amount + (durability == 0 ? "" : ":" + durability)
				+ (meta == null ? "" : " " + meta.name + " " + meta.lore);
	}

	public boolean equals(Object other) {
		return other instanceof ItemStack && toString().equals(other.toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}

	private static class Meta implements ItemMeta {
		String name;
		List<String> lore;

		public String getDisplayName() {
			return name;
		}

		public void setDisplayName(String name) {
			this.name = name;
		}

		public void setLore(List<String> lore) {
			this.lore = lore == null ? null : new ArrayList<>(lore);
		}
	}
}
