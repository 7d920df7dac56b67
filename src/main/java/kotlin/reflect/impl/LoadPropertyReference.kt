/*
 * Singleton reference, with two parameters, to FunctionDeserializer.loadProperty; its name, owner
 * and JVM signature describe that target to reflection.
 */
package kotlin.reflect.impl

import app.metadata.refs.FunctionDeserializer
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import metadata.ProtoProperty

object LoadPropertyReference : FunctionReference(2), (FunctionDeserializer, ProtoProperty) -> Any? {
    override val name: String get() = "loadProperty"

    override fun getOwner(): KDeclarationContainer =
        FunctionDeserializer::class

    override fun getSignature(): String =
        "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;"

    /**
     * The first argument is the receiver, and the second is the property proto handed to
     * loadProperty.
     */
    override fun invoke(p1: FunctionDeserializer, p2: ProtoProperty): Any? =
        p1.loadProperty(p2)
}
