/*
 * Collects per-class object encoders for protobuf encoding and supplies a shared fallback
 * IntegerEncoder as the default.
 */
package app.protobuf;

import java.util.HashMap;

import app.encoders.ObjectEncoder;

import app.encoderconfig.EncoderConfig;

import app.defaultencoders.IntegerEncoder;

public final class ProtobufConfigBuilder implements EncoderConfig {
    public static final IntegerEncoder fallbackEncoder = new IntegerEncoder(2);
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public final IntegerEncoder defaultEncoder = ProtobufConfigBuilder.fallbackEncoder;

    /**
     * Registering an object encoder removes any value encoder for the same class, so at most one
     * of the two maps holds a class. Returns this for chaining.
     */
    @Override // app.encoderconfig.EncoderConfig
    public final EncoderConfig registerEncoder(Class cls, ObjectEncoder objectEncoder) {
        this.objectEncoders.put(cls, objectEncoder);
        this.valueEncoders.remove(cls);
        return this;
    }
}
