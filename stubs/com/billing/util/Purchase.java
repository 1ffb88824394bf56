/*
 * Stand-in for the billing helper's purchase record (Google Play billing is not rebuilt here).
 */
package com.billing.util;

public class Purchase {
    public String sku;
}
