/*
 * Immutable value holding an encoding name, with equality, hash and string form all based only on
 * that name.
 */
package app.events;

public final class Encoding {

    public final String name;

    public Encoding(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        Encoding that = (Encoding) o;
        return (this.name.equals(that.name));
    }

    @Override
    public int hashCode() {
        // The hash is (1 * 1000003) XOR name.hashCode(); a name hashing to 0 gives 1000003. A null
        // name makes this and equals throw NullPointerException.
        int h = 1;
        h *= 1000003;
        h ^= name.hashCode();
        return h;
    }

}
