/*
 * Lets a value supply its own integer, which ProtobufDataWriter writes instead of an enum ordinal.
 */
package app.protobuf;

public interface HasNumber {
    int getNumber();
}
