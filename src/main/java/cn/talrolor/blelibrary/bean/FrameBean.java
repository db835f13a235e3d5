/*
 * Splits an outgoing payload into numbered, headed chunks and lets a caller walk through them with
 * a cursor. The constructor copies the data and appends a two-byte sum/XOR check when the type is
 * FRAME_TYPE_APDU (value 0). It then calls initFrames, which cuts the result into chunks of
 * frameLength bytes and wraps each one in a Frame whose two-byte head packs type, chunk length,
 * chunk count and chunk index. The shared cursor index starts at -1: hasNextFrame and getNextFrame
 * advance it, getFirstFrame and getFrame read from it, and setFrameLength or reSetIndex rewind it.
 */
package cn.talrolor.blelibrary.bean;

import android.util.SparseArray;

import androidx.annotation.NonNull;

public class FrameBean implements Cloneable {

    /**
     * Default payload bytes per chunk; each Frame prepends two head bytes, so a full chunk's frame
     * array is 20 bytes.
     */
    public static final int FRAME_LENGTH = 18;
    public static final int FRAME_TYPE_APDU = 0;        //包帧类型，APDU指令帧
    public static final int FRAME_TYPE_CMD = 1;         //包帧类型，控制指令帧

    private int type;
    private int size;
    /**
     * Byte count of frameData: the data length, plus 2 for an APDU frame.
     */
    private int length;
    private int frameLength = FRAME_LENGTH;  //帧长度
    private byte[] APDU;            //待发送数据
    private byte[] check;           //待发送数据的校验
    private byte[] frameData;       //待发送数据+待发送数据的校验

    /**
     * Chunks keyed by index 0..size-1, rebuilt from scratch by initFrames.
     */
    private SparseArray<Frame> frames = new SparseArray<>();
    /**
     * Cursor into frames; -1 means nothing has been read yet, so the first getNextFrame returns
     * frame 0.
     */
    private int index = -1;

    /**
     * 构建数据帧实体类
     *
     * @param type : FRAME_TYPE_APDU、FRAME_TYPE_CMD
     * @param data : 待发送数据
     */
    public FrameBean(int type, @NonNull byte[] data) {
        this.type = type;
        this.length = data.length;
        APDU = new byte[length];
        System.arraycopy(data, 0, APDU, 0, length);
        // Only type 0 gets a check: byte 0 is the sum of all data bytes modulo 256 and byte 1 is
        // their XOR, e.g. data 01 02 03 gives check 06 00, frameData 01 02 03 06 00 and length 5.
        if (type == 0) {
            //生成校验数据 16 bit check
            check = new byte[2];
            for (int i = 0; i < data.length; i++) {
                check[0] = (byte) (check[0] + data[i]);       //sum
                check[1] = (byte) (check[1] ^ data[i]);       //xor
            }
            //拼接帧数据
            frameData = new byte[length + 2];
            System.arraycopy(data, 0, frameData, 0, length);
            System.arraycopy(check, 0, frameData, length, 2);
            length = length + 2;
        } else {
            // Command frames are split as given, with no check, so check stays null.
            frameData = new byte[length];
            System.arraycopy(data, 0, frameData, 0, length);
        }
        initFrames();
    }

    public byte[] getAPDU() {
        return APDU;
    }

    public byte[] getCheck() {
        return check;
    }

    public byte[] getFrameData() {
        return frameData;
    }

    public int getType() {
        return type;
    }

    public int getSize() {
        return size;
    }

    /**
     * Returns the stored length, which for an APDU frame already counts the 2 check bytes.
     */
    public int getLength() {
        // Prints the length to standard output on every call.
        System.out.println("data length is " + length);
        return length;
    }

    public SparseArray<Frame> getFrames() {
        return frames;
    }

    public void reSetIndex() {
        index = -1;
    }

    public int getIndex() {
        return index;
    }

    public boolean hasNextFrame() {
        // True while a frame exists after the cursor; with 3 frames it is true at index -1, 0 and
        // 1 and false at 2.
        return (frames != null && frames.size() > 0 && frames.size() > (index + 1));
    }

    public Frame getFrame(int index) {
        Frame frame = null;
        // An index with no stored frame yields null, because SparseArray.get returns null for a
        // missing key.
        if (frames != null && frames.size() >= index) {
            frame = frames.get(index);
        }
        return frame;
    }

    public Frame getFrame() {
        Frame frame = null;
        if (frames != null && frames.size() >= index) {
            // Reading before any advance moves the cursor to frame 0, so a following getNextFrame
            // returns frame 1.
            if (index == -1) {
                index = 0;
            }
            System.out.println("current index is " + index);
            frame = frames.get(index);
        }
        return frame;
    }

    public Frame getNextFrame() {
        Frame frame = null;
        // The cursor advances even when no frame exists there, so repeated calls past the end keep
        // raising index and return null.
        index = index + 1;
        if (frames != null && frames.size() >= index) {
            System.out.println("current index is " + index);
            frame = frames.get(index);
        }
        return frame;
    }

    public Frame getFirstFrame() {
        Frame frame = null;
        if (frames != null && frames.size() > 0) {
            // Rewinds the cursor to 0; with no frames it returns null and leaves the cursor
            // unchanged.
            index = 0;
            System.out.println("current index is " + index);
            frame = frames.get(index);
        }
        return frame;
    }

    /**
     * Re-splits frameData at once, discarding the existing frames and rewinding the cursor.
     */
    public void setFrameLength(int frameLength) {
        this.frameLength = frameLength;
        initFrames();
    }

    private void initFrames() {
        // The length check holds after construction, since the constructor makes length equal
        // frameData.length; a frameLength below 1 falls back to 18.
        if (frameData != null && frameData.length == length) {
            System.out.println("frameData: " + bytesToHexString(frameData));
            index = -1;
            if (frameLength < 1) {
                frameLength = FRAME_LENGTH;
            }
            // Ceiling division: length 40 with frameLength 18 gives 2 full chunks plus a remainder
            // of 4, so size 3 with chunks of 18, 18 and 4 bytes.
            size = length / frameLength;
            if (length % frameLength != 0) {
                size = size + 1;
            }
            if (frames != null) {
                frames.clear();
            } else {
                frames = new SparseArray<>();
            }
            int chunkLength;
            for (int i = 0; i < size; i++) {
                // Only the last chunk can be shorter; it takes whatever remains after the full
                // chunks.
                if (i == size - 1) {
                    chunkLength = length - i * frameLength;
                } else {
                    chunkLength = frameLength;
                }
                byte[] data = new byte[chunkLength];
                System.arraycopy(frameData, i * frameLength, data, 0, chunkLength);
                frames.append(i, new Frame(type, chunkLength, size, i, data));
            }
        }
    }

    @Override
    public Object clone() {
        FrameBean clone = null;
        try {
            clone = (FrameBean) super.clone();
            clone.type = this.type;
            clone.size = this.size;
            clone.length = this.length;
            clone.frameLength = this.frameLength;
            // The copy starts with its own cursor at -1, whatever the source's position.
            clone.index = -1;
            clone.APDU = this.APDU.clone();
            //控制指令帧没有校验数据
            clone.check = this.check == null ? null : this.check.clone();
            clone.frameData = this.frameData.clone();
            clone.frames = this.frames.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    @Override
    public String toString() {
        return "FrameBean{" +
                "type=" + type +
                ", size=" + size +
                ", length=" + length +
                ", frameLength=" + frameLength +
                ", frames=" + frames +
                ", index=" + index +
                ",\n APDU=" + bytesToHexString(APDU) +
                ",\n check=" + bytesToHexString(check) +
                ",\n frameData=" + bytesToHexString(frameData) +
                '}' + "\n";
    }

    /**
     * 获取帧实体
     */
    public static class Frame implements Cloneable {

        private int type;
        private int length;
        private int size;
        private int index;
        private byte[] head;
        private byte[] data;
        /**
         * The two head bytes followed by the chunk data.
         */
        private byte[] frame;

        public Frame(int type, int length, int size, int index, @NonNull byte[] data) {
            this.type = type;
            this.length = length;
            this.size = size;
            this.index = index;
            head = new byte[2];
            // Byte 0 holds type in bit 7 and chunk length in the low bits; byte 1 holds chunk
            // count in the high nibble and index in the low nibble. For example, type 0, length
            // 18, size 3, index 2 gives 12 32. The fields stay in separate bits only while length
            // is at most 127 and size and index are at most 15.
            head[0] = (byte) (head[0] | (type << 7));
            head[0] = (byte) (head[0] | length);
            head[1] = (byte) (head[1] | (size << 4));
            head[1] = (byte) (head[1] | index);
            // If data is null or its length differs from length, data and frame stay null,
            // although head is still built.
            if (data != null && data.length == length) {
                this.data = new byte[length];
                System.arraycopy(data, 0, this.data, 0, length);
                frame = new byte[length + 2];
                System.arraycopy(head, 0, frame, 0, 2);
                System.arraycopy(this.data, 0, frame, 2, length);
            }
        }

        public int getType() {
            return type;
        }

        public int getLength() {
            return length;
        }

        public int getSize() {
            return size;
        }

        public int getIndex() {
            return index;
        }

        public byte[] getHead() {
            return head;
        }

        public byte[] getData() {
            return data;
        }

        public byte[] getFrame() {
            return frame;
        }

        @Override
        public Object clone() {
            Frame clone = null;
            try {
                clone = (Frame) super.clone();
                // Each array is copied, so the clone's buffers are independent of this frame's.
                clone.frame = this.frame.clone();
                clone.data = this.data.clone();
                clone.head = this.head.clone();
                clone.type = this.type;
                clone.length = this.length;
                clone.size = this.size;
                clone.index = this.index;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return clone;
        }

        @Override
        public String toString() {
            return "Frame{" +
                    "type=" + type +
                    ", length=" + length +
                    ", size=" + size +
                    ", index=" + index +
                    ", head=" + bytesToHexString(head) +
                    ", data=" + bytesToHexString(data) +
                    ", frame=" + bytesToHexString(frame) +
                    '}' + "\n";
        }
    }

    /**
     * Renders each byte as two uppercase hex digits, e.g. {0x0A, 0xFF} gives 0AFF; null gives an
     * empty string.
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer(src.length);
        String hex;
        for (int i = 0; i < src.length; i++) {
            hex = Integer.toHexString(src[i] & 0xFF);
            if (hex.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(hex.toUpperCase());
        }
        return stringBuffer.toString();
    }
}
