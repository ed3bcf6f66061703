/*
 * Measures the real screen, connects to the nearby handle, shows the overlay, and loads the
 * handle's preset for game_index into FloatMenu's buffers. Handle reports are passed to FloatMenu
 * on the UI thread. StartSaveKeyBitData writes the key map and macros in the same byte layout that
 * ReadKeyBitData parses, then sends them in numbered packets. Screen sizes, the slot being edited
 * and the save flag are static, so views and dialogs share them.
 */
package com.sylelix.gamecloud.activitys;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;

import com.sylelix.gamecloud.FloatWindowManager;
import com.sylelix.gamecloud.utils.KeyBitInfo;
import com.sylelix.gamecloud.utils.KeyInfo;
import com.sylelix.gamecloud.utils.MacroFun;
import com.sylelix.gamecloud.utils.Utils;
import com.sylelix.gamecloud.view.FloatMenu;

import java.nio.ByteBuffer;

import gamepad.Gamepad;

public class MainActivity extends Activity {
    public static int gamehandle_ver;
    public static boolean preview_mode = false;
    /** The screen's real size in portrait: width is the shorter side. */
    public static int realscreenWidth;
    public static int realscreenHeight;
    public static int currscreenWidth;
    public static int currscreenHeight;
    public static boolean sfrkey_enable = false;
    public static boolean Heart_EnableTimer = false;
    /** Set while a preset is sent to the handle. */
    public static boolean savekeybitdata_process = false;
    public static KeyBitInfo currkeybitinfo;
    public static MacroFun currkeybitmacro;
    /** The handle's preset slot that is edited. */
    public static int game_index = 0;

    private static Gamepad handle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(size);
        // min and max make the values independent of the orientation at launch: a 2400×1080
        // landscape screen still gives width 1080 and height 2400.
        realscreenWidth = Math.min(size.x, size.y);
        realscreenHeight = Math.max(size.x, size.y);
        currscreenWidth = realscreenWidth;
        currscreenHeight = realscreenHeight;
        // The app starts in edit mode, so buttons use the edit size.
        Utils.dis_size = Utils.editsize;

        // Reports are handed to FloatMenu through runOnUiThread because they change views.
        handle = Gamepad.nearby.connect(report -> runOnUiThread(() -> FloatWindowManager.floatMenu.BLEReceiveData(report)));
        gamehandle_ver = handle.version();

        FloatWindowManager.getInstance(this).showFloatItem(true);
        // The island flag is true when the screen is wider than it is tall at launch, which
        // decides how macro points are scaled back.
        ReadKeyBitData(handle.preset(game_index), size.x > size.y);
    }

    /**
     * Puts the handle's preset into FloatMenu's buffers, scaled when it was made on another
     * screen size; no preset gives an empty key map.
     */
    private void ReadKeyBitData(byte[] preset, boolean island) {
        FloatMenu menu = FloatWindowManager.floatMenu;
        if (preset == null) {
            menu.NewPress();
            return;
        }
        // ByteBuffer reads big-endian, and the fields are read in the order StartSaveKeyBitData
        // writes them: a 19-byte header, 24 keys of 10 bytes each, then a 2-byte macro length, 261
        // bytes in all before the macros.
        ByteBuffer b = ByteBuffer.wrap(preset);
        KeyBitInfo info = FloatMenu.buff_keybitinfo;
        info.devicew = b.getShort();
        info.deviceh = b.getShort();
        info.comb_key = b.get();
        info.l_rocker_type = b.get();
        info.l_rocker_x = b.getShort();
        info.l_rocker_y = b.getShort();
        info.l_rocker_para = b.getShort();
        info.r_rocker_type = b.get();
        info.r_rocker_x = b.getShort();
        info.r_rocker_y = b.getShort();
        info.r_rocker_para = b.getShort();
        // keys() fixes the k1 to k24 order that both reading and writing use.
        for (KeyInfo k : keys(info)) {
            k.key_id = b.get();
            k.type = b.get();
            k.x = b.getShort();
            k.y = b.getShort();
            k.para = b.getInt();
        }
        // Macro points come back from 0..255 by the sizes that macrodatatobyte scaled them with;
        // a portrait x is signed.
        int pointw = island ? realscreenHeight : realscreenWidth;
        int pointh = island ? realscreenWidth : realscreenHeight;
        // The length is read as unsigned, and Java evaluates getShort before position, so end
        // counts from just after the length field: position 259, length 16, end 277.
        int end = (b.getShort() & 0xffff) + b.position();
        FloatMenu.buff_macro.Init();
        // Each macro takes 4 header bytes plus 4 bytes per step, and slots fill from 0 until the
        // bytes run out.
        for (int i = 0; b.position() < end; i++) {
            MacroFun.MacroKey m = FloatMenu.buff_macro.k[i];
            m.type = b.get();
            m.key_id = b.get();
            m.macrocout = b.get();
            m.reserved = b.get();
            // The step count is read unsigned, so 200 stays 200 instead of becoming -56.
            for (int j = 0; j < (m.macrocout & 0xff); j++) {
                // Example in landscape on a 1080×2400 screen: an x byte of 128 gives
                // 128×1080/255+0.5 = 542.6, which truncates to 542; a y byte of 255 gives 2400.
                m.p[j].x = (short) ((island ? b.get() & 0xff : b.get()) * pointh / 255.0F + 0.5F);
                m.p[j].y = (short) ((b.get() & 0xff) * pointw / 255.0F + 0.5F);
                // In the stream, continuedtime comes before pausetime.
                m.p[j].continuedtime = b.get();
                m.p[j].pausetime = b.get();
            }
        }
        // The stored devicew matches the long side and deviceh the short side; example: a preset
        // made at 2340×1080 and loaded at 2400×1080 scales width by 1080/1080 = 1 and height by
        // 2400/2340 ≈ 1.026.
        if (info.devicew != realscreenHeight || info.deviceh != realscreenWidth)
            menu.AllBtnSaveCoordinate((float) realscreenWidth / info.deviceh, (float) realscreenHeight / info.devicew);
        menu.displayallkeybitinfo();
    }

    /**
     * The single list of all 24 key slots, in the order both ReadKeyBitData and
     * StartSaveKeyBitData use.
     */
    private static KeyInfo[] keys(KeyBitInfo i) {
        return new KeyInfo[]{i.k1, i.k2, i.k3, i.k4, i.k5, i.k6, i.k7, i.k8, i.k9, i.k10, i.k11, i.k12,
                i.k13, i.k14, i.k15, i.k16, i.k17, i.k18, i.k19, i.k20, i.k21, i.k22, i.k23, i.k24};
    }

    public static void WriteData21(byte[] data) {
        handle.write(data);
    }

    /**
     * Sends the preset for slot index to the handle: currkeybitinfo, then the macros, in 20-byte
     * packets (header, slot, number, count, 16 bytes of the preset) from packet number packet on.
     */
    public static void StartSaveKeyBitData(int index, int packet) {
        FloatMenu menu = FloatWindowManager.floatMenu;
        byte[] macro = menu.macrodatatobyte(menu.macrodatacounter());
        KeyBitInfo info = currkeybitinfo;
        // 261 is the fixed part: the 19-byte header, 240 bytes of keys and the 2-byte macro
        // length.
        ByteBuffer b = ByteBuffer.allocate(261 + macro.length);
        b.putShort(info.devicew).putShort(info.deviceh).put(info.comb_key);
        b.put(info.l_rocker_type).putShort(info.l_rocker_x).putShort(info.l_rocker_y).putShort(info.l_rocker_para);
        b.put(info.r_rocker_type).putShort(info.r_rocker_x).putShort(info.r_rocker_y).putShort(info.r_rocker_para);
        for (KeyInfo k : keys(info))
            b.put(k.key_id).put(k.type).putShort(k.x).putShort(k.y).putInt(k.para);
        // The length field counts only macro bytes, which is how ReadKeyBitData knows where the
        // macros end.
        b.putShort((short) macro.length).put(macro);
        byte[] data = b.array();
        // Rounds up, so a part-filled last packet is still sent: 277 bytes at 16 per packet gives
        // (277+15)/16 = 18 packets.
        int count = (data.length + Gamepad.PACKET_DATA - 1) / Gamepad.PACKET_DATA;
        // Packets numbered below packet are not sent again; every packet still carries the full
        // count.
        for (int n = packet; n < count; n++) {
            byte[] p = new byte[20];
            p[0] = (byte) Gamepad.PRESET_PACKET;
            p[1] = (byte) index;
            p[2] = (byte) n;
            p[3] = (byte) count;
            // The last packet copies only what is left, and its unused bytes stay zero: for 277
            // bytes, packet 17 carries 5 bytes.
            System.arraycopy(data, n * Gamepad.PACKET_DATA, p, 4, Math.min(Gamepad.PACKET_DATA, data.length - n * Gamepad.PACKET_DATA));
            WriteData21(p);
        }
        // Cleared only after every packet has been handed to write.
        savekeybitdata_process = false;
    }

    /** The name of a key code (its low byte); a combined code is the key's name after a '+'. */
    public static String KeyDataToASCII(int key) {
        // Key codes 0x93 to 0xae come in pairs, one pair per name, in the order listed here.
        String[] names = {"R3", "L3", "RT", "RB", "LT", "LB", "Y", "X", "B", "A", "RIGHT", "LEFT", "DOWN", "UP"};
        // Only the low byte is used, so a second button's tag such as 0x1a6 names the same key as
        // 0xa6.
        int code = key & 0xff;
        if (code == 0xfe)
            return "L STICK";
        if (code == 0xfd)
            return "R STICK";
        if (code < 0x93 || code > 0xae)
            return "";
        // Example: 0xa6 gives (0xa6−0x93)/2 = 9, so "A"; the odd 0xa5 also gives 9 and becomes
        // "+A".
        return ((code & 1) == 1 ? "+" : "") + names[(code - 0x93) / 2];
    }
}
