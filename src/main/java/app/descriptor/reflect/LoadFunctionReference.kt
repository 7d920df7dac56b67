/*
 * Singleton function reference to FunctionDeserializer.loadFunction, taking a deserializer and a
 * proto. Its name, owner class and JVM signature let Kotlin reflection describe it, while invoke
 * forwards to loadFunction.
 */
package app.descriptor.reflect

import app.descriptor.proto.FunctionDescriptorProto
import app.metadata.refs.FunctionDeserializer
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * The arity of 2 matches the two parameters of invoke.
 */
internal object LoadFunctionReference : FunctionReference(2), Function2<FunctionDeserializer, FunctionDescriptorProto, Any?> {
    override val name: String
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FunctionDeserializer::class.java)
    }

    override fun getSignature(): String {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    override fun invoke(deserializer: FunctionDeserializer, proto: FunctionDescriptorProto): Any? {
        return deserializer.loadFunction(proto)
    }
}
