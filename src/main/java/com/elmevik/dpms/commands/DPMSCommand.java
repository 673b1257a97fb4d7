/*
 * Defines the /dpms command and its subcommands with the shared command builder. Each subcommand
 * reads its arguments and hands off to one DPMSFunction method, which does the actual work and
 * messaging. Shop-name arguments offer the current shop names from MaterialShop's data container
 * as suggestions. init must run after the data container is loaded, which onEnable guarantees by
 * coming after onLoad.
 */
package com.elmevik.dpms.commands;

import com.elmevik.dpms.MaterialShop;
import com.elmevik.dpms.functions.DPMSFunction;
import com.elmevik.dppc.builder.command.ArgumentIndex;
import com.elmevik.dppc.builder.command.ArgumentType;
import com.elmevik.dppc.builder.command.CommandBuilder;

public class DPMSCommand {
    /**
     * Captured once when the class is initialised; this is non-null only because init is first
     * called from onEnable, after the constructor has set the instance.
     */
    private static final MaterialShop plugin = MaterialShop.getInstance();

    public static void init() {
        CommandBuilder builder = new CommandBuilder(plugin);
        // Every subcommand here except open is gated by dpms.admin, and only players can run them,
        // since each uses executesPlayer.
        builder.beginSubCommand("create", "/dpms create <name> (row) - Create a new shop (if row is not specified, default is 6 rows)")
                .withPermission("dpms.admin")
                .withArgument(ArgumentIndex.ARG_0, ArgumentType.STRING, MaterialShop.getData().keySet())
                .withOptionalArgument(ArgumentIndex.ARG_1, ArgumentType.INTEGER).executesPlayer((p, args) -> {
                    String name = args.getString(ArgumentIndex.ARG_0);
                    // A missing row argument defaults to 6; for example "/dpms create ore" gives a
                    // 6-row shop and "/dpms create ore 3" a 3-row one.
                    int row = args.getInteger(ArgumentIndex.ARG_1) != null ? args.getInteger(ArgumentIndex.ARG_1) : 6;
                    // Any check on the row range or on a duplicate name is left to
                    // createMaterialShop.
                    DPMSFunction.createMaterialShop(p, name, row);
                    return true;
                });
        // Removal of the shop and its stored data is handled by deleteMaterialShop.
        builder.beginSubCommand("delete", "/dpms delete <name> - Delete the specified shop")
                .withPermission("dpms.admin")
                .withArgument(ArgumentIndex.ARG_0, ArgumentType.STRING, MaterialShop.getData().keySet())
                .executesPlayer((p, args) -> {
                    String shopName = args.getString(ArgumentIndex.ARG_0);
                    DPMSFunction.deleteMaterialShop(p, shopName);
                    return true;
                });
        // Opens the item editor; DPMSEvent saves its contents when it is closed (channel 1).
        builder.beginSubCommand("items", "/dpms items <name> - Edit items in the specified shop")
                .withPermission("dpms.admin")
                .withArgument(ArgumentIndex.ARG_0, ArgumentType.STRING, MaterialShop.getData().keySet())
                .executesPlayer((p, args) -> {
                    String shopName = args.getString(ArgumentIndex.ARG_0);
                    DPMSFunction.openMaterialShopItemEdit(p, shopName);
                    return true;
                });
        // Opens the price editor; clicking a slot there starts the chat-based price entry in
        // DPMSEvent (channel 2).
        builder.beginSubCommand("price", "/dpms price <name> - Edit prices in the specified shop")
                .withPermission("dpms.admin")
                .withArgument(ArgumentIndex.ARG_0, ArgumentType.STRING, MaterialShop.getData().keySet())
                .executesPlayer((p, args) -> {
                    String shopName = args.getString(ArgumentIndex.ARG_0);
                    DPMSFunction.openMaterialShopPriceEdit(p, shopName);
                    return true;
                });
        // The permission node is taken as one string argument and stored through
        // setMaterialShopPermission.
        builder.beginSubCommand("permission", "/dpms permission <name> <perm node> - set permissions for the specified shop")
                .withPermission("dpms.admin")
                .withArgument(ArgumentIndex.ARG_0, ArgumentType.STRING, MaterialShop.getData().keySet())
                .withArgument(ArgumentIndex.ARG_1, ArgumentType.STRING)
                .executesPlayer((p, args) -> {
                    String shopName = args.getString(ArgumentIndex.ARG_0);
                    String permNode = args.getString(ArgumentIndex.ARG_1);
                    DPMSFunction.setMaterialShopPermission(p, shopName, permNode);
                    return true;
                });
        builder.beginSubCommand("delpermission", "/dpms delpermission <name> - remove permissions for the specified shop")
                .withPermission("dpms.admin")
                .withArgument(ArgumentIndex.ARG_0, ArgumentType.STRING, MaterialShop.getData().keySet())
                .executesPlayer((p, args) -> {
                    String shopName = args.getString(ArgumentIndex.ARG_0);
                    // Passing null as the node is how a shop's permission is cleared; "permission"
                    // and "delpermission" share the same function.
                    DPMSFunction.setMaterialShopPermission(p, shopName, null);
                    return true;
                });
        // "enable" and "disable" differ only in the boolean passed to setMaterialShopEnabled.
        builder.beginSubCommand("enable", "/dpms enable <name> - Enable the specified shop")
                .withPermission("dpms.admin")
                .withArgument(ArgumentIndex.ARG_0, ArgumentType.STRING, MaterialShop.getData().keySet())
                .executesPlayer((p, args) -> {
                    String shopName = args.getString(ArgumentIndex.ARG_0);
                    DPMSFunction.setMaterialShopEnabled(p, shopName, true);
                    return true;
                });
        builder.beginSubCommand("disable", "/dpms disable <name> - Disable the specified shop")
                .withPermission("dpms.admin")
                .withArgument(ArgumentIndex.ARG_0, ArgumentType.STRING, MaterialShop.getData().keySet())
                .executesPlayer((p, args) -> {
                    String shopName = args.getString(ArgumentIndex.ARG_0);
                    DPMSFunction.setMaterialShopEnabled(p, shopName, false);
                    return true;
                });
        // The only subcommand with no withPermission call, so any player can run it; any per-shop
        // permission or enabled check happens inside openMainMaterialShop.
        builder.beginSubCommand("open", "/dpms open <name> - Open the main material shop")
                .withArgument(ArgumentIndex.ARG_0, ArgumentType.STRING, MaterialShop.getData().keySet())
                .executesPlayer((p, args) -> {
                    DPMSFunction.openMainMaterialShop(p, args.getString(ArgumentIndex.ARG_0));
                    return true;
                });
        // Registers "dpms" with every subcommand declared above, so all beginSubCommand calls must
        // come before this line.
        builder.build("dpms");
    }
}
