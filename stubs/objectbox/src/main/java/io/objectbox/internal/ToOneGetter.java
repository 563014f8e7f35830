// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.internal;

import java.io.Serializable;

import io.objectbox.relation.ToOne;

public interface ToOneGetter<SOURCE, TARGET> extends Serializable {
    ToOne<TARGET> getToOne(SOURCE source);
}
