// Stand-in of the parking-lock hub (a BLE device), played through Robolectric's Bluetooth shadows.
package blehub;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import cn.talrolor.blelibrary.bean.ParkELockAPDUFactory;

/**
 * A hub: advertises its name, offers service 0x1919 with characteristic 0x2C2C (write + notify)
 * and its CCCD, takes the phone's frames, answers each command in the hub's framing (substitution
 * table, sum and xor bytes, 18-byte chunks) from its own state: a whitelist of lock IDs by index,
 * which locks are open, the Wi-Fi and server settings it was given and its network state.
 */
public class LockHub {

    static final UUID SERVICE = UUID.fromString("00001919-0000-1000-8000-00805f9b34fb");
    static final UUID CHARACTERISTIC = UUID.fromString("00002c2c-0000-1000-8000-00805f9b34fb");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final int PAGE = 3;

    public final String name;
    public final String address;
    /** index -> lock ID (8 hex digits) */
    public final TreeMap<Integer, String> whitelist = new TreeMap<>();
    public final Set<String> openLocks = new HashSet<>();
    public boolean quiet;
    public String wifi, server;
    /** test switches, each spent by the next answer: stay silent, drop a frame, spoil the check */
    public boolean silent, badCheck;
    public int dropFrame = -1;

    private final ParkELockAPDUFactory codec = new ParkELockAPDUFactory();
    private final Handler radio = new Handler(Looper.getMainLooper());
    private final Map<Integer, byte[]> chunks = new TreeMap<>();
    private List<byte[]> lastAnswer = new ArrayList<>();
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic chr;
    private BluetoothGattCallback phone;

    public LockHub(String name, String address) {
        this.name = name;
        this.address = address;
    }

    /** Puts the hub in reach of this adapter: the phone can see and connect it. */
    public LockHub attach(BluetoothAdapter adapter) {
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onConnect);
        return this;
    }

    /** One advertisement, heard by every scan running on the adapter. */
    public void advertise(BluetoothAdapter adapter) {
        byte[] n = name.getBytes(Charset.forName("UTF-8"));
        byte[] record = new byte[5 + n.length];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (n.length + 1);
        record[4] = 0x09;
        System.arraycopy(n, 0, record, 5, n.length);
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes", ClassParameter.from(byte[].class, record));
        ScanResult result = new ScanResult(device, scanRecord, -50, System.nanoTime());
        for (ScanCallback cb : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            cb.onScanResult(1, result);
        }
    }

    private void onConnect(BluetoothGatt gatt) {
        this.gatt = gatt;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        chr = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        chr.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(chr);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(chr);
        phone = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                phone.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] frame = c.getValue();
                phone.onCharacteristicWrite(g, c, status);
                receive(frame);
            }
        });
        shadow.notifyConnection(address);
    }

    /** A frame written by the phone: [type<<7 | len, count<<4 | index] + payload. */
    private void receive(byte[] frame) {
        byte[] payload = Arrays.copyOfRange(frame, 2, 2 + (frame[0] & 0x7F));
        if ((frame[0] & 0x80) != 0) {
            // control: 02 i... asks again for answer frames i...
            if (payload[0] == 0x02) {
                List<byte[]> again = new ArrayList<>();
                for (int i = 1; i < payload.length; i++) {
                    again.add(lastAnswer.get(payload[i]));
                }
                notifyLater(again);
            }
            return;
        }
        chunks.put(frame[1] & 0x0F, payload);
        if (chunks.size() < ((frame[1] >> 4) & 0x0F)) {
            return;
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] c : chunks.values()) {
            all.write(c, 0, c.length);
        }
        chunks.clear();
        byte[] r = all.toByteArray();
        byte[] enc = Arrays.copyOf(r, r.length - 2);
        byte[] check = check(enc);
        if (check[0] != r[r.length - 2] || check[1] != r[r.length - 1]) {
            // a spoilt request: ask the phone to send it again
            notifyLater(Arrays.asList(new byte[]{(byte) 0x81, 0x10, 0x01}));
        } else if (silent) {
            silent = false;
        } else {
            answer(command(codec.decode(enc)));
        }
    }

    /** Runs one APDU [CLA INS P1 P2 Lc data]; returns data + SW. */
    private byte[] command(byte[] apdu) {
        int cla = apdu[0] & 0xFF, ins = apdu[1] & 0xFF, p1 = apdu[2] & 0xFF, p2 = apdu[3] & 0xFF;
        byte[] data = Arrays.copyOfRange(apdu, 5, apdu.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (cla == 0xA1 && ins == 0x02) {
            server = new String(data, Charset.defaultCharset());
        } else if (cla == 0xA1 && ins == 0x04) {
            wifi = new String(data, Charset.defaultCharset());
        } else if (cla == 0x1A && ins == 0x04) {
            out.write(wifi == null ? 0 : server == null ? 1 : 2);
        } else if (cla == 0xA2 && ins == 0x01) {
            boolean open = p1 == 0xA5 || p1 == 0xA6;
            quiet = p1 == 0xA5 || p1 == 0x5A;
            Set<String> ids = new HashSet<>();
            for (int i = 0; i + 4 <= data.length; i += 4) {
                ids.add(hex(data, i, 4));
            }
            if (ids.remove("FFFFFFFF")) {
                ids.addAll(whitelist.values());
            }
            if (!whitelist.values().containsAll(ids)) {
                return sw(out, 0x6A, 0x88);
            }
            if (open) {
                openLocks.addAll(ids);
            } else {
                openLocks.removeAll(ids);
            }
        } else if (cla == 0x1A && ins == 0x03) {
            // a page of the whitelist from index p1: [L, first, last, (index, id)...]
            TreeMap<Integer, String> page = new TreeMap<>();
            for (Map.Entry<Integer, String> e : whitelist.tailMap(p1).entrySet()) {
                if (page.size() < PAGE) {
                    page.put(e.getKey(), e.getValue());
                }
            }
            if (page.isEmpty()) {
                return sw(out, 0x9A, 0x04);
            }
            out.write(3 + page.size() * 5);
            out.write(page.firstKey());
            out.write(page.lastKey());
            records(out, page);
        } else if (cla == 0xA1 && ins == 0x03 && p1 == 0x01) {
            // add: each new ID takes the index after the highest
            Map<Integer, String> added = new TreeMap<>();
            for (int i = 0; i + 4 <= data.length; i += 4) {
                String id = hex(data, i, 4);
                if (!whitelist.containsValue(id)) {
                    int index = whitelist.isEmpty() ? 0 : whitelist.lastKey() + 1;
                    whitelist.put(index, id);
                    added.put(index, id);
                }
            }
            out.write(1 + added.size() * 5);
            records(out, added);
        } else if (cla == 0xA1 && ins == 0x03 && p1 == 0x02) {
            // delete the given indices, or all of them with P2 02
            List<Integer> gone = new ArrayList<>();
            if (p2 == 0x02) {
                gone.addAll(whitelist.keySet());
            } else {
                for (byte b : data) {
                    if (whitelist.containsKey(b & 0xFF)) {
                        gone.add(b & 0xFF);
                    }
                }
            }
            out.write(1 + gone.size());
            for (int index : gone) {
                openLocks.remove(whitelist.remove(index));
                out.write(index);
            }
        } else if (cla == 0xA1 && ins == 0x03 && p1 == 0x03) {
            // renumber: the ID moves to the given index
            Map<Integer, String> moved = new TreeMap<>();
            for (int i = 0; i + 5 <= data.length; i += 5) {
                String id = hex(data, i + 1, 4);
                whitelist.values().remove(id);
                whitelist.put(data[i] & 0xFF, id);
                moved.put(data[i] & 0xFF, id);
            }
            out.write(1 + moved.size() * 5);
            records(out, moved);
        } else {
            return sw(out, 0x6D, 0x00);
        }
        return sw(out, 0x90, 0x00);
    }

    private static void records(ByteArrayOutputStream out, Map<Integer, String> records) {
        for (Map.Entry<Integer, String> e : records.entrySet()) {
            out.write(e.getKey());
            for (int i = 0; i < 8; i += 2) {
                out.write(Integer.parseInt(e.getValue().substring(i, i + 2), 16));
            }
        }
    }

    private static byte[] sw(ByteArrayOutputStream out, int sw1, int sw2) {
        out.write(sw1);
        out.write(sw2);
        return out.toByteArray();
    }

    /** Encodes data + SW, appends sum and xor, cuts 18-byte frames and notifies them. */
    private void answer(byte[] plain) {
        byte[] enc = codec.encode(plain);
        byte[] r = Arrays.copyOf(enc, enc.length + 2);
        byte[] check = check(enc);
        r[enc.length] = check[0];
        r[enc.length + 1] = (byte) (badCheck ? ~check[1] : check[1]);
        badCheck = false;
        int count = (r.length + 17) / 18;
        lastAnswer = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            byte[] chunk = Arrays.copyOfRange(r, i * 18, Math.min(r.length, i * 18 + 18));
            byte[] frame = new byte[chunk.length + 2];
            frame[0] = (byte) chunk.length;
            frame[1] = (byte) (count << 4 | i);
            System.arraycopy(chunk, 0, frame, 2, chunk.length);
            lastAnswer.add(frame);
        }
        List<byte[]> send = new ArrayList<>(lastAnswer);
        if (dropFrame >= 0) {
            send.remove(dropFrame);
            dropFrame = -1;
        }
        notifyLater(send);
    }

    /** The radio: frames reach the phone after the write it answers has been acknowledged. */
    private void notifyLater(List<byte[]> frames) {
        radio.post(() -> {
            for (byte[] frame : frames) {
                chr.setValue(frame);
                phone.onCharacteristicChanged(gatt, chr);
            }
        });
    }

    private static byte[] check(byte[] enc) {
        int sum = 0, xor = 0;
        for (byte b : enc) {
            sum += b & 0xFF;
            xor ^= b & 0xFF;
        }
        return new byte[]{(byte) sum, (byte) xor};
    }

    private static String hex(byte[] b, int from, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < from + len; i++) {
            sb.append(String.format("%02X", b[i] & 0xFF));
        }
        return sb.toString();
    }
}
