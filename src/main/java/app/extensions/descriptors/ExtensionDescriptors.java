/*
 * Declares extension fields that attach extra values to several message types, then adds all
 * twelve to a registry. Each descriptor pairs a containing message's default instance with a field
 * number and field type: one INT32 counter and eleven message-typed fields, ten carrying an
 * AttachmentRecord and one a NestedRecord. All descriptors are built during class initialization,
 * which the JVM completes before registerAllExtensions can run, so the method always sees them
 * filled in.
 */
package app.extensions.descriptors;

import messages.AttachmentRecord;
import messages.ConfigRecord;
import messages.EntryRecord;
import messages.ErrorRecord;
import messages.EventRecord;
import messages.MetricRecord;
import messages.NestedRecord;
import messages.PayloadRecord;
import messages.RetryRecord;
import messages.StatusRecord;
import messages.TraceRecord;

import wire.Extension;
import wire.ExtensionFactory;
import wire.ExtensionRegistry;
import wire.FieldType;

public abstract class ExtensionDescriptors {
    /**
     * Integer extension on RetryRecord under field number 151, created in its field initializer
     * rather than in the static block.
     */
    public static final Extension retryCount = ExtensionFactory.newExtension(RetryRecord.DEFAULT_INSTANCE, 0, null, 151, FieldType.INT32, Integer.class);
    public static final Extension configMessage;
    public static final Extension payloadMessage;
    public static final Extension statusMessage;
    public static final Extension primaryMessage;
    public static final Extension secondaryMessage;
    public static final Extension tertiaryMessage;
    public static final Extension nestedMessage;
    public static final Extension eventMessage;
    public static final Extension errorMessage;
    public static final Extension traceMessage;
    public static final Extension metricMessage;

    static {
        // Field number 150 recurs on several containing types below; each pairing is a separate
        // descriptor because it names a different containing default instance.
        configMessage = ExtensionFactory.newMessageExtension(ConfigRecord.DEFAULT_INSTANCE, AttachmentRecord.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AttachmentRecord.class);
        payloadMessage = ExtensionFactory.newMessageExtension(PayloadRecord.DEFAULT_INSTANCE, AttachmentRecord.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AttachmentRecord.class);
        statusMessage = ExtensionFactory.newMessageExtension(StatusRecord.DEFAULT_INSTANCE, AttachmentRecord.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AttachmentRecord.class);
        // EntryRecord carries three attachment fields told apart only by their numbers 150, 152
        // and 153, plus the nested field at 151, so these four numbers must stay distinct.
        primaryMessage = ExtensionFactory.newMessageExtension(EntryRecord.DEFAULT_INSTANCE, AttachmentRecord.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AttachmentRecord.class);
        secondaryMessage = ExtensionFactory.newMessageExtension(EntryRecord.DEFAULT_INSTANCE, AttachmentRecord.DEFAULT_INSTANCE, 152, FieldType.MESSAGE, AttachmentRecord.class);
        tertiaryMessage = ExtensionFactory.newMessageExtension(EntryRecord.DEFAULT_INSTANCE, AttachmentRecord.DEFAULT_INSTANCE, 153, FieldType.MESSAGE, AttachmentRecord.class);
        // Built through the general factory rather than the message factory, with NestedRecord's
        // default instance passed twice.
        nestedMessage = ExtensionFactory.newExtension(EntryRecord.DEFAULT_INSTANCE, NestedRecord.DEFAULT_INSTANCE, NestedRecord.DEFAULT_INSTANCE, 151, FieldType.MESSAGE, NestedRecord.class);
        eventMessage = ExtensionFactory.newMessageExtension(EventRecord.DEFAULT_INSTANCE, AttachmentRecord.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AttachmentRecord.class);
        errorMessage = ExtensionFactory.newMessageExtension(ErrorRecord.DEFAULT_INSTANCE, AttachmentRecord.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AttachmentRecord.class);
        traceMessage = ExtensionFactory.newMessageExtension(TraceRecord.DEFAULT_INSTANCE, AttachmentRecord.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AttachmentRecord.class);
        metricMessage = ExtensionFactory.newMessageExtension(MetricRecord.DEFAULT_INSTANCE, AttachmentRecord.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AttachmentRecord.class);
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // Every descriptor declared above is added here; a new field left out of this list would
        // stay unknown to any registry filled by this method.
        registry.add(retryCount);
        registry.add(configMessage);
        registry.add(payloadMessage);
        registry.add(statusMessage);
        registry.add(primaryMessage);
        registry.add(secondaryMessage);
        registry.add(tertiaryMessage);
        registry.add(nestedMessage);
        registry.add(eventMessage);
        registry.add(errorMessage);
        registry.add(traceMessage);
        registry.add(metricMessage);
    }
}
