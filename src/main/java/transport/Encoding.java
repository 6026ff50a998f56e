/*
 * An immutable value naming an encoding. Equality, hashing and text form are all based on the name
 * alone, and the factory method rejects a null name.
 */
package transport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Encoding {
    private final String name;

    private Encoding(@NonNull String name) {
        // The check runs despite the annotation and throws NullPointerException for null.
        if (name == null) {
            throw new NullPointerException("name is null");
        } else {
            this.name = name;
            return;
        }
    }

    public static Encoding of(@NonNull String name) {
        return new Encoding(name);
    }

    public final String getName() {
        return name;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Encoding)) {
            return false;
        } else {
            Encoding encoding = (Encoding) obj;
            return name.equals(encoding.name);
        }
    }

    @Override
    public final int hashCode() {
        // The name's hash is XORed with a fixed constant, so encodings with equal names hash
        // alike.
        return (name.hashCode() ^ 1000003);
    }

    @Override
    @NonNull
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Encoding{name=\"");
        sb.append(name);
        sb.append("\"}");
        return sb.toString();
    }
}
