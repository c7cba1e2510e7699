/*
 * Contract for symmetric byte encryption and decryption keyed by a string.
 */
package unnamed;

public interface ByteCipher {
    byte[] encrypt(byte[] data, String key);
    byte[] decrypt(byte[] data, String key);
}
