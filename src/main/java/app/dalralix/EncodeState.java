/*
 * Immutable step of a bit-cost search over byte encodings: each state carries the chain of ops
 * emitted so far, the current mode, the count of pending literal bytes and the total bit cost.
 * Transition entries pack a width in the high 16 bits and a code in the low 16; advance grows the
 * pending run, flushLiteral turns it into a LiteralRun, switchMode and addMatch append fields, and
 * fitsWithin compares two states by cost.
 */
package app.dalralix;

public final class EncodeState {
    public static final EncodeState EMPTY = new EncodeState(Op.EMPTY, 0, 0, 0);

    public final Op op;
    public final int mode;
    public final int bytes;
    public final int bits;

    public EncodeState(Op op, int mode, int bytes, int bits) {
        this.op = op;
        this.mode = mode;
        this.bytes = bytes;
        this.bits = bits;
    }

    public final EncodeState advance(int matchIndex) {
        int currentMode = this.mode;
        int currentBits = this.bits;

        Op endOp = this.op;

        // Modes 4 and 2 first move to mode 0 using transitionCosts[mode][0] before the byte is
        // counted.
        if (currentMode == 4 || currentMode == 2) {
            int[] transition = EncodeTables.transitionCosts[currentMode];
            int code = transition[0];
            int width = code >> 16;
            int value = 65535 & code;
            endOp = new FieldOp(endOp, value, width);
            currentBits += width;
            currentMode = 0;
        }

        // The cost of appending the next byte.
        int nextCost = this.bytes != 0
                ? this.bytes != 31
                ? this.bytes != 62 ? 8 : 9
                : 18
                : 18;
        // The first and 32nd bytes (bytes 0 and 31) cost 18 bits, the 63rd costs 9 and every other
        // byte 8.
        EncodeState nextState = new EncodeState(endOp, currentMode, this.bytes + 1,
                currentBits + nextCost);
        // If we saw too many bytes, start a new literal run.
        return nextState.bytes == 2078 ? nextState.flushLiteral(matchIndex + 1) : nextState;
    }

    public final EncodeState flushLiteral(int matchIndex) {
        if (this.bytes == 0) {
            return this;
        }
        // The run began bytes positions before matchIndex, so matchIndex 10 with 4 pending bytes
        // starts at 6.
        return new EncodeState(new LiteralRun(this.op, matchIndex - this.bytes, this.bytes),
                this.mode, 0, this.bits);
    }

    public final boolean fitsWithin(EncodeState other) {
        int i = this.bits + (EncodeTables.transitionCosts[this.mode][other.mode] >> 16);
        // Ten extra bits are charged when other has pending bytes and this has none or more of
        // them.
        if (other.bytes > 0 && (this.bytes == 0 || this.bytes > other.bytes)) {
            i += 10;
        }

        return i <= other.bits;
    }

    public final EncodeState switchMode(int newMode, int word) {
        int bits = this.bits;
        Op op = this.op;
        int mode = this.mode;

        if (newMode != mode) {
            int[] transition = EncodeTables.transitionCosts[mode];
            int width = transition[newMode] >> 16;
            bits += width;
            op = new FieldOp(op, transition[newMode] & 0xffff, width);
        }
        // Words are 4 bits in mode 2 and 5 bits in any other mode; the new state has no pending
        // bytes.
        int width = newMode == 2 ? 4 : 5;
        op = new FieldOp(op, word, width);

        return new EncodeState(op, newMode, 0, bits + width);
    }

    public final EncodeState addMatch(int prevIndex, int index) {
        int mode = this.mode;
        int width = mode == 2 ? 4 : 5;
        int code = EncodeTables.opcodes[mode][prevIndex];
        Op op = new FieldOp(this.op, code, width);
        Op op2 = new FieldOp(op, index, 5);
        return new EncodeState(op2, mode, 0, bits + width + 5);
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", EncodeTables.modeNames[this.mode],
                this.bits, this.bytes);
    }
}
