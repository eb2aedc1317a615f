// Bukkit stand-in: a 3x3 shaped recipe.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;

public class ShapedRecipe {
	private final ItemStack result;
	private final Map<Character, Material> ingredients = new HashMap<>();
	private String[] shape;

	public ShapedRecipe(ItemStack result) { this.result = result; }
	/**
	 * Unchecked here; matches needs exactly three rows of three characters.
	 */
	public void shape(String... shape) { this.shape = shape; }
	public void setIngredient(char key, Material ingredient) { ingredients.put(key, ingredient); }
	public ItemStack getResult() { return result; }

	public boolean matches(String[] grid) {
		for (int i = 0; i < 9; i++) {
			Material m = ingredients.get(shape[i / 3].charAt(i % 3));
			if (!grid[i].equals(m == null ? "-" : m.name())) return false;
		}
		return true;
	}
}
