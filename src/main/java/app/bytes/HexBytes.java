/*
 * Wraps a copied byte array so that equality and hash code follow its contents, and prints the
 * bytes as lowercase hex inside Bytes(...).
 */
package app.bytes;

import java.util.Arrays;

/**
 * Can be safely used as a map key.
 */
public final class HexBytes {

    public final byte[] bytes;

    public HexBytes(final byte[] bytes, final int length) {
        // Copies only the first length bytes; a length larger than the source array makes
        // arraycopy throw.
        this.bytes = new byte[length];
        System.arraycopy(bytes, 0, this.bytes, 0, length);
    }

    @Override
    public final boolean equals(final Object object) {
        if (!(object instanceof HexBytes)) {
            return false;
        } else {
            final HexBytes other = (HexBytes) object;
            return Arrays.equals(other.bytes, this.bytes);
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("Bytes(");
        final StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            int value = b & 0xff;
            // Each byte is read as 0 to 255 and split into its high and low nibble, so byte -1
            // becomes 255 and prints as ff.
            hex.append("0123456789abcdef".charAt(value / 16));
            hex.append("0123456789abcdef".charAt(value % 16));
        }
        builder.append(hex.toString());
        return builder.append(")").toString();
    }
}
