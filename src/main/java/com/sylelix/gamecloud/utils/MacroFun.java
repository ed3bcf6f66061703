/*
 * Holds 24 macro slots, each with up to 32 steps. The arrays start full of nulls, so MacroFun_init
 * or Init must run before any slot or step is read. Each step is serialised as four bytes: x, y,
 * continuedtime and pausetime.
 */
package com.sylelix.gamecloud.utils;

/**
 * 24 macro slots of up to 32 steps each.
 */
public class MacroFun {
    public MacroKey[] k = new MacroKey[24];

    public static class MacroKey {
        public byte type;
        public byte key_id;
        public byte macrocout;
        public byte reserved;
        /**
         * Steps stay null until MacroFun_init creates them.
         */
        public MacroPoint[] p = new MacroPoint[32];
    }

    public static class MacroPoint {
        public short x;
        public short y;
        public byte pausetime;
        public byte continuedtime;
    }

    /**
     * Makes every slot and step that is not made yet.
     */
    public void MacroFun_init() {
        for (int i = 0; i < 24; i++) {
            // Only null entries are created, so data already in existing slots is kept.
            if (k[i] == null)
                k[i] = new MacroKey();
            for (int j = 0; j < 32; j++) {
                if (k[i].p[j] == null)
                    k[i].p[j] = new MacroPoint();
            }
        }
    }

    /**
     * Clears every slot and step.
     */
    public void Init() {
        for (int i = 0; i < 24; i++) {
            // Dropping every slot makes MacroFun_init build new objects, so no value from the old
            // steps survives.
            k[i] = null;
        }
        MacroFun_init();
    }
}
