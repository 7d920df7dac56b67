/*
 * Writes objects as protobuf wire format onto an OutputStream. Each field becomes a key header
 * built from the field's Protobuf tag and a wire type, followed by a varint, a fixed-width number
 * or a length-prefixed payload. encodeValue chooses the form by runtime type: strings,
 * collections, maps and primitives first, then registered object encoders, then value encoders,
 * then numbered and enum values, and finally the fallback encoder. Nested messages are encoded
 * twice, once into a byte counter to find their length and once into the real stream. Default
 * values (zero, empty) are skipped when skipDefault is true.
 */
package app.protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.google.android.datatransport.runtime.a_2;

import app.encoders.DataEncoder;
import app.encoders.EncodingException;
import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ProtoEncoder;

import app.defaultencoders.IntegerEncoder;

public final class ProtobufDataWriter implements DataEncoder {
    /**
     * Not final because encodeNested swaps it to a counting writer for the measuring pass and
     * restores it afterwards.
     */
    public OutputStream out;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final IntegerEncoder fallbackEncoder;
    /**
     * A single context reused for every value-encoder call. encodeValue resets its flags and field
     * before each use.
     */
    public final ProtobufValueContext context = new ProtobufValueContext(this);
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final FieldDescriptor keyDescriptor;
    public static final FieldDescriptor valueDescriptor;
    public static final IntegerEncoder mapEntryEncoder;

    static {
        // The map-entry key and value descriptors carry Protobuf tags 1 and 2.
        HashMap map = a_2.j(Protobuf.class, new ProtobufTag(1));
        keyDescriptor = new FieldDescriptor("key", a_2.m(map));
        HashMap map2 = a_2.j(Protobuf.class, new ProtobufTag(2));
        valueDescriptor = new FieldDescriptor("value", a_2.m(map2));
        mapEntryEncoder = new IntegerEncoder(1);
    }

    public ProtobufDataWriter(OutputStream outputStream, HashMap map, HashMap map2, IntegerEncoder integerEncoder) {
        this.out = outputStream;
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = integerEncoder;
    }

    /**
     * Throws EncodingException when the descriptor has no Protobuf property. The cast assumes that
     * property is a ProtobufTag.
     */
    public static int getTag(FieldDescriptor fieldDescriptor) {
        Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
        if (protobuf != null) {
            return ((ProtobufTag) protobuf).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    /**
     * Emits 7 bits per byte, lowest group first, with 0x80 set on every byte except the last. For
     * example, 300 gives 0xAC then 0x02. The unsigned shift makes a negative int take 5 bytes; -1
     * ends with 0x0F.
     */
    public final void writeVarint32(int value) throws IOException {
        while ((value & (-128)) != 0) {
            this.out.write((value & 0x7f) | 128);
            value >>>= 7;
        }
        this.out.write(value & 0x7f);
    }

    /**
     * Same scheme as writeVarint32 for a long, so a negative value takes 10 bytes.
     */
    public final void writeVarint64(long value) throws IOException {
        while (((-128) & value) != 0) {
            this.out.write((((int) value) & 0x7f) | 128);
            value >>>= 7;
        }
        this.out.write(((int) value) & 0x7f);
    }

    @Override // app.encoders.DataEncoder
    public final DataEncoder add(FieldDescriptor fieldDescriptor, int value) throws IOException {
        encodeInt(fieldDescriptor, value, true);
        return this;
    }

    @Override // app.encoders.DataEncoder
    public final DataEncoder add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        encodeValue(fieldDescriptor, obj, true);
        return this;
    }

    @Override // app.encoders.DataEncoder
    public final DataEncoder add(FieldDescriptor fieldDescriptor, long value) throws IOException {
        // Zero longs are always skipped here, unlike the int and object paths, which take a
        // skipDefault flag.
        if (value == 0) {
            return this;
        }
        Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
        if (protobuf != null) {
            // Key header is (tag << 3) | wire type. Type 0 is varint, so tag 3 gives a header of
            // 24.
            writeVarint32((((ProtobufTag) protobuf).tag << 3) | 0);
            writeVarint64(value);
            return this;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override // app.encoders.DataEncoder
    public final DataEncoder add(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        encodeInt(fieldDescriptor, value ? 1 : 0, true);
        return this;
    }

    @Override // app.encoders.DataEncoder
    public final DataEncoder add(FieldDescriptor fieldDescriptor, double value) throws IOException {
        encodeDouble(fieldDescriptor, value, true);
        return this;
    }

    /**
     * If the encoder throws during the measuring pass, out is restored before the error
     * propagates, so later writes still go to the real stream. The encoder runs twice and must
     * produce identical bytes both times, or the length prefix will not match the payload.
     */
    public final void encodeNested(ObjectEncoder objectEncoder, FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        // The first pass only measures the encoded length.
        ObjectWriter objectWriter = new ObjectWriter();
        objectWriter.length = 0L;
        long length;
        try {
            OutputStream outputStream = this.out;
            this.out = objectWriter;
            try {
                objectEncoder.encode(obj, this);
                this.out = outputStream;
            } catch (Throwable error) {
                this.out = outputStream;
                throw error;
            }
            length = objectWriter.length;
        } catch (Throwable throwable) {
            try {
                objectWriter.close();
            } catch (Throwable closeError) {
                throwable.addSuppressed(closeError);
            }
            throw throwable;
        }
        objectWriter.close();
        // An empty nested message is dropped entirely when skipDefault is true. Inside collections
        // and maps, skipDefault is false, so an empty entry still writes its header and a length
        // of 0.
        if (skipDefault && length == 0) {
            return;
        }
        // Wire type 2 is length-delimited: the header, then the varint byte length, then the
        // payload written by the second pass.
        writeVarint32((getTag(fieldDescriptor) << 3) | 2);
        writeVarint64(length);
        objectEncoder.encode(obj, this);
    }

    public final void encodeValue(FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return;
        }
        // The check order matters because earlier branches shadow later ones. For example, Double
        // and Float must be handled before the general Number branch to keep their fixed-width
        // forms.
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (skipDefault && charSequence.length() == 0) {
                return;
            }
            writeVarint32((getTag(fieldDescriptor) << 3) | 2);
            byte[] bytes = charSequence.toString().getBytes(UTF_8);
            // The prefix is the UTF-8 byte count, not the character count; "é" is 1 char but 2
            // bytes.
            writeVarint32(bytes.length);
            this.out.write(bytes);
            return;
        }
        if (obj instanceof Collection) {
            Iterator it = ((Collection) obj).iterator();
            while (it.hasNext()) {
                // Each element is written as a repeated field with the same tag and skipDefault
                // set to false, so zero or empty elements are kept. An empty collection writes
                // nothing.
                encodeValue(fieldDescriptor, it.next(), false);
            }
            return;
        }
        if (obj instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                // Each entry becomes its own nested message under this field's tag, encoded by
                // mapEntryEncoder.
                encodeNested(mapEntryEncoder, fieldDescriptor, entry, false);
            }
            return;
        }
        if (obj instanceof Double) {
            encodeDouble(fieldDescriptor, ((Double) obj).doubleValue(), skipDefault);
            return;
        }
        if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (skipDefault && floatValue == 0.0f) {
                return;
            }
            // Wire type 5 is a 32-bit fixed field: 4 little-endian bytes.
            writeVarint32((getTag(fieldDescriptor) << 3) | 5);
            this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            return;
        }
        if (obj instanceof Number) {
            // Any other Number is widened to long, so an Integer of -1 becomes -1L and takes 10
            // bytes, while encodeInt would write the same value in 5.
            long longValue = ((Number) obj).longValue();
            if (skipDefault && longValue == 0) {
                return;
            }
            Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
            if (protobuf != null) {
                writeVarint32((((ProtobufTag) protobuf).tag << 3) | 0);
                writeVarint64(longValue);
                return;
            }
            throw new EncodingException("Field has no @Protobuf config");
        }
        if (obj instanceof Boolean) {
            encodeInt(fieldDescriptor, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
            return;
        }
        if (obj instanceof byte[]) {
            byte[] byteArray = (byte[]) obj;
            if (skipDefault && byteArray.length == 0) {
                return;
            }
            writeVarint32((getTag(fieldDescriptor) << 3) | 2);
            writeVarint32(byteArray.length);
            this.out.write(byteArray);
            return;
        }
        Map map = this.objectEncoders;
        // Lookup uses the exact runtime class, so a subclass of a registered class is not matched.
        ObjectEncoder objectEncoder = (ObjectEncoder) map.get(obj.getClass());
        if (objectEncoder != null) {
            encodeNested(objectEncoder, fieldDescriptor, obj, skipDefault);
            return;
        }
        ProtoEncoder protoEncoder = (ProtoEncoder) this.valueEncoders.get(obj.getClass());
        if (protoEncoder != null) {
            ProtobufValueContext protobufValueContext = this.context;
            // Clears the one-value guard and sets the field and skipDefault for this call, since
            // the context is shared across calls.
            protobufValueContext.valueEncoded = false;
            protobufValueContext.fieldDescriptor = fieldDescriptor;
            protobufValueContext.skipDefault = skipDefault;
            protoEncoder.encode(obj, protobufValueContext);
            return;
        }
        if (obj instanceof HasNumber) {
            // Numbered and enum values always pass skipDefault as true, so a number of 0 or
            // ordinal 0 is never written, even inside a collection.
            encodeInt(fieldDescriptor, ((HasNumber) obj).getNumber(), true);
        } else if (obj instanceof Enum) {
            encodeInt(fieldDescriptor, ((Enum) obj).ordinal(), true);
        } else {
            // Anything unmatched is encoded as a nested message by the fallback encoder.
            encodeNested(this.fallbackEncoder, fieldDescriptor, obj, skipDefault);
        }
    }

    /**
     * Writes a varint through writeVarint32, so negative ints take 5 bytes. A missing Protobuf
     * property throws EncodingException, but only after the zero check, so a skipped zero never
     * reaches it.
     */
    public final void encodeInt(FieldDescriptor fieldDescriptor, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
        if (protobuf != null) {
            writeVarint32((((ProtobufTag) protobuf).tag << 3) | 0);
            writeVarint32(value);
        } else {
            throw new EncodingException("Field has no @Protobuf config");
        }
    }

    public final void encodeDouble(FieldDescriptor fieldDescriptor, double value, boolean skipDefault) throws IOException {
        // In Java, -0.0 == 0.0 is true, so negative zero is skipped as well. NaN is never equal to
        // 0.0, so it is always written.
        if (skipDefault && value == 0.0d) {
            return;
        }
        // Wire type 1 is a 64-bit fixed field: 8 little-endian bytes.
        writeVarint32((getTag(fieldDescriptor) << 3) | 1);
        this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
    }
}
