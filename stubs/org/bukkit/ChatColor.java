// Stand-in for Bukkit's ChatColor: a colour's text is the section sign and its code.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BOLD('l'), GREEN('a'), RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
