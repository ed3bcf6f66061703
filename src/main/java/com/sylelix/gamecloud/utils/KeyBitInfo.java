/*
 * Holds one preset's key map as plain public fields. ReadKeyBitData fills it from the handle and
 * StartSaveKeyBitData serialises it in field order: a 19-byte header, then 24 keys.
 */
package com.sylelix.gamecloud.utils;

/**
 * The key map of one preset: the screen it was made on, the combination key, the two sticks and
 * 24 key slots.
 */
public class KeyBitInfo {
    /**
     * Compared with the screen's long side when a preset is loaded; deviceh is compared with the
     * short side.
     */
    public short devicew;
    public short deviceh;
    public byte comb_key;
    public byte l_rocker_type;
    public short l_rocker_x;
    public short l_rocker_y;
    public short l_rocker_para;
    public byte r_rocker_type;
    public short r_rocker_x;
    public short r_rocker_y;
    public short r_rocker_para;
    /**
     * Every slot is created up front, so readers and writers never meet a null key.
     */
    public KeyInfo k1 = new KeyInfo(), k2 = new KeyInfo(), k3 = new KeyInfo(), k4 = new KeyInfo(),
            k5 = new KeyInfo(), k6 = new KeyInfo(), k7 = new KeyInfo(), k8 = new KeyInfo(),
            k9 = new KeyInfo(), k10 = new KeyInfo(), k11 = new KeyInfo(), k12 = new KeyInfo(),
            k13 = new KeyInfo(), k14 = new KeyInfo(), k15 = new KeyInfo(), k16 = new KeyInfo(),
            k17 = new KeyInfo(), k18 = new KeyInfo(), k19 = new KeyInfo(), k20 = new KeyInfo(),
            k21 = new KeyInfo(), k22 = new KeyInfo(), k23 = new KeyInfo(), k24 = new KeyInfo();
}
