/*
 * Hand-made implementation of the Protobuf annotation that lets field descriptors carry a field
 * tag as a property. Equality and hashing depend only on the tag, because the int encoding is
 * always the default.
 */
package app.protobuf;

public final class ProtobufTag implements Protobuf {
    public final int tag;

    public ProtobufTag(int tag) {
        this.tag = tag;
    }

    @Override // java.lang.annotation.Annotation
    public final Class annotationType() {
        return Protobuf.class;
    }

    @Override // java.lang.annotation.Annotation
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Protobuf) {
            ProtobufTag protobufTag = (ProtobufTag) ((Protobuf) obj);
            // The encoding comparison is always true here, so two tags are equal exactly when
            // their numbers match.
            if (this.tag == protobufTag.tag && IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.annotation.Annotation
    public final int hashCode() {
        // Mixes the tag with fixed constants and the default encoding's hash, so equal tags always
        // hash the same.
        return (0xde0d66 ^ this.tag) + (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override // java.lang.annotation.Annotation
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + IntEncoding.DEFAULT + ")";
    }
}
