// Stand-in for Bukkit's DyeColor: getData is the wool data value.
package org.bukkit;

public enum DyeColor {
	CYAN(9), BLUE(11);

	private final byte data;

	DyeColor(int data) {
		this.data = (byte) data;
	}

	public byte getData() {
		return data;
	}
}
