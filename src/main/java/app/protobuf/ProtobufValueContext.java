/*
 * Context handed to value encoders: it writes exactly one value for the current field through the
 * shared ProtobufDataWriter. ProtobufDataWriter sets fieldDescriptor and skipDefault and clears
 * valueEncoded before each use.
 */
package app.protobuf;

import java.io.IOException;

import app.encoders.EncodingException;
import app.encoders.FieldDescriptor;
import app.encoders.ValueEncoderContext;

public final class ProtobufValueContext implements ValueEncoderContext {
    public FieldDescriptor fieldDescriptor;
    public final ProtobufDataWriter encoder;
    /**
     * Set by the first add; a second add in the same encoding call throws EncodingException.
     */
    public boolean valueEncoded = false;
    public boolean skipDefault = false;

    public ProtobufValueContext(ProtobufDataWriter protobufDataWriter) {
        this.encoder = protobufDataWriter;
    }

    @Override // app.encoders.ValueEncoderContext
    public final ValueEncoderContext add(String str) throws IOException {
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
        // Routed through encodeValue as a CharSequence, so an empty string is skipped when
        // skipDefault is true.
        this.encoder.encodeValue(this.fieldDescriptor, str, this.skipDefault);
        return this;
    }

    @Override // app.encoders.ValueEncoderContext
    public final ValueEncoderContext add(boolean value) throws IOException {
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
        // Written as varint 1 or 0; false is skipped when skipDefault is true.
        this.encoder.encodeInt(this.fieldDescriptor, value ? 1 : 0, this.skipDefault);
        return this;
    }
}
