/*
 * Holds a user's owned items and product details in two maps, both keyed by product id. Code in
 * the same package fills the maps through addItem and addCategory, and callers read them through
 * getItem and listItemIds.
 */
package com.draroria.poputchik.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents the inventory of a user: the owned items and the product
 * details, each keyed by product id.
 */
public class Inventory {
    Map<String, Item> items = new HashMap<String, Item>();
    Map<String, SkuDetails> categories = new HashMap<String, SkuDetails>();

    Inventory() {}

    /** Get item by SKU. */
    public Item getItem(String sku) {
        return items.get(sku);
    }

    void addItem(Item item) {
        // An item with the same product id as an earlier one replaces it, so the map keeps at most
        // one item per id.
        items.put(item.getProductId(), item);
    }

    void addCategory(SkuDetails detail) {
        categories.put(detail.getProductId(), detail);
    }

    /**
     * Get the product ids of the owned items with a specific purchase type.
     * @param purchaseType The purchase type of the products to return.
     * @return The list of products of the given purchase type.
     */
    List<String> listItemIds(String purchaseType) {
        // Returns a new list, which is empty when no item matches; the order follows the HashMap
        // and is not fixed.
        List<String> ownedItems = new ArrayList<String>();
        for (Item item : items.values()) {
            if (item.getType().equals(purchaseType)) {
                ownedItems.add(item.getProductId());
            }
        }
        return ownedItems;
    }
}
