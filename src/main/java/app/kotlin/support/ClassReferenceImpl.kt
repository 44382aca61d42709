package app.kotlin.support

/** Declaration container backed by a Java class, used when Kotlin reflection is not available. */
internal class ClassReferenceImpl(
        private val jClass: java.lang.Class<*>,
        moduleName: String
) : JvmClassHolder {

    public override fun getJavaClass(): Class<*> = jClass

    override val members: Collection<kotlin.reflect.KCallable<*>> get() = throw KotlinReflectionNotSupportedError()


    /**
     * Equality and hash use only the Java class. moduleName is ignored, so two references to one
     * class are equal.
     */
    public override fun equals(other: kotlin.Any?): Boolean = other is ClassReferenceImpl && jClass == other.jClass

    public override fun hashCode(): Int = jClass.hashCode()

    /**
     * The text says reflection is unavailable, so these references stand out in logs.
     */
    public override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
