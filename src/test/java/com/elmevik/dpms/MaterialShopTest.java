/*
 * Drives the plugin end to end through the console server. Each run feeds lines separated by bars
 * to a fresh server and plugin and returns all that was printed, so only the saved shop files
 * carry state between runs, and clean deletes them before every test. The tests check the messages
 * and the inv line, which shows balance, player inventory and open view.
 */
package com.elmevik.dpms;

import console.ConsoleServer;
import org.junit.jupiter.api.*;

import java.io.*;

import static org.junit.jupiter.api.Assertions.*;

class MaterialShopTest {
    /**
     * Builds the one-row shop ores with diamond, iron ingot and coal in slots 0 to 2, then prices
     * them. The tests below show diamond buys for 10 and sells for 5, iron only sells, for 2, and
     * coal has no price. The trailing bar lets more lines follow.
     */
    static final String ORES = "perm dpms.admin|/dpms create ores 1|/dpms items ores|put 0 DIAMOND 1|put 1 IRON_INGOT 1|"
            + "put 2 COAL 1|close|/dpms price ores|click 0 LEFT|chat 10:5|click 1 LEFT|chat null:2|close|";
    static final String SHOWN = "open 0=DIAMOND x1 1=IRON_INGOT x1 2=COAL x1";

    /**
     * Each call starts a new server and plugin. Output is read as UTF-8 for the Korean messages,
     * and System.out is restored even if the server throws.
     */
    static String run(String lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.replace('|', '\n').getBytes()));
        System.setOut(new PrintStream(b, true, "UTF-8"));
        try { ConsoleServer.main(null); } finally { System.setOut(out); }
        return b.toString("UTF-8");
    }

    static void has(String out, String... parts) {
        for (String p : parts) assertTrue(out.contains(p), p);
    }

    @BeforeEach
    void clean() {
        // listFiles gives null while the folder does not exist yet.
        File[] files = new File("plugins/MaterialShop/shops").listFiles();
        if (files != null) for (File f : files) f.delete();
    }

    @Test
    void shopsSurviveRestart() throws Exception {
        run(ORES);
        // In a fresh server, buying slot 0 for 10 leaves 0.0. The put into the buyer view is
        // refused, so slot 5 stays empty.
        has(run("/dpms open ores|put 5 COAL 1|money 10|click 0 LEFT|inv"), "balance 0.0, inventory 0=DIAMOND x1, " + SHOWN + "\n");
    }

    @Test
    void commandChecksUsageAndPermission() throws Exception {
        String o = run("/dpms|/dpms create a|/dpms open a|perm dpms.admin|/dpms create b x|/dpms delete|/dpms x");
        // The usage list is printed twice, for /dpms and for /dpms x, which splits the output into
        // three parts.
        assertEquals(3, o.split("/dpms open <name>").length);
        has(o, "권한이 없", "없는 상점", "사용법: §f/dpms create", "사용법: §f/dpms delete");
    }

    @Test
    void createRefusesTakenNameAndBadRow() throws Exception {
        String o = run("perm dpms.admin|/dpms create a|/dpms create a 2|/dpms create b 7|/dpms items a|put 53 COAL 1|inv");
        // Coal landing in slot 53 shows that create with no row gave six rows.
        has(o, "1~6", "이미 있는", "open 53=COAL x1");
    }

    @Test
    void deleteRemovesShopAndFile() throws Exception {
        has(run(ORES + "/dpms delete ores|/dpms delete ores"), "없는 상점");
        has(run("/dpms open ores"), "없는 상점");
    }

    @Test
    void priceRetriesUntilANumber() throws Exception {
        String o = run("perm dpms.admin|/dpms create ores 1|/dpms price ores|click 3 LEFT|chat abc|chat 7|click 3 LEFT");
        assertEquals(3, o.split("형식").length);
        has(o, "숫자가 아닙", "구매가: 7, 판매 불가");
    }

    @Test
    void permissionNodeGuardsOpening() throws Exception {
        has(run(ORES + "/dpms permission ores vip|/dpms open ores|inv|perm vip|/dpms open ores|inv"), "권한이 없", "open\n", SHOWN);
        run("perm dpms.admin|/dpms delpermission ores");
        has(run("/dpms open ores|inv"), SHOWN);
    }

    @Test
    void disabledShopCannotBeOpened() throws Exception {
        has(run(ORES + "/dpms disable ores|/dpms open ores|inv|/dpms enable ores|/dpms open ores|inv"), "비활성화된", "open\n", SHOWN);
    }

    @Test
    void buyTakesMoneyAndGivesItems() throws Exception {
        String o = run(ORES + "/dpms open ores|money 100|click 0 LEFT|click 0 SHIFT_LEFT|click 1 LEFT|click 2 LEFT|money 1000|click 0 SHIFT_LEFT|inv");
        assertEquals(3, o.split("구매할 수").length);
        // Shift-click buys 64. With 90 left, 640 is too much; then 1000 - 640 = 360, and 1 + 64 =
        // 65 diamonds.
        has(o, "돈이 부족", "balance 360.0, inventory 0=DIAMOND x65");
    }

    @Test
    void sellTakesItemsAndGivesMoney() throws Exception {
        String o = run(ORES + "/dpms open ores|give IRON_INGOT 3|click 1 RIGHT|click 1 SHIFT_RIGHT|click 2 RIGHT|give DIAMOND 64|click 0 SHIFT_RIGHT|inv");
        // One iron sells for 2 and 64 diamonds for 64 × 5 = 320, so 2 + 320 = 322 with 2 ingots
        // left. Selling 64 iron while holding 2 fails.
        has(o, "아이템이 부족", "판매할 수", "balance 322.0, inventory 0=IRON_INGOT x2,");
    }
}
