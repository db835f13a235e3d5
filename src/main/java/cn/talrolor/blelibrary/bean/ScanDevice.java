package cn.talrolor.blelibrary.bean;

import android.bluetooth.BluetoothDevice;

/**
 * One scan hit: the device and its raw advertisement record.
 */
public class ScanDevice {

    private BluetoothDevice device;
    private byte[] bytes;

    public ScanDevice(BluetoothDevice device, byte[] bytes) {
        this.device = device;
        this.bytes = bytes;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
