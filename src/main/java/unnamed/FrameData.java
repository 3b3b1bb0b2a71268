/*
 * Stores an id, raw data and byte frames keyed by integer, and tracks the smallest and largest
 * key. One constructor takes keys and frames as parallel Vectors and another has no frames. The
 * third resamples a parent's frames, stepping through keys and bytes in 16.16 fixed point and
 * keeping only keys the parent has. getFrame finds a frame by key with a linear scan and returns
 * null when the key is absent.
 */
package unnamed;

import java.util.Vector;

public final class FrameData {
    private int id;
    private byte[] data;
    private byte[][] frames;
    private int[] frameKeys;
    private int minKey;
    private int maxKey;

    public FrameData(int id, byte[] data, Vector x, Vector y, boolean walkable) {
        this.id = id;
        this.data = data;
        setFrames(x, y);
    }

    /**
     * Expects x to hold Integers and y byte arrays at the same positions, with at least one
     * element, because minKey and maxKey start from element 0.
     */
    private void setFrames(Vector x, Vector y) {
        frameKeys = new int[x.size()];
        frames = new byte[frameKeys.length][];
        int i = 0;
        while (i < frameKeys.length) {
            this.frameKeys[i] = (Integer) x.elementAt(i);
            this.frames[i] = (byte[]) y.elementAt(i);
            i++;
        }
        minKey = frameKeys[0];
        maxKey = frameKeys[0];
        int idx = 1;
        while (idx < frameKeys.length) {
            this.minKey = Math.min(minKey, frameKeys[idx]);
            this.maxKey = Math.max(maxKey, frameKeys[idx]);
            idx++;
        }
    }

    public FrameData(int id, byte[] data) {
        this.id = id;
        this.data = data;
        this.frameKeys = new int[0];
    }

    public FrameData(int id, byte[] data, FrameData parent, int widthStep, int keyFrameId, int frameCount, int totalFrames) {
        this.id = id;
        this.data = data;
        // A parent without frames gives this object the same empty key array and no frames.
        if (parent.frameKeys.length == 0) {
            frameKeys = parent.frameKeys;
        } else {
            Vector x = new Vector();
            Vector y = new Vector();
            // positions are 16.16 fixed point, sampled from the middle of each step
            int z = widthStep / 2;
            int frameId = keyFrameId / 2;
            int idx = 0;
            while (idx < totalFrames) {
                // Example: with keyFrameId 0x20000, frameId starts at 0x10000, so output index 0
                // looks for parent key 1 and index 1 for key 3.
                int k = frameId >> 16;
                int index = -1;
                int j = 0;
                while (j < parent.frameKeys.length) {
                    if (parent.frameKeys[j] == k) {
                        index = j;
                        break;
                    }
                    j++;
                }
                if (index != -1) {
                    byte[] frame = new byte[frameCount];
                    int off = z;
                    int m = 0;
                    // Output byte m reads parent byte (widthStep/2 + m*widthStep) >> 16; for
                    // example, widthStep 0x8000 reads parent bytes 0, 0, 1, 1 and so on.
                    while (m < frameCount) {
                        frame[m] = parent.frames[index][off >> 16];
                        off += widthStep;
                        m++;
                    }
                    // The new key is the output index idx, not the parent key it was sampled from.
                    x.addElement(new Integer(idx));
                    y.addElement(frame);
                }
                idx++;
                frameId += keyFrameId;
                z = widthStep / 2;
            }
            setFrames(x, y);
        }
    }

    public final int getId() {
        return this.id;
    }

    static byte[] getData(FrameData self) {
        return self.data;
    }

    static byte[] getFrame(FrameData self, int idx) {
        int i = 0;
        while (i < self.frameKeys.length) {
            if (self.frameKeys[i] == idx) {
                return self.frames[i];
            }
            i++;
        }
        return null;
    }
}
