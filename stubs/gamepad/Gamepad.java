/*
 * Keeps only in memory what the app writes: a preset is stored when a packet numbered one below
 * its count arrives, with data from the last packet numbered 0 on, and a press calls the listener
 * at once on the calling thread.
 */
package gamepad;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Bluetooth gamepad (the handle), a device that is not rebuilt here. It keeps
 * what the app writes to it and answers from that: presets joined from their packets, one for
 * each slot, its version, and its setting mode, which the exit command ends. A press sends a
 * 20-byte report to the one listener the app registers, as the real handle does when a key is
 * pressed or a stick moved.
 */
public class Gamepad {
    /** Header of a packet that carries part of a preset: header, slot, number, count, 16 bytes. */
    public static final int PRESET_PACKET = 0x21;
    /** Bytes of a preset in one packet. */
    public static final int PACKET_DATA = 16;
    /** The four bytes, high byte first, that take the handle out of its setting mode. */
    public static final int EXIT_SETTING = 0x5AA5E0E0;

    public interface Listener {
        void onReport(byte[] report);
    }

    /** The handle in reach of the phone. */
    public static Gamepad nearby = new Gamepad();

    private Listener listener;
    private boolean settingMode;
    private final Map<Integer, byte[]> presets = new HashMap<>();
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();

    /** The app connects: reports go to its listener, and the handle is in its setting mode. */
    public Gamepad connect(Listener listener) {
        this.listener = listener;
        settingMode = true;
        return this;
    }

    /** 1: a handle with macros. */
    public int version() {
        return 1;
    }

    public boolean inSettingMode() {
        return settingMode;
    }

    /** What the app writes: an exit command or a packet of a preset. */
    public void write(byte[] data) {
        if (data.length == 4 && ((data[0] & 0xff) << 24 | (data[1] & 0xff) << 16 | (data[2] & 0xff) << 8 | (data[3] & 0xff)) == EXIT_SETTING) {
            settingMode = false;
        } else if (data.length == 20 && (data[0] & 0xff) == PRESET_PACKET) {
            if (data[2] == 0)
                incoming.reset();
            incoming.write(data, 4, PACKET_DATA);
            if ((data[2] & 0xff) == (data[3] & 0xff) - 1)
                presets.put(data[1] & 0xff, incoming.toByteArray());
        }
    }

    /** The preset kept for a slot, or null when none was saved there. */
    public byte[] preset(int slot) {
        return presets.get(slot);
    }

    /**
     * Sends one report: header (0x11 or 0x15), the stick axes in bytes 3 to 6 (0x80 is the
     * centre), and up to 13 held key codes from byte 7 on.
     */
    public void press(int header, int lx, int ly, int rx, int ry, int... keys) {
        byte[] report = new byte[20];
        report[0] = (byte) header;
        report[3] = (byte) lx;
        report[4] = (byte) ly;
        report[5] = (byte) rx;
        report[6] = (byte) ry;
        for (int i = 0; i < keys.length; i++)
            report[7 + i] = (byte) keys[i];
        listener.onReport(report);
    }
}
