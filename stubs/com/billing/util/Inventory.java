/*
 * Stand-in for the billing helper's inventory (Google Play billing is not rebuilt here): the
 * SKUs that the player owns.
 */
package com.billing.util;

import java.util.HashSet;
import java.util.Set;

public class Inventory {
    private final Set<String> ownedSkus;

    Inventory(Set<String> ownedSkus) {
        this.ownedSkus = new HashSet<String>(ownedSkus);
    }

    public boolean hasPurchase(String sku) {
        return this.ownedSkus.contains(sku);
    }
}
