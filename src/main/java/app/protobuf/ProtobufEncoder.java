/*
 * Entry point that encodes one top-level object as protobuf using the registered object encoders,
 * value encoders and fallback encoder. Each call creates a fresh ProtobufDataWriter over the given
 * stream.
 */
package app.protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import app.encoders.EncodingException;
import app.encoders.ObjectEncoder;

import app.defaultencoders.IntegerEncoder;

public final class ProtobufEncoder {
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final IntegerEncoder fallbackEncoder;

    public ProtobufEncoder(HashMap map, HashMap map2, IntegerEncoder integerEncoder) {
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = integerEncoder;
    }

    /**
     * A null object writes nothing. The top-level object is written without a tag or length
     * prefix, directly by its encoder. Its exact runtime class must have an object encoder, or
     * EncodingException is thrown.
     */
    public final void encode(Object obj, OutputStream outputStream) throws IOException {
        ProtobufDataWriter protobufDataWriter = new ProtobufDataWriter(outputStream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder);
        if (obj == null) {
            return;
        }
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            objectEncoder.encode(obj, protobufDataWriter);
        } else {
            throw new EncodingException("No encoder for " + String.valueOf(obj.getClass()));
        }
    }
}
