// Part of the stand-in for the Bukkit API (stubs/): a player's 36 slots and the slot held in hand.
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory {

    /**
     * Only the 36 main slots; Bukkit's player inventory also holds armour and off hand.
     */
    private final ItemStack[] slots = new ItemStack[36];
    private int held;

    /** Fills stacks of the same item up to 64, then the first empty slots, with copies; answers what did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> notFitted = new HashMap<>();
        for (int index = 0; index < items.length; index++) {
            ItemStack item = items[index];
            int left = item.getAmount();
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (item.isSimilar(slots[i])) {
                    int moved = Math.min(left, 64 - slots[i].getAmount());
                    slots[i].setAmount(slots[i].getAmount() + moved);
                    left -= moved;
                }
            }
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (slots[i] == null) {
                    slots[i] = item.clone();
                    slots[i].setAmount(Math.min(left, 64));
                    left -= slots[i].getAmount();
                }
            }
            if (left > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(left);
                notFitted.put(index, rest);
            }
        }
        return notFitted;
    }

    /** Takes out every stack equal to item. */
    public void remove(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (item.equals(slots[i])) {
                slots[i] = null;
            }
        }
    }

    /** Takes as many items similar to each as its amount, across stacks. */
    public void removeItem(ItemStack... items) {
        // Returns nothing; Bukkit's removeItem answers what it could not remove.
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (item.isSimilar(slots[i])) {
                    int taken = Math.min(left, slots[i].getAmount());
                    slots[i].setAmount(slots[i].getAmount() - taken);
                    left -= taken;
                    if (slots[i].getAmount() == 0) {
                        slots[i] = null;
                    }
                }
            }
        }
    }

    public ItemStack[] getContents() {
        return slots.clone();
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    public int getHeldItemSlot() {
        return held;
    }

    public void setHeldItemSlot(int slot) {
        held = slot;
    }
}
