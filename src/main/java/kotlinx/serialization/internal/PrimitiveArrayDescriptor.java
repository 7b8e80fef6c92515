/*
 * Describes, for kotlinx.serialization, an array of one primitive type as a LIST-kind structure.
 * The name is derived from the element descriptor, and every non-negative index resolves to that
 * same descriptor, is named by its decimal text and is never optional. Equality, hashing and text
 * form all depend only on the element descriptor and the derived name.
 */
package kotlinx.serialization.internal;

import ai.onnxruntime.MapInfo$$ExternalSyntheticOutline0;

import com.orhanobut.hawk.Hawk;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind$LIST;

public final class PrimitiveArrayDescriptor implements SerialDescriptor {
    public final SerialDescriptor elementDescriptor;
    /**
     * Always 1 whatever the array's length; the index methods accept any non-negative index rather
     * than bounding it by this count.
     */
    public final int elementsCount;
    public final String serialName;

    /**
     * The name is the element's name plus a suffix, e.g. an element named "kotlin.Int" gives
     * "kotlin.IntArray".
     */
    public PrimitiveArrayDescriptor(SerialDescriptor serialDescriptor) {
        Hawk.checkNotNullParameter(serialDescriptor, "primitive");
        this.elementDescriptor = serialDescriptor;
        this.elementsCount = 1;
        this.serialName = serialDescriptor.getSerialName() + "Array";
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return equals$kotlinx$serialization$internal$ListLikeDescriptor(obj);
    }

    /**
     * Instances match when both element descriptor and serial name are equal; the count and kind
     * are not compared because every instance has the same ones.
     */
    public final boolean equals$kotlinx$serialization$internal$ListLikeDescriptor(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrimitiveArrayDescriptor)) {
            return false;
        }
        PrimitiveArrayDescriptor primitiveArrayDescriptor = (PrimitiveArrayDescriptor) obj;
        return Hawk.areEqual(this.elementDescriptor, primitiveArrayDescriptor.elementDescriptor) && Hawk.areEqual(this.serialName, primitiveArrayDescriptor.serialName);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final SerialDescriptor getElementDescriptor(int i) {
        // Any non-negative index, even one past elementsCount, returns the single element
        // descriptor; a negative one throws IllegalArgumentException naming the index and the
        // serial name.
        if (i >= 0) {
            return this.elementDescriptor;
        }
        throw new IllegalArgumentException(MapInfo$$ExternalSyntheticOutline0.m(MapInfo$$ExternalSyntheticOutline0.m_3("Illegal index ", i, ", "), this.serialName, " expects only non-negative indices").toString());
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final String getElementName(int i) {
        // The name is the decimal index, e.g. 3 gives "3"; unlike the other index methods,
        // negatives are not rejected here.
        return String.valueOf(i);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final int getElementsCount() {
        return this.elementsCount;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final SerialKind getKind() {
        return StructureKind$LIST.INSTANCE;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final String getSerialName() {
        return this.serialName;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return hashCode$kotlinx$serialization$internal$ListLikeDescriptor();
    }

    public final int hashCode$kotlinx$serialization$internal$ListLikeDescriptor() {
        // Built from the same two fields as equals so that equal descriptors hash alike:
        // serialName.hashCode() + 31 * elementDescriptor.hashCode().
        return this.serialName.hashCode() + (this.elementDescriptor.hashCode() * 31);
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final boolean isElementOptional(int i) {
        // Array slots are never optional; the negative-index check is the same one
        // getElementDescriptor applies.
        if (i >= 0) {
            return false;
        }
        throw new IllegalArgumentException(MapInfo$$ExternalSyntheticOutline0.m(MapInfo$$ExternalSyntheticOutline0.m_3("Illegal index ", i, ", "), this.serialName, " expects only non-negative indices").toString());
    }

    @Override // java.lang.Object
    public final String toString() {
        return toString$kotlinx$serialization$internal$ListLikeDescriptor();
    }

    public final String toString$kotlinx$serialization$internal$ListLikeDescriptor() {
        // e.g. "kotlin.IntArray(" followed by the element descriptor's text and ")".
        return this.serialName + '(' + this.elementDescriptor + ')';
    }
}
