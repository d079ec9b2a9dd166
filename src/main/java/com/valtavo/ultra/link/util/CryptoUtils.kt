/*
 * Encrypts text with AES in CBC mode with PKCS5 padding under the fixed aesKey. A fresh random IV
 * is prefixed so the receiver can read it back. Also hashes text to lowercase hex MD5.
 */
package com.valtavo.ultra.link.util

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-128/CBC with the product key. encrypt gives the 16-char IV followed by the Base64
 * ciphertext (no wrap).
 */
object CryptoUtils {
    val aesKey: ByteArray = "uJVmFAtwohqRGqmb".toByteArray(Charsets.UTF_8)

    private const val IV_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private val random = SecureRandom()

    fun encrypt(text: String): String {
        // Sixteen characters from a 62-character alphabet are one UTF-8 byte each, which gives
        // exactly the 16-byte IV that CBC requires.
        val iv = String(CharArray(16) { IV_CHARS[random.nextInt(IV_CHARS.length)] })
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
        return iv + Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /**
     * Each digest byte becomes two hex digits, giving 32 characters.
     */
    fun hashMd5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
