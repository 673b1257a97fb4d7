// Stand-in: the core library's DInventoryCloseEvent.
package com.elmevik.dppc.events.dinventory;

import com.elmevik.dppc.api.inventory.DInventory;

public record DInventoryCloseEvent(DInventory getDInventory) {}
