/*
 * Static helpers used across the app. They read and parse stored access credentials, run guarded
 * reflection lookups, do overflow-checked long arithmetic and byte/hex encoding, size bitmaps,
 * host fragments and carousels in Compose, and work with descriptors: mapping built-in members,
 * computing JVM erasure, building property signatures and searching supertypes. The guarded
 * reflection helpers share one piece of state, the FensaTix shield keyed on this class. An
 * unexpected throwable in any of them sets the shield, and from then on every guarded lookup
 * returns null before touching reflection. The descriptor helpers chain together:
 * getPlatformClassName and mapToKotlinOrNull both go through mapJavaClassOrNull, and jvmErasure
 * and jvmErasureOfType recurse into each other through type-parameter bounds.
 */
package app.billing

import android.app.UiModeManager
import android.graphics.Bitmap
import android.os.Build
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView

import app.annotations.AnnotationWrapper
import app.annotations.ReflectClassIds
import app.auth.AccessTokenSource
import app.auth.Credentials
import app.auth.CredentialsStore
import app.auth.SessionException
import app.builtins.OverridePredicates
import app.builtins.SpecialFunctions
import app.builtins.SpecialNames
import app.builtins.SpecialProperties
import app.capture.CapturedTypes
import app.config.CardStyle
import app.fensatix.FensaTix
import app.descriptors.AccessorMember
import app.descriptors.CallableMember
import app.descriptors.ClassDescriptor
import app.descriptors.FunctionMember
import app.descriptors.ParameterDescriptor
import app.help.ContactFragment
import app.hex.HexTable
import app.hierarchy.DescriptorHierarchy
import app.javaclasses.JavaClassDescriptor
import app.javamodel.JavaMethodDescriptor
import app.json.JsonSetParser
import app.jvmproto.JvmProtoExtensions
import app.jvmproto.PropertySignatureProto
import app.jvmsignatures.JvmSignatures
import app.metadata.NameLookup
import app.metadata.TypeLookup
import app.names.QualifiedName
import app.platform.BuiltIns
import app.proto.ProtoProperty
import app.protoext.ProtoExtensions
import app.reflection.ReflectionSupport
import app.reflectimpl.ReflectionError
import app.reflectimpl.TypeImpl
import app.resolve.DescriptorLookup
import app.scopes.ChainedScope
import app.scopes.Scope
import app.scopes.Scopes
import app.signatures.MemberSignature
import app.signatureutils.MemberSignatures
import app.typecheck.SupertypeNode
import app.typecheck.TypeChecks
import app.types.ConcreteType
import app.types.ConstructorSubstitution
import app.types.ResolvedType
import app.types.Substitutor
import app.types.TypeNullability
import app.ui.carousel.CardSong
import app.ui.carousel.CarouselContentBasic
import app.util.SmallList

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.Date

import kotlin.random.Random
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

import org.json.JSONObject

object ReflectionUtil {
  /**
   * Nullable, mutable and exposed to Java as a plain static field; nothing in this object reads or
   * writes it.
   */
  @JvmField
  var uiModeManager: UiModeManager? = null

  /**
   * Loads the token from CredentialsStore on every call with no caching, so the result follows
   * whatever the store currently holds.
   */
  fun getCurrentAccessToken(): Credentials? =
    CredentialsStore.instance.loadToken().accessToken


  fun isAccessTokenValid(): Boolean {
    val token = getCurrentAccessToken()
    // A token counts as valid when it exists and the current time is not after its expiry, so a
    // token expiring at exactly this millisecond still passes.
    return token != null && !Date().after(token.expires)
  }

  /**
   * Casts obj to clazz before invoking, so a receiver of the wrong type raises ClassCastException,
   * lands in the Throwable branch and sets the shield. A null obj is passed straight through for
   * static methods. Access failures and exceptions thrown by the invoked method itself become null
   * without setting the shield.
   */
  fun invokeMethodQuietly(clazz: Class<*>, obj: Any?, method: Method, vararg args: Any?): Any? {
    // When FensaTix reports this class as shielded, every call returns null without reflecting.
    // The same applies to the other lookups below.
    if (FensaTix.isShielded(ReflectionUtil::class.java)) return null
    return try {
      val receiver = if (obj != null) clazz.cast(obj) else obj
      method.invoke(receiver, *args)

    } catch (iae: IllegalAccessException) {
      null
    } catch (ite: InvocationTargetException) {
      null
    } catch (throwable: Throwable) {
      FensaTix.shield(ReflectionUtil::class.java, throwable)
      null
    }
  }

  /**
   * Bitmap.Config.HARDWARE exists only from API 26, so the SDK check runs first and short-circuits
   * on older devices.
   */
  fun isHardwareBitmapConfig(config: Bitmap.Config?): Boolean =
    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O &&
      config === Bitmap.Config.HARDWARE

  fun hasNoGetter(property: ParameterDescriptor): Boolean = property.getter == null

  /**
   * Picks uniformly from the inclusive range, and each branch avoids overflowing the exclusive
   * upper bound that Random.nextInt expects.
   */
  fun randomIntInRange(range: IntRange): Int {
    if (range.isEmpty()) {
      throw IllegalArgumentException("Cannot get random in empty range: $range")
    }

    val start = range.first
    val end = range.last
    return when {
      // last is below Int.MAX_VALUE, so last + 1 is safe; for example 3..5 becomes nextInt(3, 6).
      end < Int.MAX_VALUE -> Random.nextInt(start, end + 1)
      // last is Int.MAX_VALUE here, so both bounds shift down by one and one is added back; for
      // example 10..MAX becomes nextInt(9, MAX) + 1, which yields 10..MAX.
      start > Int.MIN_VALUE -> Random.nextInt(start - 1, end) + 1
      else -> Random.nextInt()
    }
  }

  fun checkNotNullWithMessage(value: Any?, name: String) {
    if (value == null) {
      throw NullPointerException("$name must not be null")
    }
  }

  /**
   * Overflow is possible only when a and b share a sign and the result's sign differs from a; for
   * example Long.MAX_VALUE + 1 wraps to MIN_VALUE, which makes a xor result negative while a xor b
   * stays non-negative.
   */
  fun addLongExact(a: Long, b: Long): Long {
    val result = a + b
    val overflowed = (a xor result) < 0L && (a xor b) >= 0L
    if (overflowed) {
      throw ArithmeticException("Addition overflows a long: $a + $b")
    }
    return result
  }

  /**
   * Negating Long.MIN_VALUE wraps back to itself, so -1 gets its own branch. 0 and 1 skip the
   * multiply, and in the general branch dividing back detects a wrapped product.
   */
  fun multiplyLongExact(a: Int, b: Long): Long = when (a) {
    -1 -> if (b == Long.MIN_VALUE) {
      throw ArithmeticException("Multiplication overflows a long: $b * $a")
    } else {
      -b
    }
    0 -> 0L
    1 -> b
    else -> {
      val result = b * a
      if (result / a != b) {
        throw ArithmeticException("Multiplication overflows a long: $b * $a")
      } else {
        result
      }
    }
  }

  /**
   * Multiplies by 1000 and divides back to detect wrapping; for example Long.MAX_VALUE / 1000 + 1
   * seconds throws. Negative inputs that stay in range pass through.
   */
  fun secondsToMillis(i: Long): Long = when (i) {
    1L -> 1000L
    0L -> 0L
    else -> {
      val multiplier = 1000L
      val multiplied = i * multiplier
      if (multiplied / multiplier != i) {
        throw ArithmeticException("Multiplication overflows a long: $i * $multiplier")
      }
      multiplied
    }
  }

  /**
   * Subtraction overflows only when the operands differ in sign and the result's sign differs from
   * a; for example Long.MIN_VALUE - 1 wraps to MAX_VALUE and throws.
   */
  fun subtractLongExact(a: Long, b: Long): Long {
    val result = a - b
    if ((a xor result) < 0L && (a xor b) < 0L) {
      throw ArithmeticException("Subtraction overflows a long: $a - $b")
    }
    return result
  }

  /**
   * Passing false locates the class without running its static initializers, and a null loader
   * means the bootstrap loader. Only ClassNotFoundException becomes null; linkage errors still
   * propagate.
   */
  fun loadClassOrNull(loader: ClassLoader?, fqName: String): Class<*>? = try {
    Class.forName(fqName, false, loader)
  } catch (_: ClassNotFoundException) {
    null
  }

  /**
   * Hands the songs to CarouselContentBasic and renders each item with CardSong, using the given
   * style and click handler. The true and null arguments are fixed for every caller.
   */
  @Composable
  fun CarouselSongSquare(
    songs: List<Any?>,
    onContentClick: (Any?) -> Unit,
    onSeeMoreClick: () -> Unit,
    title: String,
    cardStyle: CardStyle,
    modifier: Modifier,
  ) {
    CarouselContentBasic(songs, onSeeMoreClick, true, null, title, modifier) { song ->
      CardSong(song, cardStyle, onContentClick)
    }
  }

  @Composable
  fun FragmentContainer(
    fragment: Fragment,
    modifier: Modifier,
    onUpdate: (View) -> Unit = {}
  ) {
    // The container id is kept in saveable state, so the view gets the same id after recreation,
    // matching the id the fragment was committed into.
    val containerId = rememberSaveable { mutableIntStateOf(View.generateViewId()) }
    // Set by the factory once the fragment is attached, run when the container leaves composition
    var removeFragment: () -> Unit = {}
    AndroidView(
      factory = { context ->
        FragmentContainerView(context).apply {
          id = containerId.intValue
          // The hosting context must be a FragmentActivity; any other context fails this cast with
          // ClassCastException.
          val fragmentManager = (context as FragmentActivity).supportFragmentManager
          // The commit is posted, so it runs after the view is attached and the container can be found.
          fragmentManager.beginTransaction().replace(id, fragment).commitAllowingStateLoss()
          removeFragment = {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
          }
        }
      },
      modifier = modifier,
      update = { container -> onUpdate(container) },
    )
    // Keyed on a constant, so the effect is set up once and its dispose runs only when the
    // container leaves composition, which removes the fragment the factory added.
    DisposableEffect(true) {
      onDispose {
        removeFragment()
      }
    }
  }

  @Composable
  fun UserContactScreen(modifier: Modifier) {
    // Hosts a ContactFragment through FragmentContainer with the default no-op update callback.
    FragmentContainer(
      ContactFragment(),
      modifier
    )
  }

  fun expectHyphenAt(index: Int, s: String) {
    // An index outside the string throws StringIndexOutOfBoundsException before the hyphen check.
    val candidate = s[index]
    if (candidate != '-') {
      throw IllegalArgumentException("Expected '-' (hyphen) at index $index, but was '$candidate'")
    }
  }

  /**
   * Compares directly instead of subtracting, so extremes such as MIN_VALUE against MAX_VALUE
   * still give the right sign.
   */
  fun compareLongs(a: Long, b: Long): Int = when {
    a < b -> -1
    a > b -> 1
    else -> 0
  }

  /**
   * Flattens the scopes. Scopes.empty entries are dropped, and a ChainedScope contributes its
   * members one level deep. For example, [empty, A, Chained(B, C)] becomes Chained(debugName, [A,
   * B, C]), while a single surviving scope is returned as is and debugName is dropped.
   */
  fun combineWithDebugName(scopes: Iterable<Scope>, debugName: String): Scope {
    val elements = SmallList<Scope>()
    for (scope in scopes) {
      if (scope !== Scopes.empty) {
        if (scope is ChainedScope) {
          elements.addAll(scope.scopes)
        } else {
          elements.add(scope)
        }
      }
    }
    return when (elements.elementCount) {
      0 -> Scopes.empty
      1 -> elements[0]
      else -> ChainedScope(debugName, elements.toTypedArray())
    }
  }

  /**
   * Accepts serialization versions up to 1. Missing required keys make the get calls throw
   * JSONException, and a source string that names no AccessTokenSource constant makes valueOf
   * throw IllegalArgumentException. Dates are read as epoch milliseconds.
   */
  fun accessTokenFromJson(obj: JSONObject): Credentials {
    val version = obj.getInt("version")
    if (version > 1) {
      throw SessionException("Unknown AccessToken serialization format.")
    } else {
      val token = obj.getString("token")
      val accessTokenExpires = Date(obj.getLong("expires_at"))
      val permissions = obj.getJSONArray("permissions")
      val declinedPermissions = obj.getJSONArray("declined_permissions")
      // Optional keys fall back to defaults: missing expired_permissions gives an empty list, a
      // missing data-access time gives epoch zero, and a missing graph domain gives null.
      val expiredPermissions = obj.optJSONArray("expired_permissions")
      val lastRefresh = Date(obj.getLong("last_refresh"))
      val sourceString = obj.getString("source")
      val source = AccessTokenSource.valueOf(sourceString)
      val applicationId = obj.getString("application_id")
      val userId = obj.getString("user_id")
      val dataAccessExpirationTime = Date(obj.optLong("data_access_expiration_time", 0L))
      val graphDomain = obj.optString("graph_domain", null)
      val credentials =
        Credentials(
          token,
          applicationId,
          userId,
          JsonSetParser.toList(permissions),
          JsonSetParser.toList(declinedPermissions),
          if (expiredPermissions == null) {
            ArrayList()
          } else {
            JsonSetParser.toList(expiredPermissions)
          },
          source,
          accessTokenExpires,
          lastRefresh,
          dataAccessExpirationTime,
          graphDomain,
        )
      return credentials
    }
  }

  fun findAnnotation(
    annotations: Array<Annotation>,
    fqName: QualifiedName
  ): AnnotationWrapper? {
    // Matches by comparing the qualified name derived from each annotation's class id; the first
    // match wins, and no match returns null.
    val annotation = annotations.firstOrNull {
      ReflectClassIds.classId(it.annotationClass.java).toQualifiedName() == fqName
    }
    return if (annotation != null) AnnotationWrapper(annotation) else null
  }

  fun floorDivLong(num: Long, den: Long): Long {
    // Truncating division rounds toward zero, so a negative numerator is shifted by one and the
    // quotient lowered. With a positive den, -7 / 2 gives -6 / 2 - 1 = -4 and -6 / 2 gives -5 / 2
    // - 1 = -3, both floors.
    return if (num >= 0L) num / den else (num + 1L) / den - 1L
  }

  fun floorModIntLong(modulus: Int, value: Long): Int {
    // Adding the modulus after the remainder pulls negative values into 0 until modulus - 1; for
    // example -3 mod 5 gives (-3 + 5) % 5 = 2.
    return ((value % modulus.toLong() + modulus.toLong()) % modulus.toLong()).toInt()
  }

  // Writes the selected bytes of value, most significant first, as two hex characters each
  fun encodeLongToBytes(
    value: Long,
    output: ByteArray,
    offset: Int,
    startByte: Int,
    endByte: Int
  ) {
    var position = offset
    // Byte positions count down from 7, the most significant byte. startByte 0 and endByte 8 write
    // byte indices 7 down to 0, which is 16 characters. endByte is exclusive, and when it is not
    // above startByte nothing is written. output needs 2 * (endByte - startByte) slots from
    // offset.
    var byteIndex = 7 - startByte
    val lastByteIndex = 8 - endByte
    if (lastByteIndex <= byteIndex) {
      while (true) {
        // byteIndex shl 3 turns the byte position into a bit shift, and the mask keeps the table
        // index within 0 to 255.
        val byteValue = ((value shr (byteIndex shl 3)) and 255L).toInt()
        val twoBytesValue = HexTable.hexPairs[byteValue]
        val index = position + 1
        // The high 8 bits of the table entry become the first character and the low 8 bits the
        // second.
        output[position] = (twoBytesValue shr 8).toByte()
        position += 2
        output[index] = twoBytesValue.toByte()
        if (byteIndex == lastByteIndex) {
          return
        }
        byteIndex--
      }
    }
  }

  fun getBitmapAllocationSize(bitmap: Bitmap): Int {
    // Recycled bitmaps are rejected before any size query.
    if (bitmap.isRecycled) {
      val error  = "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
      throw IllegalStateException(error)
    }
    try {
      return bitmap.getAllocationByteCount()
    } catch (ignored: Exception) {
      // Fallback estimate of width × height × bytes per pixel; for example a 100 × 50 RGB_565
      // bitmap gives 5000 × 2 = 10000. RGBA_F16 exists only from API 26, so that check is guarded,
      // and unmatched configs count as 4 bytes.
      val pixelCount = bitmap.width * bitmap.height
      val config = bitmap.config
      return pixelCount * when {
        config == Bitmap.Config.ALPHA_8 -> 1
        config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 -> 2
        Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16 -> 8
        else -> 4
      }
    }
  }

  fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<AnnotationWrapper> {
    // Keeps the input order, with one wrapper per annotation.
    val result = ArrayList<AnnotationWrapper>(annotations.size)
    for (annotation in annotations) {
      result.add(AnnotationWrapper(annotation))
    }
    return result
  }

  fun forNameOrNull(name: String): Class<*>? {
    if (FensaTix.isShielded(ReflectionUtil::class.java)) return null
    return try {
      // This single-argument form uses the caller's class loader and runs static initializers.
      // Only a missing class returns null without setting the shield.
      Class.forName(name)
    } catch (e: ClassNotFoundException) {
      null
    } catch (e: Throwable) {
      FensaTix.shield(ReflectionUtil::class.java, e)
      null
    }
  }

  fun findDeclaredMethodOrNull(
    clazz: Class<*>,
    methodName: String,
    vararg args: Class<*>,
  ): Method? {
    if (FensaTix.isShielded(ReflectionUtil::class.java)) return null
    return try {
      try {
        // getDeclaredMethod finds any visibility but only methods declared on clazz itself, not
        // inherited ones. A missing method returns null without setting the shield.
        clazz.getDeclaredMethod(methodName, *args)
      } catch (_: NoSuchMethodException) {
        null
      }
    } catch (t: Throwable) {
      FensaTix.shield(ReflectionUtil::class.java, t)
      null
    }
  }

  /**
   * A KClass is already erased. A type parameter erases through its upper bounds: the first bound
   * passing the kind test wins, otherwise the first bound, otherwise Any. For example, bounds [I,
   * C] where only C passes erase to C. Bounds must be TypeImpl, or the cast throws.
   */
  fun jvmErasure(classifier: KClassifier): KClass<*> {
    if (classifier is KClass<*>) {
      return classifier
    }
    if (classifier !is KTypeParameter) {
      throw ReflectionError("Cannot calculate JVM erasure for type: $classifier")
    }
    val upperBounds = classifier.upperBounds
    // Prefer the first bound that is a class, neither an interface nor an annotation
    val part = upperBounds.firstOrNull { bound ->
      val descriptor = (bound as TypeImpl).type.typeConstructor().declarationDescriptor() as? ClassDescriptor
      descriptor != null && descriptor.kind() != 2 && descriptor.kind() != 5
    } ?: upperBounds.firstOrNull()
    if (part != null) {
      return jvmErasureOfType(part)
    }
    return Any::class
  }

  fun jvmErasureOfType(type: KType): KClass<*> {
    // A type without a classifier cannot be erased. A bound that is itself a type parameter
    // recurses back into jvmErasure.
    val classifier = type.classifier
      ?: throw ReflectionError("Cannot calculate JVM erasure for type: $type")
    return jvmErasure(classifier)
  }

  /**
   * Only built-in functions are considered. The member is first mapped through mapJavaClassOrNull,
   * then its name is looked up. Properties are looked up by the qualified name of their first
   * matching overridden property in SpecialProperties. Java methods are looked up by JVM signature
   * in SpecialFunctions. Any miss returns null.
   */
  fun getPlatformClassName(function: FunctionMember): String? {
    val overridden =
      if (BuiltIns.isBuiltIn(function)) mapJavaClassOrNull(function) else null
    if (overridden == null) {
      return null
    }
    val original =
      DescriptorLookup.propertyIfAccessor(overridden)
    if (original is ParameterDescriptor) {
      BuiltIns.isBuiltIn(original)
      val property = DescriptorLookup.firstOverridden(
        DescriptorLookup.propertyIfAccessor(original),
        OverridePredicates.propertyMatch
      )
      if (property != null) {
        val name = SpecialProperties.namesByFqName[DescriptorLookup.fqName(property)]
        if (name != null) {
          return name.asString()
        }
      }
    } else if (original is JavaMethodDescriptor) {
      val signature = ReflectionSupport.jvmSignature(original)
      val name = if (signature == null) null else SpecialFunctions.namesBySignature[signature]
      if (name != null) {
        return name.asString()
      }
    }
    return null
  }

  fun readLongBigEndian(data: ByteArray, offset: Int): Long {
    // Big-endian: data[offset] becomes the top byte, and masking with 255 stops sign extension.
    // For example seven zero bytes followed by 0x01 read as 1. offset + 7 must be inside the
    // array.
    return (((data[offset].toLong() and 255L) shl 56)
      or ((data[offset + 1].toLong() and 255L) shl 48)
      or ((data[offset + 2].toLong() and 255L) shl 40)
      or ((data[offset + 3].toLong() and 255L) shl 32)
      or ((data[offset + 4].toLong() and 255L) shl 24)
      or ((data[offset + 5].toLong() and 255L) shl 16)
      or ((data[offset + 6].toLong() and 255L) shl 8)
      or (data[offset + 7].toLong() and 255L))
  }

  fun findPublicMethodOrNull(
    clazz: Class<*>,
    methodName: String,
    vararg args: Class<*>
  ): Method? {
    if (FensaTix.isShielded(ReflectionUtil::class.java)) return null
    return try {
      // getMethod finds only public methods but includes inherited ones. A missing method returns
      // null without setting the shield.
      clazz.getMethod(methodName, *args)
    } catch (e: NoSuchMethodException) {
      null
    } catch (e: Throwable) {
      FensaTix.shield(ReflectionUtil::class.java, e)
      null
    }
  }
  fun mapJavaClassOrNull(member: CallableMember): CallableMember? {
    // Only members whose own name, or whose property's name for accessors, appears in one of the
    // special short-name sets go further. Everything else returns null without walking overrides.
    if (SpecialFunctions.shortNames.contains(member.name) || SpecialProperties.shortNames.contains(
        DescriptorLookup.propertyIfAccessor(member).name
      )) {
      return when {
        // Properties and accessors match overrides with the property-or-accessor predicate, Java
        // methods with the function predicate, and other member kinds get null.
        member is ParameterDescriptor ||
          member is AccessorMember -> DescriptorLookup.firstOverridden(
          member,
          OverridePredicates.propertyOrAccessorMatch
        )
        member is JavaMethodDescriptor -> DescriptorLookup.firstOverridden(
          member,
          OverridePredicates.functionMatch
        )
        else -> null
      }
    }
    return null
  }

  fun mapToKotlinOrNull(member: CallableMember): CallableMember? {
    var result: CallableMember?
    val overridden = mapJavaClassOrNull(member)
    if (overridden != null) {
      result = overridden
    } else if (!SpecialNames.isSpecial(member.name)) {
      result = null
    } else {
      result = DescriptorLookup.firstOverridden(member, OverridePredicates.specialNameMatch)
    }
    return result
  }

  fun getPropertySignature(
    proto: ProtoProperty,
    nameResolver: NameLookup,
    typeTable: TypeLookup,
    field: Boolean,
    syntheticMethod: Boolean,
    checkFieldFlag: Boolean
  ): MemberSignature? {
    // Without the property-signature extension there is no signature. With it, the field path
    // takes precedence: when field is true, a null field signature returns null even if a
    // synthetic method is present.
    val signature =
      ProtoExtensions.getExtensionOrNull(proto, JvmProtoExtensions.propertySignature) as PropertySignatureProto?
    if (signature != null) {
      if (field) {
        val fieldSignature = JvmSignatures.fieldSignature(
          proto,
          nameResolver,
          typeTable,
          checkFieldFlag
        )
        if (fieldSignature != null) {
          return MemberSignatures.fromFieldSignature(fieldSignature)
        }
      } else if (syntheticMethod && (signature.bitField and 2) == 2) {
        val method = signature.syntheticMethod
        return MemberSignature(nameResolver.getString(method.nameIndex) + nameResolver.getString(method.descIndex))
      }
    }
    return null
  }

  fun getPropertySignatureWithDefaults(
    proto: ProtoProperty,
    nameResolver: NameLookup,
    typeTable: TypeLookup,
    flags: Int
  ): MemberSignature? {
    // The field path is chosen when bit 8 of flags is clear and the synthetic path when bit 16 is
    // clear; for example flags = 8 gives field false and syntheticMethod true. The field flag
    // check is always on.
    val field = (flags and 8) == 0
    val syntheticMethod = (flags and 16) == 0

    return getPropertySignature(
      proto,
      nameResolver,
      typeTable,
      field,
      syntheticMethod,
      true
    )
  }

  /**
   * Walks up the superclass chain starting above classDescriptor, skipping Java classes. For each
   * class it searches for a supertype built on the type constructor of the class that declares
   * specialCallableDescriptor. At the first superclass with a match it returns true unless that
   * superclass is built-in, and it returns false when no superclass matches.
   */
  fun hasMatchingSupertype(classDescriptor: ClassDescriptor, specialCallableDescriptor: CallableMember): Boolean {
    val builtinType = (specialCallableDescriptor.containingDeclaration() as ClassDescriptor).defaultType()
    var superClass: ClassDescriptor? = DescriptorHierarchy.superClassOf(classDescriptor)

    while (superClass != null) {
      if (superClass !is JavaClassDescriptor) {
        val subtype = superClass.defaultType()
        if (subtype == null) {
          val message = String.format(
            "Argument for @NotNull parameter '%s' of %s.%s must not be null",
            "subtype", "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure",
            "findCorrespondingSupertype"
          )
          throw IllegalArgumentException(message)
        }
        // Breadth-first search through the supertypes for one built on the builtin type's constructor
        val queue = ArrayDeque<SupertypeNode>()
        var correspondingSupertype: ConcreteType? = null
        // The root node has no predecessor. Each enqueued node links to the node it came from, so
        // a match carries its path back to the subtype.
        queue.add(SupertypeNode(subtype, null))
        val supertypeConstructor = builtinType.typeConstructor()
        while (!queue.isEmpty()) {
          val node = queue.poll()
          var substituted: ResolvedType = node.type
          val constructor = substituted.typeConstructor()
          if (constructor == null) {
            TypeChecks.reportNull(3)
            throw NullPointerException()
          }
          if (supertypeConstructor == null) {
            TypeChecks.reportNull(4)
            throw NullPointerException()
          }
          // Constructors that do not match expand into their immediate supertypes. Because the
          // search is breadth-first, the match with the fewest steps is found first.
          if (constructor != supertypeConstructor) {
            for (immediateSupertype in constructor.supertypes()) {
              queue.add(SupertypeNode(immediateSupertype, node))
            }
            continue
          }
          // Substitute the found type back along the path towards the subtype
          var nullable = substituted.isMarkedNullable()
          var parent = node.previous
          while (parent != null) {
            val parentType = parent.type
            val arguments = parentType.arguments()
            val substitution = ConstructorSubstitution.factory
            // When any argument on the path has a projection kind other than 1, the substitution
            // is wrapped for captured types and approximated to its upper bound; otherwise plain
            // substitution is used.
            if (arguments.any { it.projectionKind() != 1 }) {
              val typeSubstitution = CapturedTypes.wrap(
                substitution.create(parentType.typeConstructor(), parentType.arguments())
              )
              substituted = ReflectionSupport.approximate(
                Substitutor(typeSubstitution).substitute(1, substituted)
              ).upper as ResolvedType
            } else {
              val typeSubstitution = substitution.create(parentType.typeConstructor(), parentType.arguments())
              substituted = Substitutor(typeSubstitution).substitute(1, substituted)
            }
            // The result is nullable if the match or any type along its path is marked nullable.
            nullable = nullable || parentType.isMarkedNullable()
            parent = parent.previous
          }
          val substitutedConstructor = substituted.typeConstructor()
          if (substitutedConstructor == null) {
            TypeChecks.reportNull(3)
            throw NullPointerException()
          }
          // After substitution the constructor must still be the one searched for; otherwise an
          // AssertionError reports both constructors.
          if (substitutedConstructor != supertypeConstructor) {
            throw AssertionError(
              "Type constructors should be equals!\nsubstitutedSuperType: " + TypeChecks.describe(substitutedConstructor) +
                ", \n\nsupertype: " + TypeChecks.describe(supertypeConstructor) + " \n" +
                (substitutedConstructor == supertypeConstructor)
            )
          }
          correspondingSupertype = TypeNullability.withNullability(substituted, nullable)
          break
        }
        if (correspondingSupertype != null) {
          return !BuiltIns.isBuiltIn(superClass)
        }
      }

      // A Java class, or a class with no corresponding supertype, moves the search one superclass
      // up.
      superClass = DescriptorHierarchy.superClassOf(superClass)
    }
    return false
  }
}
