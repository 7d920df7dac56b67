package app.dalralix;

import app.bits.BitWriter;

public final class LiteralRun extends Op {
    public final short start;
    public final short length;

    public LiteralRun(Op prev, int start, int length) {
        super(prev);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public final void write(BitWriter writer, byte[] data) {
        for (int i = 0; i < (int) this.length; i++) {
            if (i == 0 || ((i == 31) && ((int) this.length <= 62))) {
                // If i == 0, write the initial literal opcode.
                // If i == 31 and the length is at most 62, write a second opcode.
                writer.writeBits(31, 5);
                if ((int) this.length > 62) {
                     writer.writeBits((int) this.length - 31, 16);
                } else {
                    // Length is <= 62. If i == 0, write the length capped at 31.
                    if (i == 0) {
                        writer.writeBits(Math.min((int) this.length, 31), 5);
                    } else {
                        // i == 31, length is <= 62, write the remaining length.
                        writer.writeBits((int) this.length - 31, 5);
                    }
                }
            }
            writer.writeBits(data[this.start + i], 8);
        }
    }

    @Override
    public final String toString() {
        return "<" + this.start + "::" + (this.start + this.length - 1) + ">";
    }
}
