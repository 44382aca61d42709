/*
 * Wraps an XmlPullParser with typed attribute readers that also collect the changing-configuration
 * bits of every TypedArray they touch. Each reader delegates to TypedArrayUtils, or to TypedArray
 * directly for strings. It then ORs that array's changingConfigurations into config. After
 * parsing, config therefore holds the union of all configurations that can change the parsed
 * result. equals and hashCode depend on the parser and on config, so both change as attributes are
 * read.
 */
package vector.drawable

import android.annotation.SuppressLint
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

internal class AndroidVectorParser(
    val xmlParser: XmlPullParser,
    config: Int = 0,
) {

    /**
     * Starts from the constructor value and only gains bits. For example, 0 after reading arrays
     * with bits 0x2 and 0x8 becomes 0xA.
     */
    var config: Int = config

    /**
     * Reads a named color or gradient attribute. TypedArrayUtils gives defValue back when the
     * parser lacks the attribute.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun getBrush(
        typedArray: TypedArray,
        theme: Resources.Theme?,
        attrName: String,
        resId: Int,
        defValue: Int
    ): ComplexColorCompat? =
        TypedArrayUtils.getNamedComplexColor(
            typedArray,
            xmlParser,
            theme,
            attrName,
            resId,
            defValue
        )
            .also { addChangingConfigurations(typedArray.changingConfigurations) }

    fun getFloat(
        typedArray: TypedArray,
        attrName: String,
        resId: Int,
        defValue: Float
    ): Float {
        return TypedArrayUtils.getNamedFloat(
            typedArray,
            xmlParser,
            attrName,
            resId,
            defValue
        )
            .also { addChangingConfigurations(typedArray.changingConfigurations) }
    }

    @Suppress("NOTHING_TO_INLINE")
    fun getInt(
        typedArray: TypedArray,
        attrName: String,
        resId: Int,
        defValue: Int
    ): Int =
        TypedArrayUtils.getNamedInt(
            typedArray,
            xmlParser,
            attrName,
            resId,
            defValue
        )
            .also { addChangingConfigurations(typedArray.changingConfigurations) }

    @Suppress("NOTHING_TO_INLINE")
    fun getString(typedArray: TypedArray, index: Int): String? =
        typedArray.getString(index)
            .also { addChangingConfigurations(typedArray.changingConfigurations) }

    /**
     * The TypedArray is returned unrecycled, so the caller owns it and must recycle it after
     * reading.
     */
    @SuppressLint("Recycle")
    fun obtainAttributes(
        res: Resources,
        theme: Resources.Theme?,
        set: AttributeSet,
        attrs: IntArray
    ): TypedArray {
        return TypedArrayUtils.obtainAttributes(res, theme, set, attrs)
            .also { addChangingConfigurations(it.changingConfigurations) }
    }

    @JvmName("addChangingConfigurations")
    fun addChangingConfigurations(changingConfigurations: Int) {
        // OR never clears bits, so reading the same array twice leaves config unchanged.
        config = config or changingConfigurations
    }

    /**
     * Because config changes while parsing, two parsers over the same XML compare equal only after
     * collecting the same bits.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false

        if (xmlParser != other.xmlParser) return false
        if (config != other.config) return false

        return true
    }

    /**
     * The hash changes whenever config gains bits, so an instance must not be used as a hash key
     * while parsing.
     */
    override fun hashCode(): Int {
        var result = xmlParser.hashCode()
        result = 31 * result + config
        return result
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
    }
}
