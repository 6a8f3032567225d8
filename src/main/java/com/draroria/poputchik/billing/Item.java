/*
 * Holds one product: a purchase type and a product id, set once through the package-private
 * constructor. getSku and getProductId return the same field, and toString gives the form written
 * to the purchase log.
 */
package com.draroria.poputchik.billing;

/**
 * One owned product, as the store reports it.
 */
public class Item {
    String itemType;
    String productId;

    Item(String itemType, String productId) {
        this.itemType = itemType;
        this.productId = productId;
    }

    /** The purchase type, e.g. {@link InventoryManager#ITEM_TYPE_INAPP}. */
    public String getType() {
        return itemType;
    }

    public String getProductId() {
        return productId;
    }

    /** Same as the product id. */
    public String getSku() {
        return productId;
    }

    @Override
    public String toString() {
        return "Item(type:" + itemType + "):" + productId;
    }
}
