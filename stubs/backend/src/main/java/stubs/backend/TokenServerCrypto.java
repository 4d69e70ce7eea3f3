// Stand-in for the token server's algorithms (the bank's token server is not here): the same standard algorithms
// as the app's token, computed from the seed the server issued. Application key = HMAC-SHA256(seed, application ID);
// OTP = RFC 4226 HOTP with HMAC-SHA1 over the time step (RFC 6238) or counter; challenge response / MAC / MDS =
// HMAC-SHA256 over the length-prefixed parts, truncated as in RFC 4226.
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

final class TokenServerCrypto {

    private TokenServerCrypto() {
    }

    static byte[] hmac(String algorithm, byte[] key, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, algorithm));
        return mac.doFinal(data);
    }

    /** The application's ID is written in dashed hex. */
    static byte[] applicationKey(byte[] seed, String application) throws GeneralSecurityException {
        return hmac("HmacSHA256", seed, java.util.HexFormat.of().parseHex(application.replace("-", "")));
    }

    static String digits(byte[] hmac, int digits) {
        int offset = hmac[hmac.length - 1] & 0xf;
        int value = (hmac[offset] & 0x7f) << 24 | (hmac[offset + 1] & 0xff) << 16 | (hmac[offset + 2] & 0xff) << 8
                | hmac[offset + 3] & 0xff;
        StringBuilder text = new StringBuilder(Integer.toString(value % (int) Math.pow(10, digits)));
        while (text.length() < digits) {
            text.insert(0, '0');
        }
        return text.toString();
    }

    static String otp(byte[] key, long counter, int digits) throws GeneralSecurityException {
        return digits(hmac("HmacSHA1", key, ByteBuffer.allocate(8).putLong(counter).array()), digits);
    }

    static String sign(byte[] key, List<byte[]> parts, int digits) throws GeneralSecurityException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part.length >> 8 & 0xff);
            out.write(part.length & 0xff);
            out.writeBytes(part);
        }
        return digits(hmac("HmacSHA256", key, out.toByteArray()), digits);
    }

    /** The seed for the device, AES-GCM under PBKDF2-HMAC-SHA256(activation code, serial): iv || ciphertext. */
    static byte[] sealSeed(String activationCode, String serial, byte[] seed, byte[] iv) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(activationCode.toCharArray(), serial.getBytes(StandardCharsets.UTF_8), 10000, 256);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(seed);
        byte[] blob = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, blob, 0, iv.length);
        System.arraycopy(sealed, 0, blob, iv.length, sealed.length);
        return blob;
    }
}
