/*
 * Wraps ClassId.getOuterClassId as a Kotlin function reference with arity 1. invoke forwards its
 * argument to that method, while name, owner and signature describe the target for reflection.
 * INSTANCE is one shared object for callers.
 */
package app.metadata.refs

import app.metadata.name.ClassId
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/** Function reference to [ClassId.getOuterClassId]. */
class OuterClassIdReference(i: Int) : FunctionReference(i), Function1<ClassId, Any?> {

    override val name: String
        get() = "getOuterClassId"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ClassId::class.java)
    }

    override fun getSignature(): String {
        return "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"
    }

    override fun invoke(p0: ClassId): Any? {
        return p0.getOuterClassId()
    }

    companion object {
        @JvmField
        val INSTANCE = OuterClassIdReference(1)
    }
}
