/*
 * Extension helpers that recognise inline classes by a ClassDescriptor whose representation is an
 * InlineClassSource, and use that source's underlying name and type to find the wrapped property
 * and its type.
 */
package app.sort

import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import descriptors.InlineClassSource
import descriptors.VariableDescriptor
import impl.FunctionProto
import impl.PropertyAccessorDescriptor
import names.ClassIds
import names.FqName
import types.KotlinType
import types.SimpleType

private val jvmInlineFqName = ClassIds.topLevel(FqName("kotlin.jvm.JvmInline"))

/**
 * True only for a property accessor whose corresponding property is the inline class's underlying
 * property.
 */
fun CallableMemberDescriptor.isInlineClassProperty(): Boolean {
    if (this is PropertyAccessorDescriptor) {
        val property = (this as FunctionProto).correspondingProperty
        if (property.isUnderlyingProperty()) {
            return true
        }
    }
    return false
}

fun DeclarationDescriptor.isInlineClassDescriptor() =
    this is ClassDescriptor && representation is InlineClassSource

fun KotlinType.isInlineClassType() =
    constructor.declarationDescriptor?.isInlineClassDescriptor() == true

fun VariableDescriptor.isUnderlyingProperty(): Boolean {
    // Extension properties never count; otherwise the name must equal the containing inline
    // class's underlyingName, and a non-inline container gives false.
    if (extensionReceiverParameter == null) {
        val representation = (containingDeclaration as? ClassDescriptor)?.representation as? InlineClassSource
        return representation?.underlyingName == name
    }
    return false
}

/**
 * Null when the type's declaration is not a class or not inline-represented.
 */
fun KotlinType.getInlineClassUnderlyingType(): SimpleType? {
    val descriptor = constructor.declarationDescriptor as? ClassDescriptor ?: return null
    val representation = descriptor.representation as? InlineClassSource ?: return null
    return representation.underlyingType as SimpleType?
}
