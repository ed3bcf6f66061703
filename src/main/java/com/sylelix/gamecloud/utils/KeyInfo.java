/*
 * One key's 10 bytes of a preset: key_id and type take one byte each, x and y two each, and para
 * four.
 */
package com.sylelix.gamecloud.utils;

/**
 * One key of the key map: its key code, its type, its place and its type's parameter.
 */
public class KeyInfo {
    public byte key_id;
    public byte type;
    public short x;
    public short y;
    public int para;
}
