/*
 * Bit-level helpers: one draws square rings and corner marks into a BitMatrix, one groups data
 * bits into words and appends check words from CheckWordEncoder, and one splits bits into words
 * while avoiding words whose upper bits are all zero or all one. repack and stuffBits both read a
 * BitWriter most significant bit first and return a new BitWriter.
 */
package app.dalralix;

import app.bits.BitMatrix;
import app.bits.BitWriter;

import app.correction.CheckWordEncoder;

import app.galois.GenericGF;

public abstract class BitTransforms {
    public static void writeSymmetricPairs(BitMatrix matrix, int center, int distance) {
        // Rings are drawn at every other radius below distance; center 5 with distance 5 gives
        // radius 0 (the single cell 5,5), 2 and 4.
        for (int i = 0; i < distance; i += 2) {
            int start = center - i;
            for (int x = start; x <= center + i; x++) {
                matrix.set(x, start);
                matrix.set(x, center + i);
                matrix.set(start, x);
                matrix.set(center + i, x);
            }
        }

        // Marks three cells at one corner and three more along the opposite side of the square at
        // radius distance.
        int start = center - distance;
        matrix.set(start, start);
        matrix.set(start + 1, start);
        matrix.set(start, start + 1);

        matrix.set(center + distance, start);
        matrix.set(center + distance, start + 1);
        matrix.set(center + distance, center + distance - 1);
    }

    public static final int[] EMPTY_INTS = new int[0];

    public static BitWriter repack(BitWriter data, int rawBits, int wordSize) {
        GenericGF wordField;
        switch (wordSize) {
            case 4: wordField = GenericGF.WORD_4; break;
            case 6: wordField = GenericGF.WORD_6; break;
            case 8: wordField = GenericGF.WORD_8; break;
            case 10: wordField = GenericGF.WORD_10; break;
            case 12: wordField = GenericGF.WORD_12; break;
            default: throw new IllegalArgumentException("Unsupported word size " + wordSize);
        }
        CheckWordEncoder reed = new CheckWordEncoder(wordField);
        int allWords = rawBits / wordSize;
        int[] coded = new int[allWords];

        // Only whole words are copied, so data bits that do not fill a last word are left out.
        int dataWords = data.bitCount / wordSize;
        for (int i = 0; i < dataWords; i++) {
            int code = 0;
            for (int b = 0; b < wordSize; b++) {
                boolean bit = data.getBit(i * wordSize + b);
                code |= (bit ? 1 : 0) << (wordSize - b - 1);
            }
            coded[i] = code;
        }
        reed.encode(allWords - dataWords, coded);
        // Leading zero padding makes the output exactly rawBits long: rawBits 100 with 6-bit words
        // gives 16 words plus 4 padding bits.
        int prefix = rawBits % wordSize;
        BitWriter out = new BitWriter();
        out.writeBits(0, prefix);
        for (int j = 0; j < allWords; j++) {
            out.writeBits(coded[j], wordSize);
        }
        return out;
    }

    public static BitWriter stuffBits(BitWriter data, int wordSize) {
        BitWriter output = new BitWriter();
        int rawBits = data.bitCount;
        // All ones except the lowest bit; for wordSize 6 the mask is 62, binary 111110.
        int mask = ((1 << wordSize) - 2);
        int i = 0;
        while (i < rawBits) {
            int code = 0;
            for (int j = 0; j < wordSize; j++) {
                int index = i + j;
                boolean bit = index >= rawBits ? true : data.getBit(index);
                code |= (bit ? 1 : 0) << (wordSize - 1 - j);
            }
            int codeMask = code & mask;
            // When the top wordSize-1 bits are all ones or all zeros, the lowest bit is forced to
            // the opposite value and i -= 1 makes the next word start with the bit it replaced;
            // 111111 becomes 111110 and uses only 5 input bits.
            if (codeMask == mask) {
                output.writeBits(codeMask, wordSize);
                i -= 1;
            } else if (codeMask == 0) {
                output.writeBits(code | 1, wordSize);
                i -= 1;
            } else {
                output.writeBits(code, wordSize);
            }
            i += wordSize;
        }
        return output;
    }
}
