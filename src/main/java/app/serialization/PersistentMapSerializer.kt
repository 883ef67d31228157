/*
 * Serializes a gz.c_2<String, Boolean> by delegating both directions to the serializer built from
 * j0_2(k1_2.a, h_2.a). On the way in, the decoded map is turned back into a gz.c_2. The descriptor
 * fixes its own serial name and forwards every other member to a descriptor that g_2.h returns for
 * the same map type.
 */
package app.serialization

import a00.e_2
import bw.g_2
import cw.i0_2
import jz.c_2
import jz.d_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import xz.h_2
import xz.j0_2
import xz.k1_2
import kotlin.reflect.typeOf

object PersistentMapSerializer : KSerializer<gz.c_2<String, Boolean>> {
    override val descriptor: SerialDescriptor = PersistentMapDescriptor()

    override fun deserialize(decoder: Decoder): gz.c_2<String, Boolean> {
        // The cast to Map is unchecked for its key and value types; a decoded value that is not a
        // Map fails here with ClassCastException.
        val deserialize = j0_2(k1_2.a, h_2.a).deserialize(decoder) as Map<String, Boolean>
        // Three cases are tried in order. A decoded c_2 is returned as is. A d_2 is finished with
        // build(). Any other map is copied into a d_2 started from c_2.d_4 and then built.
        val pdm: gz.c_2<String, Boolean> = (deserialize as? c_2<String, Boolean>)
            ?: (deserialize as? d_2<String, Boolean>)?.build()
            ?: d_2<String, Boolean>(c_2.d_4).apply { putAll(deserialize) }.build()
        return pdm
    }

    override fun serialize(encoder: Encoder, value: gz.c_2<String, Boolean>) {
        // The value passes through i0_2.H first and then goes to the same delegate that
        // deserialize uses, so both directions share one format.
        j0_2(k1_2.a, h_2.a).serialize(encoder, i0_2.H(value))
    }

    class PersistentMapDescriptor : SerialDescriptor {
        override val serialName: String = "kotlinx.serialization.immutable.persistentMap"
        /**
         * This is created once per descriptor instance. kind, element names, counts and
         * annotations all come from it.
         */
        val elementDescriptor: SerialDescriptor = g_2.h(e_2.a, typeOf<gz.c_2<String, Boolean>>()).descriptor

        override fun getElementAnnotations(index: Int): List<Annotation> {
            return elementDescriptor.getElementAnnotations(index)
        }

        override fun getElementDescriptor(index: Int): SerialDescriptor {
            return elementDescriptor.getElementDescriptor(index)
        }

        override val annotations: List<Annotation>
            get() = elementDescriptor.annotations

        override val kind: vz.g_2
            get() = elementDescriptor.kind

        override val elementsCount: Int
            get() = elementDescriptor.elementsCount

        override fun isElementOptional(index: Int): Boolean {
            return elementDescriptor.isElementOptional(index)
        }

        override fun getElementName(index: Int): String {
            return elementDescriptor.getElementName(index)
        }

        override fun getElementIndex(name: String): Int {
            return elementDescriptor.getElementIndex(name)
        }

        override val isNullable: Boolean
            get() = elementDescriptor.isNullable

        override val isInline: Boolean
            get() = elementDescriptor.isInline
    }

}
