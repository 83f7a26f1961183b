// Stand-in for the billing helper's inventory (the app's billing helper, not served here), one of the three
// names the code gives it; Inventory is the class.
package com.utils;

public interface StoreUtils extends PurchaseInventory {
}
